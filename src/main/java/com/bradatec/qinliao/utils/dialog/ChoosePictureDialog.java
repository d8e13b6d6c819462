/*
 * Bottom sheet with two rows. Choosing the album row closes the sheet and opens a PictureSelector
 * gallery for one image. The chosen item's path, picked by localPath, goes to the listener; a
 * cancelled gallery or a missing listener delivers nothing.
 */
package com.bradatec.qinliao.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bradatec.qinliao.utils.GlideEngine;

import java.util.List;

/**
 * 选图片的底部弹窗：“从相册选择”（相册里可拍照）/“取消”，选中一张后把本地路径交给 ListenerChoosePicter。
 */
public class ChoosePictureDialog extends Dialog {

    /**
     * PictureSelector is created from this Activity.
     */
    private final Activity mActivity;
    private ListenerChoosePicter mListener;

    public ChoosePictureDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        // Tapping outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal must come before setContentView, so it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView album = item("从相册选择");
        TextView cancel = item("取消");
        root.addView(album);
        root.addView(cancel);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the gallery opens; the listener is still held and is
                // called later.
                dismiss();
                openAlbum();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        // Full screen width, content height, pinned to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private TextView item(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        // 14 dp of padding per row, truncated to whole pixels.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public void showChoosePicture() {
        show();
    }

    public void setLiveChoosePictureDialog(ListenerChoosePicter listener) {
        // Can be set before or after show; it is read only when the gallery returns.
        mListener = listener;
    }

    private void openAlbum() {
        // Images only, single selection capped at one item, a camera entry in the grid, and the
        // app's Glide image loader.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCamera(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty result or a missing listener does nothing; only the first item
                        // is used.
                        if (result == null || result.isEmpty() || mListener == null) {
                            return;
                        }
                        mListener.ChooseSuccess(localPath(result.get(0)));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 可上传的本地文件路径：压缩图 > 真实路径 > path
     */
    private static String localPath(LocalMedia media) {
        // Order of preference: the compressed path when compression ran and produced one, then the
        // real path, then getPath as a last resort, returned even if empty. For example, an
        // uncompressed item with a real path yields the real path.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    /**
     * Receives the local path of the chosen image.
     */
    public interface ListenerChoosePicter {
        void ChooseSuccess(String localPath);
    }
}
