/*
 * Per-row tag that FacePreloadBaseAdapter.onDecodeTaskCompleted reads to find rows waiting for a
 * decoded face.
 */
package com.tencent.mobileqq.adapter;

import android.widget.ImageView;

/** The row holder of the face-showing lists: whose face (uin, face type) the row's face view shows. */
public class FacePreloadBaseAdapter$ViewHolder
{
  public String uin;
  public int faceType = 1;
  public ImageView faceView;
  /** The face view and face type under the names the forward and troop lists use. */
  public ImageView avatar;
  public int viewType;
  /**
   * Matched instead of uin when the decoded face has type 4.
   */
  public String troopUin;
}
