/*
 * Lazily created single instance that downloads a URL through Glide and returns the cached file's
 * path, or an empty string on any failure.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * 网络图片先由 Glide 下载到缓存,返回缓存文件路径(在子线程调用)
 */
public class GlideCacheEngine implements CacheResourcesEngine {

    private static GlideCacheEngine instance;

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            instance = new GlideCacheEngine();
        }
        return instance;
    }

    @Override
    public String onCachePath(Context context, String url) {
        try {
            // get blocks until the download finishes, which is why callers must run this off the
            // main thread.
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
