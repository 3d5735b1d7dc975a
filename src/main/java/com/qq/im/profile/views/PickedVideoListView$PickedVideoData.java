/*
 * Holds one entry of the picked-video strip: an id, a title, and a cover. The cover comes either
 * from a drawable resource (first constructor, videoType 0) or from a URL path with an optional
 * filter list (second constructor, videoType 1). Equality looks only at videoType and id, so two
 * entries with different titles, paths or filters still compare equal.
 */
package com.qq.im.profile.views;

import com.tencent.mobileqq.activity.aio.doodle.control.RDBaseItemData;

import java.util.ArrayList;
import java.util.List;

public class PickedVideoListView$PickedVideoData
  extends RDBaseItemData
{
  public int videoType = -1; // Cover type: 0 => drawable resource, 1 or 2 => URL
  public ArrayList filters = new ArrayList();
  public int id;
  public String text;
  public int drawableId;
  public String path;
  
  public PickedVideoListView$PickedVideoData(int id, String text, int drawableId)
  {
    this.id = id;
    this.text = text;
    this.drawableId = drawableId;
    this.videoType = 0;
    this.filters.clear();
  }
  
  public PickedVideoListView$PickedVideoData(int id, String text, String path, List filters)
  {
    this.id = id;
    this.text = text;
    this.path = path;
    this.videoType = 1;
    // A null list leaves filters empty, which lets an entry with id 0 or more count as a leaf.
    if (filters != null) {
      this.filters.addAll(filters);
    }
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if ((paramObject != null) && ((paramObject instanceof PickedVideoListView$PickedVideoData)))
    {
      PickedVideoListView$PickedVideoData other = (PickedVideoListView$PickedVideoData)paramObject;
      if ((this.videoType == other.videoType) && (this.id == other.id)) {
        return true;
      }
    }
    return false;
  }
}
