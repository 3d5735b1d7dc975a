/*
 * Factory that rebuilds an object by reading its fields from a MyParcel.
 */
package com.tencent.mobileqq.activity.aio.doodle;

public abstract interface MyParcelable$Creator
{
  public abstract Object createFromParcel(MyParcel parcel);
}
