/*
 * Builds the chat screen for one SessionInfo and keeps it in step with the app's message facade.
 * createView inflates the layout, wires the send and camera buttons, attaches the adapter,
 * registers as a facade Observer, shows the stored messages and then asks the server for the last
 * ROAM_COUNT. update reposts refresh onto the list's thread for this session's messages. A friend
 * known only by number is looked up, and the title is renamed when the answer comes. onDestroy
 * must run, to drop both observers and release the camera panel and the adapter.
 */
package com.tencent.mobileqq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mobileqq.activity.aio.ChatAdapter1;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.StoryVideoMsgController;
import com.tencent.mobileqq.activity.aio.anim.AIOAnimationConatiner;
import com.tencent.mobileqq.activity.aio.capturecamera.AIOCaptureStateRegistry$StateObserver;
import com.tencent.mobileqq.activity.aio.capturecamera.CameraPanel;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.qim.R;
import com.tencent.widget.ListView;
import com.tencent.widget.XPanelContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The chat screen's body: the title, the message list (ChatAdapter1) and the input bar. It reads
 * the conversation from the message facade, asks the server for its history, marks it read, and
 * shows each message that comes or changes; Send sends the typed text.
 */
public class BaseChatPie
  implements Observer, View.OnClickListener, AIOCaptureStateRegistry$StateObserver
{
  /** How many messages of the history the chat asks the server for. */
  public static final int ROAM_COUNT = 30;

  public final BaseActivity activity;
  public final Context context;
  public final QQAppInterface app;
  /**
   * Set by createView; most other methods assume it is non-null.
   */
  public SessionInfo sessionInfo;
  public View rootView;
  public TextView titleView;
  public ListView listView;
  /**
   * Nulled in onDestroy; a refresh posted before then checks it.
   */
  public ChatAdapter1 listAdapter;
  public AIOAnimationConatiner animContainer;
  public View inputBar;
  public EditText inputEditText;
  public Button sendBtn;
  /** The story video the text replies to, shown above the input box. */
  public StoryVideoMsgController storyVideoMsgController;
  /** The camera under the input bar: a shot goes to the chat's editor, and what it publishes to the chat. */
  public CameraPanel cameraPanel;
  /** The friend's name came after the chat opened under his number: the title shows it. */
  private final FriendListObserver friendListObserver = new FriendListObserver()
  {
    // Answers for any uin arrive here, which is why the uin is compared against this chat's.
    @Override
    protected void onGetFriendInfo(boolean isSuccess, String uin)
    {
      SessionInfo session = BaseChatPie.this.sessionInfo;
      // Renames only while the nick still equals the uin, that is, while the title still shows the
      // number; a name already known is left alone.
      if ((isSuccess) && (uin.equals(session.friendUin)) && (uin.equals(session.friendNick)))
      {
        session.friendNick = ContactUtils.getDisplayName(BaseChatPie.this.app, uin, session.sessionType);
        BaseChatPie.this.titleView.setText(session.friendNick);
      }
    }
  };

  public BaseChatPie(BaseActivity activity)
  {
    this.activity = activity;
    this.context = activity;
    this.app = activity.app;
  }

  /** The session of a chat's start arguments: uin, uintype, uinname. */
  public static SessionInfo sessionOf(Bundle args)
  {
    SessionInfo session = new SessionInfo();
    // Missing keys give null for the strings and 0 for uintype; createView fills in a null
    // uinname.
    session.friendUin = args.getString("uin");
    session.sessionType = args.getInt("uintype", 0);
    session.friendNick = args.getString("uinname");
    session.troopUin = args.getString("troop_uin");
    return session;
  }

  public View createView(LayoutInflater inflater, ViewGroup container, SessionInfo session)
  {
    this.sessionInfo = session;
    // A missing name is looked up from contacts before the title is set.
    if (session.friendNick == null) {
      session.friendNick = ContactUtils.getDisplayName(this.app, session.friendUin, session.sessionType);
    }
    this.rootView = inflater.inflate(R.layout.chat_fragment, container, false);
    this.titleView = (TextView)this.rootView.findViewById(R.id.chat_title);
    this.titleView.setText(session.friendNick);
    // a friend the device does not know yet (the friend list is still on its way) is asked by name
    if ((session.sessionType == 0) && (session.friendUin.equals(session.friendNick)))
    {
      // Registered before the request so the reply finds the observer, and removed in onDestroy.
      // Only one-to-one chats (type 0) are looked up.
      this.app.addObserver(this.friendListObserver);
      ((FriendListHandler)this.app.getBusinessHandler(1)).requestFriendInfo(session.friendUin, false);
    }
    this.listView = (ListView)this.rootView.findViewById(R.id.chat_list);
    this.animContainer = (AIOAnimationConatiner)this.rootView.findViewById(R.id.chat_anim_container);
    this.inputBar = this.rootView.findViewById(R.id.chat_input_bar);
    this.inputEditText = (EditText)this.rootView.findViewById(R.id.chat_input);
    this.sendBtn = (Button)this.rootView.findViewById(R.id.chat_send);
    this.sendBtn.setOnClickListener(this);
    this.cameraPanel = (CameraPanel)this.rootView.findViewById(R.id.main);
    // The panel gets the activity, the session and this pie.
    this.cameraPanel.setParams(this.activity, session, this);
    this.rootView.findViewById(R.id.chat_camera).setOnClickListener(this);
    this.storyVideoMsgController = new StoryVideoMsgController(this.context, this);
    this.listAdapter = new ChatAdapter1(this.app, this.context, session, this.animContainer, this);
    this.listAdapter.setListView(this.listView);
    this.listView.setAdapter(this.listAdapter);
    // Messages that arrive or change from now on reach update.
    this.app.getMessageFacade().addObserver(this);
    refresh();
    // The history is requested only after the stored list is already on screen.
    this.app.getMsgHandler().getC2CMessageProcessor().getRoamMessages(session.friendUin, ROAM_COUNT);
    return this.rootView;
  }

  /**
   * The chat opened again with what its camera's editor published (PhotoConst.PHOTO_PATHS, sent
   * as they are when PhotoConst.SEND_ORIGIN is set): each picture is sent once, and the extras
   * leave the arguments and the screen's intent.
   */
  public void sendPublishedPhotos(Bundle args)
  {
    ArrayList<String> paths = args.getStringArrayList("PhotoConst.PHOTO_PATHS");
    if (paths == null) {
      return;
    }
    for (String path : paths) {
      // SEND_ORIGIN defaults to true when it is absent, and each path is sent as its own photo.
      ChatActivityFacade.sendPhoto(this.app, this.sessionInfo, path, args.getBoolean("PhotoConst.SEND_ORIGIN", true));
    }
    args.remove("PhotoConst.PHOTO_PATHS");
    this.activity.getIntent().removeExtra("PhotoConst.PHOTO_PATHS");
  }

  /** Shows the cover of the story video (videoId, its cover at url) that the next text replies to above the input box. */
  public void showStoryVideoCover(String videoId, int msgType, String url, String extraInfo)
  {
    this.storyVideoMsgController.initVideo(videoId, msgType, null, url, extraInfo);
    ViewGroup container = (ViewGroup)this.rootView.findViewById(R.id.chat_story_cover);
    // Cleared first, so a second cover replaces the first instead of stacking under it.
    container.removeAllViews();
    container.addView(this.storyVideoMsgController.getBindVideoView());
    this.inputEditText.setHint(R.string.chat_story_reply_hint);
  }

  /** Shows the conversation as the facade holds it, and marks it read. */
  public void refresh()
  {
    // The facade's full list for this uin and type is read again on every call.
    List<MessageRecord> records = this.app.getMessageFacade().getMessageList(this.sessionInfo.friendUin, this.sessionInfo.sessionType);
    ArrayList<ChatMessage> list = new ArrayList<ChatMessage>();
    for (MessageRecord record : records) {
      // Only ChatMessage records are shown; other record types are skipped.
      if ((record instanceof ChatMessage)) {
        list.add((ChatMessage)record);
      }
    }
    this.listAdapter.setMessages(list, null);
    if (!list.isEmpty()) {
      // Scrolls to the newest message; an empty chat keeps its position.
      this.listView.setSelection(list.size() - 1);
    }
    // Marking read runs on every refresh, including the one each incoming message triggers.
    this.app.getMessageFacade().setReaded(this.sessionInfo.friendUin, this.sessionInfo.sessionType);
  }

  /** A message came or changed: the list is read again when it is this chat's. */
  public void update(Observable observable, Object data)
  {
    if (!(data instanceof MessageRecord)) {
      return;
    }
    final MessageRecord message = (MessageRecord)data;
    // Only this session counts (uin and type must both match), and only records still unread or
    // sent from this account; a record already read that came in does nothing.
    if ((this.sessionInfo.friendUin.equals(message.frienduin)) && (this.sessionInfo.sessionType == message.istroop) && ((!message.isread) || (message.isSend())))
    {
      // Posted to the list's thread, because Observable calls update on whichever thread notified,
      // and refresh touches views.
      this.listView.post(new Runnable()
      {
        public void run()
        {
          // onDestroy nulls the adapter, so a refresh already posted when the chat closed does
          // nothing.
          if (BaseChatPie.this.listAdapter != null) {
            refresh();
          }
        }
      });
    }
  }

  public void onClick(View view)
  {
    if (view == this.sendBtn) {
      send();
    } else if (view.getId() == R.id.chat_camera) {
      showCameraPanel();
    }
  }

  /** Opens the camera panel at the height it asks for. */
  public void showCameraPanel()
  {
    this.cameraPanel.onShootClicked();
    // The panel takes XPanelContainer.externalPanelHeight before it becomes visible, so its first
    // layout already uses that height.
    this.cameraPanel.getLayoutParams().height = XPanelContainer.externalPanelHeight;
    this.cameraPanel.setVisibility(View.VISIBLE);
  }

  /** The camera's capture ended (false): the panel closes. */
  public void onStateChanged(boolean show)
  {
    // Only an end of capture while the panel is shown hides it; a start is ignored here.
    if ((!show) && (this.cameraPanel.isPanelShown())) {
      this.cameraPanel.onHide(false);
    }
  }

  /** Sends the typed text; an empty text is not sent and the user is told. */
  public void send()
  {
    String text = this.inputEditText.getText().toString();
    // A return of -1 from sendText means nothing went out, and the text then stays in the box.
    if (ChatActivityFacade.sendText(this.app, this.context, this.sessionInfo, text) == -1L)
    {
      Toast.makeText(this.context, R.string.chat_empty_text, Toast.LENGTH_SHORT).show();
      return;
    }
    // The box is cleared only after a send, and then onTextSent lets a subclass react.
    this.inputEditText.setText("");
    onTextSent();
  }

  /** A typed text went out. */
  protected void onTextSent() {}

  public SessionInfo getSessionInfo()
  {
    return this.sessionInfo;
  }

  public int getVisibility()
  {
    // GONE until createView has made the root.
    return this.rootView == null ? View.GONE : this.rootView.getVisibility();
  }

  /** The chat's screen started, resumed, paused or stopped. */
  public void onStart() {}

  public void onResume() {}

  public void onPause() {}

  public void onStop() {}

  public void onDestroy()
  {
    // Both observers are removed so neither the facade nor the app calls into a closed chat.
    this.app.getMessageFacade().deleteObserver(this);
    this.app.removeObserver(this.friendListObserver);
    if (this.cameraPanel != null) {
      this.cameraPanel.release();
    }
    if (this.listAdapter != null)
    {
      this.listAdapter.release();
      // Nulled after release so a refresh posted from update sees the chat as closed.
      this.listAdapter = null;
    }
  }
}
