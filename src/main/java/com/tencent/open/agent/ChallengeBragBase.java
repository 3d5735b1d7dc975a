/*
 * A base screen for subclasses. They call initData to read the intent extras and must set
 * inputText, sendButton, cancelButton and countText before onPostCreate, which wires the character
 * counter. onClick tells the two buttons apart by identity: cancel finishes with RESULT_CANCELED,
 * and send finishes with RESULT_OK only after the text has gone out.
 */
package com.tencent.open.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mobileqq.activity.ChatActivityFacade;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.qim.R;

/**
 * The Open SDK page where a calling app lets the user brag to a friend: the friend (extras uin,
 * avatarUrl), a text to edit (defaultText, at most MAX_LENGTH characters, counted), sent to the
 * friend as a chat message; reportKey tags the page's events.
 */
public class ChallengeBragBase extends BaseActivity implements View.OnClickListener
{
  /**
   * Shown as the divisor in the counter, for example 12/100.
   */
  public static final int MAX_LENGTH = 100;
  protected String uin;
  protected String avatarUrl;
  protected String defaultText;
  protected String reportKey;
  protected EditText inputText;
  protected TextView sendButton;
  protected TextView cancelButton;
  protected TextView countText;

  protected void initData()
  {
    Intent intent = getIntent();
    uin = intent.getStringExtra("uin");
    avatarUrl = intent.getStringExtra("avatarUrl");
    defaultText = intent.getStringExtra("defaultText");
    reportKey = intent.getStringExtra("reportKey");
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
    // Without both views the counter is skipped rather than failing.
    if (inputText != null && countText != null) {
      inputText.addTextChangedListener(new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        public void afterTextChanged(Editable s)
        {
          countText.setText(s.length() + "/" + MAX_LENGTH);
        }
      });
      // Set once here because the watcher fires only on later edits, so prefilled text is counted
      // from the start.
      countText.setText(inputText.length() + "/" + MAX_LENGTH);
    }
  }

  /** Shows the friend's nick; throws when there is no signed-in account to look it up in. */
  protected void fetchNickName(String uin)
  {
    ((TextView)findViewById(R.id.brag_nickName)).setText(ContactUtils.getFriendNick(app, uin));
  }

  /**
   * Falls back to showing the raw uin when no nick is shown.
   */
  protected void showDefaultNickName()
  {
    ((TextView)findViewById(R.id.brag_nickName)).setText(uin);
  }

  public void onClick(View v)
  {
    if (v == cancelButton) {
      setResult(RESULT_CANCELED);
      finish();
    } else if (v == sendButton) {
      SessionInfo session = new SessionInfo();
      session.friendUin = uin;
      session.sessionType = 0;
      // A send result below 0, or no app, keeps the page open with no result set, so the user can
      // try again.
      if (app == null || ChatActivityFacade.sendText(app, this, session, inputText.getText().toString()) < 0) {
        return;
      }
      setResult(RESULT_OK);
      finish();
    }
  }
}
