/*
 * Shows the summary screen after a chat ends, built only from the FinishChatBean passed in the
 * launching Intent. initView fills the avatar, nickname and call length, then lists the gift
 * records in a four-column grid through the inner adapter. If the bean's mission is complete, it
 * also opens a sign reward dialog. The close button finishes the activity.
 */
package com.bradatec.qinliao.major.publicwidget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.dialog.ShowSignRewardDialog;

import org.jetbrains.annotations.NotNull;

public class FinishChatActivity extends BaseActivity {


    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.sd_icon)
    SimpleDraweeView sd_icon;
    /**
     * Read from the Intent extra "finishChatBean" in initView, which uses it with no null check,
     * so the launching Intent must carry it.
     */
    private FinishChatBean finishChatBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_chat;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because the screen makes no requests and works only from the bean handed in
        // by the Intent.
        return null;
    }

    @Override
    protected void initView() {
        setGoneTitle();
        PicImmersionBar();
        finishChatBean = (FinishChatBean) getIntent().getSerializableExtra("finishChatBean");

        // Concatenating with "" turns a null avatar or nickname into the text "null" rather than
        // passing null on.
        sd_icon.setImageURI("" + finishChatBean.getAvatarUrl());
        tv_name.setText("" + finishChatBean.getNickname());
        // The minute count sits between a label prefix and a unit suffix, so a call minute of 5
        // shows the prefix, then "5", then the suffix.
        tv_time.setText("聊天时长" + finishChatBean.getCallMinute() + "分钟");


        // Four columns, so six gift records fill one full row and two cells of a second row.
        rv_gift.setLayoutManager(new GridLayoutManager(this, 4));
        RvListGiftAdapter msgAdapter = new RvListGiftAdapter(R.layout.finish_gift_list_item);
        rv_gift.setAdapter(msgAdapter);
        msgAdapter.setList(finishChatBean.getGiftRecordList());

        // getMission() is dereferenced directly, so the bean must always include a mission object.
        if (finishChatBean.getMission().isComplete()) {
            new ShowSignRewardDialog(this, finishChatBean.getMission().getUserMissionId(), "" + finishChatBean.getMission().getMissionName()).show();
        }

    }

    @Override
    protected void addListener() {

    }

    @Override
    public void onErrorCode(int code, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);

    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        // Only the close icon is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }


    /**
     * Binds each gift record to finish_gift_list_item, using the layout id passed to the
     * constructor.
     */
    class RvListGiftAdapter extends BaseQuickAdapter<FinishChatBean.GiftRecordListBean, BaseViewHolder> {


        public RvListGiftAdapter(int finish_gift_list_item) {
            super(finish_gift_list_item);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, FinishChatBean.GiftRecordListBean ownerListsBean) {

            ((SimpleDraweeView) baseViewHolder.getView(R.id.mSDGift)).setImageURI(ownerListsBean.getGiftIcon());

            // The gift count is turned into text with "" + so that setText gets the number as a
            // string rather than an int.
            baseViewHolder.setText(R.id.mTVGiftName, ("" + ownerListsBean.getGiftName()))
                    .setText(R.id.mTVGitNumber, "" + ownerListsBean.getGiftNum());


        }
    }
}
