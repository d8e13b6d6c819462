/*
 * Uploads picked media to Qiniu storage and hands back the full remote paths once every upload in
 * the batch has succeeded. getImgList first checks the image token, every path and every file
 * name, so one bad item stops the batch before any upload begins. For each file it decrypts an
 * upload token with AES-CBC, taking the video token when the name contains mp4, MOV, avi or 3gp
 * and the image token otherwise. It then starts an asynchronous put with a timestamp-prefixed key.
 * The completion handlers share count, a failure flag and the result list, and the listener fires
 * from the last completion only if no upload failed.
 */
package com.bradatec.qinliao.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.hutool.core.util.CharsetUtil;
import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;

import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.bradatec.qinliao.base.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @describe 上传图片到七牛云
 */
public class UploadQiNiuUtils {
    private static UploadQiNiuUtils instance = null;

    private UploadQiNiuUtils() {
    }

    /**
     * Static and shared by all batches; getInstance creates it once.
     */
    private static UploadManager mUploadManager;

    public static UploadQiNiuUtils getInstance() {
        if (instance == null) {
            instance = new UploadQiNiuUtils();
        }
        if (mUploadManager == null) {
            mUploadManager = new UploadManager();
        }

        return instance;
    }

    /**
     * Receives full paths, each a click-name prefix plus "/" plus the key, in the order the
     * uploads finished rather than the input order.
     */
    public interface onSucceedListener {
        void Succeed(ArrayList<String> Qiniuimglist);
    }

    // 已完成上传的序号，等于列表长度时回调
    private int count;

    public void getImgList(List<LocalMedia> ImgList, onSucceedListener onSucceedListener) {

        // Only the image token is checked here, so an empty image token blocks even a batch that
        // holds only videos.
        if ("".equals(Constants.QiNiuImgToken)) {
            ToastUtils.showToast("token为空");
            return;
        }
        // Validation pass: a file name that Utils.isChinese flags, or a path pickPath cannot find,
        // aborts the whole batch with a toast, so nothing is ever half uploaded.
        for (LocalMedia media : ImgList) {
            String path = pickPath(media);
            if (path == null) {
                ToastUtils.showToast("图片路径未获取");
                return;
            }
            if (Utils.isChinese(new File(path).getName())) {
                ToastUtils.showToast("暂不支持图片中文名字");
                return;
            }
        }
        // Starts at 1 so that the Nth completion sees count == N; with 3 files, the third
        // completion sees 3 == size and calls back, then count becomes 4. An empty list starts no
        // uploads and never calls back.
        count = 1;
        // A one-element array lets the anonymous handlers set the shared flag.
        final boolean[] failed = {false};
        ArrayList<String> QiNiuImg = new ArrayList<>();
        for (int i = 0; i < ImgList.size(); i++) {
            // Every path was checked above, before the first upload started.
            File file = new File(pickPath(ImgList.get(i)));
            Log.e("file.getName()", file.getName());

            String mDecryptToken ;

            // A case-sensitive substring test on the whole name: "clip.mp4" takes the video token,
            // but "clip.MP4" contains no listed substring and takes the image token.
            if (file.getName().contains("mp4") | file.getName().contains("MOV") | file.getName().contains("avi") | file.getName().contains("3gp")) {
                mDecryptToken = new AES(Mode.CBC, Padding.PKCS5Padding, Constants.QiNiuVideoTime.getBytes(), "show-qinliao-yan".getBytes()).decryptStr(Constants.QiNiuVideoToken, CharsetUtil.CHARSET_UTF_8);
            } else {
                mDecryptToken = new AES(Mode.CBC, Padding.PKCS5Padding, Constants.QiNiuImgTime.getBytes(), "show-qinliao-yan".getBytes()).decryptStr(Constants.QiNiuImgToken, CharsetUtil.CHARSET_UTF_8);
            }

            // The key is the current millis plus the file name, for example 1700000000000a.jpg, so
            // reusing a file name gives a new key in each millisecond.
            mUploadManager.put(file, System.currentTimeMillis() + file.getName(), mDecryptToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    Log.e("complete", key + ", " + info + ", " + response);
                    // Once set, the flag stays set for this batch and suppresses the callback;
                    // count still advances, so later completions still run.
                    if (info == null || !info.isOK()) {
                        failed[0] = true;
                        ToastUtils.showToast("上传失败");
                    } else if (key.contains("mp4") | key.contains("MOV") | key.contains("avi") | key.contains("3gp")) {
                        QiNiuImg.add(Constants.QiNiuVideoClickName + "/" + key);
                    } else {
                        QiNiuImg.add(Constants.QiNiuImgClickName + "/" + key);
                    }
                    // Only the completion that brings count up to the list size can fire, and only
                    // when no earlier completion failed.
                    if (count == ImgList.size() && !failed[0] && onSucceedListener != null) {
                        onSucceedListener.Succeed(QiNiuImg);
                    }
                    count++;
                }
            }, new UploadOptions(null, "test-type", true, null, null));

        }
    }

    /**
     * Prefers the real path, then the compressed path, and falls back to getPath, which is the
     * only possible source of a null result.
     */
    private static String pickPath(LocalMedia media) {
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        return media.getPath();
    }
}
