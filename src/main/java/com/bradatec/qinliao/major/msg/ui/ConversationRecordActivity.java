/*
 * Shows a list of call records. initView sets up a RecyclerView with RVListAdapter and an
 * empty-state view, then getQuest fetches records through ApiServer and hands them to the adapter.
 * Each row shows avatar, name and finish time, plus a duration or failure label chosen by call
 * type. Tapping a row opens the other party's page through Utils.StartPersonal. The BaseView
 * callbacks are all empty, so the only feedback on failure is the toast in getQuest.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.CallRecordListBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;

import org.jetbrains.annotations.NotNull;

public class ConversationRecordActivity extends BaseActivity implements BaseView {

    /**
     * Created in initView, and both the click listener and getQuest read it, so nothing may use it
     * before initView runs.
     */
    private RVListAdapter rvListAdapter;
    /**
     * Fetched in initView just before getQuest, which is its only user.
     */
    private ApiServer mApiServer;

    /**
     * Filled by ConversationRecordActivity_ViewBinding; it is null before binding and after
     * unbind.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is used only through addDisposable in getQuest.
        return new BasePresenter(this);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initView() {
        setTitleText("通话记录");
        mApiServer = ApiRetrofit.getInstance().getApiService();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rvListAdapter = new RVListAdapter(R.layout.conversationrecord_list_item);
        // Inflated without a parent so the adapter can attach it. It shows whenever the data is
        // empty, which includes before the request returns and after a failed one.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        rvListAdapter.setEmptyView(inflate);
        rv_list.setAdapter(rvListAdapter);
        // position indexes the adapter data directly, which holds because no header is added.
        // Math.toIntExact needs API 24, hence the annotation, and it throws ArithmeticException
        // for an id outside int range instead of truncating it.
        rvListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CallRecordListBean.RecordsBean recordsBean = rvListAdapter.getData().get(position);
                Utils.StartPersonal(ConversationRecordActivity.this, Math.toIntExact(recordsBean.getCallUserId()));
            }
        });

        // The records are requested once per initView; nothing else in this class reloads them.
        getQuest();
    }

    private void getQuest() {
        // The fixed arguments 1 and 100 are passed on every request. The presenter takes the call
        // together with its observer, whose callbacks run on success or failure.
        mPresenter.addDisposable(mApiServer.CallRecordList(1, 100), new BaseObserver<CallRecordListBean>(this) {
            @Override
            public void onSuccess(CallRecordListBean callRecordListBean) {
                // setList replaces the whole data set, so a reload never appends duplicates.
                rvListAdapter.setList(callRecordListBean.getRecords());
                rvListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // On failure the list keeps its current data, so on first load the empty view
                // stays visible under the toast.
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_record;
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

    /**
     * An inner class, so convert can call the activity's getColor; that call needs API 23, which
     * the SuppressLint covers.
     */
    class RVListAdapter extends BaseQuickAdapter<CallRecordListBean.RecordsBean, BaseViewHolder> {

        public RVListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        @SuppressLint("NewApi")
        protected void convert(@NotNull BaseViewHolder baseViewHolder, CallRecordListBean.RecordsBean recordsBean) {
            SimpleDraweeView sd_icon = baseViewHolder.getView(R.id.sd_icon);
            // Concatenating with "" turns a null value into the text "null" rather than passing
            // null on. The name and finish time below are built the same way.
            sd_icon.setImageURI("" + recordsBean.getCallUserAvatarUrl());
            TextView tv_name = baseViewHolder.getView(R.id.tv_name);
            TextView tv_time = baseViewHolder.getView(R.id.tv_time);
            TextView tv_date = baseViewHolder.getView(R.id.tv_date);
            tv_name.setText("" + recordsBean.getCallUserName());
            tv_date.setText("" + recordsBean.getFinishTime());

            // Only these three call types set the duration text; any other type, or a null one,
            // clears it.
            switch (recordsBean.getCallType() == null ? "" : recordsBean.getCallType()) {
                case "VIDEO":
                    tv_time.setText("视频时长" + recordsBean.getCallDuration());
                    tv_time.setTextColor(getColor(R.color.green));
                    break;
                case "VOICE":
                    tv_time.setText("语音时长" + recordsBean.getCallDuration());
                    tv_time.setTextColor(getColor(R.color.green));
                    break;
                case "BLOCK_CALL":
                    tv_time.setText("未接通");
                    tv_time.setTextColor(getColor(R.color.red_bg));
                    break;
                default:
                    // Clearing is needed because row holders are reused. Without it, a recycled
                    // row would still show the previous record's duration text.
                    tv_time.setText("");
                    break;
            }

        }
    }
}
