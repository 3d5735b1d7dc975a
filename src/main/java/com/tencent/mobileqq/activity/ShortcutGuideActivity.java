/*
 * Shows a one-line screen: a text view holding the launch intent's url extra, under a fixed title.
 */
package com.tencent.mobileqq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for the target of a desktop shortcut a page added (url): shows its title and the "url" it was opened with. */
public class ShortcutGuideActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    // No extras give empty text. Extras without a url key give the text "null", because
    // String.valueOf prints a null object that way.
    text.setText(String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("url")));
    setContentView(text);
    setTitle("快捷方式");
    return true;
  }
}
