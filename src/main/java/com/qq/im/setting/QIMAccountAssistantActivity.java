package com.qq.im.setting;

/** The account assistant screen the own profile's phone row opens. */
public class QIMAccountAssistantActivity extends com.tencent.mobileqq.app.BaseActivity
{
}
