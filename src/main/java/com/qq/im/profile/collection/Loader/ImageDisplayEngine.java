/*
 * Contract for showing the image at a URL in an ImageView, given a fallback drawable and a width.
 */
package com.qq.im.profile.collection.Loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageDisplayEngine
{
    void display(Context context, int width, Drawable defaultDrawable, ImageView imageView, String url);
}
