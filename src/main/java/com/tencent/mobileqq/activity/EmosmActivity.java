/*
 * Has no layout file: the whole content is one TextView created in code, and the title is set
 * after it.
 */
package com.tencent.mobileqq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;

/** Plain screen for the user's sticker sets: shows its title and the "key_emojimall_detail_chat_uin" it was opened with. */
public class EmosmActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    TextView text = new TextView(this);
    // If extras exist but the key is missing, get returns null and String.valueOf turns it into
    // the text "null"; only a missing extras bundle gives an empty text.
    text.setText(String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("key_emojimall_detail_chat_uin")));
    setContentView(text);
    setTitle("我的表情");
    return true;
  }
}
