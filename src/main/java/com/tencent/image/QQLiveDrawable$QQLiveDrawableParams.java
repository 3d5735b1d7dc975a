/*
 * A plain holder filled by the caller and passed as the options' extra info for a qqlive URL.
 * QQLiveDrawable reads only mCoverLoadingDrawable when it draws.
 */
package com.tencent.image;

import android.graphics.drawable.Drawable;

/** What a live video drawable plays (data source and its type, loop, mute) and shows before it plays (cover). */
public class QQLiveDrawable$QQLiveDrawableParams
{
  public int mPreviewWidth;
  public int mPreviewHeight;
  public int mDataSourceType;
  public String mDataSource;
  public boolean mLoopback;
  public boolean mMute;
  public int mPlayType;
  public String mCoverUrl;
  public Drawable mCoverLoadingDrawable;
  public Object mListener;
  public Object mDownloadListener;
}
