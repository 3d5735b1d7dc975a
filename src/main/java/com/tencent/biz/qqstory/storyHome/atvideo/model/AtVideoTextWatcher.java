/*
 * A static helper that inserts the nickname returned by an at-picker into a comment input at the
 * cursor, followed by a space.
 */
package com.tencent.biz.qqstory.storyHome.atvideo.model;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

/** The "@" of a comment input: the picked user's name goes into the input after the "@". */
public class AtVideoTextWatcher
{
  public static final String EXTRA_NICK = "at_nick";

  public static void handleAtResult(EditText input, Intent data)
  {
    // A null intent, a null input or an empty nick leaves the input unchanged.
    String nick = data == null ? null : data.getStringExtra(EXTRA_NICK);
    if ((input == null) || (TextUtils.isEmpty(nick))) {
      return;
    }
    // The nick goes in at the selection start, so any selected text stays and follows it; the
    // trailing space ends the mention.
    input.getText().insert(input.getSelectionStart(), nick + " ");
  }
}
