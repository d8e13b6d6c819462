/*
 * Container screen for family member settings: it hides the title bar, reads the group and clan
 * IDs from the launching intent, and places a FamilyManagersFragment built from them into
 * fl_manager, where that fragment does the actual work.
 */
package com.bradatec.qinliao.major.family.ui;

import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;

/**
 * Description :创建家族成员设置
 */
public class FamilyManagerActivity extends BaseActivity {
    @BindView(R.id.fl_manager)
    FrameLayout fl_manager;
    private String mConversationID;
    private String clanId;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this screen makes no data calls of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_manager;
    }

    @Override
    protected void initView() {
        setGoneTitle();
        Intent intent = getIntent();
        // An extra the caller did not supply is read as null and is passed on to the fragment
        // unchanged.
        mConversationID = intent.getStringExtra("group_id");
        clanId = intent.getStringExtra("clanId");
        // replace swaps out any fragment already in the container; commitAllowingStateLoss does
        // not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(fl_manager.getId(), FamilyManagersFragment.newInstance(mConversationID, clanId))
                .commitAllowingStateLoss();
    }
}
