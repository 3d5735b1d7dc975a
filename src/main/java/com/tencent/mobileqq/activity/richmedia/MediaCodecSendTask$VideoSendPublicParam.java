/*
 * A plain holder, filled field by field by FlowCameraMqqAction.sendVideo and read by
 * MediaCodecSendTask. It checks nothing itself.
 */
package com.tencent.mobileqq.activity.richmedia;

import android.app.Activity;

import java.util.ArrayList;

/** What a short video is sent with: where its recording is, its pictures, the capture's values and where it came from. */
public class MediaCodecSendTask$VideoSendPublicParam
{
  public Activity context;
  /**
   * The folder searched for the newest .mp4 file.
   */
  public String savePath;
  public FlowComponentInterface componentCallback;
  /**
   * Used as the thumbnail only when thumbPath is null.
   */
  public String thumbnail;
  public String thumbPath;
  public String coverPath;
  /**
   * The capture mode, with values above 3 turned into 0 by sendVideo.
   */
  public int type;
  public String remark;
  public int offsetX;
  public int offsetY;
  public double blessLatitude;
  public double blessLongitude;
  public String filterName;
  public int dataType;
  public ArrayList extraList;
  public boolean needCompress;
  public String sourceFlag;
  public boolean isEdited;
  public boolean useFlag;
  public boolean fromStory;
  public String content;
  public int frames;
  public int duration;
  public boolean isQim;
  public float zoom;
  public int previewWidth;
}
