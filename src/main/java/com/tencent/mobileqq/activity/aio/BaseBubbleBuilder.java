/*
 * Turns a chat message into a list row. getView reuses or creates a BaseChatItemLayout and keeps a
 * holder in its tag. It binds the side and the time, lets the subclass build or reuse the bubble
 * content, then pads it, wires the listeners and shows the send state. updateView rebinds through
 * the same path but passes no listener. A click on the failed icon comes back to this builder,
 * which finds the row's holder and resends its message. The long-press menu is the subclass's
 * items followed by a common delete, and a clicked id is sent to copy or delete.
 */
package com.tencent.mobileqq.activity.aio;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.activity.ChatActivityFacade;
import com.tencent.mobileqq.activity.aio.anim.AIOAnimationConatiner;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the builders whose message shows as a bubble: makes the row (BaseChatItemLayout) with
 * the time, the face and the send state, and asks the subclass for the bubble's content. A tap on
 * the failed icon sends the message again.
 */
public abstract class BaseBubbleBuilder
  implements ChatItemBuilder, View.OnClickListener
{
  /** Content views that measure wrap_content themselves when this is set. */
  public static boolean fixWrapContentMeasure = true;
  /** Darkens a pressed bubble's content. */
  public static final ColorFilter pressedColorFilter = new PorterDuffColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);

  protected QQAppInterface app;
  protected BaseAdapter adapter;
  protected Context context;
  protected SessionInfo sessionInfo;
  protected AIOAnimationConatiner animContainer;
  /** Set when the system's accessibility (a screen reader) is on. */
  protected static boolean accessibilityEnabled;
  /**
   * Starts at -500 so the first isClickAllowed call passes even at uptime 0: 0 - (-500) = 500,
   * which is not below 500.
   */
  private long lastClickTime = -500L;

  public BaseBubbleBuilder(QQAppInterface app, BaseAdapter adapter, Context context, SessionInfo sessionInfo, AIOAnimationConatiner animContainer)
  {
    this.app = app;
    this.adapter = adapter;
    this.context = context;
    this.sessionInfo = sessionInfo;
    this.animContainer = animContainer;
    AccessibilityManager manager = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    // Static, so the builder constructed last sets the value for all builders; a missing service
    // counts as off.
    accessibilityEnabled = (manager != null) && (manager.isEnabled());
  }

  public View getView(int position, int count, ChatMessage message, View convertView, ViewGroup parent, OnLongClickAndTouchListener listener)
  {
    // A convertView of any other kind, or null, is not reused; a fresh row is built instead.
    BaseChatItemLayout layout = convertView instanceof BaseChatItemLayout ? (BaseChatItemLayout)convertView : new BaseChatItemLayout(this.context);
    BaseBubbleBuilder$ViewHolder holder = layout.getTag() instanceof BaseBubbleBuilder$ViewHolder ? (BaseBubbleBuilder$ViewHolder)layout.getTag() : null;
    // A new layout, or one whose tag holds something else, gets a holder from the subclass, and
    // later binds of that layout reuse it.
    if (holder == null)
    {
      holder = createViewHolder();
      layout.setTag(holder);
    }
    holder.message = message;
    holder.position = position;
    // The time is in seconds, so it is scaled to milliseconds for Date; the long literal keeps the
    // product from overflowing int. When mNeedTimeStamp is false, a null time hides the time line.
    layout.bind(message.isSend(), message.mNeedTimeStamp ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(message.time * 1000L)) : null);
    // The content view already in the row is passed in as the subclass's convertView, so a rebind
    // can update it in place instead of building a new one.
    View bubble = getBubbleView(message, holder, layout.getBubbleView(), layout, listener);
    holder.contentView = bubble;
    layout.setBubbleView(bubble);
    // Runs after the subclass has built the content, so any padding set in getBubbleView is
    // replaced unless setBubblePadding is overridden.
    setBubblePadding(bubble, message);
    // With a null listener, as from updateView, the listeners already set on a reused content view
    // stay as they were.
    if (listener != null)
    {
      bubble.setOnLongClickListener(listener);
      bubble.setOnTouchListener(listener);
    }
    bubble.setContentDescription(getContentDescription(message));
    // Both states apply only to messages sent from this device; the layout also hides them on
    // received rows.
    layout.setSendState((message.isSendFromLocal()) && (message.extraflag == MessageRecord.EXTRA_FLAG_SENDING), isSendFailed(message, layout));
    // Clicks on the failed icon land in onClick, which resends the message.
    layout.getFailedView().setOnClickListener(this);
    return layout;
  }

  public void updateView(View view, ChatMessage message, int position)
  {
    // Rebinds with the adapter's current count, or 0 when there is no adapter.
    getView(position, this.adapter == null ? 0 : this.adapter.getCount(), message, view, (ViewGroup)view.getParent(), null);
  }

  public boolean useAlternateViewType(ChatMessage message)
  {
    // Sent and received rows are arranged differently, so they are reported as separate kinds of
    // row.
    return message.isSend();
  }

  public int getBubbleType(ChatMessage message)
  {
    return 0;
  }

  /**
   * Called once per row layout; every later bind of that layout reuses the same holder.
   */
  protected abstract BaseBubbleBuilder$ViewHolder createViewHolder();

  /**
   * convertView is the content already in the row, or null on its first bind. The returned view
   * becomes the row's content and must not be null, since getView calls methods on it.
   */
  protected abstract View getBubbleView(ChatMessage message, BaseBubbleBuilder$ViewHolder holder, View convertView, BaseChatItemLayout itemLayout, OnLongClickAndTouchListener listener);

  protected void setBubblePadding(View view, ChatMessage message)
  {
    // 12 dp at the sides and 8 dp at the top and bottom, converted to pixels for this screen.
    int h = AIOUtils.dp2px(12.0F, this.context);
    int v = AIOUtils.dp2px(8.0F, this.context);
    view.setPadding(h, v, h, v);
  }

  protected String getContentDescription(ChatMessage message)
  {
    return message.msg;
  }

  /** The content that draws its own pressed state, or null. */
  public BaseBubbleBuilder$TouchDelegate getTouchDelegate(View view)
  {
    return null;
  }

  /** True when the view belongs to a row of the chat (it has a row's holder). */
  protected boolean canHandleTouch(View view)
  {
    return AIOUtils.getHolder(view) != null;
  }

  protected boolean isSendFailed(ChatMessage message, BaseChatItemLayout itemLayout)
  {
    // Counts only a message sent from here whose extraflag marks a failed send; the layout
    // parameter is not read here but is open to overrides.
    return (message.isSendFromLocal()) && (message.extraflag == MessageRecord.EXTRA_FLAG_SEND_FAILED);
  }

  /** The failed icon: sends the message again. */
  protected void onErrorIconClick(View view)
  {
    Object holder = AIOUtils.getHolder(view);
    // A view without a bubble holder, or a holder with no message yet, is ignored.
    if ((holder instanceof BaseBubbleBuilder$ViewHolder) && (((BaseBubbleBuilder$ViewHolder)holder).message != null)) {
      ChatActivityFacade.resendMessage(this.app, ((BaseBubbleBuilder$ViewHolder)holder).message);
    }
  }

  public void onClick(View view)
  {
    // getView registers this builder only on the failed icon, so any click is taken as a request
    // to resend.
    onErrorIconClick(view);
  }

  /** The bubble's long-press menu. */
  public QQCustomMenuItem[] getMenuItems(View view)
  {
    QQCustomMenu menu = new QQCustomMenu();
    // The subclass's items come first and the common ones after, which fixes their order in the
    // menu; addMenuItems accepts a null message and adds nothing for it.
    addMenuItems(AIOUtils.getMessage(view), menu);
    addCommonMenuItems(menu, this.context);
    return menu.toArray();
  }

  /** Copy, for a message with text. */
  protected void addMenuItems(ChatMessage message, QQCustomMenu menu)
  {
    if ((message != null) && (!TextUtils.isEmpty(message.msg))) {
      // onMenuItemClicked matches this id to copy the text.
      menu.add(2131296680, this.context.getString(com.tencent.qim.R.string.vipdonate_menu_copy));
    }
  }

  /** Delete, which every bubble has. */
  protected void addCommonMenuItems(QQCustomMenu menu, Context context)
  {
    // onMenuItemClicked matches this id to delete the message.
    menu.add(2131296681, context.getString(com.tencent.qim.R.string.vipdonate_menu_delete));
  }

  public void onMenuItemClicked(int id, Context context, ChatMessage message)
  {
    // Ids this class did not add fall through with no effect, so overrides handle their own ids.
    if (id == 2131296680) {
      handleMessageAction(message);
    } else if (id == 2131296681) {
      ChatActivityFacade.deleteMessage(context, this.app, message);
    }
  }

  /** Copies the message's text to the clipboard. */
  protected void handleMessageAction(ChatMessage message)
  {
    ClipboardManager clipboard = (ClipboardManager)this.context.getSystemService(Context.CLIPBOARD_SERVICE);
    // A message with no text leaves the clipboard unchanged.
    if ((clipboard != null) && (message != null) && (message.msg != null)) {
      clipboard.setText(message.msg);
    }
  }

  /** False for a second tap within half a second of the last one. */
  protected boolean isClickAllowed()
  {
    long now = SystemClock.uptimeMillis();
    // Example: after a tap allowed at uptime 1000, a tap at 1400 is refused (400 < 500) and one at
    // 1500 is allowed.
    if (now - this.lastClickTime < 500L) {
      return false;
    }
    // Only allowed taps move the window, so a refused tap does not extend it.
    this.lastClickTime = now;
    return true;
  }
}
