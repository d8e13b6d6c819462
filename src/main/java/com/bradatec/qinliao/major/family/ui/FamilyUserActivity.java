/*
 * Shows the members of the IM group named by the "clanId" intent extra in three four-column grids:
 * the owner, the admins, and everyone else. initView builds the grids and their adapters before it
 * starts the member fetch, because the fetch callback writes straight into those adapters and
 * headings. loadGroupMembers appends each page to mGroupMembers and asks for the next page until
 * the SDK returns a next sequence of zero. Only then does it sort the whole accumulated list by
 * member type into the three adapters and hide the heading of any empty section. The presenter and
 * view callbacks do nothing in this class, and the inner adapter draws a round avatar and a
 * nickname for each member.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.major.family.presenter.FamilyUserPresenter;
import com.bradatec.qinliao.major.family.view.FamilyUserView;
import com.bradatec.qinliao.model.FamilyDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FamilyUserActivity extends BaseActivity<FamilyUserPresenter> implements FamilyUserView {
    @BindView(R.id.rv_ownwe)
    RecyclerView rv_ownwe;
    @BindView(R.id.rv_manager)
    RecyclerView rv_manager;
    @BindView(R.id.rv_person)
    RecyclerView rv_person;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_manager)
    TextView tv_manager;
    @BindView(R.id.tv_ownwe)
    TextView tv_ownwe;
    /**
     * Group ID from the intent, passed unchanged to every page request; it is null if the extra
     * was not supplied.
     */
    String clanId;

    /**
     * Sequence passed to the first page request; the parameter of loadGroupMembers shadows it, so
     * later pages never read or update this field.
     */
    long nextSeq = 0;
    /**
     * Converted members from every page received so far; the final page's pass reads this whole
     * list, not just the last page.
     */
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();
    /**
     * The three layout-manager fields are declared as LinearLayoutManager but hold
     * GridLayoutManager instances, which is a subclass.
     */
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager_manager;
    private LinearLayoutManager linearLayoutManager_person;
    /**
     * Three instances of one adapter type sharing one item layout, one per role grid, so each
     * grid's data can be replaced on its own.
     */
    FamilyManagerSetAdapter familyVerifyAdapterOwner;
    FamilyManagerSetAdapter familyVerifyAdapterManager;
    FamilyManagerSetAdapter familyVerifyAdapterPerson;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_user;
    }

    @Override
    protected FamilyUserPresenter createPresenter() {
        return new FamilyUserPresenter(this);
    }

    @Override
    protected void initView() {
        clanId= getIntent().getStringExtra("clanId");
        // Four columns per grid.
        linearLayoutManager = new GridLayoutManager(this,4);
        linearLayoutManager_manager = new GridLayoutManager(this,4);
        linearLayoutManager_person = new GridLayoutManager(this,4);
        rv_ownwe.setLayoutManager(linearLayoutManager);
        rv_ownwe.setItemAnimator(new DefaultItemAnimator());
        rv_manager.setLayoutManager(linearLayoutManager_manager);
        rv_manager.setItemAnimator(new DefaultItemAnimator());
        rv_person.setLayoutManager(linearLayoutManager_person);
        rv_person.setItemAnimator(new DefaultItemAnimator());
        familyVerifyAdapterOwner = new FamilyManagerSetAdapter(R.layout.item_family_user);
        familyVerifyAdapterManager = new FamilyManagerSetAdapter(R.layout.item_family_user);
        familyVerifyAdapterPerson = new FamilyManagerSetAdapter(R.layout.item_family_user);
        rv_ownwe.setAdapter(familyVerifyAdapterOwner);
        rv_manager.setAdapter(familyVerifyAdapterManager);
        rv_person.setAdapter(familyVerifyAdapterPerson);

        // Started last so that the adapters and headings it fills already exist when the first
        // page arrives.
        loadGroupMembers(nextSeq);
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void getFamilyDetail(FamilyDetailBean bean) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    /**
     * Called recursively from its own callback with the returned next sequence, so pages arrive
     * one after another and are appended to mGroupMembers in order. An error shows its message, and
     * a failed page leaves the grids as they were.
     */
    public void loadGroupMembers(long nextSeq) {
        // Requests one page of the clanId group starting at nextSeq; the result comes back through
        // the callback, not as a return value.
        V2TIMManager.getGroupManager().getGroupMemberList(clanId, 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<GroupMemberInfo> result = new ArrayList<>();
                List<FamilyDetailBean.ClanMemberInfosBean> list_owner = new ArrayList<>();
                List<FamilyDetailBean.ClanMemberInfosBean> list_manager = new ArrayList<>();
                List<FamilyDetailBean.ClanMemberInfosBean> list_person = new ArrayList<>();
                // A non-zero next sequence means more pages remain; for example, a first reply
                // with next sequence 100 appends its members and recurses with 100, and a later
                // reply with 0 takes the else branch.
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                        result.add(new GroupMemberInfo().covertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i)));
                    }
                    mGroupMembers.addAll(result);
                    // In this branch the three role lists are local to this callback and go out of
                    // scope after the recursive call; only the final branch hands lists to the
                    // adapters.
                    for (GroupMemberInfo groupMemberInfo : mGroupMembers) {
                        FamilyDetailBean.ClanMemberInfosBean bean = new FamilyDetailBean.ClanMemberInfosBean();
                        // The account must parse as a decimal int; otherwise parseInt throws
                        // NumberFormatException and the grids are never filled.
                        bean.setUserId(Integer.parseInt(groupMemberInfo.getAccount()));
                        bean.setNickname(groupMemberInfo.getNickName());
                        bean.setAvatarUrl(groupMemberInfo.getIconUrl());
                        // 400: owner, 300: admin
                        if (groupMemberInfo.getMemberType()==400){
                            list_owner.add(bean);
                        }else if (groupMemberInfo.getMemberType()==300){
                            list_manager.add(bean);
                        }else{
                            list_person.add(bean);
                        }
                    }
                    // Recursion keeps the pages strictly sequential, because each request starts
                    // only after the previous reply.
                    loadGroupMembers(v2TIMGroupMemberInfoResult.getNextSeq());
                } else {
                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                        result.add(new GroupMemberInfo().covertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i)));
                    }
                    mGroupMembers.addAll(result);
                    // Walks all accumulated members, so with pages of 50 and 20 members, 70 beans
                    // are split among the three lists.
                    for (GroupMemberInfo groupMemberInfo : mGroupMembers) {
                        FamilyDetailBean.ClanMemberInfosBean bean = new FamilyDetailBean.ClanMemberInfosBean();
                        // Same int-parsing precondition as in the paging branch.
                        bean.setUserId(Integer.parseInt(groupMemberInfo.getAccount()));
                        bean.setNickname(groupMemberInfo.getNickName());
                        bean.setAvatarUrl(groupMemberInfo.getIconUrl());
                        if (groupMemberInfo.getMemberType()==400){
                            list_owner.add(bean);
                        }else if (groupMemberInfo.getMemberType()==300){
                            list_manager.add(bean);
                        }else{
                            list_person.add(bean);
                        }
                    }
                    // setList replaces each adapter's contents with the freshly built role list.
                    familyVerifyAdapterOwner.setList(list_owner);
                    familyVerifyAdapterManager.setList(list_manager);
                    familyVerifyAdapterPerson.setList(list_person);

                    // A role with no members hides its heading; for example, a group without
                    // admins shows no admin title above an empty grid.
                    if(list_owner.size()==0){
                        tv_ownwe.setVisibility(View.GONE);
                    }else{
                        tv_ownwe.setVisibility(View.VISIBLE);
                    }
                    if(list_manager.size()==0){
                        tv_manager.setVisibility(View.GONE);
                    }else{
                        tv_manager.setVisibility(View.VISIBLE);
                    }
                    if(list_person.size()==0){
                        tv_person.setVisibility(View.GONE);
                    }else{
                        tv_person.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                Toast.makeText(FamilyUserActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renders one member cell from the item_family_user layout; it is used for all three role
     * grids.
     */
    class FamilyManagerSetAdapter extends BaseQuickAdapter<FamilyDetailBean.ClanMemberInfosBean, BaseViewHolder> {
        public FamilyManagerSetAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, FamilyDetailBean.ClanMemberInfosBean item) {
            // A null item leaves the recycled cell unchanged.
            if (item != null) {
                ImageView iv_photo = helper.getView(R.id.iv_photo);
                ImageView iv_del = helper.getView(R.id.iv_del);
                TextView tv_family_user_name = helper.getView(R.id.tv_family_user_name);
                TextView tv_identity = helper.getView(R.id.tv_identity);
                // The delete icon and the identity label are always hidden, because the section
                // heading already shows the role.
                iv_del.setVisibility(View.GONE);
                // Loads the avatar with Glide, cropped to a circle, showing the placeholder while
                // it loads and the error drawable if the load fails.
                Glide.with(getContext()).load(item.getAvatarUrl())
                        .placeholder(R.drawable.iv_placeholder)
                        .error(R.drawable.iv_error)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_photo);
                // Concatenating with an empty string turns a null nickname into the text "null"
                // rather than throwing.
                tv_family_user_name.setText(item.getNickname() + "");
                tv_identity.setVisibility(View.GONE);
            }
        }
    }
}
