/*
 * Implements the image display contract with URLDrawable. A fallback drawable is always settled
 * first. An empty or malformed URL shows that fallback at once and starts no load. Any other URL
 * yields a URLDrawable that uses the fallback both while loading and after a failure, and that
 * drawable is bound to the view.
 */
package com.qq.im.profile.collection.Loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;

import java.net.MalformedURLException;
import java.net.URL;

public class URLDrawableDisplay
        implements ImageDisplayEngine
{
    @Override
    public void display(Context context, int width, Drawable mLoadingDrawable, ImageView imageView, String url)
    {
        URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
        // A null fallback is replaced by a resource drawable, so every later branch has something
        // to show.
        if (mLoadingDrawable == null)
        {
            mLoadingDrawable = imageView.getResources().getDrawable(
                    R.drawable.skin_tab_icon_conversation_normal);
        }
        // A null or empty URL shows the fallback and never builds options into a load.
        if (TextUtils.isEmpty(url))
        {
            imageView.setImageDrawable(mLoadingDrawable);
            return;
        }
        URL imageUrl;
        try
        {
            imageUrl = new URL(url);
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            // The message is logged only when color-level logging is on, but the stack trace is
            // printed in every case.
            if (QLog.isColorLevel())
            {
                QLog.e("URLDrawableDisplay", 2, e.getMessage());
            }
            imageView.setImageDrawable(mLoadingDrawable);
            return;
        }

        options.mLoadingDrawable = mLoadingDrawable;
        // Failure reuses the loading drawable, so a failed download keeps showing the same
        // placeholder.
        options.mFailedDrawable = options.mLoadingDrawable;
        options.mUseAutoScaleParams = true;
        URLDrawable drawable = URLDrawable.getDrawable(imageUrl, options);
        // A drawable returned with status 2 or 3 has its download restarted before it is bound.
        if ((drawable.getStatus() == 2) || (drawable.getStatus() == 3))
        {
            if (QLog.isColorLevel())
            {
                QLog.d("URLDrawableDisplay", 2, "drawable restartDownload");
            }
            drawable.restartDownload();
        }
        // The URLDrawable is bound at once, before loading ends; the options above decide what it
        // shows meanwhile and on failure.
        imageView.setImageDrawable(drawable);
    }
}
