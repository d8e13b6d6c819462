// Stand-in for the FaceUnity module's com.faceunity.nama.ui.BeautyControlView: a plain FrameLayout with no controls that hands saved beauty settings to its listener.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.BeautyPramsBean;
import com.faceunity.nama.OnFaceUnityControlListener;
import com.google.gson.Gson;

public class BeautyControlView extends FrameLayout {
    private OnFaceUnityControlListener mListener;
    private BeautyPramsBean mParams = new BeautyPramsBean();

    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFaceUnityControlListener(OnFaceUnityControlListener listener) {
        mListener = listener;
    }

    /** 恢复保存的美颜参数（FURenderer.getFuRendpParameter 的 JSON） */
    public void setFuRendpParameter(String json) {
        mParams = new Gson().fromJson(json, BeautyPramsBean.class);
        if (mListener != null) {
            mListener.onBeautyParamsChanged(mParams);
        }
    }
}
