/*
 * Builds a matrix that scales a source image uniformly to cover a destination rectangle and
 * centres it, so the overflow is cropped equally from both sides.
 */
package com.qq.im.capture.textmode;

import android.graphics.Matrix;

import com.tencent.qphone.base.util.QLog;

public class CenterCrop {

    public static Matrix centerCrop2(int sourceWidth, int sourceHeight,
                                     int destinationWidth, int destinationHeight,
                                     Matrix recycled) {
        if (recycled == null) {
            recycled = new Matrix();
        }

        float dx = 0, dy = 0;
        float scale;
        // Compares aspect ratios by cross-multiplying. For example, a 200x100 source into 100x100
        // gives 20000 > 10000, so scale = 1.0 and dx = (100 - 200) * 0.5 = -50, shifting half the
        // excess off the left.
        if (sourceWidth * destinationHeight > destinationWidth * sourceHeight) {
            scale = (float) destinationHeight / (float) sourceHeight;
            dx = (destinationWidth - sourceWidth * scale) * 0.5f;
        } else {
            scale = (float) destinationWidth / (float) sourceWidth;
            dy = (destinationHeight - sourceHeight * scale) * 0.5f;
        }

        recycled.reset();
        recycled.setScale(scale, scale);
        recycled.postTranslate(Math.round(dx), Math.round(dy));
        if (QLog.isColorLevel())
            QLog.d("CenterCrop", 2, "centerCrop() called "
                    + "scale=" + scale + ", dx=" + dx + ",dy=" + dy);
        return recycled;
    }

}
