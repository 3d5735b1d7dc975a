/*
 * A callback that receives the map of task ids to video lists and the error from the video list
 * request.
 */
package com.qq.im.beginner.proto;

import com.tencent.biz.qqstory.base.ErrorMessage;

import java.util.Map;

public abstract interface BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener
{
  public abstract void onGetVideoList(Map videoMap, ErrorMessage errorMessage);
}
