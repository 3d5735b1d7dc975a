/*
 * Background drawable that paints an optional image file centre-cropped to the gradient drawable's
 * bounds, then draws the ColorGridientDrawable over it. As the gradient's callback, it turns the
 * gradient's invalidations into its own, so an asynchronously loaded gradient bitmap triggers a
 * redraw. The image is decoded lazily in draw and cached until setImagePath or a visibility change
 * clears it.
 */
package com.qq.im.capture.textmode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 实现简单的背景图显示:
 * 中心铺满(居中裁剪，注意是铺满那种)
 *
 * @see CenterCrop
 */

public class DefaultBackgroundDrawable extends Drawable implements Drawable.Callback {

    private String imagePath;
    private Bitmap bitmap;
    private Matrix matrix;
    ColorGridientDrawable gradientDrawable;

    public DefaultBackgroundDrawable(String initImagePath, ColorGridientDrawable gradientDrawable) {
        this.imagePath = initImagePath;
        this.gradientDrawable = gradientDrawable;
        if (gradientDrawable != null)
            gradientDrawable.setCallback(this);
    }


    @Override
    public void draw(Canvas canvas) {

        if (imagePath != null && loadImage() != null) {
            //中心铺满裁剪
            matrix = CenterCrop.centerCrop2(loadImage().getWidth(), loadImage().getHeight(),
                    gradientDrawable.getBounds().width(), gradientDrawable.getBounds().height(), matrix);
            // centerCrop2 fits the image to the gradient's width and height at the origin, so it
            // is shifted down to the gradient's top edge.
            matrix.postTranslate(0, gradientDrawable.getBounds().top);
            canvas.drawBitmap(loadImage(), matrix, null);
        }

        if (gradientDrawable != null) {
            // With an image, the gradient is drawn at an alpha of 165 out of 255, letting the
            // picture show through; without one, it is fully opaque.
            int backgroundItemSelectedAlpha = (int) (255 * 0.65f);
            int backgroundItemNormalAlpha = 255;
            int targetAlpha = imagePath == null ? backgroundItemNormalAlpha : backgroundItemSelectedAlpha;
            gradientDrawable.setAlpha(targetAlpha);
            gradientDrawable.draw(canvas);
        }
    }

    private Bitmap loadImage() {
        if (bitmap == null) {
            // Decoding runs synchronously on the drawing thread. A failed decode leaves bitmap
            // null, so the next call tries again.
            bitmap = BitmapFactory.decodeFile(imagePath);
        }

        return bitmap;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        this.bitmap = null;//移除bitmap，再次解码
        invalidateSelf();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        if (gradientDrawable != null) {
            // Visibility is forwarded to the gradient first, so it reloads or drops its own bitmap
            // alongside this one.
            gradientDrawable.setVisible(visible, restart);
        }

        boolean changed = super.setVisible(visible, restart);
        if (changed) {
            if (visible) {//不可见时清理bitmap，可见时设置
                setImagePath(imagePath);
            } else {
                bitmap = null;
            }

        }


        return changed;
    }

    //////////////////////////////
    //  实现Callback
    //////////////////////////////

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {

    }


    public boolean hasImage() {
        return imagePath != null;
    }
}
