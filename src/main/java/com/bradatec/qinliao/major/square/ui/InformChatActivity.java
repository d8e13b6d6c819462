/*
 * Collects a report against a post or a user. The screen reads the report type, target id and
 * display name from the launching intent and asks the presenter for the list of report reasons.
 * The user can then pick a reason, pick up to six images, and type a description and a phone
 * number. Pressing submit first uploads any picked images through UploadQiNiuUtils, stores the
 * returned strings in reportImgs, and then calls initNext, which hands every collected field to
 * the presenter. The presenter answers through the InformView callbacks: setLoadAllReasons fills
 * the list used by the reason picker, and getSubmitReportStatus shows a success dialog that closes
 * the screen.
 */
package com.bradatec.qinliao.major.square.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.major.square.adapter.SendEvaluateAdapter;
import com.bradatec.qinliao.major.square.presenter.InformPresenter;
import com.bradatec.qinliao.major.square.view.InformView;
import com.bradatec.qinliao.model.InformAllBean;
import com.bradatec.qinliao.utils.GlideCacheEngine;
import com.bradatec.qinliao.utils.GlideEngine;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UploadQiNiuUtils;
import com.bradatec.qinliao.utils.dialog.CommunityDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InformChatActivity extends BaseActivity<InformPresenter> implements InformView {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.tv_inform_cause)
    TextView tvInformCause;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_name)
    TextView edName;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.mTv_title_toolbar)
    TextView tvTltle;
    @BindView(R.id.tv_reportType)
    TextView tvReportType;
    /**
     * Adapter for the three-column image grid; its list feeds the preview and is passed back as
     * the preselection when the gallery reopens.
     */
    private SendEvaluateAdapter sendEvaluateAdapter;
    /**
     * Filled only by a successful upload and sent with the report; stays empty when no image was
     * ever uploaded.
     */
    private ArrayList<String> reportImgs = new ArrayList<>();
    /**
     * Images picked in the gallery, replaced as a whole on each gallery result; its size decides
     * whether submit uploads first.
     */
    private ArrayList<LocalMedia> mImgList = new ArrayList<>();
    private String reportDesc;
    private String reportMobile;
    /**
     * Reason options from the presenter; null until setLoadAllReasons has run, and indexed by
     * dialog row position in initInformCause.
     */
    private List<InformAllBean.ReportReasonListBean> mDialogData;
    /**
     * Reason sent when the user never opens the picker; overwritten by the description of the
     * picked row.
     */
    private String reportReason="广告";
    /**
     * Target id from the intent; stays 0 when the extra is absent.
     */
    private int reportTargetId=0;
    /**
     * Intent extra; "post" shows the post label, any other non-empty value shows the user label,
     * and the raw value is passed on to the presenter.
     */
    private String reportType;

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inform_chat;
    }

    @Override
    protected InformPresenter createPresenter() {
        return new InformPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int errorCode, String errorMessage) {

    }

    /**
     * Wires the grid, reads the intent extras, requests the reasons and attaches listeners; it
     * calls mPresenter directly, so the presenter from createPresenter must already exist when
     * this runs.
     */
    @Override
    public void initView() {
        tvTltle.setText("举报");
        rcList.setLayoutManager(new GridLayoutManager(this, 3));
        sendEvaluateAdapter = new SendEvaluateAdapter(this, 2);
        rcList.setAdapter(sendEvaluateAdapter);
        reportType = getIntent().getStringExtra("reportType");
        reportTargetId = getIntent().getIntExtra("reportTargetId", 0);
        String stringExtra = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(stringExtra)){
            edName.setText(stringExtra);
        }
        if (!TextUtils.isEmpty(reportType)){
            if (reportType.equals("post")){
                tvReportType.setText("帖子");
            }else {
                tvReportType.setText("用户");
            }
        }
        // The answer arrives later through setLoadAllReasons; until then the reason picker has no
        // data to list.
        mPresenter.getLoadAllReasons();
        sendEvaluateAdapter.setOnOpenPhotoClickListener(new SendEvaluateAdapter.OnItemOpenPhotoClickListener() {
            @Override
            public void OnClick(int position) {
                OpenPhoto();
            }
        });
        sendEvaluateAdapter.setOnPhotoClickListener(new SendEvaluateAdapter.OnPhotoClickListener() {
            @Override
            public void OnClick(int position) {
                PreviewPhoto(position);
            }
        });
        sendEvaluateAdapter.setOnDeletePhotoClickListener(new SendEvaluateAdapter.OnItemDeletePhotoClickListener() {
            @Override
            public void OnClick(int position) {
                // Shows the count as (n/6), reading mImgList rather than the adapter's list.
                tvNumber.setText("(" + mImgList.size() + "/6)");
            }
        });
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is disabled while the phone field holds fewer than 11 characters; for
                // example 10 digits disables it and switches the text to the warning colour, while
                // 11 or more enables it again.
                if (s.toString().length()<11){
                    btnNext.setEnabled(false);
                    btnNext.setClickable(false);
                    edPhone.setTextColor(getResources().getColor(R.color.read_dot_bg));
                }else {
                    btnNext.setEnabled(true);
                    btnNext.setClickable(true);
                    edPhone.setTextColor(getResources().getColor(R.color.color_black11));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the enable step once the text settles at exactly 11 characters.
                if (s.toString().length() == 11) {
                    btnNext.setEnabled(true);
                    btnNext.setClickable(true);
                    edPhone.setTextColor(getResources().getColor(R.color.color_black11));
                }
            }
        });
    }

    /**
     * 预览图片
     */
    private void PreviewPhoto(int position) {
        // Opens a full-screen preview of the adapter's list starting at the tapped position, and
        // does nothing when that list is empty.
        List<LocalMedia> list = sendEvaluateAdapter.getList();
        if (list.size() > 0) {
            PictureMimeType.getMimeType(list.get(position).getMimeType());
            PictureSelector.create(InformChatActivity.this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(-1)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, list);
        }
    }

    /**
     * 打开相册或储存
     */
    private void OpenPhoto() {
        // Opens the gallery for 1 to 6 images with the camera allowed and no crop or compression;
        // the adapter's current list is passed as selectionData so those images come back already
        // selected.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(6)
                .minSelectNum(1)
                .isCompress(false)
                .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对拍照有效
                .maxVideoSelectNum(1)
                .isWeChatStyle(true)
                .imageSpanCount(4)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 缓存引擎
                .selectionMode(PictureConfig.MULTIPLE)// 单选或多选
                .isPreviewImage(true)//是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .videoMaxSecond(60)//显示多少秒以内的视频或音频也可适用int
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .selectionData(sendEvaluateAdapter.getList())// 传入已选图片
                .isWithVideoImage(false)// 图片和视频是否可以同时选择
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .recordVideoSecond(60)//视频秒数录制 int
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        Log.e("onResult", "onResult");
                        // The result is the complete new selection, not an addition, so the old
                        // list is cleared first; for example, keeping 2 of 3 earlier images leaves
                        // mImgList with 2.
                        mImgList.clear();
                        mImgList.addAll((ArrayList<LocalMedia>) result);
                        // An empty result leaves the adapter showing its previous list.
                        if (mImgList.size() > 0) {
                            sendEvaluateAdapter.setList(mImgList);
                        }
                        // Skips the label when the view reference is gone by the time the callback
                        // fires; otherwise shows (n/6), or (0/0) when no image is picked.
                        if (tvNumber != null) {
                            if (mImgList != null && mImgList.size() > 0) {
                                tvNumber.setText("(" + mImgList.size() + "/6)");
                            } else {
                                tvNumber.setText("(0/0)");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.iv_back_toolbar, R.id.tv_inform_cause, R.id.ed_content, R.id.btn_next})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; clicks on the content field fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.tv_inform_cause:
                initInformCause();
                break;
            case R.id.ed_content:
                break;
            case R.id.btn_next:
                // 有图片时先上传，上传完成后再提交
                if (mImgList.size() > 0) {
                    showProgress();
                    // Submission waits for the upload callback, so initNext runs only after the
                    // image strings are available.
                    UploadQiNiuUtils.getInstance().getImgList(mImgList, new UploadQiNiuUtils.onSucceedListener() {
                        @Override
                        public void Succeed(ArrayList<String> observableLists) {
                            hideProgress();
                            Log.e("mUploadManager", observableLists.toString());
                            // The upload result replaces reportImgs instead of adding to it, so a
                            // second submit does not carry strings from an earlier upload twice.
                            reportImgs.clear();
                            reportImgs.addAll(observableLists);
                            initNext();
                        }
                    });

                } else {
                    // With no images, reportImgs is sent as it stands: empty, unless an earlier
                    // upload filled it.
                    initNext();
                }
                break;
        }
    }

    /**
     * Reads the trimmed description and phone at the moment of submit, then passes them to the
     * presenter together with the reason, target id, type and uploaded image strings.
     */
    private void initNext() {
        reportDesc = edContent.getText().toString().trim();//描述
        reportMobile = edPhone.getText().toString().trim();//电话
        mPresenter.setSubmitReport(reportDesc,reportImgs,reportMobile,reportReason,reportTargetId,reportType);
    }

    /**
     * Confirmation shown after a successful report; it cannot be closed by touching outside, and
     * its button is wired by getSubmitReportStatus.
     */
    class InformSucceedDialog extends Dialog {
        private final Activity mActivity;

        public InformSucceedDialog(Activity activity) {
            super(activity, R.style.dialog_full);
            mActivity = activity;
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ButterKnife.bind(this);
            setContentView(R.layout.dialog_inform_succeed);
            Window window = getWindow();
            // Sizes the dialog to its content and centres it on screen.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Builds a fresh picker dialog on every tap, fills it from mDialogData, and on a row tap
     * stores that row's description as the reason, shows it and closes the dialog.
     */
    private void initInformCause() {
        CommunityDialog communityDialog = new CommunityDialog(this);
        communityDialog.show();
        // Looked up after show(), because a Dialog builds its content only when it is first shown.
        RecyclerView recyclerView = communityDialog.findViewById(R.id.rc_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommunityDialogAdapter communityDialogAdapter = new CommunityDialogAdapter(R.layout.adapter_dialog_community, this);
        recyclerView.setAdapter(communityDialogAdapter);
        communityDialogAdapter.setList(mDialogData);
        communityDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                reportReason = mDialogData.get(position).getDesc();
                tvInformCause.setText(reportReason);
                communityDialog.dismiss();
            }
        });
    }

    /**
     * Renders each reason row as its description text only.
     */
    class CommunityDialogAdapter extends BaseQuickAdapter<InformAllBean.ReportReasonListBean, BaseViewHolder> {
        private final Activity mActivity;

        public CommunityDialogAdapter(int mLayoutId, Activity activity) {
            super(mLayoutId);
            mActivity = activity;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, InformAllBean.ReportReasonListBean item) {
            holder.setText(R.id.tv_name, item.getDesc());

        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void setLoadAllReasons(InformAllBean bean) {
        // Only stored here; the reasons appear when the user opens the picker.
        mDialogData = bean.getReportReasonList();

    }

    @Override
    public void getSubmitReportStatus() {
        // The dialog's button closes both the dialog and this screen.
        InformSucceedDialog informSucceedDialog = new InformSucceedDialog(this);
        informSucceedDialog.show();
        // Looked up after show() for the same reason as in the reason picker.
        informSucceedDialog.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                informSucceedDialog.dismiss();
                finish();
            }
        });
    }
}
