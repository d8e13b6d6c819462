/*
 * Shows a reward dialog with two stacked panels: an unopened panel (cl_open) with autoplaying
 * animated images, and an inner panel (cl_in) that shows the coin count. Tapping the open image
 * swaps it for a mid-opening animation and then settles the amount one of two ways. With a mission
 * id of 0 it uses a fixed 1; otherwise it posts the id as JSON to ReceiveAward and takes the free
 * gold coin value from the reply. Either way a delayed message 1 to mHandler hides cl_open, shows
 * cl_in, writes longgold into tv_count and makes the dialog cancellable. The handler reads views
 * found in onCreate, so onCreate must run before any message arrives.
 */
package com.bradatec.qinliao.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.mob.tools.utils.DeviceHelper;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.ReceiveAwardBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

public class ShowSignRewardDialog extends Dialog {

    private final Activity mActivity;

    /**
     * cl_open is visible when the dialog opens and cl_in is hidden; only mHandler swaps them.
     */
    private ConstraintLayout cl_open, cl_in;

    /**
     * Task title passed in by the caller and written into both tv_top and tv_TaskName.
     */
    private String tv_TaskName;

    /**
     * Found in onCreate and written only by mHandler once the reward amount is known.
     */
    private TextView tv_count;

    /**
     * Built in onCreate with a 700 ms duration; this one fades from 0 to 1 and goneHideAnim fades
     * from 0.5 to 0.
     */
    private AlphaAnimation visibleShowAnim;

    private AlphaAnimation goneHideAnim;

    /**
     * Coin amount shown in tv_count: 0 until the open tap, then 1 when mUserMissionId is 0,
     * otherwise the server's free gold coin value.
     */
    private int longgold = 0;

    /**
     * 任务id
     */
    private long mUserMissionId;

    /**
     * Outside touches are disabled so the dialog cannot be dismissed that way before the reward
     * shows; mHandler turns them back on.
     */
    public ShowSignRewardDialog(Activity context, long mUserMissionId, String tv_TaskName) {
        super(context, R.style.dialog_full);
        mActivity = context;
        this.tv_TaskName = tv_TaskName;
        this.mUserMissionId = mUserMissionId;
        //设置点击空白的区域是否可返回
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**默认动画设置*/
        visibleShowAnim = new AlphaAnimation(0f, 1.0f);
        visibleShowAnim.setDuration(700);
        goneHideAnim = new AlphaAnimation(0.5f, 0f);
        goneHideAnim.setDuration(700);

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.sign_reward_dialog);
        Window window = getWindow();
        // A dim amount of 0 leaves the screen behind undarkened, and the wrap-content, centered
        // window sizes the dialog to its layout.
        getWindow().setDimAmount(0);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        cl_open = findViewById(R.id.cl_open);
        cl_in = findViewById(R.id.cl_in);
        // Starting state: only the unopened panel is visible, and its background is fully opaque
        // at alpha 255 until mHandler lowers it to 5.
        cl_in.setVisibility(View.GONE);
        cl_open.setVisibility(View.VISIBLE);

        cl_open.getBackground().setAlpha(255);

        ImageView ivClose = findViewById(R.id.iv_close);
        ImageView ivCloses = findViewById(R.id.iv_closes);
        SimpleDraweeView mSDStar = findViewById(R.id.mSDStar);
        com.facebook.drawee.controller.AbstractDraweeController controller11 = Fresco.newDraweeControllerBuilder().
                setUri(Uri.parse("res://" + DeviceHelper.getApplication().getPackageName() + "/2131231633"))
                //动图设置为true
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        if (anim != null) {
                            anim.start();
                        }
                    }
                })
                .build();
        mSDStar.setController(controller11);
        tv_count = findViewById(R.id.tv_count);
        SimpleDraweeView iv_open = findViewById(R.id.iv_open);
        TextView tvTaskName = findViewById(R.id.tv_TaskName);
        TextView tv_top = findViewById(R.id.tv_top);
        SimpleDraweeView iv_open_mids = findViewById(R.id.iv_open_mids);
        iv_open.setVisibility(View.VISIBLE);
        iv_open_mids.setVisibility(View.GONE);
        // Appending "" means a null task name is shown as the text "null" rather than failing.
        tv_top.setText(tv_TaskName + "");
        tvTaskName.setText(tv_TaskName + "");
        SimpleDraweeView sd_bg_openafter = findViewById(R.id.sd_bg_openafter);
        AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder().
                setUri(Uri.parse("res://" + DeviceHelper.getApplication().getPackageName() + "/2131231200"))
                //动图设置为true
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        if (anim != null) {
                            anim.start();
                        }
                    }
                })
                .build();
        sd_bg_openafter.setController(controller1);
        AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder().
                setUri(Uri.parse("res://" + DeviceHelper.getApplication().getPackageName() + "/2131231202"))
                //动图设置为true
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        if (anim != null) {
                            anim.start();
                        }
                    }
                })
                .build();
        iv_open.setController(controller2);
        // Both close icons only dismiss the dialog; neither claims the reward.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivCloses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The first tap replaces iv_open with iv_open_mids, which plays its own animation. It then
        // settles longgold and schedules the panel swap.
        iv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_open.setVisibility(View.GONE);
                iv_open_mids.setVisibility(View.VISIBLE);
                AbstractDraweeController controller111 = Fresco.newDraweeControllerBuilder().
                        setUri(Uri.parse("res://" + DeviceHelper.getApplication().getPackageName() + "/2131231201"))
                        //动图设置为true
                        .setAutoPlayAnimations(true)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                                if (anim != null) {
                                    anim.start();
                                }
                            }
                        })
                        .build();
                iv_open_mids.setController(controller111);
                // An id of 0 sends no request: the amount is fixed at 1, and the inner panel
                // appears after 1000 ms.
                if (mUserMissionId == 0){
                    longgold = 1;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }else {
                    // The view callbacks are empty, so loading and error-code signals are ignored;
                    // only the observer's onError below tells the user anything.
                    BaseView baseView = new BaseView() {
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
                    };
                    BasePresenter presenter = new BasePresenter(baseView);
                    ApiServer apiService = ApiRetrofit.getInstance().getApiService();
                    JSONObject jsonObject = new JSONObject();
                    // The id is sent as a string, for example 42 becomes {"userMissionId":"42"}.
                    jsonObject.put("userMissionId",mUserMissionId+"");
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
                    // On success the inner panel appears 800 ms later with the returned coin
                    // value. On error only a toast shows: the unopened panel is already replaced
                    // by iv_open_mids, cl_in never appears, and outside touches still do not
                    // dismiss.
                    presenter.addDisposable(apiService.ReceiveAward(body), new BaseObserver<ReceiveAwardBean>(baseView) {
                        @Override
                        public void onSuccess(ReceiveAwardBean receiveAwardBean) {
                            longgold = receiveAwardBean.getFreeGoldCoin();
                            mHandler.sendEmptyMessageDelayed(1, 800);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.showToast(errorMsg);

                        }
                    });
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the dialog, so this
     * callback runs on that thread. It acts only on what == 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                // With the reward shown, the back key and outside touches both dismiss the dialog.
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                cl_open.getBackground().setAlpha(5);
                cl_open.setVisibility(View.GONE);
                cl_in.setVisibility(View.VISIBLE);
                // Shows the amount as text, e.g. longgold 1 becomes "1".
                tv_count.setText(longgold + "");
            }
        }
    };
}
