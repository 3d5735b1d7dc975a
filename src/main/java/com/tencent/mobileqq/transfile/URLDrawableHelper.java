/*
 * Hands out placeholder drawables for URL images, checks for a mobile network, builds a picture
 * message's URL, and loads a round-cornered URLDrawable. The loading drawable is one shared
 * instance, while the failed and progress drawables are new on each call.
 */
package com.tencent.mobileqq.transfile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/** The drawables shown while a URL image loads and when it failed. */
public class URLDrawableHelper
{
  /** A plain gray while loading. */
  public static final Drawable defaultLoadingDrawable = new ColorDrawable(Color.rgb(0xe0, 0xe0, 0xe0));
  /**
   * The same instance as defaultLoadingDrawable, not a copy.
   */
  public static final Drawable PLACEHOLDER_DRAWABLE = defaultLoadingDrawable;

  /** A darker gray for an image that could not be loaded. */
  public static Drawable getFailedDrawable()
  {
    return new ColorDrawable(Color.rgb(0xa0, 0xa0, 0xa0));
  }

  public static Drawable getLoadingDrawable()
  {
    return defaultLoadingDrawable;
  }

  /** The background of a picture's download progress. */
  public static Drawable getProgressBackground()
  {
    // 0x66000000 is black at alpha 0x66, about 40% opaque.
    return new ColorDrawable(0x66000000);
  }

  /** True when the device is on a mobile (not Wi-Fi) network. */
  public static boolean isMobileNetwork(Context context)
  {
    ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing service, no active network, or any non-mobile type such as Wi-Fi all give false.
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return (info != null) && (info.getType() == ConnectivityManager.TYPE_MOBILE);
  }

  /**
   * The URL of a picture message's picture (type: 65537 the thumbnail, shown here as the picture):
   * its local file when it is on this device, else the server URL it was uploaded to.
   */
  public static URL getPicURL(MessageForPic pic, int type, String sizeFlag)
  {
    // String.valueOf turns a null path into the text "null", so a missing path becomes a file
    // named null that does not exist.
    File file = new File(String.valueOf(pic.path));
    try
    {
      // The server URL is used only when the local file is absent and uuid is set. A uuid that is
      // not a valid URL falls through to the local file.
      if ((!file.exists()) && (pic.uuid != null)) {
        return new URL(pic.uuid);
      }
    }
    catch (MalformedURLException e)
    {
      // falls back to the local path
    }
    try
    {
      return file.toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      // The exception is rethrown unchecked, so this method never returns null.
      throw new IllegalArgumentException(e);
    }
  }

  /** The image of url scaled to width x height (when given) with its corners rounded by radius. */
  public static URLDrawable getRoundDrawable(URL url, int width, int height, Drawable loading, Drawable failed, boolean useCache, float radius)
  {
    URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
    options.mRequestWidth = width;
    options.mRequestHeight = height;
    options.mLoadingDrawable = loading;
    options.mFailedDrawable = failed;
    URLDrawable drawable = URLDrawable.getDrawable(url, options);
    // The tag holds width, height and radius as parameters built by URLDrawableDecodeHandler for
    // the roundCornerDecoder set next. The float radius is cut to an int, so 7.9 gives 7.
    drawable.setTag(URLDrawableDecodeHandler.makeRoundCornerParams(width, height, (int)radius));
    drawable.setDecodeHandler(URLDrawableDecodeHandler.roundCornerDecoder);
    return drawable;
  }
}
