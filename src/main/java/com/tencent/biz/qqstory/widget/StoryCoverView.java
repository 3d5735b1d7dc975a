/*
 * Builds a FrameLayout whose only child, created in the constructor, is a full-size URLImageView.
 * The drawable and scale-type calls pass straight through to that child. setRadio records a radius
 * and switches outline clipping on only for positive values. setCoverUrl loads the picture for a
 * non-empty url. The poll and rating setters keep the given layout object.
 */
package com.tencent.biz.qqstory.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem$InteractPasterLayout;
import com.tencent.biz.qqstory.model.item.StoryVideoItem$PollLayout;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;

/** A story's cover: its picture (coverImageView, rounded by radio) and, over it, its poll or rating when it has one. */
public class StoryCoverView
  extends FrameLayout
{
  /**
   * Public so callers can reach the image directly. It fills the whole frame through MATCH_PARENT
   * in both directions.
   */
  public URLImageView coverImageView;
  private int radio;
  private StoryVideoItem$PollLayout pollLayout;
  private StoryVideoItem$InteractPasterLayout rateLayout;

  public StoryCoverView(Context context)
  {
    // Delegates with null attributes, so the image child is created on both paths.
    this(context, null);
  }

  public StoryCoverView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.coverImageView = new URLImageView(context);
    addView(this.coverImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
  }

  public void setImageDrawable(Drawable drawable)
  {
    this.coverImageView.setImageDrawable(drawable);
  }

  public Drawable getDrawable()
  {
    return this.coverImageView.getDrawable();
  }

  public void setScaleType(ImageView.ScaleType scaleType)
  {
    this.coverImageView.setScaleType(scaleType);
  }

  public void setRadio(int radio)
  {
    this.radio = radio;
    // Clipping is on only for radio > 0; zero or a negative value turns it off.
    setClipToOutline(radio > 0);
  }

  /** Shows the cover picture of url, asked for at width x height. */
  public void setCoverUrl(String url, int width, int height, int radio)
  {
    // This only records the radius; clipping stays as the last setRadio call left it.
    this.radio = radio;
    // A null or empty url keeps whatever drawable is already shown.
    if ((url != null) && (url.length() > 0)) {
      this.coverImageView.setImageDrawable(URLDrawable.getDrawable(url));
    }
  }

  public void setPollLayout(StoryVideoItem$PollLayout layout, int pollResult, int[] pollNumbers)
  {
    this.pollLayout = layout;
  }

  public void setRateLayout(StoryVideoItem$InteractPasterLayout layout, int rateResult, long totalScore, int totalCount)
  {
    this.rateLayout = layout;
  }
}
