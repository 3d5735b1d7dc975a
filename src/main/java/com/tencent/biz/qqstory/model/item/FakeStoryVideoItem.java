/*
 * Video item subclass that carries a feed, a user uin and label text instead of real video data.
 * The constructor also sets mOwnerUid to uin, so code that works by owner treats the item as that
 * user's.
 */
package com.tencent.biz.qqstory.model.item;

/**
 * A placeholder item before a feed's videos: the add-friend or follow entry of the user uin, shown
 * as its text.
 */
public class FakeStoryVideoItem
  extends StoryVideoItem
{
  public final Object feed;
  public final String uin;
  public final String text;

  public FakeStoryVideoItem(Object feed, String uin, String text)
  {
    this.feed = feed;
    this.uin = uin;
    this.text = text;
    this.mOwnerUid = uin;
  }
}
