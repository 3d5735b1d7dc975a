package com.tencent.mobileqq.activity;

/** The web page on a see-through window (the page shows over the screen below). */
public class QQTranslucentBrowserActivity
  extends QQBrowserActivity
{
}
