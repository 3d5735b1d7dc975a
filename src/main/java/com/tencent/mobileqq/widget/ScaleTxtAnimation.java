/*
 * Scales the view in two straight-line stages: from startScale to midScale over the first half of
 * the interpolated time, then from midScale to endScale over the second half. A Camera created in
 * initialize writes its matrix into the transformation, and postScale then scales about the
 * origin.
 */
package com.tencent.mobileqq.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ScaleTxtAnimation extends Animation {
    private float startScale;//开始时的缩放
    private Camera camera;//用于获取变换矩阵的相机
    private float midScale;//动画中点的缩放
    private float endScale;//结束时的缩放

    public ScaleTxtAnimation(float startScale, float midScale, float endScale) {
        this.startScale = startScale;
        this.midScale = midScale;
        this.endScale = endScale;
    }

    /**
     * 初始化相机
     */
    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation relies on this camera, so initialize must run first.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation t) {
        float scale;
        // Example with scales 1, 1.5, 1: at t=0.25 the else branch gives 1.25, and at t=0.75 this
        // branch gives 0.5*(1-1.5)+1.5=1.25. At exactly t=0.5 the else branch returns midScale.
        if (interpolatedTime > 0.5f) {
            scale = (interpolatedTime - 0.5f) / 0.5f * (endScale - midScale) + midScale;
        } else {
            scale = startScale - interpolatedTime / 0.5f * (startScale - midScale);
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        // This overwrites the transformation's matrix with the camera's. The save and restore
        // around it leave the camera's state as it was.
        camera.getMatrix(matrix);

        matrix.postScale(scale, scale);

        camera.restore();
    }


}
