/*
 * Extends the base chat screen with friend presence and a video layer. createView builds the base
 * view, wires presence reporting and the text watcher, then wraps the result in the video layout
 * and starts the VIAController. Lifecycle callbacks and message updates are forwarded to that
 * controller. Presence reports go through PresenceManager on entering, typing, sending and
 * leaving, and the pie stays registered with the manager until onDestroy clears it.
 */
package com.tencent.mobileqq.activity.aio.rebuild;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.im.video.controller.VIAController;

import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.presence.PresenceManager;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

/**
 * The chat with a friend: the chat body plus presence. The friend hears that the account is in the
 * chat (scene 2), types (3, at most every 3 s), sent the text (4) and left (1); the friend's
 * presence shows on the icon in the title (ChatPiePresenceObserver). Over the chat lies the
 * same-frame video chat (VIAController): its videos, call buttons and tip in the root layout.
 */
public class FriendChatPie
  extends BaseChatPie
  implements TextWatcher
{
  public ImageView presenceIcon;
  public View onlineIndicator;
  /**
   * Registered with the app in createView and removed in onDestroy; the two calls must stay paired
   * or the observer outlives the chat.
   */
  private ChatPiePresenceObserver presenceObserver;
  /** The chat's root: the chat's own view under the video chat's views. */
  public RelativeLayout rootLayout;
  public View chatBackgroundView;
  public View contentContainer;
  public View peerVideoContainer;
  /** The row of panel icons; this chat has no panels (emoticons, plus), so none. */
  public View panelIconLayout;
  /** The chat holds its panels itself. */
  public final FriendChatPie panelManager = this;
  /** The extra-info and reply bars over the input; this chat shows neither. */
  public Dialog extraInfoHelper;
  public Dialog replyHelper;
  /** False while a video chat has the screen. */
  public boolean normalChatMode = true;
  public VIAController viaController;

  public FriendChatPie(BaseActivity activity)
  {
    super(activity);
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, SessionInfo session)
  {
    // The base view is built first, because every lookup below and the input field come from it.
    View root = super.createView(inflater, container, session);
    this.presenceIcon = (ImageView)root.findViewById(R.id.chat_presence_icon);
    this.presenceIcon.setVisibility(View.VISIBLE);
    this.onlineIndicator = root.findViewById(R.id.chat_online_indicator);
    PresenceManager presence = PresenceManager.from(this.app);
    presence.setChatPie(this);
    this.presenceObserver = new ChatPiePresenceObserver(this);
    this.app.registObserver(this.presenceObserver);
    // Scene report on entering; onDestroy sends the matching scene 1.
    presence.getReport().reportSceneForUin(getFriendUin(), 2);
    this.inputEditText.addTextChangedListener(this);
    this.rootLayout = (RelativeLayout)inflater.inflate(R.layout.via_aio_layer, container, false);
    // Inserted at index 0 so the chat draws beneath the video views already in the layer; rootView
    // then points at the wrapper instead of the inner chat view.
    this.rootLayout.addView(root, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    this.rootView = this.rootLayout;
    this.chatBackgroundView = this.rootLayout.findViewById(R.id.via_chat_background);
    this.contentContainer = this.rootLayout.findViewById(R.id.fl_chat_content);
    this.peerVideoContainer = this.rootLayout.findViewById(R.id.via_peer_container);
    // Created only after every view field above is set.
    this.viaController = new VIAController(this);
    this.viaController.onCreate();
    return this.rootLayout;
  }

  /** A message came or changed: the video chat hears of it too (a text sent during a call). */
  @Override
  public void update(java.util.Observable observable, final Object data)
  {
    super.update(observable, data);
    if ((data instanceof com.tencent.mobileqq.data.MessageRecord) && (this.listView != null))
    {
      // Posted to the list view, so the controller hears of the record after the base handling, on
      // the list's thread; data is final so the runnable can read it. Nothing is posted while
      // listView is null.
      this.listView.post(new Runnable()
      {
        public void run()
        {
          FriendChatPie.this.viaController.onMessageUpdate((com.tencent.mobileqq.data.MessageRecord)data);
        }
      });
    }
  }

  /** The open panel (0 none); this chat has no panels. */
  public int getCurrentPanel()
  {
    return 0;
  }

  public void hidePanel() {}

  /** The chat list's touches after the video chat saw them; the list handles them itself. */
  public boolean onTouch(View view, MotionEvent event)
  {
    return false;
  }

  /**
   * onStart through onStop only forward to viaController, which exists only once createView has
   * run, so none of them may be called before it.
   */
  @Override
  public void onStart()
  {
    this.viaController.onStart();
  }

  @Override
  public void onResume()
  {
    this.viaController.onResume();
  }

  @Override
  public void onPause()
  {
    this.viaController.onPause();
  }

  @Override
  public void onStop()
  {
    this.viaController.onStop();
  }

  public String getFriendUin()
  {
    return this.sessionInfo.friendUin;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    // Only non-empty text reports typing; clearing the field reports nothing.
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
    // Teardown order: tell the friend the account left, detach this pie from the manager,
    // unregister the observer, stop the video layer, and only then let the base class tear down.
    PresenceManager presence = PresenceManager.from(this.app);
    presence.getReport().reportSceneForUin(getFriendUin(), 1);
    // the closed chat no longer keeps the typing popup away
    presence.setChatPie(null);
    this.app.unRegistObserver(this.presenceObserver);
    this.viaController.onDestroy();
    super.onDestroy();
  }
}
