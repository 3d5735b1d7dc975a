package com.qq.im.profile;

import com.tencent.mobileqq.app.BaseActivity;

/** The swipeable profile cards of several accounts: extras "AllInOneList" (the accounts) and "curIndex" (the first shown). */
public class QIMMiniCardActivity
  extends BaseActivity
{
}
