/*
 * A bubble image view that holds and displays one URLDrawable and starts its load when it has not
 * loaded yet.
 */
package com.qq.im.capture.feed;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.widget.BubbleImageView;

/** A video card in a bubble: shows the URLDrawable (a QQLiveDrawable for qqlive:// sources) it is given. */
public class FeedBubbleVideoView
  extends BubbleImageView
{
  public URLDrawable urlDrawable;

  public FeedBubbleVideoView(Context context)
  {
    super(context);
  }

  public FeedBubbleVideoView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /** Null clears the view. */
  public void setURLDrawable(URLDrawable drawable)
  {
    this.urlDrawable = drawable;
    setImageDrawable(drawable);
    // A drawable already at SUCCESSED is shown without a new download; any other status calls
    // startDownload each time the drawable is set.
    if ((drawable != null) && (drawable.getStatus() != URLDrawable.SUCCESSED)) {
      drawable.startDownload();
    }
  }
}
