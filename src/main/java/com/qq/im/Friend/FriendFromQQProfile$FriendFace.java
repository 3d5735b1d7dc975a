/*
 * Plain holder with public fields for one face: uin, wording, bitmap and a free tag.
 */
package com.qq.im.Friend;

import android.graphics.Bitmap;

/** A friend's round face as the intro shows it, with the friend's wording. */
public class FriendFromQQProfile$FriendFace
{
  public String uin;
  public String wording;
  public Bitmap icon;
  public Object tag;
}
