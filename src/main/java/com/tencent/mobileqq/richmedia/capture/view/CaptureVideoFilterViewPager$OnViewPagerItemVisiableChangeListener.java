package com.tencent.mobileqq.richmedia.capture.view;

/** A listener of the capture filter pager's pages. */
public interface CaptureVideoFilterViewPager$OnViewPagerItemVisiableChangeListener
{
}
