/*
 * Maps each chat message to a view type by its runtime class and hands out one row builder per
 * type. getMessageType decides the type. getBuilder looks that type up in the builders map and
 * constructs the matching builder only on a miss, passing the context, app, session and animation
 * container kept from construction. releaseBuilders empties the map, so the next getBuilder call
 * creates fresh builders.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.Context;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.aio.ChatItemBuilder;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.anim.AIOAnimationConatiner;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.data.MessageForScribble;
import com.tencent.mobileqq.data.MessageForStoryVideoMixMsg;
import com.tencent.mobileqq.data.MessageForVIPDonate;

import java.util.HashMap;

/**
 * The row builder of each kind of message in a chat, made on first use and kept per kind. Texts
 * and the kinds that have no bubble of their own (shown by their summary text) take the text
 * bubble.
 */
public class ItemBuilderFactory
{
  /**
   * These values are the ones getMessageType returns and the keys of builders; any message not
   * matched there falls back to TYPE_TEXT.
   */
  public static final int TYPE_TEXT = 0;
  public static final int TYPE_VIP_DONATE = 1;
  public static final int TYPE_STORY_VIDEO_MIXED = 2;
  public static final int TYPE_SCRIBBLE = 3;
  public static final int TYPE_PIC = 4;

  private final Context context;
  private final QQAppInterface app;
  private final SessionInfo sessionInfo;
  private final AIOAnimationConatiner animContainer;
  private final BaseChatPie chatPie;
  /**
   * Cache of builders keyed by type value, filled lazily by getBuilder; it holds at most one entry
   * per TYPE_ constant.
   */
  private final HashMap<Integer, ChatItemBuilder> builders = new HashMap<Integer, ChatItemBuilder>();

  public ItemBuilderFactory(Context context, QQAppInterface app, SessionInfo sessionInfo, AIOAnimationConatiner animContainer, BaseChatPie chatPie)
  {
    this.context = context;
    this.app = app;
    this.sessionInfo = sessionInfo;
    this.animContainer = animContainer;
    this.chatPie = chatPie;
  }

  /** The view type of the message's rows (below 78, see ChatAdapter1.getItemViewType). */
  public int getMessageType(ChatMessage message)
  {
    // The checks run in this order and the first match wins; a message of none of these four
    // classes, such as a plain text, gets TYPE_TEXT.
    if (message instanceof MessageForVIPDonate) {
      return TYPE_VIP_DONATE;
    }
    if (message instanceof MessageForStoryVideoMixMsg) {
      return TYPE_STORY_VIDEO_MIXED;
    }
    if (message instanceof MessageForScribble) {
      return TYPE_SCRIBBLE;
    }
    if (message instanceof MessageForPic) {
      return TYPE_PIC;
    }
    return TYPE_TEXT;
  }

  /**
   * The adapter passed on the first call for a type goes into the new builder; later calls for the
   * same type return that builder and ignore their adapter argument. For example, two picture
   * messages share one PicItemBuilder instance.
   */
  public ChatItemBuilder getBuilder(ChatMessage message, BaseAdapter adapter)
  {
    int type = getMessageType(message);
    ChatItemBuilder builder = this.builders.get(type);
    if (builder == null)
    {
      if (type == TYPE_VIP_DONATE) {
        builder = new VIPDonateMsgItemBuilder(this.app, adapter, this.context, this.sessionInfo, this.animContainer);
      } else if (type == TYPE_SCRIBBLE) {
        builder = new ScribbleItemBuilder(this.app, adapter, this.context, this.sessionInfo, this.animContainer);
      } else if (type == TYPE_PIC) {
        builder = new PicItemBuilder(this.app, adapter, this.context, this.sessionInfo, this.animContainer);
      } else if (type == TYPE_STORY_VIDEO_MIXED) {
        builder = new StoryVideoMixedItemBuilder(this.app, adapter, this.context, this.sessionInfo, this.animContainer);
      } else {
        builder = new TextItemBuilder(this.app, adapter, this.context, this.sessionInfo, this.animContainer);
      }
      this.builders.put(type, builder);
    }
    return builder;
  }

  /**
   * Drops every cached builder; the next getBuilder call for any type constructs a new one with
   * the adapter it is then given.
   */
  public void releaseBuilders()
  {
    this.builders.clear();
  }
}
