/*
 * An ImageView subclass that only passes its context and XML attributes on to ImageView and adds
 * no behaviour of its own.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image button that springs when pressed (here: a plain image button). */
public class ElasticImageView
  extends ImageView
{
  public ElasticImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
