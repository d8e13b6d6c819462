// Stand-in for Qiniu com.qiniu.android.storage.UploadManager: stores the data in the backend stand-in's FileStore and completes with {"key","hash"} on the main looper.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import standin.backend.FileStore;

public class UploadManager {
    private static final int BLOCK_SIZE = 4 * 1024 * 1024;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadManager() {
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        if (file == null || !file.isFile()) {
            complete(handler, key, new ResponseInfo(ResponseInfo.InvalidFile, "file not exist: " + file), null);
            return;
        }
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            complete(handler, key, new ResponseInfo(ResponseInfo.InvalidFile, e.getMessage()), null);
            return;
        }
        put(data, key, token, handler, options);
    }

    /**
     * Unlike Qiniu, options are ignored here: no progress calls, no cancellation check, and params
     * and mime type go unused.
     */
    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        if (data == null || data.length == 0) {
            complete(handler, key, new ResponseInfo(ResponseInfo.ZeroSizeFile, "file or data size is zero"), null);
            return;
        }
        // Any non-empty token passes here, where Qiniu parses the token and reports InvalidToken
        // when it is malformed.
        if (token == null || token.isEmpty()) {
            complete(handler, key, new ResponseInfo(ResponseInfo.InvalidToken, "invalid token"), null);
            return;
        }
        String hash = etag(data);
        // 未指定 key 时七牛用 hash 作为 key
        String savedKey = key != null ? key : hash;
        FileStore.put(savedKey, data);
        JSONObject response = new JSONObject();
        try {
            response.put("key", savedKey);
            response.put("hash", hash);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        complete(handler, savedKey, new ResponseInfo(200, null), response);
    }

    private void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info, final JSONObject response) {
        // A null handler makes the call silent here, where Qiniu throws IllegalArgumentException.
        if (handler == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }

    /** 七牛 etag：4MB 分块 SHA-1 */
    private static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            byte prefix;
            if (data.length <= BLOCK_SIZE) {
                digest = sha1.digest(data);
                prefix = 0x16;
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int off = 0; off < data.length; off += BLOCK_SIZE) {
                    sha1.update(data, off, Math.min(BLOCK_SIZE, data.length - off));
                    all.update(sha1.digest());
                }
                digest = all.digest();
                prefix = (byte) 0x96;
            }
            byte[] out = new byte[digest.length + 1];
            out[0] = prefix;
            System.arraycopy(digest, 0, out, 1, digest.length);
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
