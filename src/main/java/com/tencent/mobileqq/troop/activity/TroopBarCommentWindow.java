/*
 * Comment popup for group-bar posts that takes everything, including show, unchanged from
 * PublicCommentWindow.
 */
package com.tencent.mobileqq.troop.activity;

import android.os.Bundle;

import com.tencent.mobileqq.app.BaseActivity;

/** Plain popup for commenting on a group-bar (tribe) post. */
public class TroopBarCommentWindow
  extends PublicCommentWindow
{
  public TroopBarCommentWindow(BaseActivity activity, Bundle bundle)
  {
    super(activity, bundle);
  }
}
