/*
 * Shows a dialog that holds a single text field with a comment hint. The activity and bundle given
 * to the constructor are kept for subclasses and callers.
 */
package com.tencent.mobileqq.troop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.tencent.mobileqq.app.BaseActivity;

/** Plain popup for writing a comment on a page ("options" holds the page's wishes, "onclose" its callback). */
public class PublicCommentWindow
{
  protected final BaseActivity activity;
  protected final Bundle bundle;
  public Dialog dialog;
  public EditText input;

  public PublicCommentWindow(BaseActivity activity, Bundle bundle)
  {
    this.activity = activity;
    this.bundle = bundle;
  }

  /**
   * Each call builds a new field and dialog on the activity passed here and replaces the public
   * fields, so callers read the text from input after show.
   */
  public void show(Activity activity)
  {
    this.input = new EditText(activity);
    this.input.setHint("评论");
    this.dialog = new Dialog(activity);
    this.dialog.setContentView(this.input);
    this.dialog.show();
  }
}
