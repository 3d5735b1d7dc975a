/*
 * Implemented by objects that write their own fields into a MyParcel.
 */
package com.tencent.mobileqq.activity.aio.doodle;

public abstract interface MyParcelable
{
  public abstract void writeToParcel(MyParcel parcel, int flags);
}
