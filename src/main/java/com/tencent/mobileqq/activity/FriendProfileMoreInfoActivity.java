package com.tencent.mobileqq.activity;

/** More information of a friend's profile. */
public class FriendProfileMoreInfoActivity extends com.tencent.mobileqq.app.BaseActivity
{
}
