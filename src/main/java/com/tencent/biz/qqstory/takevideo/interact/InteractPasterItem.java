/*
 * Base of a sticker's editing. setup stores the field, the count view and the listener, and
 * registers this item as the field's text watcher and editor action listener, so the subclass's
 * onTextChanged and onEditorAction see every change and the done key. setInputText and updateCount
 * feed text back through the same path.
 */
package com.tencent.biz.qqstory.takevideo.interact;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The editing of one interactive sticker: the text field the user types into (whose changes the
 * sticker shows as they come), the count shown near the limit, and the listener told when done.
 */
public abstract class InteractPasterItem
  implements TextWatcher, TextView.OnEditorActionListener
{
  protected Context context;
  protected EditText inputText;
  protected TextView countView;
  protected InteractPasterItem$InteractPasterEditListener editListener;

  public abstract InteractPasterItem$InteractPasterInfo getPasterInfo();

  protected abstract View getContentView();

  public void setup(Context context, InteractPasterItem$InteractPasterInfo info, EditText editText, TextView countView, InteractPasterItem$InteractPasterEditListener listener)
  {
    this.context = context;
    this.inputText = editText;
    this.countView = countView;
    this.editListener = listener;
    editText.addTextChangedListener(this);
    editText.setOnEditorActionListener(this);
  }

  public abstract void finishEdit();

  /** Shows text in the field, or (as a hint) as its placeholder with the field emptied. */
  protected void setInputText(CharSequence text, boolean hint)
  {
    if (hint)
    {
      this.inputText.setHint(text);
      // Clearing only a non-empty field avoids a text change, and so a watcher call, when there is
      // nothing to clear.
      if (this.inputText.length() > 0) {
        this.inputText.setText("");
      }
      return;
    }
    this.inputText.setText(text);
    this.inputText.setSelection(this.inputText.length());
  }

  /** Shows how much of the limit the text takes, once it comes near it. */
  protected void updateCount(String text, int limit)
  {
    // Replays the whole text as if it had just been inserted (start 0, nothing replaced,
    // text.length() chars added), so the subclass's onTextChanged refreshes just as it does for
    // typing.
    onTextChanged(text, 0, 0, text.length());
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  public void afterTextChanged(Editable text) {}
}
