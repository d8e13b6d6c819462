// Stand-in for PictureSelector 2.x com.luck.picture.lib.PictureSelectionModel: the builder. The options the system
// picker cannot honour (grid, crop, compress, camera, preview look...) are accepted and have no effect.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final int mChooseMode;
    private int mThemeStyleId;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> mSelectionData = new ArrayList<>();
    private ImageEngine mImageEngine;
    private CacheResourcesEngine mCacheResourcesEngine;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        mSelector = selector;
        mChooseMode = chooseMode;
    }

    /**
     * The theme is kept but never applied, so the system picker shows its own look instead of
     * PictureSelector's styled screens.
     */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        mThemeStyleId = themeStyleId;
        return this;
    }

    /**
     * Neither engine is ever called here, while PictureSelector loads its grid thumbnails through
     * the image engine.
     */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        mImageEngine = engine;
        return this;
    }

    public PictureSelectionModel loadCacheResourcesCallback(CacheResourcesEngine engine) {
        mCacheResourcesEngine = engine;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The minimum is kept but never checked, unlike PictureSelector, which will not finish with
     * fewer picks.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel selectionData(List<LocalMedia> selectionData) {
        mSelectionData = selectionData == null ? new ArrayList<LocalMedia>() : selectionData;
        return this;
    }

    public PictureSelectionModel maxVideoSelectNum(int num) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean b) {
        return this;
    }

    public PictureSelectionModel isAndroidQTransform(boolean b) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean b) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean b) {
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean b) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel isPreviewEggs(boolean b) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean b) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean b) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean b) {
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean b) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean b) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean b) {
        return this;
    }

    private Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mChooseMode == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (mChooseMode == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (mSelectionMode == PictureConfig.MULTIPLE && mMaxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    /** The result comes to the Activity's onActivityResult; read it with PictureSelector.obtainMultipleResult. */
    public void forResult(int requestCode) {
        // Neither selectionData nor maxSelectNum reaches this path, so the result can hold more
        // picks than the maximum, which PictureSelector would block in its grid.
        Activity activity = mSelector.getActivity();
        if (activity != null) activity.startActivityForResult(pickIntent(), requestCode);
    }

    /** onResult gets the selectionData followed by the picked media (at most maxSelectNum); onCancel when none. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Activity activity = mSelector.getActivity();
        if (activity != null) {
            PictureResultFragment.start((FragmentActivity) activity, pickIntent(), mSelectionData, mMaxSelectNum, listener);
        }
    }

    /** Shows the media at position with the system viewer. */
    public void openExternalPreview(int position, List<LocalMedia> list) {
        Activity activity = mSelector.getActivity();
        if (activity == null || list == null || position < 0 || position >= list.size()) return;
        // PictureSelector opens its own pager over the whole list; here only the item at position
        // goes to an outside viewer.
        LocalMedia media = list.get(position);
        String path = media.getPath();
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        String type = media.getMimeType() == null || media.getMimeType().isEmpty() ? "image/*" : media.getMimeType();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(view);
        } catch (ActivityNotFoundException | SecurityException | android.os.FileUriExposedException e) {
            // no viewer on the device
        }
    }
}
