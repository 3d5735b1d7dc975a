/*
 * Item builder whose bindView override does nothing, leaving view and icon unchanged.
 */
package com.tencent.mobileqq.activity.recent;

import android.view.View;
import android.widget.ImageView;

public class QIMRecentArkFlashItemBuilder
  extends QIMRecentItemBuilder
{
  @Override
  public void bindView(View view, ImageView iconView, RecentBaseData data) {}
}
