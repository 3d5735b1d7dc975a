/*
 * Picks the thumbnail's scale type from its load state. A URLDrawable with status 1, or one
 * reported through onLoadSuccessed, is cropped to fill. Any other URLDrawable is centred unscaled.
 * Other drawables keep the current scale type.
 */
package com.qq.im.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.widget.RoundRectImageView;

/**
 * 大图部分：加载成功时裁剪铺满显示，否则居中显示
 */
public class InspirationThumImageView extends RoundRectImageView {

    public InspirationThumImageView(Context context) {
        super(context);
    }

    public InspirationThumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLoadSuccessed(URLDrawable d) {
        // The scale type is set before the parent handles the success, so the loaded image is
        // shown cropped.
        setScaleType(ScaleType.CENTER_CROP);
        super.onLoadSuccessed(d);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // This runs on every drawable swap, including the reload path in the list activity, where
        // a new drawable that is not yet status 1 gets CENTER.
        if (drawable instanceof URLDrawable) {
            if (((URLDrawable) drawable).getStatus() == 1) {
                setScaleType(ScaleType.CENTER_CROP);
            } else {
                setScaleType(ScaleType.CENTER);
            }
        }
        super.setImageDrawable(drawable);
    }
}
