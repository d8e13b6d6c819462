/*
 * Composes and publishes a post: text with either up to MAX_IMAGE images or one video, plus an
 * optional place. Picked media arrive in onActivityResult, and the location comes from a
 * LocationUtils callback. post() uploads any media through UploadQiNiuUtils and passes the
 * returned addresses to the presenter's addPosts. getStatus or showError then ends the flow.
 */
package com.bradatec.qinliao.major.square.ui;

import android.content.Intent;
import android.location.Address;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.major.square.adapter.SendEvaluateAdapter;
import com.bradatec.qinliao.major.square.presenter.PostMessagePresenter;
import com.bradatec.qinliao.major.square.view.PostMessageView;
import com.bradatec.qinliao.model.imgUploadingBean;
import com.bradatec.qinliao.utils.EditTextWithScrollView;
import com.bradatec.qinliao.utils.GlideEngine;
import com.bradatec.qinliao.utils.LocationUtils;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UploadQiNiuUtils;
import com.bradatec.qinliao.utils.view.RoundVideoPlayer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 发布动态：文字 + 图片或视频 + 位置
 */
public class PostMessageActivity extends BaseActivity<PostMessagePresenter> implements PostMessageView {
    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int PICK_IMAGE = 188;
    private static final int PICK_VIDEO = 189;
    private static final int MAX_IMAGE = 9;

    @BindView(R.id.ed_content)
    EditTextWithScrollView edContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.iv_gps)
    ImageView ivGps;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.mTv_title_toolbar)
    TextView TitleToolbar;
    @BindView(R.id.tv_right_toolbar)
    TextView tvRightToolbar;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.player)
    RoundVideoPlayer player;
    @BindView(R.id.iv_video_delete)
    ImageView ivVideoDelete;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;

    private SendEvaluateAdapter mAdapter;
    /**
     * Picked images and the picked video. The click handlers let only one of the two hold media at
     * a time.
     */
    private List<LocalMedia> mImages = new ArrayList<>();
    private LocalMedia mVideo;
    /**
     * Place name and coordinates stay empty strings until the location callback fills them, and
     * are sent as they are.
     */
    private String mAddress = "";
    private String mLat = "";
    private String mLng = "";

    @Override
    protected PostMessagePresenter createPresenter() {
        return new PostMessagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_message;
    }

    @Override
    protected void initView() {
        setTitleText("发布动态");
        tvRightToolbar.setVisibility(View.VISIBLE);
        tvRightToolbar.setText("发布");
        rcList.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new SendEvaluateAdapter(this, 0);
        mAdapter.setList(mImages);
        rcList.setAdapter(mAdapter);
        rlVideo.setVisibility(View.GONE);
    }

    @Override
    protected void addListener() {
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count of the text.
                tvCount.setText(s.length() + "");
            }
        });
        mAdapter.setOnOpenPhotoClickListener(position -> {
            if (mVideo != null) {
                ToastUtils.showToast("图片和视频不能同时发布");
            } else if (mImages.size() < MAX_IMAGE) {
                pick(PictureMimeType.ofImage(), MAX_IMAGE - mImages.size(), PICK_IMAGE);
            }
        });
        mAdapter.setOnDeletePhotoClickListener(position -> mAdapter.notifyDataSetChanged());
    }

    /**
     * Opens the gallery filtered to the given media type, with Glide as the image loader and at
     * most max items. The result comes back to onActivityResult under requestCode.
     */
    private void pick(int mimeType, int max, int requestCode) {
        PictureSelector.create(this)
                .openGallery(mimeType)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(max)
                .forResult(requestCode);
    }

    /**
     * Dispatches by view id. Picking a video is refused while any image is picked. The location
     * entries only register a callback that later fills mAddress, mLat and mLng.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_video:
                if (!mImages.isEmpty()) {
                    ToastUtils.showToast("图片和视频不能同时发布");
                } else {
                    pick(PictureMimeType.ofVideo(), 1, PICK_VIDEO);
                }
                break;
            case R.id.iv_gps:
            case R.id.tv_gps:
                LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
                    @Override
                    public void onGetAddress(Address address) {
                        // Only the locality is kept, and it is both shown and sent as the address.
                        mAddress = address.getLocality();
                        tvGps.setText(mAddress);
                    }

                    @Override
                    public void onGetLocation(double latitude, double longitude) {
                        mLat = latitude + "";
                        mLng = longitude + "";
                    }
                });
                break;
            case R.id.iv_video_delete:
                // Clearing mVideo lets images be picked again.
                mVideo = null;
                rlVideo.setVisibility(View.GONE);
                break;
            case R.id.tv_right_toolbar:
                post();
                break;
            case R.id.iv_back_toolbar:
                finish();
                break;
        }
    }

    private void post() {
        // The text is trimmed before the check, so whitespace-only text is refused.
        String content = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        // Built as a copy, so adding the video does not change mImages.
        List<LocalMedia> media = new ArrayList<>(mImages);
        if (mVideo != null) {
            media.add(mVideo);
        }
        // Without media the post goes straight to the presenter with empty annex lists and no
        // progress dialog.
        if (media.isEmpty()) {
            mPresenter.addPosts(mAddress, content, new ArrayList<>(), mLat, mLng, new ArrayList<>());
            return;
        }
        showProgress();
        UploadQiNiuUtils.getInstance().getImgList(media, urls -> {
            ArrayList<imgUploadingBean> annexes = new ArrayList<>();
            for (String url : urls) {
                // One type covers every url: "VIDEO" when a video is set, otherwise "IMAGE". This
                // holds because images and a video are never picked together. Example: three
                // images give three IMAGE annexes.
                annexes.add(new imgUploadingBean(url, mVideo != null ? "VIDEO" : "IMAGE"));
            }
            mPresenter.addPosts(mAddress, content, annexes, mLat, mLng, new ArrayList<>());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without touching any state.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (requestCode == PICK_IMAGE) {
            // New images are added after earlier picks rather than replacing them.
            mImages.addAll(result);
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == PICK_VIDEO && !result.isEmpty()) {
            mVideo = result.get(0);
            rlVideo.setVisibility(View.VISIBLE);
            // The chosen video's local path is handed to the player for preview.
            player.setUp(mVideo.getPath(), true, null);
        }
    }

    @Override
    public void getStatus() {
        // Called when addPosts succeeds: closes the progress dialog and then the screen.
        hideProgress();
        ToastUtils.showToast("发布成功");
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
        hideProgress();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {
    }
}
