/*
 * Static helpers for chat screens: dp-to-pixel conversion, a reusable StringBuilder per thread, a
 * walk up from a clicked view to its list row's holder tag and that row's message, and the flags
 * that open a chat. The four prepare and wrap methods all delegate to setOpenAIOIntent and differ
 * only in name.
 */
package com.tencent.mobileqq.activity.aio;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;

/**
 * Chat (AIO) helpers used across the app: dp to px, a reused StringBuilder, the row holder of a
 * clicked list view, and the intent set-up for opening a chat (SplashActivity with uin/uintype,
 * which the callers put on the returned intent).
 */
public class AIOUtils
{
  /** Option of the intent helpers: the chat is opened from outside an activity (a notification, the application). */
  public static final int OPEN_AIO_NEW_TASK = 2;

  public static boolean userClicked;

  /**
   * Each thread gets its own builder, so threads never share a buffer. Repeated calls on one
   * thread return the same object.
   */
  private static final ThreadLocal<StringBuilder> sStringBuilder = new ThreadLocal<StringBuilder>();

  public static int dp2px(float dp, Resources resources)
  {
    // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10 dp
    // at density 2.75 is 27.5, plus 0.5 makes 28.
    return (int)(dp * resources.getDisplayMetrics().density + 0.5F);
  }

  public static int dp2px(float dp, Context context)
  {
    return dp2px(dp, context.getResources());
  }

  public static int dpToPx(float dp, Resources resources)
  {
    return dp2px(dp, resources);
  }

  /** This thread's StringBuilder, emptied; the caller uses it before asking again. */
  public static StringBuilder obtainStringBuilder()
  {
    StringBuilder builder = sStringBuilder.get();
    if (builder == null)
    {
      builder = new StringBuilder();
      sStringBuilder.set(builder);
    }
    // Empties the text but keeps the capacity. A String already built from it is unaffected, but a
    // second call while the first user still appends will clear that user's text.
    builder.setLength(0);
    return builder;
  }

  /**
   * The holder kept in the tag of the list row that holds the view: the view itself or the
   * ancestor whose parent is the list. Null when the view is in no list.
   */
  /** Draws a bubble's content on the bubble background resId. */
  public static void setBubbleBackground(View bubble, int resId)
  {
    bubble.setBackgroundResource(resId);
  }

  /**
   * Climbs from the view itself through its parents. The first view whose parent is either
   * AdapterView type counts as the row, and its tag is returned even if null. A parent that is not
   * a View ends the walk with null.
   */
  public static Object getHolder(View view)
  {
    View row = view;
    while (row != null)
    {
      ViewParent parent = row.getParent();
      if ((parent instanceof android.widget.AdapterView) || (parent instanceof com.tencent.widget.AdapterView)) {
        return row.getTag();
      }
      row = (parent instanceof View) ? (View)parent : null;
    }
    return null;
  }

  /** The message of the row that holds the view, or null. */
  public static com.tencent.mobileqq.data.ChatMessage getMessage(View view)
  {
    Object holder = getHolder(view);
    // A holder of any other type, or no holder, gives null.
    return holder instanceof BaseBubbleBuilder$ViewHolder ? ((BaseBubbleBuilder$ViewHolder)holder).message : null;
  }

  /**
   * Sets an intent up to open a chat: the chat's host comes back to the top with the intent
   * (CLEAR_TOP | SINGLE_TOP); with OPEN_AIO_NEW_TASK among the options it may be started from
   * outside an activity. The caller adds uin, uintype and the other extras.
   */
  public static Intent setOpenAIOIntent(Intent intent, int[] options)
  {
    // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target, closing the activities
    // above it, and hands it the intent through onNewIntent instead of creating a new instance.
    // SplashActivity's doOnNewIntent is where such an intent arrives.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // A null options array adds nothing. Option 2 adds NEW_TASK, which Android requires when an
    // activity is started from a context that is not an activity, and repeating it changes
    // nothing.
    if (options != null) {
      for (int option : options) {
        if (option == OPEN_AIO_NEW_TASK) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
      }
    }
    return intent;
  }

  public static Intent prepareAIOIntent(Intent intent, int[] options)
  {
    return setOpenAIOIntent(intent, options);
  }

  public static Intent prepareAioIntent(Intent intent, int[] options)
  {
    return setOpenAIOIntent(intent, options);
  }

  public static Intent prepareIntent(Intent intent, int[] options)
  {
    return setOpenAIOIntent(intent, options);
  }

  public static Intent wrapIntent(Intent intent, int[] options)
  {
    return setOpenAIOIntent(intent, options);
  }
}
