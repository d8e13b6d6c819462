/*
 * Shows one family's profile, ranks, level progress and members. The family is passed in as the
 * whole MyClanInfoBean in the "clanId" extra. initView reads that bean to build the member grid
 * and choose the member or non-member layout. Every onResume asks the presenter for fresh details,
 * which return through getFamilyDetail and fill the views. Clicks are wired by the binding class
 * to onClick. Depending on the view, it opens the chat, sends a join request, opens settings or
 * the member list, or signs in. Sign-in and join results come back through signInFamily and
 * applyInFamily.
 */
package com.bradatec.qinliao.major.family.ui;

import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.major.family.adapter.FamilyUserAdapter;
import com.bradatec.qinliao.major.family.presenter.FamilyDetailPresenter;
import com.bradatec.qinliao.major.family.view.FamilyDetailView;
import com.bradatec.qinliao.major.msg.ui.ChatActivity;
import com.bradatec.qinliao.model.FamilyDetailBean;
import com.bradatec.qinliao.model.GrowListBean;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.dialog.OnlyShowDialog;

public class FamilyDetailActivity extends BaseActivity<FamilyDetailPresenter> implements FamilyDetailView {
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.mSDBg)
    SimpleDraweeView mSDBg;
    @BindView(R.id.icon_family_logo)
    SimpleDraweeView icon_family_logo;
    @BindView(R.id.tv_family_name)
    TextView tv_family_name;
    @BindView(R.id.tv_family_desc)
    TextView tv_family_desc;
    @BindView(R.id.tv_prestige_week)
    TextView tv_prestige_week;
    @BindView(R.id.tv_prestige_total)
    TextView tv_prestige_total;
    @BindView(R.id.tv_now_level)
    TextView tv_now_level;
    @BindView(R.id.tv_next_level)
    TextView tv_next_level;
    @BindView(R.id.rv_family)
    RecyclerView rv_family;
    @BindView(R.id.ll_family_num)
    LinearLayout ll_family_num;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.sp_level)
    ProgressBar sp_level;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.tv_family_number)
    TextView tv_family_number;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_num_prestige)
    TextView tv_num_prestige;
    @BindView(R.id.tv_num_threshold)
    TextView tv_num_threshold;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_family_id)
    TextView tv_family_id;
    /**
     * Backs the five-column member grid; its list is replaced on each detail load.
     */
    FamilyUserAdapter familyUserAdapter;
    /**
     * A new dialog is built on every tap of the "show all" text.
     */
    OnlyShowDialog onlyShowDialog;
    /**
     * Read once in initView and used by onResume and every click branch, so a missing extra fails
     * at the first of these uses.
     */
    private GrowListBean.MyClanInfoBean myClanInfoBean;
    String memberJson;

    @Override
    protected FamilyDetailPresenter createPresenter() {
        return new FamilyDetailPresenter(this);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_detail;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rv_family != null) {
            // Refetches on every resume, so returning from the settings or member screens shows
            // current data. The rv_family check skips the request while the views are unbound,
            // because unbind nulls them. The trailing "" turns the id into a String.
            mPresenter.getFamilyDetail(myClanInfoBean.getClanId() + "");
        }
    }

    @Override
    protected void initView() {
        setGoneTitle();
        PicImmersionBar();
        // The extra named "clanId" carries the whole bean, not just an id.
        myClanInfoBean = (GrowListBean.MyClanInfoBean) getIntent().getSerializableExtra("clanId");
        familyUserAdapter = new FamilyUserAdapter(R.layout.item_family_user);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rv_family.setLayoutManager(gridLayoutManager);
        rv_family.setAdapter(familyUserAdapter);
        // The page background is the family avatar from the passed bean, blurred, drawn before any
        // detail response arrives.
        Utils.showUrlBlur(mSDBg, myClanInfoBean.getClanAvatarUrl(), 1, 10);
        // Membership decides the button label and whether the sign-in, settings, member-list arrow
        // and member-list tap are available. It is set only here from the passed bean, and a
        // detail reload does not change it.
        if (myClanInfoBean.isIsJoin()) {
            btn_sure.setText("进入群聊");
            ll_sign.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.VISIBLE);
            ll_family_num.setEnabled(true);
            iv_right.setVisibility(View.VISIBLE);
        } else {
            btn_sure.setText("申请加入");
            ll_sign.setVisibility(View.GONE);
            iv_setting.setVisibility(View.GONE);
            // A disabled view receives no clicks, so non-members never reach the ll_family_num
            // branch of onClick.
            ll_family_num.setEnabled(false);
            iv_right.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyInFamily(Object result) {
        // Only a toast is shown; the button and membership state stay as they were.
        ToastUtil.toastShortMessage("申请成功");
    }

    @OnClick({R.id.btn_sure, R.id.iv_back, R.id.iv_setting, R.id.ll_family_num,R.id.ll_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Members open the group chat; non-members send a join request instead.
                if (myClanInfoBean.isIsJoin()) {
                    Intent intent = new Intent();
                    ChatInfo chatInfo = new ChatInfo();
                    // The chat gets the clan id as its clan id but the room id as its conversation
                    // id.
                    chatInfo.setClanId(myClanInfoBean.getClanId() + "");
                    chatInfo.setChatName(myClanInfoBean.getClanName() + "");
                    chatInfo.setId(myClanInfoBean.getClanRoomId() + "");
                    chatInfo.setTopChat(false);
                    // group conversation
                    chatInfo.setType(2);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("isService", false);
                    intent.putExtra("online", true);
                    intent.setClass(this, ChatActivity.class);
                    startActivity(intent);
                } else {
                    // Passes an empty second argument and the literal "AUDIT" to the presenter
                    // unchanged.
                    mPresenter.getApplyInFamily(myClanInfoBean.getClanId() + "", "", "AUDIT");
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                Intent intent = new Intent(this, FamilyManagerActivity.class);
                // The settings screen receives the room id under "group_id" and the clan id under
                // "clanId".
                intent.putExtra("group_id", myClanInfoBean.getClanRoomId() + "");
                intent.putExtra("clanId", myClanInfoBean.getClanId() + "");
                startActivity(intent);
                break;
            case R.id.ll_family_num:
                Intent intent1 = new Intent(this, FamilyUserActivity.class);
                // FamilyUserActivity receives the room id, under the key "clanId".
                intent1.putExtra("clanId", myClanInfoBean.getClanRoomId() + "");
                startActivity(intent1);
                break;
            case R.id.ll_sign:
                // The outcome returns through signInFamily.
                mPresenter.getSignInFamily(myClanInfoBean.getClanId() + "");
                break;
        }
    }

    @Override
    public void signInFamily(Object result) {
        // The row is disabled locally at once, without waiting for the next detail load.
        tv_sign.setText("已签到");
        ll_sign.setEnabled(false);
        ToastUtil.toastShortMessage("签到成功");
    }

    @Override
    public void getFamilyDetail(FamilyDetailBean familyDetailBean) {
        tv_family_id.setText("ID:" + familyDetailBean.getClanInfo().getClanId());
        icon_family_logo.setImageURI(familyDetailBean.getClanInfo().getClanAvatarUrl());
        tv_family_name.setText(familyDetailBean.getClanInfo().getClanName() + "");
        tv_family_desc.setText(familyDetailBean.getClanInfo().getNotice() + "");
        // Only the rank number comes from the data; the surrounding characters are fixed text.
        tv_prestige_week.setText("第" + familyDetailBean.getClanInfo().getWeekRank() + "名");
        tv_prestige_total.setText("第" + familyDetailBean.getClanInfo().getTotalRank() + "名");
        tv_now_level.setText(familyDetailBean.getClanRegimeInfo().getLevelName());
        tv_next_level.setText(familyDetailBean.getClanRegimeInfo().getNextLevelName());
        familyUserAdapter.setList(familyDetailBean.getClanMemberInfos());
        tv_family_number.setText("(" + familyDetailBean.getClanInfo().getMemberCount() + ")");
        // Max is set before progress because ProgressBar clamps progress to the current max.
        // Example: threshold 500 and prestige 320 fill the bar to 64% and show "320" and "500".
        sp_level.setMax(familyDetailBean.getClanRegimeInfo().getThresholdValue());
        sp_level.setProgress(familyDetailBean.getClanRegimeInfo().getPrestigeValue());
        tv_num_prestige.setText(familyDetailBean.getClanRegimeInfo().getPrestigeValue() + "");
        tv_num_threshold.setText(familyDetailBean.getClanRegimeInfo().getThresholdValue() + "");

        // The server's sign state overrides what signInFamily set locally.
        if (familyDetailBean.isAlreadySign()){
            tv_sign.setText("已签到");
            ll_sign.setEnabled(false);
        }else {
            tv_sign.setText("签到");
            ll_sign.setEnabled(true);
        }
        // The TextView has no layout until after a layout pass, so the ellipsis check is posted to
        // run later, and it still allows for a null layout.
        tv_family_desc.post(new Runnable() {
            @Override
            public void run() {
                final Layout textLayout = tv_family_desc.getLayout();
                if (textLayout != null) {
                    // Only the last line is checked for ellipsis. "Show all" appears whenever
                    // at least one character was cut.
                    if (textLayout.getEllipsisCount(textLayout.getLineCount() - 1) > 0) {
                        tv_all.setVisibility(View.VISIBLE);
                    } else {
                        tv_all.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The listener is replaced on every load and captures that load's bean, so the dialog
        // shows the latest notice.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlyShowDialog = new OnlyShowDialog(FamilyDetailActivity.this, familyDetailBean.getClanInfo().getNotice());
                onlyShowDialog.show();
            }
        });

    }
}
