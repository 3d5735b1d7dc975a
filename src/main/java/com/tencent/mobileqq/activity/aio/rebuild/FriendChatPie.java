package com.tencent.mobileqq.activity.aio.rebuild;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.presence.PresenceManager;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

/**
 * The chat with a friend: the chat body plus presence. The friend hears that the account is in the
 * chat (scene 2), types (3, at most every 3 s), sent the text (4) and left (1); the friend's
 * presence shows on the icon in the title (ChatPiePresenceObserver).
 */
public class FriendChatPie
  extends BaseChatPie
  implements TextWatcher
{
  public ImageView presenceIcon;
  public View onlineIndicator;
  private ChatPiePresenceObserver presenceObserver;

  public FriendChatPie(BaseActivity activity)
  {
    super(activity);
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, SessionInfo session)
  {
    View root = super.createView(inflater, container, session);
    this.presenceIcon = (ImageView)root.findViewById(R.id.chat_presence_icon);
    this.presenceIcon.setVisibility(View.VISIBLE);
    this.onlineIndicator = root.findViewById(R.id.chat_online_indicator);
    PresenceManager presence = PresenceManager.from(this.app);
    presence.setChatPie(this);
    this.presenceObserver = new ChatPiePresenceObserver(this);
    this.app.registObserver(this.presenceObserver);
    presence.getReport().reportSceneForUin(getFriendUin(), 2);
    this.inputEditText.addTextChangedListener(this);
    return root;
  }

  public String getFriendUin()
  {
    return this.sessionInfo.friendUin;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    if (s.length() > 0) {
      PresenceManager.from(this.app).getReport().reportInputScene(getFriendUin());
    }
  }

  @Override
  protected void onTextSent()
  {
    PresenceManager.from(this.app).reportInputFinish(getFriendUin());
  }

  @Override
  public void onDestroy()
  {
    PresenceManager.from(this.app).getReport().reportSceneForUin(getFriendUin(), 1);
    this.app.unRegistObserver(this.presenceObserver);
    super.onDestroy();
  }
}
