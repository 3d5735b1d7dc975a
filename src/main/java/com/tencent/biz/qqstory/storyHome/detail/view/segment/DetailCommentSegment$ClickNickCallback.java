/*
 * Handles a nick tap by opening the tapped unionId's profile over whichever activity is on top. It
 * passes along the from code given at construction.
 */
package com.tencent.biz.qqstory.storyHome.detail.view.segment;

import com.tencent.biz.qqstory.boundaries.StoryApi;
import com.tencent.biz.qqstory.storyHome.detail.model.SpannableStringUtils$ClickNickCallback;
import com.tencent.mobileqq.app.BaseActivity;

/** A tapped name in a comment or like line opens that user's profile; from tells where it was tapped. */
public class DetailCommentSegment$ClickNickCallback
  implements SpannableStringUtils$ClickNickCallback
{
  private final int from;

  public DetailCommentSegment$ClickNickCallback(int from)
  {
    this.from = from;
  }

  public void onClickNick(String unionId)
  {
    // With no activity on top, the tap does nothing.
    if (BaseActivity.sTopActivity != null) {
      StoryApi.openProfilePage(BaseActivity.sTopActivity, this.from, unionId);
    }
  }
}
