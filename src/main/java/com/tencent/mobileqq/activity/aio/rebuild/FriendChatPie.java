package com.tencent.mobileqq.activity.aio.rebuild;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

/** The chat with a friend: the chat body plus the friend's presence in the title (typing icon, online dot). */
public class FriendChatPie
  extends BaseChatPie
{
  public ImageView presenceIcon;
  public View onlineIndicator;

  public FriendChatPie(BaseActivity activity)
  {
    super(activity);
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, SessionInfo session)
  {
    View root = super.createView(inflater, container, session);
    this.presenceIcon = (ImageView)root.findViewById(R.id.chat_presence_icon);
    this.onlineIndicator = root.findViewById(R.id.chat_online_indicator);
    return root;
  }

  public String getFriendUin()
  {
    return this.sessionInfo.friendUin;
  }
}
