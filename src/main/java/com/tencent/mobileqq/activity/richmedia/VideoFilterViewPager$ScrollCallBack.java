package com.tencent.mobileqq.activity.richmedia;

/** A listener of the filter pager's scrolling. */
public interface VideoFilterViewPager$ScrollCallBack
{
}
