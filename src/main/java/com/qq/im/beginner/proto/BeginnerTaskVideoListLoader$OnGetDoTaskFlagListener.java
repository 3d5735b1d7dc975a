/*
 * A callback that receives whether the beginner task is done, together with the error from the
 * flag request.
 */
package com.qq.im.beginner.proto;

import com.tencent.biz.qqstory.base.ErrorMessage;

public abstract interface BeginnerTaskVideoListLoader$OnGetDoTaskFlagListener
{
  public abstract void onGetDoTaskFlag(boolean taskDone, ErrorMessage errorMessage);
}
