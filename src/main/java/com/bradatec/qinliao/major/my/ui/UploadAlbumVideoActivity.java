/*
 * Shows the current user's photo album or video list and lets the user delete entries or pick new
 * media to upload, with the mode chosen once in initView from the "type" intent extra. initView
 * sets the file type, grid span, selection limit and item layout, and builds only one of the two
 * adapters over the shared mPhotoList; the presenter's SeePhotoList reply then arrives in
 * PhotoList. The upload button opens PictureSelector with request code 188, and onActivityResult
 * hands the picked media to UploadQiNiuUtils, whose URL list goes to the presenter's addPhoto.
 * Deletes run one at a time through mDeleting and DelPostion, and Deleted removes the row once the
 * presenter confirms.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadManager;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.adapter.UploadAVideoAdapter;
import com.bradatec.qinliao.major.my.adapter.UploadAlbumAdapter;
import com.bradatec.qinliao.major.my.presenter.UploadAlbumVideoPresenter;
import com.bradatec.qinliao.major.my.view.UploadAlbumVideoView;
import com.bradatec.qinliao.model.AddphotoBean;
import com.bradatec.qinliao.model.PreviewImg;
import com.bradatec.qinliao.utils.GlideCacheEngine;
import com.bradatec.qinliao.utils.GlideEngine;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UploadQiNiuUtils;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 上传相册，视频
 */
public class UploadAlbumVideoActivity extends BaseActivity<UploadAlbumVideoPresenter> implements UploadAlbumVideoView {
    @BindView(R.id.mTv_title_toolbar)
    TextView mTv_title_toolbar;
    @BindView(R.id.mRVAlbum)
    RecyclerView mRVAlbum;
    @BindView(R.id.mBtnUpload)
    Button mBtnUpload;

    private UploadAlbumAdapter uploadAlbumAdapter;
    private UploadAVideoAdapter uploadVideoAdapter;
    /**
     * Backing list passed to whichever adapter initView builds; only one adapter is non-null, so
     * PhotoList and Deleted branch on mFileType to reach it.
     */
    private List<AddphotoBean.PhotoAlbumListBean> mPhotoList = new ArrayList<>();
    private int mSpanCount = 3;
    /**
     * Becomes "PHOTO" or "VIDEO" in initView; sent to the presenter for listing and adding, and
     * used to choose between the two adapters.
     */
    private String mFileType = "";

    private String type;
    private UploadManager mUploadManager;
    //选中的图片或视频
    private List<LocalMedia> selectList;
    /**
     * Holds the adapter position of the pending delete request. Deleted() removes that position;
     * further deletes are ignored until the reply arrives.
     */
    private int DelPostion;
    /**
     * Set by either adapter's Delete callback and reset in Deleted, showError and onErrorCode, the
     * three replies that end a delete request here.
     */
    private boolean mDeleting;
    /**
     * Replaced by initImgNext with the list returned by the upload helper.
     */
    private List<String> photoUrl = new ArrayList<>();
    /**
     * Photo mode allows up to 9 selected items, video mode 1.
     */
    private int maxSelectNum;
    private int mChooseMode;
    private int mLayoutRes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_album;
    }

    @Override
    protected UploadAlbumVideoPresenter createPresenter() {
        return new UploadAlbumVideoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //显示加载进度提示
    @Override
    public void showLoading() {

    }

    //隐藏加载进度提示
    @Override
    public void hideLoading() {

    }

    //显示提示消息
    @Override
    public void showError(String errMsg) {
        mDeleting = false;
        ToastUtils.showToast(errMsg);
    }
    //错误码的统一专用处理
    @Override
    public void onErrorCode(int code, String msg) {
        mDeleting = false;
    }

    @Override
    public void initView() {
        // The extra must be present, since the equals call below would throw on null; any value
        // other than the album title selects video mode.
        type = getIntent().getStringExtra("type");

        mUploadManager = new UploadManager();
        mTv_title_toolbar.setText(type);
        if (type.equals("相册")) {
            mFileType = "PHOTO";
            mBtnUpload.setText("上传照片");
            mSpanCount = 3;
            maxSelectNum = 9;
            mLayoutRes = R.layout.center_album_img_item;
            mChooseMode = PictureMimeType.ofImage();//显示相册维度
            mRVAlbum.setLayoutManager(new GridLayoutManager(this, mSpanCount));//第二个参数表示每行显示的列数
            uploadAlbumAdapter = new UploadAlbumAdapter(mLayoutRes, mPhotoList, type, this);
            InitAlbum();
        } else {
            mFileType = "VIDEO";
            mBtnUpload.setText("上传视频");
            mSpanCount = 2;
            maxSelectNum = 1;
            mLayoutRes = R.layout.center_video_item;
            mChooseMode = PictureMimeType.ofVideo();//显示视频维度
            mRVAlbum.setLayoutManager(new GridLayoutManager(this, mSpanCount));//第二个参数表示每行显示的列数
            uploadVideoAdapter = new UploadAVideoAdapter(mLayoutRes, mPhotoList, type, this);
            InitVideoAlbum();

        }
        // Sent only after the adapter is attached, so PhotoList has an adapter to add the reply
        // to.
        mPresenter.SeePhotoList(mFileType, Constants.UserId + "");
    }


    @OnClick({R.id.mBtnUpload, R.id.iv_back_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnUpload://上传
                initUploading();
                break;
            case R.id.iv_back_toolbar://返回
                finish();
                break;
        }
    }


    /**
     * 视频列表
     */
    private void InitVideoAlbum() {
        // Shown by the adapter when the list has no entries.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        uploadVideoAdapter.setEmptyView(emptyView);
        uploadVideoAdapter.setOnClickdelete(new UploadAVideoAdapter.onClickdelete() {
            @Override
            public void Delete(int position) {
                if (mDeleting) {
                    return;
                }
                mDeleting = true;
                DelPostion = position;
                // The server id of the tapped entry is sent as a string; the row itself stays
                // until Deleted runs.
                mPresenter.DeletePhoto(uploadVideoAdapter.getItem(position).getPhotoAlbumId() + "");
            }

            // Taps on a video item do nothing.
            @Override
            public void OpenResources(int position) {

            }
        });
        mRVAlbum.setAdapter(uploadVideoAdapter);
    }


    /**
     * @des 初始化全部的相册列表
     */
    private void InitAlbum() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        uploadAlbumAdapter.setEmptyView(emptyView);
        uploadAlbumAdapter.setOnClickdelete(new UploadAlbumAdapter.onClickdelete() {
            @Override
            public void Delete(int position) {
                if (mDeleting) {
                    return;
                }
                mDeleting = true;
                DelPostion = position;
                mPresenter.DeletePhoto(uploadAlbumAdapter.getItem(position).getPhotoAlbumId() + "");
            }

            @Override
            public void OpenResources(int position) {
                initPreview(position);
            }
        });
        mRVAlbum.setAdapter(uploadAlbumAdapter);
    }


    /**
     * Builds one PreviewImg per adapter item in list order, so the tapped position points at the
     * same item in the preview; with no data nothing opens. Example: three photos and a tap on
     * position 1 open the preview at the second photo.
     */
    private void initPreview(int position) {
        List<AddphotoBean.PhotoAlbumListBean> data = uploadAlbumAdapter.getData();
        if (data.size()>0){
            //预览图片
            ArrayList<PreviewImg> previewImgs = new ArrayList<>();
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    PreviewImg musicItem = new PreviewImg();
                    musicItem.setUrl(data.get(i).getPhotoUrl());
                    previewImgs.add(musicItem);
                }
            }
            if (previewImgs.size() > 0) {
                //第二个参数,选中要预览的图片
                Utils.openExternalPreview(UploadAlbumVideoActivity.this, position, previewImgs);
            }
        }

    }


    /**
     * @des 选择要上传的照片或视频
     */
    private void initUploading() {
        // Request code 188 must match the case in onActivityResult; maxSelectNum caps the count at
        // 9 for photos or 1 for video.
        PictureSelector.create(this)
                .openGallery(mChooseMode)
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .isCompress(false)// 是否压缩
                .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .maxVideoSelectNum(1)
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .imageSpanCount(4)// 每行显示个数
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())//图片缓存加载引擎
                .selectionMode(2)// 多选
                .isPreviewImage(true)// 是否预览图片
                .isPreviewVideo(true)// 是否预览视频
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isWithVideoImage(true)// 图片和视频可同时选择
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .recordVideoSecond(60)// 视频录制秒数
                .forResult(188); //结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Every picked item is marked as original before upload; the loop's log lines
                    // only print path, crop, size and dimension details.
                    for (LocalMedia media : selectList) {
                        media.setOriginal(true);
                        Log.e("LocalMedia", "是否压缩:" + media.isCompressed());
                        Log.e("LocalMedia", "压缩:" + media.getCompressPath());
                        Log.e("LocalMedia", "原图:" + media.getPath());
                        Log.e("LocalMedia", "是否裁剪:" + media.isCut());
                        Log.e("LocalMedia", "裁剪:" + media.getCutPath());
                        Log.e("LocalMedia", "是否开启原图:" + media.isOriginal());
                        Log.e("LocalMedia", "原图路径:" + media.getOriginalPath());
                        Log.e("LocalMedia", "Android Q 特有Path:" + media.getAndroidQToPath());
                        Log.e("LocalMedia", "宽高: " + media.getWidth() + "x" + media.getHeight());
                        Log.e("LocalMedia", "Size: " + media.getSize());
                    }
                    // The progress indicator is hidden again in the Succeed callback, after the
                    // upload helper returns the URL list.
                    showProgress();
                    UploadQiNiuUtils.getInstance().getImgList(selectList, new UploadQiNiuUtils.onSucceedListener() {
                        @Override
                        public void Succeed(ArrayList<String> photoUrl) {
                            hideProgress();
                            Log.e("mUploadManager", photoUrl.toString());
                            // Passes the returned URLs on to the presenter to record them under
                            // the current file type.
                            initImgNext(photoUrl);
                        }
                    });

                    break;

                default:
                    break;
            }

        }
    }

    /**
     * 判断当前文字是否包含中文
     */
    public boolean isChinese(String string) {
        if (string == null) {//为null时直接返回false
            return false;
        }
        //遍历这个字符串中每个字符，判断是否中文
        char[] charArray = string.toCharArray();
        for (char word : charArray) {
            if (isChinese(word)) {
                return true;
            }
        }
        return false;
    }

    public boolean isChinese(char word) {
        // Checks one UTF-16 unit against 0x4E00 to 0x9FA5, so characters stored as surrogate pairs
        // never match.
        if (word >= 0x4E00 && word <= 0x9FA5) {
            return true;
        }
        return false;
    }

    private void initImgNext(ArrayList<String> photoUrl) {
        this.photoUrl = photoUrl;
        Logger.d(this.photoUrl.toString());
        mPresenter.addPhoto(this.photoUrl, mFileType + "");
    }


    @Override
    protected void addListener() {

    }

    //相册列表
    @Override
    public void PhotoList(AddphotoBean data) {
        // addData adds the returned entries to the shared list shown by the adapter for the
        // current mode.
        if (mFileType.equals("PHOTO")) {
            uploadAlbumAdapter.addData(data.getPhotoAblumList());
        } else {
            uploadVideoAdapter.addData(data.getPhotoAblumList());
        }

    }

    //删除成功
    @Override
    public void Deleted() {
        // The flag is cleared first so another delete can start; removeAt then drops the row at
        // the position saved when this request was sent.
        mDeleting = false;
        ToastUtils.showToast("删除成功");
        if (mFileType.equals("PHOTO")) {
            uploadAlbumAdapter.removeAt(DelPostion);
        } else {
            uploadVideoAdapter.removeAt(DelPostion);
        }


    }


}
