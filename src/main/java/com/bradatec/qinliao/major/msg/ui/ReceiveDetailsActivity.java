/*
 * Shows who sent a red packet and who has received it, for the packet id passed in the launching
 * intent under "redPacketId". initView sets up the list and then calls getList. getList fetches
 * one detail record and fills the header views, the own-amount row and the receiver list from it.
 * Leaving with the system back action reports RESULT_OK to the caller, so a screen waiting for
 * that result can close as well.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.FindReceiveDetailBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class ReceiveDetailsActivity extends BaseActivity implements  BaseView{

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.mSDIcon)
    SimpleDraweeView mSDIcon;
    @BindView(R.id.mTVSenderName)
    TextView mTVSenderName;
    @BindView(R.id.iv_pin)
    ImageView iv_pin;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_blessing)
    TextView tv_blessing;
    @BindView(R.id.mLLMoney)
    LinearLayout mLLMoney;

    /**
     * Created in initView before getList runs, since the request is built from it.
     */
    private  ApiServer mApiServer;
    /**
     * Read from the intent in initView; it is null if the extra is absent and is passed to the
     * request as is.
     */
    private String redPacketId;
    private RvListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_details;
    }

    @Override
    protected void initView() {
        setGoneTitle();
        PicImmersionBar();
        redPacketId = getIntent().getStringExtra("redPacketId");
        mApiServer = ApiRetrofit.getInstance().getApiService();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RvListAdapter(R.layout.recevivelist_item);
        rv_list.setAdapter(adapter);

        // Runs last because the success callback hands the received items to adapter, which must
        // already exist.
        getList();
    }



    private void getList() {
        mPresenter.addDisposable(mApiServer.FindReceiveDetail(redPacketId), new BaseObserver<FindReceiveDetailBean>(this) {
            @Override
            public void onSuccess(FindReceiveDetailBean findReceiveDetailBean) {
                // The header is filled from the response; the "" + prefix turns non-String values
                // into text and shows a null value as "null".
                mSDIcon.setImageURI(findReceiveDetailBean.getSenderAvatarUrl());
                mTVSenderName.setText(findReceiveDetailBean.getSenderNickname()+"发出的红包");
                tv_blessing.setText(""+findReceiveDetailBean.getBlessing());
                tv_state.setText(""+findReceiveDetailBean.getReceiveStatistics());
                // The amount row appears only when this user's own receive succeeded; otherwise
                // GONE removes it from the layout so it takes no space.
                if (findReceiveDetailBean.isReceiveSuccess()==true){
                    mLLMoney.setVisibility(View.VISIBLE);
                    tv_money.setText(""+findReceiveDetailBean.getMyAmount());
                }else {
                    mLLMoney.setVisibility(View.GONE);
                }
                // Replaces the whole list with the response's items; RvListAdapter.convert draws
                // each one.
                adapter.setList(findReceiveDetailBean.getReceiveItemList());

            }

            @Override
            public void onError(String msg) {
                // A failure only shows a toast; the views keep their layout defaults.
                ToastUtils.showToast(msg);
            }
        });
    }


    /**
     * Draws one receiver entry per row: avatar, amount, nickname and time, each turned into text
     * or an image URI from the item.
     */
    class RvListAdapter extends BaseQuickAdapter<FindReceiveDetailBean.ReceiveItemListBean, BaseViewHolder> {
        public RvListAdapter(int layoutRseId) {
            super(layoutRseId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, FindReceiveDetailBean.ReceiveItemListBean item) {
            // This local view is the row's own avatar, found inside the row, not the header field
            // of the same name.
            SimpleDraweeView mSDIcon = helper.getView(R.id.mSDIcon);
            mSDIcon.setImageURI(""+item.getReceiverAvatarUrl());
            helper.setText(R.id.tv_money,""+item.getReceiveAmount())
                    .setText(R.id.tv_name,""+item.getReceiverNickname())
                    .setText(R.id.tv_time,""+item.getReceiveTime())
            ;
        }
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.iv_finish, R.id.iv_receive})
    public void onClick(View v) {
        int id = v.getId();
        // Finishing here sets no result, so the caller receives RESULT_CANCELED and stays open.
        if (id == R.id.iv_finish) {
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK with an empty intent is what RedEnvelopesActivity checks for request code 1
        // before closing itself; super.onBackPressed is not called, so finish() ends the screen.
        setResult(RESULT_OK,new Intent());
        finish();
    }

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




}
