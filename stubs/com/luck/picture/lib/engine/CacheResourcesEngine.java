// Stand-in for PictureSelector 2.x com.luck.picture.lib.engine.CacheResourcesEngine (the app's GlideCacheEngine
// implements it): the local cache file path of a remote resource.
package com.luck.picture.lib.engine;

import android.content.Context;

public interface CacheResourcesEngine {
    String onCachePath(Context context, String url);
}
