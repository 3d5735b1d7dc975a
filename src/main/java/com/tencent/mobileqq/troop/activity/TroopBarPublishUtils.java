/*
 * Builds the emoticon panel of the publish screens and mounts it, hidden, over the container it is
 * given.
 */
package com.tencent.mobileqq.troop.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.SystemEmoticonPanel;

/**
 * Helpers of the publish screens.
 */
public class TroopBarPublishUtils
{
  /** Puts a system emoticon panel writing into editText in the container, hidden until shown. */
  public static SystemEmoticonPanel createEmoticonPanel(Context context, FrameLayout container, EditText editText, EmoticonCallback callback)
  {
    SystemEmoticonPanel panel = new SystemEmoticonPanel(context, editText, callback);
    // Starts GONE so nothing shows until the caller makes the returned panel visible; it then
    // fills the whole container.
    panel.setVisibility(View.GONE);
    container.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    return panel;
  }
}
