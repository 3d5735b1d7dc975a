/*
 * Callbacks the horizontal strip makes on release after being scrolled past its right end. The
 * cancel has an empty default, so implementers may ignore it.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget;

/** Told when the user pulled the strip past its right end far enough and let go (or not far enough). */
public interface StoryHomeHorizontalListView$OnOverScrollRightListener
{
  void onOverScrollRight();

  default void onOverScrollRightCancel() {}
}
