/*
 * URLDrawable calls onLoadSuccessed and onLoadFialed on the main thread when a load ends.
 */
package com.tencent.image;

public interface URLDrawable$URLDrawableListener {
    void onLoadSuccessed(URLDrawable drawable);

    void onLoadFialed(URLDrawable drawable, Throwable cause);

    void onLoadCanceled(URLDrawable drawable);

    void onLoadProgressed(URLDrawable drawable, int progress);
}
