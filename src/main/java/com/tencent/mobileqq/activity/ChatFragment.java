/*
 * Builds the chat screen from the fragment's arguments. The session is read from them, a chat pie
 * of the matching kind creates the view, and the published photos in the arguments are sent right
 * after. The fragment passes start, resume, pause, stop and view destruction on to the pie. Its
 * own super runs first on the way up and last on the way down. The back button switches to the
 * message tab when hosted by SplashActivity, or finishes any other host.
 */
package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.rebuild.FriendChatPie;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

/**
 * The chat (AIO) that SplashActivity shows for the uin and uintype of its intent: a friend's chat
 * (uintype 0) is a FriendChatPie, any other a BaseChatPie; the pictures its camera's editor
 * published go out as it opens. Back returns to the message tab.
 */
public class ChatFragment
  extends Fragment
  implements View.OnClickListener
{
  private BaseChatPie chatPie;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Missing arguments become an empty bundle, so sessionOf and sendPublishedPhotos never receive
    // null.
    Bundle args = getArguments() == null ? new Bundle() : getArguments();
    SessionInfo session = BaseChatPie.sessionOf(args);
    BaseActivity activity = (BaseActivity)getActivity();
    this.chatPie = session.sessionType == 0 ? new FriendChatPie(activity) : new BaseChatPie(activity);
    View root = this.chatPie.createView(inflater, container, session);
    // Runs after createView, so the pie already has its view and session when the photos go out.
    this.chatPie.sendPublishedPhotos(args);
    root.findViewById(R.id.chat_back).setOnClickListener(this);
    return root;
  }

  public BaseChatPie getChatPie()
  {
    return this.chatPie;
  }

  public void onClick(View view)
  {
    // instanceof is false for a null activity, so a detached fragment falls through to the
    // null-checked branch and does nothing.
    if ((getActivity() instanceof SplashActivity)) {
      ((SplashActivity)getActivity()).switchToTab(new Intent().putExtra("main_tab_id", MainFragment.MESSAGE_TAB));
    } else if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  public void onStart()
  {
    super.onStart();
    this.chatPie.onStart();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.chatPie.onResume();
  }

  @Override
  public void onPause()
  {
    this.chatPie.onPause();
    super.onPause();
  }

  @Override
  public void onStop()
  {
    this.chatPie.onStop();
    super.onStop();
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // The pie is only set in onCreateView; the check guards the case where no view was ever built.
    if (this.chatPie != null) {
      this.chatPie.onDestroy();
    }
  }
}
