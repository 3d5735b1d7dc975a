package com.tencent.biz.qqstory.storyHome;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** The base of the story screens: a title-bar screen of the app. */
public class QQStoryBaseActivity
  extends IphoneTitleBarActivity
{
}
