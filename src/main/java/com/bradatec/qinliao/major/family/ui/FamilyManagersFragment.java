/*
 * Shows a clan's settings screen: name, ID, notice, avatar and a grid of members, plus buttons to
 * leave or dissolve the clan and to edit its details. Each onResume asks the presenter for the
 * clan detail. getFamilyDetail fills the header and the member list, works out whether the current
 * user may remove members, then starts two IM SDK lookups. The group lookup ends in setGroupInfo,
 * which picks the owner or member controls and wires the click handlers; the member lookup stores
 * the user's role in memberType. Edits, dissolving and leaving go back through the presenter,
 * whose results arrive in the matching callbacks.
 */
package com.bradatec.qinliao.major.family.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.family.adapter.FamilyUserAdapter;
import com.bradatec.qinliao.major.family.presenter.FamilyManagerPresenter;
import com.bradatec.qinliao.major.family.view.FamilyManagerView;
import com.bradatec.qinliao.major.msg.ui.ChatActivity;
import com.bradatec.qinliao.model.FamilyDetailBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UploadQiNiuUtils;
import com.bradatec.qinliao.utils.dialog.ChoosePictureDialog;
import com.bradatec.qinliao.utils.dialog.ExitFamilyDialog;

import java.util.ArrayList;
import java.util.List;

public class FamilyManagersFragment extends BaseFragment<FamilyManagerPresenter> implements FamilyManagerView {

    /**
     * Kept as a field so getEditFamilyInfo can close the edit dialog once the presenter reports
     * success; each changeDialog call replaces it.
     */
    private DialogPlus dialogPlus;
    FamilyUserAdapter familyUserAdapter;
    ExitFamilyDialog exitFamilyDialog;
    /**
     * Looked up inside the exit dialog each time it is shown, so every new dialog overwrites them.
     */
    Button btn_ok,btn_cancel;
    /**
     * Set to the confirmation text when the dissolve/exit button is tapped; the confirm handler
     * compares it with the dissolve text to choose between deleteFamily and outFamily.
     */
    String exitString;
    /**
     * Filled by setGroupInfo from the IM group lookup; before that it holds a freshly constructed
     * GroupInfo.
     */
    GroupInfo groupInfo=new GroupInfo();
    @BindView(R.id.tv_family_name)
    TextView tv_family_name;
    @BindView(R.id.iv_family)
    SimpleDraweeView iv_family;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.ll_family)
    LinearLayout ll_family;
    @BindView(R.id.ll_family_manager)
    LinearLayout ll_family_manager;
    @BindView(R.id.group_member_bar)
    LineControllerView group_member_bar;
    @BindView(R.id.rv_family)
    RecyclerView rv_family;
    @BindView(R.id.group_info_title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.group_dissolve_button)
    Button group_dissolve_button;
    @BindView(R.id.tv_desc)TextView tv_desc;
    /**
     * True when the current user's entry in the latest clan detail has identity "族长" or "副族长";
     * setGroupInfo reads it to decide whether to append the delete tile. If the user is not in the
     * list, it keeps its previous value, which starts as false.
     */
    boolean isCanDel;
    /**
     * Backing list for the member grid, indexed by adapter position in the item click handler. It
     * is rebuilt from each clan detail and may end with one extra tile marked isDel.
     */
    List<FamilyDetailBean.ClanMemberInfosBean> getClanMemberInfos=new ArrayList<>();
    /**
     * Both IDs go into the arguments. clanId is what the presenter and the settings screens use,
     * and mConversationID is the IM group ID for the SDK lookups. Every later getArguments() read
     * depends on this factory having been used.
     */
    public static FamilyManagersFragment newInstance(String mConversationID, String clanId){
        Bundle bundle = new Bundle();
        bundle.putString("mConversationID",mConversationID);
        bundle.putString("clanId",clanId);
        FamilyManagersFragment chatFragment = new FamilyManagersFragment();
        chatFragment.setArguments(bundle);
        return chatFragment;
    }
    @Override
    protected int getlayout() {
        return R.layout.fragment_family_managers;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Each member is drawn with item_family_user in a five-column grid.
        familyUserAdapter=new FamilyUserAdapter(R.layout.item_family_user);
        group_member_bar.setCanNav(true);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),5);
        rv_family.setLayoutManager(gridLayoutManager);
        rv_family.setAdapter(familyUserAdapter);
        familyUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
               // Only the appended delete tile reacts, opening FamilyManagerDelActivity with both
               // IDs; taps on ordinary members do nothing.
               if(getClanMemberInfos.get(position).isDel()){
                   Intent intent=new Intent(getActivity(),FamilyManagerDelActivity.class);
                   intent.putExtra("clanId",getArguments().getString("clanId"));
                   intent.putExtra("mConversationID",getArguments().getString("mConversationID"));
                   startActivity(intent);
               }
            }
        });
        ///隐藏掉右边
        mTitleBar.getRightGroup().setVisibility(View.GONE);
        // Restyles the kit title bar: right group hidden, white background, black 16sp
        // normal-weight centered title.
        mTitleBar.setLeftIcon(R.drawable.finish);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        TextView middleTitleView = mTitleBar.getMiddleTitle();
        middleTitleView.setTextColor(getResources().getColor(R.color.black));
        middleTitleView.setTextSize(16);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        middleTitleView.setTypeface(typeface);
        mTitleBar.setTitle("家族设置", ITitleBarLayout.POSITION.MIDDLE);
        // The back arrow finishes the whole host activity, not just this fragment.
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in FamilyManagerDelActivity or
        // FamilySettingActivity show up on return.
        mPresenter.getFamilyDetail(getArguments().getString("clanId"));
    }

    @Override
    protected FamilyManagerPresenter createPresenter() {
        return new FamilyManagerPresenter(this);
    }

    @OnClick({R.id.group_member_bar,R.id.ll_family_report})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.group_member_bar:
                // The member list screen receives the conversation ID, under the extra key
                // "clanId".
                Intent intent=new Intent(getActivity(),FamilyUserActivity.class);
                intent.putExtra("clanId",""+getArguments().getString("mConversationID"));
                startActivity(intent);
                break;
            // Only shows a confirmation toast; no request is made.
            case R.id.ll_family_report: ToastUtils.showToast("举报成功");
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void getFamilyDetail(FamilyDetailBean data) {
        ///设置数据
        tv_family_name.setText(data.getClanInfo().getClanName());
        // Displayed as "ID:" followed by the clan ID, for example clan 123 shows "ID:123".
        tv_id.setText("ID:"+data.getClanInfo().getClanId());
        // The empty-string prefix turns the notice into a String before it is displayed.
        tv_desc.setText(""+data.getClanInfo().getNotice());
        iv_family.setImageURI(data.getClanInfo().getClanAvatarUrl());
        // Clearing and then copying keeps repeated resumes from piling up members or old delete
        // tiles; setGroupInfo later appends to this same list.
        getClanMemberInfos.clear();
        getClanMemberInfos.addAll(data.getClanMemberInfos());
        // Scans the whole list for the entry whose userId equals Constants.UserId; if several
        // matched, the last one would decide.
        for(FamilyDetailBean.ClanMemberInfosBean clanMemberInfosBean: data.getClanMemberInfos()){
            if(Constants.UserId==clanMemberInfosBean.getUserId()){
                if("族长".equals(clanMemberInfosBean.getIdentity())||"副族长".equals(clanMemberInfosBean.getIdentity())){
                    isCanDel=true;
                }else{
                    isCanDel=false;
                }
            }
        }
        // Must run after isCanDel is computed, because the group lookup's callback reads it in
        // setGroupInfo. Both SDK calls are asynchronous, so their callbacks may arrive in either
        // order.
        loadGroupPublicInfo(getArguments().getString("mConversationID"));
        loadGroupMembersInfo();
    }

    /**
     * Asks the IM SDK for the current user's own membership in the conversation group, passing the
     * user ID as a string, and keeps only the role.
     */
    private void loadGroupMembersInfo() {
        List<String> memberList = new ArrayList<>();
        memberList.add("" + Constants.UserId);
        V2TIMManager.getGroupManager().getGroupMembersInfo(getArguments().getString("mConversationID"), memberList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // Takes the first result only, since exactly one member ID was requested.
                GroupMemberInfo self =  new GroupMemberInfo().covertTIMGroupMemberInfo(v2TIMGroupMemberFullInfos.get(0));
                // The ll_family click handler reads this later to decide whether to open the
                // settings dialog.
                memberType=self.getMemberType();
            }

            // A failure leaves memberType at its previous value.
            @Override
            public void onError(int i, String s) {

            }
        });
    }
    /**
     * Role of the current user in the IM group, compared against the V2TIMGroupMemberFullInfo role
     * constants; holds the int default 0 until a lookup succeeds.
     */
    private int memberType;
    /**
     * Fetches one group's public info from the IM SDK; only the first result is used, and an empty
     * result list is ignored.
     */
    public void loadGroupPublicInfo(String groupId) {
        List<String> groupIDList =new ArrayList<>();
        groupIDList.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult info = v2TIMGroupInfoResults.get(0);
                    setGroupInfo(info);
                }
            }

            // On error nothing further happens: the member grid and the button handlers are only
            // set up in setGroupInfo.
            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    /**
     * Copies the SDK group fields into groupInfo, then sets up everything that depends on them:
     * the dissolve or exit label, the manager row's visibility, the member grid and three click
     * handlers. It runs again after every resume, replacing the listeners.
     */
    private void setGroupInfo(V2TIMGroupInfoResult v2Info){
        if (v2Info == null){
            return;
        }
        groupInfo.setChatName(v2Info.getGroupInfo().getGroupName());
        groupInfo.setGroupName(v2Info.getGroupInfo().getGroupName());
        groupInfo.setId(v2Info.getGroupInfo().getGroupID());
        groupInfo.setNotice(v2Info.getGroupInfo().getNotification());
        groupInfo.setMemberCount(v2Info.getGroupInfo().getMemberCount());
        groupInfo.setGroupType(v2Info.getGroupInfo().getGroupType());
        groupInfo.setOwner(v2Info.getGroupInfo().getOwner());
        groupInfo.setJoinType(v2Info.getGroupInfo().getGroupAddOpt());
        groupInfo.setFaceUrl(v2Info.getGroupInfo().getFaceUrl());
        // Owners see "解散家族" and the manager row; everyone else sees "退出家族" with the manager row
        // hidden.
        if(groupInfo.isOwner()){
            group_dissolve_button.setText("解散家族");
            ll_family_manager.setVisibility(View.VISIBLE);
        }else{
            group_dissolve_button.setText("退出家族");
            ll_family_manager.setVisibility(View.GONE);
        }
        // Users allowed to remove members get an extra tile at the end with isDel set, nickname
        // "删除", an empty avatar and user ID 0; the grid's click handler opens the removal screen
        // for it. Example: 4 members plus the tile give 5 cells, one full row.
        if(isCanDel){
            FamilyDetailBean.ClanMemberInfosBean clanMemberInfosBean=new FamilyDetailBean.ClanMemberInfosBean();
            clanMemberInfosBean.setDel(true);
            clanMemberInfosBean.setAvatarUrl("");
            clanMemberInfosBean.setNickname("删除");
            clanMemberInfosBean.setUserId(0);
            getClanMemberInfos.add(clanMemberInfosBean);
        }
        // The grid is only populated here, after the IM group lookup has succeeded.
        familyUserAdapter.setList(getClanMemberInfos);
        group_dissolve_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo != null) {
                    // The text chosen here also decides which action the confirm button below
                    // performs.
                    if (groupInfo.isOwner()){
                        exitString="确认解散家族";
                    }else{
                        exitString="确认退出家族";
                    }
                    exitFamilyDialog=new ExitFamilyDialog(getActivity(),exitString);
                    exitFamilyDialog.show();
                    // The buttons are looked up in the dialog after show().
                    btn_ok=exitFamilyDialog.findViewById(R.id.btn_ok);
                    btn_cancel=exitFamilyDialog.findViewById(R.id.btn_cancel);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitFamilyDialog.dismiss();
                        }
                    });
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: when an owner taps, exitString is "确认解散家族", so confirm
                            // calls deleteFamily; any other user gets "确认退出家族" and outFamily. The
                            // dialog closes at once, and the result arrives later in deleteFamily
                            // or outFamily.
                            if("确认解散家族".equals(exitString)){
                                mPresenter.deleteFamily(getArguments().getString("clanId"));
                            }else{
                                mPresenter.outFamily(getArguments().getString("clanId"));
                            }
                            exitFamilyDialog.dismiss();
                        }
                    });


                }
            }
        });
        ll_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo != null) {
                    // Only IM admins and owners get the edit dialog; for other roles the tap does
                    // nothing.
                    if (memberType == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                            || memberType == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER){
                        FamilySettingDialog();
                    }
                }
            }
        });
        // The manager row is visible only when groupInfo.isOwner() is true, so only then can this
        // handler open FamilySettingActivity.
        ll_family_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(getActivity(),FamilySettingActivity.class);
                intent.putExtra("clanId",getArguments().getString("clanId"));
                intent.putExtra("mConversationID",getArguments().getString("mConversationID"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /****
     * 修改家族信息
     * @param data
     */
    @Override
    public void getEditFamilyInfo(Object data) {
        // Success closes the stored edit dialog if there is one. The displayed name and notice are
        // not changed here; they refresh on the next resume.
        ToastUtil.toastShortMessage("修改成功");
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

    @Override
    public void deleteFamily(Object data) {
        // Closes the clan detail and chat screens by class name, then the host activity, so the
        // user does not land back on a clan screen.
        finishActivity(FamilyDetailActivity.class.getName());
        finishActivity(ChatActivity.class.getName());
        getActivity().finish();
    }

    @Override
    public void outFamily(Object data) {
        // Follows the same exit path as deleteFamily.
        finishActivity(FamilyDetailActivity.class.getName());
        finishActivity(ChatActivity.class.getName());
        getActivity().finish();
    }

    /****
     * 设置对话框
     */
    public void FamilySettingDialog(){
        // Builds a full-width dialog anchored to the bottom with no decor padding and its own
        // animation; back or an outside tap cancels it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_family_setting_dialog, null, false);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width only takes effect once the attributes are written back with setAttributes
        // below.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.DialogBtAnimation);
        window.setAttributes(lp);
        dialog.show();
        // Each option closes this sheet before opening the next dialog, so only one is on screen.
        TextView tv_changeName=dialog.findViewById(R.id.tv_changeName);
        TextView tv_changeNotice=dialog.findViewById(R.id.tv_changeNotice);
        TextView tv_changeIcon=dialog.findViewById(R.id.tv_changeIcon);
        TextView tv_Cancel=dialog.findViewById(R.id.tv_Cancel);
        tv_changeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeDialog("name");
            }
        });
        tv_changeNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeDialog("notice");
            }
        });
        tv_changeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setChoosePicture();
            }
        });
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Opens a centered input dialog for the clan name when flag is "name", and for the notice
     * otherwise. The dialog is stored in dialogPlus and stays open until cancel or until the
     * presenter reports success.
     */
    public void changeDialog(String flag){
        dialogPlus = DialogPlus.newDialog(getActivity())
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentHolder(new ViewHolder(R.layout.edit_family_layout))
                .create();
        dialogPlus.show();
        TextView tv_title=(TextView) dialogPlus.findViewById(R.id.tv_title);
        if(flag.equals("name")){
            tv_title.setText("修改家族名称");
        }else{
            tv_title.setText("修改家族公告");
        }
        EditText et_input=(EditText) dialogPlus.findViewById(R.id.et_input);
        Button btn_cancel=(Button) dialogPlus.findViewById(R.id.btn_cancel);
        Button btn_sure=(Button) dialogPlus.findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is rejected with a toast and the dialog stays open.
                // Otherwise the trimmed text is sent with type "NAME" or "NOTICE"; for example "
                // Tigers " is sent as "Tigers".
                if(et_input.getText().toString().trim().equals("")){
                    ToastUtils.showToast("输入不能为空");
                }else{
                    if(flag.equals("name")){
                        mPresenter.getEditFamilyInfo(getArguments().getString("clanId"),et_input.getText().toString().trim(),"NAME");
                    }else{
                        mPresenter.getEditFamilyInfo(getArguments().getString("clanId"),et_input.getText().toString().trim(),"NOTICE");
                    }
                }

            }
        });

    }

    /*****
     * 获取头像上传
     */
    private void setChoosePicture() {
        // Lets the user pick one image, uploads it through UploadQiNiuUtils with progress shown,
        // and hands the returned URLs to initImgNext.
        ChoosePictureDialog choosePictureDialog=new ChoosePictureDialog(getActivity());
        choosePictureDialog.showChoosePicture();
        choosePictureDialog.setLiveChoosePictureDialog(new ChoosePictureDialog.ListenerChoosePicter() {
            @Override
            public void ChooseSuccess(String path) {
                // The uploader takes a list, so the single path is wrapped in one LocalMedia.
                ArrayList<LocalMedia> urlImages = new ArrayList<>();
                LocalMedia alumb = new LocalMedia();
                alumb.setPath(path);
                urlImages.add(alumb);
                showProgress();
                //调用并获取图片集合
                UploadQiNiuUtils.getInstance().getImgList(urlImages, new UploadQiNiuUtils.onSucceedListener() {
                    @Override
                    public void Succeed(ArrayList<String> urls) {
                       // Progress is hidden here, in the success callback.
                       hideProgress();
                        Log.e("mUploadManager", urls.toString());
                        initImgNext(urls);
                    }
                });

            }
        });
    }
    /**
     * Only the first uploaded URL is saved, with type "AVATAR"; an empty list sends nothing.
     */
    private void initImgNext(ArrayList<String> urlImage) {
        if(urlImage.size()>0){
            mPresenter.getEditFamilyInfo(getArguments().getString("clanId"),urlImage.get(0),"AVATAR");
        }


    }
}
