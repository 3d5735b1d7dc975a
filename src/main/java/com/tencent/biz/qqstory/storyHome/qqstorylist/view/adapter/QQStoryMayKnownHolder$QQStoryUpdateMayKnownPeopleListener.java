package com.tencent.biz.qqstory.storyHome.qqstorylist.view.adapter;

/**
 * Callback the holder uses when the may-know people list becomes empty.
 */
public abstract interface QQStoryMayKnownHolder$QQStoryUpdateMayKnownPeopleListener
{
  public abstract void onMayKnownPeopleEmpty();
}
