package com.tencent.mobileqq.activity.photo;

import com.tencent.mobileqq.app.BaseActivity;

/** The photo picker (the album issue builds its list); text mode opens it for a background photo. */
public class PhotoListActivity extends BaseActivity
{
}
