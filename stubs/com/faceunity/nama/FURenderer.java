// Stand-in for the FaceUnity module's com.faceunity.nama.FURenderer: no native beauty filter; keeps the beauty settings and passes frames through.
package com.faceunity.nama;

import android.content.Context;

import com.google.gson.Gson;

public class FURenderer implements OnFaceUnityControlListener {
    public static final int INPUT_TEXTURE_EXTERNAL_OES = 0;
    public static final int INPUT_TEXTURE_2D = 1;

    private BeautyPramsBean mParams = new BeautyPramsBean();
    private int mInputTextureType;

    /** 加载美颜资源（替身里无资源可载） */
    public static void initFURenderer(Context context) {
    }

    private FURenderer() {
    }

    public static class Builder {
        private final FURenderer mRenderer = new FURenderer();

        public Builder(Context context) {
        }

        public Builder setInputTextureType(int type) {
            mRenderer.mInputTextureType = type;
            return this;
        }

        public FURenderer build() {
            return mRenderer;
        }
    }

    /**
     * Empty here; the module's real renderer creates the SDK context and loads the beauty items in
     * this call.
     */
    public void onSurfaceCreated() {
    }

    public void onSurfaceDestroyed() {
    }

    /** 不做美颜处理，原纹理返回 */
    public int onDrawFrameSingleInput(int textureId, int width, int height) {
        return textureId;
    }

    @Override
    public void onBeautyParamsChanged(BeautyPramsBean params) {
        mParams = params;
    }

    /** 当前美颜参数（JSON），BeautyControlView.setFuRendpParameter 可读回 */
    public String getFuRendpParameter() {
        return new Gson().toJson(mParams);
    }
}
