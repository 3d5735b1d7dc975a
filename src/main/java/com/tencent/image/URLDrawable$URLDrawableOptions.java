/*
 * A settings holder for one drawable; obtain returns a new instance on every call. A width and
 * height of zero mean the image is decoded at full size and the cache key is the URL alone.
 */
package com.tencent.image;

import android.graphics.drawable.Drawable;

/**
 * How a URLDrawable is loaded and shown: placeholders, requested size, retries, cache key.
 */
public class URLDrawable$URLDrawableOptions {
    public Drawable mLoadingDrawable;
    public Drawable mFailedDrawable;
    public int mRequestWidth;
    public int mRequestHeight;
    /**
     * The number of attempts after the first: load tries retryCount plus one times, and always at
     * least once.
     */
    public int mRetryCount;
    public String mMemoryCacheKeySuffix;
    public Object mExtraInfo;
    public boolean mPlayGifImage;
    public boolean mGifRoundCorner;
    public int mImgType;
    public boolean mUseAutoScaleParams = true;

    public static URLDrawable$URLDrawableOptions obtain() {
        return new URLDrawable$URLDrawableOptions();
    }
}
