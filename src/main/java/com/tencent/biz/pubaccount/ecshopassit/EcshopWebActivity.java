package com.tencent.biz.pubaccount.ecshopassit;

import com.tencent.mobileqq.activity.QQBrowserActivity;

/** The shop assistant's web page; pages it opens go to BusinessBrowser. */
public class EcshopWebActivity
  extends QQBrowserActivity
{
}
