/*
 * Holds the placed poll by reference: the arrays and bitmap are not copied, so later changes made
 * to them through other references show up here.
 */
package com.tencent.biz.qqstory.takevideo;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * The poll placed on the video: its texts (question first, then the options), the drawn sticker
 * and where each text lies on it.
 */
public class EditVideoVote$VoteInfo
{
  public final String[] answers;
  public final Bitmap bitmap;
  public final Rect[] rects;

  public EditVideoVote$VoteInfo(String[] answers, Bitmap bitmap, Rect[] rects)
  {
    this.answers = answers;
    this.bitmap = bitmap;
    this.rects = rects;
  }
}
