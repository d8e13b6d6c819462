// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser: reads the .svga bytes (asset or URL) and reports
// onComplete with an entity holding them, or onError when they cannot be read; the format is not decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        try (InputStream in = mContext.getAssets().open(name)) {
            deliver(callback, new SVGAVideoEntity(name, readAll(in)));
        } catch (IOException e) {
            deliver(callback, null);
        }
    }

    /** Downloads on a worker thread, reports on the main thread as the real parser does. */
    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    URLConnection conn = url.openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    entity = new SVGAVideoEntity(url.toString(), readAll(in));
                    in.close();
                } catch (IOException ignored) {
                }
                deliver(callback, entity);
            }
        }, "SVGAParser").start();
    }

    private void deliver(final ParseCompletion callback, final SVGAVideoEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) callback.onComplete(entity);
                else callback.onError();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
