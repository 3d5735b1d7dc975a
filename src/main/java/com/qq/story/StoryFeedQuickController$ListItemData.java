/*
 * Holds one row of the quick bar: a feed, its date label and a year badge value.
 */
package com.qq.story;

import com.tencent.biz.qqstory.storyHome.model.GeneralHomeFeed;

public class StoryFeedQuickController$ListItemData
{
    public GeneralHomeFeed feed;
    public int year;
    String dateLabel;
}
