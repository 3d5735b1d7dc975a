/*
 * Touch listener for chat rows. Each touch finds the row's message through its holder, asks the
 * adapter's builder factory for that message's builder and, if the builder is a bubble builder,
 * forwards the event to its touch delegate. The pressed row is kept in activeItem so that its
 * pressed look can be released later; long clicks are never consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$TouchDelegate;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$ViewHolder;
import com.tencent.mobileqq.activity.aio.ChatAdapter1;
import com.tencent.mobileqq.activity.aio.ChatItemBuilder;
import com.tencent.mobileqq.activity.aio.OnLongClickAndTouchListener;
import com.tencent.mobileqq.data.ChatMessage;

/**
 * Takes the touches and long clicks of the chat's bubbles: a bubble whose builder gives a touch
 * delegate draws its own pressed state, and the pressed bubble is the active item until the touch
 * ends (or the adapter releases it).
 */
public class ChatAdapterHelper
  implements OnLongClickAndTouchListener
{
  /** The bubble being pressed. */
  public static class ActiveItem
  {
    final View view;
    final BaseBubbleBuilder$TouchDelegate delegate;

    ActiveItem(View view, BaseBubbleBuilder$TouchDelegate delegate)
    {
      this.view = view;
      this.delegate = delegate;
    }

    /** Draws the bubble unpressed again. */
    public void release()
    {
      this.delegate.onPressedChanged(this.view, false);
    }
  }

  private final ChatAdapter1 adapter;
  private final BaseChatPie chatPie;
  /**
   * Set on ACTION_DOWN and cleared on up or cancel; it is public so that code outside the helper
   * can release a row whose touch never ended.
   */
  public ActiveItem activeItem;

  public ChatAdapterHelper(ChatAdapter1 adapter, BaseChatPie chatPie)
  {
    this.adapter = adapter;
    this.chatPie = chatPie;
  }

  private BaseBubbleBuilder$TouchDelegate delegateOf(View view)
  {
    Object holder = AIOUtils.getHolder(view);
    // Rows without a bubble holder, and builders that are not bubble builders, give null, which
    // makes onTouch ignore the event.
    if (!(holder instanceof BaseBubbleBuilder$ViewHolder)) {
      return null;
    }
    ChatMessage message = ((BaseBubbleBuilder$ViewHolder)holder).message;
    ChatItemBuilder builder = this.adapter.itemBuilderFactory.getBuilder(message, this.adapter);
    return builder instanceof BaseBubbleBuilder ? ((BaseBubbleBuilder)builder).getTouchDelegate(view) : null;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    BaseBubbleBuilder$TouchDelegate delegate = delegateOf(view);
    if (delegate == null) {
      return false;
    }
    delegate.onTouch(view, event);
    // getAction includes the pointer index bits, so secondary-pointer actions match neither branch
    // and leave activeItem unchanged.
    int action = event.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
      this.activeItem = new ActiveItem(view, delegate);
    } else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
      this.activeItem = null;
    }
    // Returns false even after the delegate has handled the event, so the row's other listeners
    // still run.
    return false;
  }

  public boolean onLongClick(View view)
  {
    return false;
  }
}
