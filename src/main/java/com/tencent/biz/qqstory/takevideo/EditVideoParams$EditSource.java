/*
 * The parcelable source of an edit: the path to edit and, through getError, whether it can be
 * edited.
 */
package com.tencent.biz.qqstory.takevideo;

import android.os.Parcelable;

/**
 * What an edit starts from: a captured or a local video, or a picture.
 */
public interface EditVideoParams$EditSource
  extends Parcelable
{
  String getSourcePath();

  /** Why the source cannot be edited; null when it can. */
  String getError();
}
