/*
 * Shows one user's photos or videos in a grid, chosen by the string passed to newInstance, with no
 * delete control. initView reads that argument and gets the API service, then initData picks the
 * matching panel, builds its adapter, fetches the list and registers a local broadcast receiver.
 * Each fetch result replaces the adapter's whole list. Later, the receiver flips a single item to
 * looked-at when told so by broadcast. Only one of the two adapters is ever built in an instance;
 * the other stays null.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.adapter.UploadAVideoAdapter;
import com.bradatec.qinliao.major.my.adapter.UploadAlbumAdapter;
import com.bradatec.qinliao.model.AddphotoBean;
import com.bradatec.qinliao.model.PreviewImg;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AblumVideoFragment extends BaseFragment implements BaseView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.mLLAlbum)
    LinearLayout mLLAlbum;
    @BindView(R.id.mRVAlbum)
    RecyclerView mRVAlbum;
    @BindView(R.id.mLLVideo)
    LinearLayout mLLVideo;
    @BindView(R.id.mRVVideo)
    RecyclerView mRVVideo;
    private UploadAlbumAdapter uploadAlbumAdapterAlbum;
    private UploadAVideoAdapter uploadAlbumAdapterVideo;
    /**
     * These backing lists are handed to the adapters when they are built; later fetches replace
     * the adapter data through setList.
     */
    private List<AddphotoBean.PhotoAlbumListBean> listTestbeans_album = new ArrayList<>();
    private List<AddphotoBean.PhotoAlbumListBean> listTestbeans_video = new ArrayList<>();

    private String mParam1;
    private String mParam2;
    private ApiServer mApiServer;
    private int pageNo=1;
    /**
     * Set in initData to "PHOTO" or "VIDEO". It stays empty if the argument matches neither case,
     * and then no panel is set up.
     */
    private String mFileType="";
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;

    /**
     * The first argument is expected to be "album" or "video", matching the cases in initData; the
     * second is the id of the user whose album is shown.
     */
    public static AblumVideoFragment newInstance(String param1, String param2) {
        AblumVideoFragment fragment = new AblumVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected BasePresenter createPresenter() {
        // A bare BasePresenter is enough because this fragment builds its request itself and only
        // needs the presenter's addDisposable.
        return new BasePresenter<>(this);
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // initView must run before initData, since the fetch started from initData uses this
        // service.
        mApiServer = ApiRetrofit.getInstance().getApiService();
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_ablum_video;
    }

    @Override
    protected void initData() {
        // The file type is set before the init method runs because both init methods pass
        // mFileType on to the fetch.
        switch (mParam1){
            case "album":
                mFileType="PHOTO";
                initAlbum();
                break;
            case "video":
                mFileType="VIDEO";
                initVideo();
                break;
                default:
                    break;
        }
        //注册广播
        mLocalBroadcastManager=  LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(Constants.PHOTO_ALBUM_IMG);
        mLocalReceiver=new LocalReceiver();
        mLocalBroadcastManager.registerReceiver(mLocalReceiver,intentFilter);

    }

    @Override
    public void onDestroyView() {
        if (mLocalBroadcastManager != null && mLocalReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
            mLocalReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int errorCode, String message) {

    }

    private void initAlbum() {
        mLLAlbum.setVisibility(View.VISIBLE);
        mLLVideo.setVisibility(View.GONE);
        // Photos use a three-column grid, while videos use two columns in initVideo.
        mRVAlbum.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // "NOSHOWDELETE" is passed to the adapter and the Delete callback below is empty, so
        // tapping an item only opens the preview.
        uploadAlbumAdapterAlbum = new UploadAlbumAdapter(R.layout.center_album_img_item, listTestbeans_album,"NOSHOWDELETE",getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        uploadAlbumAdapterAlbum.setEmptyView(view);
        mRVAlbum.setAdapter(uploadAlbumAdapterAlbum);
        SeePhotoList(mFileType,mParam2);
        uploadAlbumAdapterAlbum.setOnClickdelete(new UploadAlbumAdapter.onClickdelete() {
            @Override
            public void Delete(int position) {

            }
            @Override
            public void OpenResources(int position) {
                initPreview(position,uploadAlbumAdapterAlbum);
            }
        });
    }

    /**
     * Copies every item of the adapter's current data into a PreviewImg, carrying the looked-at
     * flag, URL, blurred image, album id, member flag and coin price. It then opens the external
     * preview at the tapped position. With an empty list nothing opens.
     */
    private void initPreview(int position,UploadAlbumAdapter adapter){
        List<AddphotoBean.PhotoAlbumListBean> listBeans = adapter.getData();
        if (listBeans.size() > 0 )  {
            ArrayList<PreviewImg> images = new ArrayList<>();
            if (listBeans.size() > 0 ){
                for (int i = 0; i < listBeans.size(); i++) {
                    PreviewImg previewImg = new PreviewImg();
                    previewImg.setCharge(listBeans.get(i).isLook());
                    previewImg.setUrl(listBeans.get(i).getPhotoUrl());
                    previewImg.setGaussianBlurImage(listBeans.get(i).getGaussianBlurImage());
                    previewImg.setPhotoAlbumId(listBeans.get(i).getPhotoAlbumId());
                    previewImg.setMember(listBeans.get(i).isMember());
                    previewImg.setGoldCoin(listBeans.get(i).getGoldCoin());
                    images.add(previewImg);
                }
            }
            if (images.size() > 0) Utils.openExternalPreview(getActivity(), position, images);
        }
    }

    private void initVideo() {
        mLLAlbum.setVisibility(View.GONE);
        mLLVideo.setVisibility(View.VISIBLE);
        mRVVideo.setLayoutManager(new GridLayoutManager(getContext(), 2));
        uploadAlbumAdapterVideo = new UploadAVideoAdapter(R.layout.center_video_item, listTestbeans_video,"NOSHOWDELETE",getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        uploadAlbumAdapterVideo.setEmptyView(view);
        mRVVideo.setAdapter(uploadAlbumAdapterVideo);
        SeePhotoList(mFileType,mParam2);
    }

    public void SeePhotoList(String fileType,String userId){
        mPresenter.addDisposable(mApiServer.SeePhotoList(fileType,userId), new BaseObserver<AddphotoBean>(this) {
            @Override
            public void onSuccess(AddphotoBean addphotoBean) {
                // The branch depends on the fileType captured from the caller: "PHOTO" fills the
                // album adapter, and any other value fills the video adapter.
                if(fileType.equals("PHOTO")){
                    uploadAlbumAdapterAlbum.setList(addphotoBean.getPhotoAblumList());
                }else {
                    uploadAlbumAdapterVideo.setList(addphotoBean.getPhotoAblumList());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Listens for Constants.PHOTO_ALBUM_IMG and marks the item at the broadcast's position as
     * looked at, then redraws only that row. It reads the extras "position" (default 0) and
     * "type".
     */
    private class LocalReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(!TextUtils.isEmpty(action)&&action.equals(Constants.PHOTO_ALBUM_IMG)){

                int position = intent.getIntExtra("position", 0);
                String type = intent.getStringExtra("type");
                // A type of "PHOTO" updates the album grid and "VIDEO" updates the video grid. The
                // null checks skip whichever adapter this instance never built, so a "VIDEO"
                // broadcast reaching an album fragment changes nothing.
                if(type.equals("PHOTO")){
                    if(uploadAlbumAdapterAlbum!=null){
                        uploadAlbumAdapterAlbum.getData().get(position).setLook(true);
                        uploadAlbumAdapterAlbum.notifyItemChanged(position);
                    }
                }else if(type.equals("VIDEO")) {
                    if(uploadAlbumAdapterVideo!=null){
                        uploadAlbumAdapterVideo.getData().get(position).setLook(true);
                        uploadAlbumAdapterVideo.notifyItemChanged(position);
                    }
                }
            }
        }
    }
}
