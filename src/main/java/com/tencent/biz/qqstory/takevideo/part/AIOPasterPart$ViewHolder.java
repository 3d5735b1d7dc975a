/*
 * Keeps one row's view and item, and works out file paths for the paster shown there. getLocalPath
 * prefers the local file of a URL-loaded drawable and falls back to the path stored at bind time.
 * getDynamicFacePath reads that stored field, so calling getLocalPath first refreshes it.
 */
package com.tencent.biz.qqstory.takevideo.part;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.biz.qqstory.takevideo.doodle.layer.DynamicFaceLayer;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.aio.paster.AIOPasterItem;

public class AIOPasterPart$ViewHolder
{
  public URLImageView image;
  public AIOPasterItem item;
  String localPath;
  
  public String getLocalPath()
  {
    Drawable drawable = this.image.getDrawable();
    if ((drawable instanceof URLDrawable)) {
      this.localPath = ((URLDrawable)drawable).getFileInLocal().getAbsolutePath();
    }
    return this.localPath;
  }
  
  public String getDynamicFacePath()
  {
    return (this.item.faceType == 1) && (!TextUtils.isEmpty(this.localPath)) ? DynamicFaceLayer.getFacePath(this.localPath, false) : null;
  }
}
