package com.tencent.mobileqq.businessCard.activity;

/** Shows a profile picture large. */
public class CardPicGalleryActivity extends com.tencent.mobileqq.app.BaseActivity
{
}
