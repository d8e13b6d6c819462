/*
 * Lets the user pick members of the IM group named by the "group_id" extra, leaving out the
 * current user, and stores the picks as JSON through SPUtil under "squareUserList" and
 * "squareUserListChecked" before closing. initView writes that stored value, starts the paged
 * member fetch, and reads the stored value back into sp. When the last page arrives, any picks
 * saved in sp are parsed, added to the selection, and marked as checked in the member list before
 * the list reaches the adapter. Tapping a row toggles its check flag and its place in
 * mRecordsDTOList, and the confirm button converts that selection to RecordsDTO entries and saves
 * them.
 */
package com.bradatec.qinliao.major.family.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.family.adapter.FamilyManagerGiftAdapter;
import com.bradatec.qinliao.major.family.presenter.FamilyUserPresenter;
import com.bradatec.qinliao.major.family.view.FamilyUserView;
import com.bradatec.qinliao.model.FamilyDetailBean;
import com.bradatec.qinliao.model.SquareUserBean.RecordsDTO;
import com.bradatec.qinliao.utils.SPUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FamilyUserGiftActivity extends BaseActivity<FamilyUserPresenter> implements FamilyUserView {

    /**
     * Group ID from the "group_id" extra, used for every page request.
     */
    String clanId;

    /**
     * Stored selection JSON, read in initView; it drives both the restore on the last page and
     * whether the confirm button is enabled.
     */
    String sp;

    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    @BindView(R.id.btn_verifty)
    Button btn_verifty;
    long nextSeq = 0;
    /**
     * Members of every page except the current user; the adapter's row positions index into this
     * list.
     */
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    FamilyManagerGiftAdapter familyManagerGiftAdapter;

    /**
     * Selection that the confirm button saves; it holds tapped members and entries rebuilt from
     * the stored JSON.
     */
    public List<GroupMemberInfo> mRecordsDTOList = new ArrayList<>();//存放点击的数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_set_role;
    }

    @Override
    protected FamilyUserPresenter createPresenter() {
        return new FamilyUserPresenter(this);
    }

    @Override
    protected void initView() {
        // Writes the stored selection before anything else runs, and sp is read back only
        // afterwards.
        SPUtil.putString(this, "squareUserList", "squareUserListChecked", "");
        clanId = getIntent().getStringExtra("group_id");
        linearLayoutManager = new LinearLayoutManager(this);
        mRVList.setLayoutManager(linearLayoutManager);
        mRVList.setItemAnimator(new DefaultItemAnimator());
        familyManagerGiftAdapter = new FamilyManagerGiftAdapter(R.layout.layout_family_manager_set);
        mRVList.setAdapter(familyManagerGiftAdapter);

        // Asynchronous, so the read of sp below happens before any page has arrived; the final
        // page uses the value read here.
        loadGroupMembers(nextSeq);

        sp = SPUtil.getString(this, "squareUserList", "squareUserListChecked", "");
        familyManagerGiftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                distinct(mRecordsDTOList);
                System.out.println("-----------10---===" + new Gson().toJson(mRecordsDTOList));
                // position indexes mGroupMembers, the list given to the adapter on the last page;
                // a tap toggles both the row's check flag and its presence in the selection.
                if (mGroupMembers.get(position).isCheck()) {
                    System.out.println("-----------13---===" + new Gson().toJson(mRecordsDTOList));
                    mGroupMembers.get(position).setCheck(false);
                    // remove drops the first element equal to the tapped member.
                    mRecordsDTOList.remove(mGroupMembers.get(position));
                } else {
                    System.out.println("-----------16---===" + new Gson().toJson(mRecordsDTOList));
                    mGroupMembers.get(position).setCheck(true);

                    mRecordsDTOList.add(mGroupMembers.get(position));
                }

                // Enabled while something is selected or a stored selection exists, so with a
                // non-empty sp the button stays enabled even after every row is unchecked.
                if (mRecordsDTOList.size() > 0 || !TextUtils.isEmpty(sp)) {
                    btn_verifty.setEnabled(true);
                    btn_verifty.setBackgroundResource(R.drawable.btn_sure_checked);
                } else {
                    btn_verifty.setEnabled(false);
                    btn_verifty.setBackgroundResource(R.drawable.btn_sure_unchecked);
                }
                System.out.println("-----------11---===" + new Gson().toJson(mRecordsDTOList));
                // Redraws only the tapped row so it shows its new check state.
                familyManagerGiftAdapter.notifyItemChanged(position);
                System.out.println("-----------12---===" + new Gson().toJson(mRecordsDTOList));
            }
        });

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

    @OnClick({R.id.btn_verifty})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_verifty) {
            distinct(mRecordsDTOList);
            List<RecordsDTO> dtoList = new ArrayList<>();
            for (GroupMemberInfo groupMemberInfo : mRecordsDTOList) {
                RecordsDTO dto = new RecordsDTO();
                // Account must parse as an int, or parseInt throws and nothing is saved.
                dto.setUserId(Integer.parseInt(groupMemberInfo.getAccount()));
                dto.setNickname(groupMemberInfo.getNickName());
                dto.setAvatarUrl(groupMemberInfo.getIconUrl());
                // Keeps each member's check flag so the next visit can restore it from the JSON.
                dto.setCheck(groupMemberInfo.isCheck());
                dtoList.add(dto);
            }
            System.out.println("-----------1---===" + new Gson().toJson(dtoList));
            // Overwrites the stored selection with the current one; an empty selection is stored
            // as an empty JSON array.
            SPUtil.putString(FamilyUserGiftActivity.this, "squareUserList", "squareUserListChecked", new Gson().toJson(dtoList));
            // Closes the screen right after saving; the next screen reads the result from storage,
            // not from an activity result.
            finish();
        }
    }

    public void loadGroupMembers(long nextSeq) {
        // Same sequential paging as in the grid screen: a non-zero next sequence triggers the next
        // request from inside this callback.
        V2TIMManager.getGroupManager().getGroupMemberList(clanId, 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<GroupMemberInfo> result = new ArrayList<>();
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                        GroupMemberInfo memberInfo = new GroupMemberInfo();
                        // Skips the signed-in user by comparing the numeric user ID with
                        // Constants.UserId; a user ID that is not numeric makes parseInt throw.
                        if (Constants.UserId != Integer.parseInt(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID())) {
                            result.add(memberInfo.covertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i)));
                        }
                    }
                    mGroupMembers.addAll(result);
                    loadGroupMembers(v2TIMGroupMemberInfoResult.getNextSeq());
                } else {
                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                        GroupMemberInfo memberInfo = new GroupMemberInfo();
                        if (Constants.UserId != Integer.parseInt(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID())) {
                            result.add(memberInfo.covertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i)));
                        }
                    }

                    mGroupMembers.addAll(result);

                    // The restore runs only on the last page, after every member is in
                    // mGroupMembers, so saved picks on any page can be matched.
                    if (!TextUtils.isEmpty(sp)) {
                        Gson gson = new Gson();
                        Type typeOfT = new TypeToken<ArrayList<RecordsDTO>>() {
                        }.getType();
                        // Parses the stored JSON back into RecordsDTO entries, the same shape
                        // written by onClick.
                        List<RecordsDTO> savaList = gson.fromJson(sp, typeOfT);
                        List<GroupMemberInfo> result2 = new ArrayList<>();
                        for (RecordsDTO recordsDTO : savaList) {
                            GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                            groupMemberInfo.setNickName(recordsDTO.getNickname());
                            groupMemberInfo.setIconUrl(recordsDTO.getAvatarUrl());
                            groupMemberInfo.setAccount(recordsDTO.getUserId() + "");
                            groupMemberInfo.setCheck(recordsDTO.isCheck());
                            result2.add(groupMemberInfo);
                        }
                        // Restored entries are new objects built from the JSON, not the rows shown
                        // in the list.
                        mRecordsDTOList.addAll(result2);
                        distinct(mRecordsDTOList);

                        if (mGroupMembers != null) {
                            // Matches by account string; for example, a saved user ID of 1024
                            // becomes "1024" and checks every row whose account is "1024".
                            for (GroupMemberInfo groupMemberInfo : result2) {
                                for (int i = 0; i < mGroupMembers.size(); i++) {
                                    if (mGroupMembers.get(i).getAccount().equals(groupMemberInfo.getAccount())) {
                                        mGroupMembers.get(i).setCheck(true);
                                    }
                                }
                            }
                        }
                    }

                    // Handed over only once paging is complete, so the list appears in one step
                    // with its restored checks.
                    familyManagerGiftAdapter.setList(mGroupMembers);
                }
            }

            @Override
            public void onError(int i, String s) {
                Toast.makeText(FamilyUserGiftActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //去重
    public static List<GroupMemberInfo> distinct(List<GroupMemberInfo> list) {
        // Builds a new list of the unique elements, using GroupMemberInfo's equals and hashCode
        // through a HashSet, in the set's iteration order rather than the input order; a null or
        // empty input gives an empty list, and the input list is not modified.
        List<GroupMemberInfo> list1 = new ArrayList<>();
        boolean flag = list != null && list.size() > 0;
        if (flag) {
            Set<GroupMemberInfo> set = new HashSet<>();
            set.addAll(list);

            List<GroupMemberInfo> list2 = new ArrayList<>();
            list2.addAll(set);
            list1 = list2;
        }
        return list1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the in-memory selection when the screen is destroyed; the stored JSON is kept.
        mRecordsDTOList.clear();
    }
}
