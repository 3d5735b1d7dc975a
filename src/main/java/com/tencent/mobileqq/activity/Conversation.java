/*
 * Keeps the recent-conversation list in step with the message store. onCreate wires the list, its
 * two headers and the adapter. It registers this frame's handler under Conversation.class and
 * subscribes to the message facade and to friend-info results. Message-store changes are folded
 * into a single MSG_REFRESH on the main looper, which rebuilds the adapter and the empty view
 * together. onDestroy undoes each registration, but removes the app's handler only if it still
 * points at this frame's.
 */
package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.recent.ConvBannerHeader;
import com.tencent.mobileqq.activity.recent.FrameBannerHeader;
import com.tencent.mobileqq.activity.recent.RecentAdapter;
import com.tencent.mobileqq.activity.recent.RecentBaseData;
import com.tencent.mobileqq.app.Frame;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.qim.R;
import com.tencent.widget.AdapterView;
import com.tencent.widget.AdapterView$OnItemClickListener;
import com.tencent.widget.ListView;

import java.util.Observable;
import java.util.Observer;

import mqq.os.MqqHandler;

/**
 * The main screen's message tab: the account's recent conversations, newest first; a tap opens
 * the chat. The list's header (ConvBannerHeader) titles it and, when the account has turned it on,
 * shows the banner of the discovery square. Its handler (app.getHandler(Conversation.class)) takes 1009 (read the list again),
 * 1052 and 1053 (show and hide the phone-contact banner); the list is read again whenever a
 * message comes or changes.
 */
public class Conversation
  extends Frame
  implements Observer, AdapterView$OnItemClickListener, Handler.Callback
{
  public static final int MSG_REFRESH = 1009;
  public static final int MSG_SHOW_PHONE_CONTACT_BANNER = 1052;
  public static final int MSG_HIDE_PHONE_CONTACT_BANNER = 1053;

  private ListView listView;
  private View emptyView;
  private RecentAdapter adapter;
  private FrameBannerHeader phoneContactBanner;
  /**
   * Bound to the main looper with this frame as its callback, so messages sent from any thread are
   * handled by handleMessage on the UI thread.
   */
  private final MqqHandler uiHandler = new MqqHandler(Looper.getMainLooper(), this);
  /** A friend's name came: the rows show it. */
  private final FriendListObserver friendListObserver = new FriendListObserver()
  {
    @Override
    protected void onGetFriendInfo(boolean isSuccess, String uin)
    {
      if (isSuccess) {
        // Only a successful friend-info result redraws the list; failures are ignored.
        refresh();
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.recent_conversation, null);
  }

  @Override
  public void onCreate()
  {
    this.listView = (ListView)findViewById(R.id.recent_list);
    this.emptyView = findViewById(R.id.recent_empty);
    // Two headers sit above the rows: the title banner first, then the phone-contact banner.
    // Adapter positions therefore include them.
    this.listView.addHeaderView(new ConvBannerHeader(getActivity()).getView());
    this.phoneContactBanner = new FrameBannerHeader(getActivity(), getResources().getString(R.string.recent_phone_contact_banner));
    // The phone-contact banner starts hidden and appears only after a 1052 message.
    this.phoneContactBanner.getView().setVisibility(View.GONE);
    this.listView.addHeaderView(this.phoneContactBanner.getView());
    this.adapter = new RecentAdapter(getActivity(), this.app);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this);
    // The handler is registered before the observers and the first refresh, so a 1009 sent right
    // away already has a target.
    this.app.setHandler(Conversation.class, this.uiHandler);
    this.app.getMessageFacade().addObserver(this);
    this.app.addObserver(this.friendListObserver);
    refresh();
  }

  private void refresh()
  {
    this.adapter.refresh();
    // The empty view shows exactly when the adapter has zero rows, for example after the last
    // conversation is deleted.
    this.emptyView.setVisibility(this.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onResume(boolean tabChanged)
  {
    super.onResume(tabChanged);
    refresh();
  }

  public boolean handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case MSG_REFRESH:
      refresh();
      return true;
    case MSG_SHOW_PHONE_CONTACT_BANNER:
    case MSG_HIDE_PHONE_CONTACT_BANNER:
      // Both banner messages share this line: 1052 makes the banner VISIBLE and 1053 makes it
      // GONE.
      this.phoneContactBanner.getView().setVisibility(msg.what == MSG_SHOW_PHONE_CONTACT_BANNER ? View.VISIBLE : View.GONE);
      return true;
    default:
      // Unknown codes return false, so the handler can deal with them some other way.
      return false;
    }
  }

  /** A message came or changed: the list is read again on the UI thread. */
  public void update(Observable observable, Object data)
  {
    // Removing any pending refresh first collapses a burst of changes. Five updates arriving
    // before the UI thread runs leave one refresh queued, not five.
    this.uiHandler.removeMessages(MSG_REFRESH);
    this.uiHandler.sendEmptyMessage(MSG_REFRESH);
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The parent adapter includes the header views, so a tap on either banner yields an item that
    // is not RecentBaseData and is ignored below.
    Object item = parent.getAdapter().getItem(position);
    if (!(item instanceof RecentBaseData)) {
      return;
    }
    RecentBaseData data = (RecentBaseData)item;
    // SplashActivity receives the open-chat intent with the row's uin, type and title as extras.
    Intent intent = AIOUtils.setOpenAIOIntent(new Intent(getActivity(), SplashActivity.class), null);
    intent.putExtra("uin", data.getRecentUin());
    intent.putExtra("uintype", data.getRecentType());
    intent.putExtra("uinname", data.title);
    startActivity(intent);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.app.getMessageFacade().deleteObserver(this);
    this.app.removeObserver(this.friendListObserver);
    // Another instance may have registered its own handler since; only this frame's handler is
    // removed.
    if (this.app.getHandler(Conversation.class) == this.uiHandler) {
      this.app.removeHandler(Conversation.class);
    }
    // Queued refreshes are dropped so that none runs against the adapter destroyed on the next
    // line.
    this.uiHandler.removeCallbacksAndMessages(null);
    this.adapter.destroy();
  }
}
