/*
 * Lets the user pick an avatar, upload it and name a new family, then asks the presenter to create
 * it. Picking runs through a picture dialog: the local file is previewed at once, and the upload
 * helper's first returned string is stored in `path`. The create button reads `path` and the
 * trimmed name, and calls the presenter only when both are present. A successful result comes back
 * through `createFamily(Object)`, which closes the screen.
 */
package com.bradatec.qinliao.major.family.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.major.family.presenter.CreateFamilyPresenter;
import com.bradatec.qinliao.major.family.view.CreateFamilyView;
import com.bradatec.qinliao.utils.UploadQiNiuUtils;
import com.bradatec.qinliao.utils.dialog.ChoosePictureDialog;

import java.util.ArrayList;

public class CreateFamilyActivity extends BaseActivity<CreateFamilyPresenter> implements CreateFamilyView {
    @BindView(R.id.ll_select_header)
    LinearLayout ll_select_header;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.et_family_name)
    EditText et_family_name;
    @BindView(R.id.btn_create_family)
    Button btn_create_family;
    /**
     * Holds the first string returned by the upload callback, not the local path picked in the
     * dialog; it stays null until an upload reports at least one entry, and the create button
     * checks this value.
     */
    String path;
    @Override
    protected CreateFamilyPresenter createPresenter() {
        return new CreateFamilyPresenter(this);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_family;
    }

    @Override
    protected void initView() {
        ll_select_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoosePicture();
            }
        });
        btn_create_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty.
                String trim = et_family_name.getText().toString().trim();
                // The avatar is checked before the name, so with neither set the user only sees
                // the avatar prompt.
                if (TextUtils.isEmpty(path)){
                    ToastUtil.toastShortMessage("请先选择家族头像");
                    return;
                }
                if (TextUtils.isEmpty(trim)){
                    ToastUtil.toastShortMessage("请先输入家族名称");
                    return;
                }
                // The presenter's outcome arrives through createFamily(Object) on success or
                // showError on failure.
                mPresenter.createFamily(path,trim);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        // Errors are only toasted; showLoading and hideLoading do nothing, so the upload progress
        // shown in setChoosePicture is the only busy indicator here.
        ToastUtil.toastShortMessage(errorMsg);
    }

    @Override
    public void createFamily(Object result) {
        // Closes on any success result; its content is not read.
        finish();
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    /**
     * Each pick in the dialog previews the file and starts a separate upload, and the latest
     * successful upload overwrites `path`.
     */
    private void setChoosePicture() {
        ChoosePictureDialog choosePictureDialog = new ChoosePictureDialog(this);
        choosePictureDialog.showChoosePicture();
        choosePictureDialog.setLiveChoosePictureDialog(new ChoosePictureDialog.ListenerChoosePicter() {
            @Override
            public void ChooseSuccess(String path) {
                // The preview loads the local file at once, cropped to a circle, before the upload
                // has finished.
                Glide.with(CreateFamilyActivity.this)
                        .load(path)
                        .placeholder(R.drawable.iv_placeholder)
                        .error(R.drawable.iv_error)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_header);
                // The upload helper takes a list, so the single picked path is wrapped as a
                // one-item LocalMedia list.
                ArrayList<LocalMedia> localMedias = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(path);
                localMedias.add(localMedia);
                // The progress indicator is hidden only inside the success callback below.
                showProgress();
                UploadQiNiuUtils.getInstance().getImgList(localMedias, new UploadQiNiuUtils.onSucceedListener() {
                    @Override
                    public void Succeed(ArrayList<String> list) {
                        hideProgress();
                        // The placeholder icon and text are swapped for the header image only
                        // after the upload succeeds.
                        iv_header.setVisibility(View.VISIBLE);
                        iv_photo.setVisibility(View.GONE);
                        tv_photo.setVisibility(View.GONE);
                        Log.e("mUploadManager",list.toString());
                        // An empty result leaves `path` at its earlier value: null if nothing
                        // uploaded yet, or the previous upload's string.
                        if (list.size()>0){
                            // The qualified `this` is needed because the callback parameter `path`
                            // shadows the field.
                            CreateFamilyActivity.this.path=list.get(0);
                        }
                    }
                });
            }
        });
    }
}
