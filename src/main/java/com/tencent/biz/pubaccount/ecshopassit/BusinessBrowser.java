package com.tencent.biz.pubaccount.ecshopassit;

import com.tencent.mobileqq.activity.QQBrowserActivity;

/** The shop pages of a business account: the app's web page. */
public class BusinessBrowser
  extends QQBrowserActivity
{
}
