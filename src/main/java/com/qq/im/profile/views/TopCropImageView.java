/*
 * An image view that scales its drawable with a uniform matrix to fill the width from the top-left
 * corner, with a minimum scaled height. It also forwards load failures to the registered download
 * listener.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawableDownListener;
import com.tencent.image.URLImageView;

public class TopCropImageView extends URLImageView {

    Matrix matrix = new Matrix();
    public int minHeight;
    public int scaledHeight;
    /**
     * Holds the scale from the last setFrame with a drawable and stays 0 until then.
     */
    private float scale;

    public TopCropImageView(Context context) {
        this(context, null);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
        minHeight = getResources().getDimensionPixelSize(2131558872);
        minHeight += getResources().getDimensionPixelSize(2131559320);
    }

    public float getScale() {
        return scale;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Before the first measure, the screen width is used instead.
            int width = getMeasuredWidth() == 0 ? getResources().getDisplayMetrics().widthPixels : getMeasuredWidth();
            int iWidth = drawable.getIntrinsicWidth();
            int iHeight = drawable.getIntrinsicHeight();
            width = width - getPaddingLeft() - getPaddingRight();
            // For example, width 1080 and a 540x300 image give scale 2 and scaledHeight 600. With
            // minHeight 800 the scale becomes 800/600*1080/540, about 2.67, and the overflow is
            // cropped on the right and bottom.
            scale = 1f * width / iWidth;
            scaledHeight = (int) (iHeight * scale);
            if (scaledHeight < minHeight) {
                scale = 1f * minHeight / scaledHeight * width / iWidth;
                scaledHeight = minHeight;
            }
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        // The matrix is updated before super.setFrame, so the new frame is drawn with it.
        return super.setFrame(l, t, r, b);
    }

    private URLDrawableDownListener downListener;

    @Override
    public void setURLDrawableDownListener(URLDrawableDownListener listener) {
        super.setURLDrawableDownListener(listener);
        // The listener is kept so onLoadFialed can pass this view to its onLoadFailed.
        this.downListener = listener;
    }

    @Override
    public void onLoadFialed(URLDrawable drawable, Throwable ex) {
        super.onLoadFialed(drawable, ex);
        if (downListener != null) {
            downListener.onLoadFailed(this, drawable, ex);
        }
    }
}
