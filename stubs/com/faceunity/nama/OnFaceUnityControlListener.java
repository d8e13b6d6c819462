// Stand-in for the FaceUnity module's beauty-control listener (com.faceunity.nama): the control view hands the beauty settings to the renderer.
package com.faceunity.nama;

public interface OnFaceUnityControlListener {
    void onBeautyParamsChanged(BeautyPramsBean params);
}
