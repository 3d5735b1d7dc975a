/*
 * Keeps a two-way link with the URLDrawable it shows. setImageDrawable points the drawable's mView
 * at this view, clears the old drawable's link, and starts the load when the drawable is LOADING
 * with auto download on. When the load ends, the drawable calls back here on the main thread. The
 * view then sets the same drawable again so ImageView takes its new size, and on success it tells
 * its own listener.
 */
package com.tencent.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that starts the load of the URLDrawable it is given and lays itself out again
 * when the image arrives.
 */
public class URLImageView extends ImageView {
    private URLDrawableDownListener mDownListener;

    public URLImageView(Context context) {
        super(context);
    }

    public URLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public URLImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setURLDrawableDownListener(URLDrawableDownListener listener) {
        this.mDownListener = listener;
    }

    public void setURLDrawable(URLDrawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable old = getDrawable();
        // The old link is cleared only while it still points here and the drawable is not being
        // set again, so a drawable that moved to another view keeps that view's link.
        if (old instanceof URLDrawable && old != drawable && ((URLDrawable) old).mView == this) {
            ((URLDrawable) old).mView = null;
        }
        super.setImageDrawable(drawable);
        if (drawable instanceof URLDrawable) {
            URLDrawable urlDrawable = (URLDrawable) drawable;
            urlDrawable.mView = this;
            // Only LOADING drawables with auto download start; setting a failed drawable again
            // does not retry it.
            if (urlDrawable.getStatus() == URLDrawable.LOADING && urlDrawable.isAutoDownload()) {
                urlDrawable.startDownload();
            }
        }
    }

    /** The image came: the size may have changed, so the drawable is set again. */
    public void onLoadSuccessed(URLDrawable drawable) {
        // Skipped when the view already shows another drawable, though the listener still hears of
        // the success.
        if (getDrawable() == drawable) {
            // ImageView does nothing when handed the drawable it already holds, so clearing it
            // first makes it re-read the intrinsic size. These super calls bypass the override
            // above, which leaves mView and the load untouched.
            super.setImageDrawable(null);
            super.setImageDrawable(drawable);
        }
        if (this.mDownListener != null) {
            this.mDownListener.onLoadSuccessed(this, drawable);
        }
    }

    public void onLoadFialed(URLDrawable drawable, Throwable cause) {
        // The same re-set on failure, so the view takes the failed drawable's size.
        if (getDrawable() == drawable) {
            super.setImageDrawable(null);
            super.setImageDrawable(drawable);
        }
    }
}
