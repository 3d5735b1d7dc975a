/*
 * Builds chat bubbles for story-video mixed messages, whose msgElemList carries text and picture
 * elements. getBubbleView reuses a recycled view only when its holder's send direction matches;
 * otherwise it inflates one through getMixedMsgLayout. It then fills the comment from
 * getMessageText, and the thumbnail from getThumbDrawable with a PicOnClickListener attached. The
 * builder also acts as its own touch delegate and file-transfer callback, and its menu entry is
 * handled in onMenuItemClicked by deleting the message. Tapping the error icon of a locally sent
 * message opens an action sheet.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.storyHome.detail.model.SpannableStringUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.activity.ChatActivityFacade;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$TouchDelegate;
import com.tencent.mobileqq.activity.aio.BaseBubbleBuilder$ViewHolder;
import com.tencent.mobileqq.activity.aio.BaseChatItemLayout;
import com.tencent.mobileqq.activity.aio.FileTransferManager$Callback;
import com.tencent.mobileqq.activity.aio.OnLongClickAndTouchListener;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.aio.anim.AIOAnimationConatiner;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.bubble.BubbleUtils;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageForMixedMsg;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.data.MessageForStoryVideoMixMsg;
import com.tencent.mobileqq.data.MessageForText;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.drawable.BitmapDrawableWithMargin;
import com.tencent.mobileqq.drawable.EmptyDrawable;
import com.tencent.mobileqq.pic.PicContants;
import com.tencent.mobileqq.text.QQText;
import com.tencent.mobileqq.transfile.AbsDownloader;
import com.tencent.mobileqq.transfile.FileMsg;
import com.tencent.mobileqq.transfile.URLDrawableHelper;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenuItem;
import com.tencent.mobileqq.widget.AnimationTextView;
import com.tencent.mobileqq.widget.PhotoProgressDrawable;
import com.tencent.qphone.base.util.QLog;
import com.tencent.theme.SkinnableBitmapDrawable;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;

import java.net.URL;

import unnamed.StoryVideoActionSheetListener;

public class StoryVideoMixedItemBuilder
  extends BaseBubbleBuilder
  implements BaseBubbleBuilder$TouchDelegate, FileTransferManager$Callback
{
  public long lastClickTime;
  /**
   * Set in the constructor and passed to each PicOnClickListener created in getBubbleView.
   */
  public SessionInfo currentSession;
  
  public StoryVideoMixedItemBuilder(QQAppInterface app, BaseAdapter adapter, Context context, SessionInfo sessionInfo, AIOAnimationConatiner animContainer)
  {
    super(app, adapter, context, sessionInfo, animContainer);
    this.currentSession = sessionInfo;
  }
  
  @Override
  public int getBubbleType(ChatMessage message)
  {
    return 0;
  }
  
  /**
   * Messages that are not story-video mixed messages get convertView back untouched, possibly
   * null. For mixed messages, the last text element and the last picture element in msgElemList
   * are the ones shown, because each pass of the loop overwrites them. The comment, the thumbnail
   * and the whole item all route touch and long-click to the same listener.
   */
  @Override
  protected View getBubbleView(ChatMessage message, BaseBubbleBuilder$ViewHolder viewHolder, View convertView, BaseChatItemLayout itemLayout, OnLongClickAndTouchListener listener)
  {
    MessageForPic picMsg = null;
    StoryVideoMixedItemBuilder$MixedHolder holder = (StoryVideoMixedItemBuilder$MixedHolder)viewHolder;
    if ((message instanceof MessageForStoryVideoMixMsg))
    {
      MessageForStoryVideoMixMsg mixMsg = (MessageForStoryVideoMixMsg)message;
      for (MessageRecord record : mixMsg.msgElemList)
      {
        if ((record instanceof MessageForPic))
        {
          MessageForPic pic = (MessageForPic)record;
          // A picture with time 0 first takes base info from its containing mixed message via
          // copyBaseInfoFromMixedToPic, before it is loaded or pre-downloaded below.
          if (pic.time == 0L) {
            MessageForMixedMsg.copyBaseInfoFromMixedToPic(pic, mixMsg);
          }
        }
      }
      boolean isSend = mixMsg.isSend();
      // getMixedMsgLayout fixes direction-dependent layout rules once, so a recycled view can only
      // be reused for the same direction. On reuse the old thumbnail is cleared first, so a
      // message without a picture shows an empty thumbnail rather than the previous message's
      // image.
      if ((convertView != null) && (holder.isSend == isSend)) {
        holder.thumbView.setImageDrawable(null);
        holder.defaultTextView.setText(MessageForStoryVideoMixMsg.getDefaultTextForMsg(mixMsg.interactType, isSend));
        // Reuse must set visibility both ways, because the recycled view may have been hidden for
        // an earlier type-6 message.
        if (mixMsg.interactType == 6) {
          holder.commentView.setVisibility(View.GONE);
        } else {
          holder.commentView.setVisibility(View.VISIBLE);
          BubbleUtils.INSTANCE.applyTextStyle(app, isSend, false, false, holder.commentView, mixMsg.senderuin, mixMsg.vipBubbleDiyTextId);
        }
      } else {
        convertView = getMixedMsgLayout(holder, mixMsg, itemLayout);
      }
      MessageForText textMsg = null;
      for (MessageRecord record : mixMsg.msgElemList)
      {
        if ((record instanceof MessageForText)) {
          textMsg = (MessageForText)record;
        } else if ((record instanceof MessageForPic)) {
          picMsg = (MessageForPic)record;
        }
      }
      if (textMsg != null)
      {
        // The size is applied in pixels (COMPLEX_UNIT_PX), so sessionInfo.textSize must already be
        // in pixels.
        holder.commentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sessionInfo.textSize);
        holder.commentView.setText(getMessageText(textMsg, mixMsg.interactType));
        holder.commentView.setOnTouchListener(listener);
        holder.commentView.setOnLongClickListener(listener);
      }
      else if (QLog.isColorLevel())
      {
        QLog.e("StoryVideoMixedMsg.ItemBuilder", 2, "commentMsg is null");
      }
      if (picMsg != null)
      {
        URLDrawable drawable = getThumbDrawable(context, picMsg);
        holder.thumbView.setImageDrawable(drawable);
        if (QLog.isColorLevel()) {
          QLog.d("StoryVideoMixedMsg.ItemBuilder", 2, "getMixedMsgLayout,set picmsg, picDrawable " + drawable + ",picMsg = " + picMsg);
        }
        holder.thumbView.setOnClickListener(new StoryVideoMixedItemBuilder$PicOnClickListener((Activity)context, mixMsg, this.currentSession));
        holder.thumbView.setOnTouchListener(listener);
        holder.thumbView.setOnLongClickListener(listener);
        // downloadIfNeeded only starts a load when the file is already on disk. Pictures not sent
        // from this device are also handed to the picture pre-downloader.
        downloadIfNeeded(drawable);
        if (!picMsg.isSendFromLocal()) {
          app.getPicPreDownloader().preDownload(picMsg, 2);
        }
      }
      convertView.setOnTouchListener(listener);
      convertView.setOnLongClickListener(listener);
    }
    return convertView;
  }
  
  /**
   * Inflates the item layout, stores its views in the holder and applies the direction-dependent
   * layout once. holder.isSend records that direction so getBubbleView can tell whether the view
   * may be reused.
   */
  private View getMixedMsgLayout(StoryVideoMixedItemBuilder$MixedHolder holder, MessageForStoryVideoMixMsg mixMsg, BaseChatItemLayout itemLayout)
  {
    View view = LayoutInflater.from(context).inflate(2130903177, itemLayout, false);
    holder.iconView = (ImageView)view.findViewById(2131297211);
    holder.defaultTextView = (TextView)view.findViewById(2131297556);
    holder.thumbView = (ChatThumbView)view.findViewById(2131297557);
    holder.commentView = (AnimationTextView)view.findViewById(2131297558);
    holder.receiverView = view.findViewById(2131297559);
    holder.senderView = view.findViewById(2131297560);
    holder.commentView.setSpannableFactory(QQText.SPANNABLE_FACTORY);
    holder.commentView.setMaxWidth(BaseChatItemLayout.textMaxWidth);
    holder.commentView.setMovementMethod(LinkMovementMethod.getInstance());
    holder.isSend = mixMsg.isSend();
    if (holder.isSend)
    {
      // sent messages are aligned to the right
      RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams)holder.defaultTextView.getLayoutParams();
      textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      // Only the default text gets this extra 25dp right margin; for sent messages the comment
      // also loses its background.
      textParams.setMargins(0, 0, AIOUtils.dp2px(25.0F, context.getResources()), 0);
      holder.defaultTextView.setLayoutParams(textParams);
      RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams)holder.iconView.getLayoutParams();
      iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      holder.iconView.setLayoutParams(iconParams);
      RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams)holder.thumbView.getLayoutParams();
      thumbParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      holder.thumbView.setLayoutParams(thumbParams);
      holder.commentView.setBackgroundDrawable(null);
      RelativeLayout.LayoutParams commentParams = (RelativeLayout.LayoutParams)holder.commentView.getLayoutParams();
      commentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      holder.commentView.setLayoutParams(commentParams);
    }
    // 8 and 0 are View.GONE and View.VISIBLE, so exactly one of the receiver and sender views is
    // shown.
    holder.receiverView.setVisibility(holder.isSend ? 8 : 0);
    holder.senderView.setVisibility(holder.isSend ? 0 : 8);
    String defaultText = MessageForStoryVideoMixMsg.getDefaultTextForMsg(mixMsg.interactType, mixMsg.isSend());
    holder.defaultTextView.setText(defaultText);
    // A freshly inflated comment is left visible for other types, so only type 6 needs an explicit
    // hide here.
    if (mixMsg.interactType == 6) {
      holder.commentView.setVisibility(View.GONE);
    } else {
      BubbleUtils.INSTANCE.applyTextStyle(app, mixMsg.isSend(), false, false, holder.commentView, mixMsg.senderuin, mixMsg.vipBubbleDiyTextId);
    }
    return view;
  }
  
  /**
   * Starts the load only when AbsDownloader already has a file for the URL and the status is not
   * 1. An OutOfMemoryError while starting is caught and leaves the drawable as it was.
   */
  private void downloadIfNeeded(URLDrawable drawable)
  {
    if ((AbsDownloader.hasFile(drawable.getURL().toString())) && (drawable.getStatus() != 1)) {
      try
      {
        drawable.startDownload();
      }
      catch (OutOfMemoryError e) {}
    }
  }
  
  @Override
  public QQCustomMenuItem[] getMenuItems(View view)
  {
    StoryVideoMixedItemBuilder$MixedHolder holder = (StoryVideoMixedItemBuilder$MixedHolder)AIOUtils.getHolder(view);
    QQCustomMenu menu = new QQCustomMenu();
    menu.add(2131296688, context.getString(2131365097));
    ChatActivityFacade.addSessionMenuItems(menu, context, sessionInfo.sessionType);
    return menu.toArray();
  }
  
  @Override
  protected BaseBubbleBuilder$ViewHolder createViewHolder()
  {
    return new StoryVideoMixedItemBuilder$MixedHolder(this);
  }
  
  /**
   * Returns this builder only for views that canHandleTouch accepts; null means no delegate.
   */
  @Override
  public BaseBubbleBuilder$TouchDelegate getTouchDelegate(View view)
  {
    if (canHandleTouch(view)) {
      return this;
    }
    return null;
  }
  
  @Override
  protected String getContentDescription(ChatMessage message)
  {
    return "视频互动消息";
  }
  
  /**
   * Only the id added in getMenuItems is handled here; other ids, such as the session items, go to
   * the base class.
   */
  @Override
  public void onMenuItemClicked(int itemId, Context itemContext, ChatMessage message)
  {
    switch (itemId)
    {
    case 2131296688: 
      ChatActivityFacade.deleteMessage(context, app, message);
      break;
    default: 
      super.onMenuItemClicked(itemId, itemContext, message);
      break;
    }
  }
  
  @Override
  public void onFileTransferUpdate(View view, FileMsg fileMsg, int status, int progress) {}
  
  @Override
  public void onTouch(View view, MotionEvent event)
  {
    // ACTION_UP and ACTION_CANCEL both clear the pressed color filter.
    switch (event.getAction())
    {
    case MotionEvent.ACTION_UP: 
    case MotionEvent.ACTION_CANCEL: 
      Drawable background = view.getBackground();
      if (background != null)
      {
        background.setColorFilter(null);
        background.invalidateSelf();
      }
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void onPressedChanged(View view, boolean pressed)
  {
    if ((!pressed) && ((view instanceof ChatThumbView))) {
      ((ChatThumbView)view).onPressedChanged(view, true);
    }
  }
  
  /**
   * Only locally sent mixed messages get the sheet, with one button and a cancel button. Clicks go
   * to StoryVideoActionSheetListener, which receives this builder, the message and the sheet.
   */
  @Override
  protected void onErrorIconClick(View view)
  {
    StoryVideoMixedItemBuilder$MixedHolder holder = (StoryVideoMixedItemBuilder$MixedHolder)AIOUtils.getHolder(view);
    if ((holder.message instanceof MessageForStoryVideoMixMsg))
    {
      MessageForStoryVideoMixMsg mixMsg = (MessageForStoryVideoMixMsg)holder.message;
      if (mixMsg.isSendFromLocal())
      {
        ActionSheet actionSheet = (ActionSheet)ActionSheetHelper.createDialog(context, null);
        actionSheet.addButton(2131365466, 5);
        actionSheet.addCancelButton(2131365091);
        actionSheet.setOnButtonClickListener(new StoryVideoActionSheetListener(this, mixMsg, actionSheet));
        actionSheet.show();
      }
    }
  }
  
  /**
   * A message counts as failed only if it was sent from this device and carries the send-failed
   * extra flag, so received messages never count.
   */
  @Override
  protected boolean isSendFailed(ChatMessage message, BaseChatItemLayout itemLayout)
  {
    return (message.isSendFromLocal()) && (message.extraflag == MessageRecord.EXTRA_FLAG_SEND_FAILED);
  }
  
  /**
   * Uses sb2 when it is non-empty, else sb, then formats by interaction type. Type 3 adds a prefix
   * label and returns a plain String. Type 4 builds a score line, type 6 gives an empty string,
   * and other types return the text unchanged. A null text message also gives an empty string.
   */
  public static CharSequence getMessageText(MessageForText textMsg, int interactType)
  {
    if (textMsg == null) {
      return "";
    }
    CharSequence text;
    if (TextUtils.isEmpty(textMsg.sb2)) {
      text = textMsg.sb;
    } else {
      text = textMsg.sb2;
    }
    switch (interactType)
    {
    case 3: 
    {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      builder.append("选择: ").append(text);
      return builder.toString();
    }
    case 4: 
    {
      // the placeholder "A" is replaced by the icon of the score
      SpannableStringBuilder builder = new SpannableStringBuilder(" 评分 " + ": " + "A");
      // start and end frame the placeholder. The label is 4 characters and the separator 2, so
      // start is 6 and end is 7, covering only the "A".
      int start = " 评分 ".length() + ": ".length();
      int end = "A".length() + start;
      int score;
      // Non-numeric text falls back to 0, and any score outside 1 to 5 adds no span, so the
      // literal placeholder letter stays visible.
      try
      {
        score = Integer.parseInt(text.toString());
      }
      catch (Exception e)
      {
        e.printStackTrace();
        score = 0;
      }
      switch (score)
      {
      case 1: 
        SpannableStringUtils.setImageSpan(builder, start, end, 2130841321, 37, 16);
        break;
      case 2: 
        SpannableStringUtils.setImageSpan(builder, start, end, 2130841323, 37, 16);
        break;
      case 3: 
        SpannableStringUtils.setImageSpan(builder, start, end, 2130841322, 37, 16);
        break;
      case 4: 
        SpannableStringUtils.setImageSpan(builder, start, end, 2130841320, 37, 16);
        break;
      case 5: 
        SpannableStringUtils.setImageSpan(builder, start, end, 2130841319, 37, 16);
        break;
      default: 
        break;
      }
      return builder;
    }
    case 6: 
      return "";
    default: 
      return text;
    }
  }
  
  /**
   * Builds the thumbnail in one of three ways. An image already in the memory cache is wrapped
   * with no size or placeholder drawables. A file already on disk gets a 94 by 143 dp box, an
   * empty placeholder and fade-in. Anything else is loaded over the network with loading, failed
   * and progress drawables. All three branches round the corners at 12dp and tag the drawable with
   * the picture message.
   */
  public static URLDrawable getThumbDrawable(Context context, MessageForPic picMsg)
  {
    URL url = URLDrawableHelper.getPicURL(picMsg, 65537, null);
    String urlString = url.toString();
    Resources resources = context.getResources();
    // densityDpi / 160 gives the dp scale; at 480 dpi it is 3.0, so the corner radius 12 * density
    // becomes 36px.
    float density = resources.getDisplayMetrics().densityDpi / 160.0F;
    URLDrawable drawable;
    if (BaseApplicationImpl.sImageCache.get(urlString) != null)
    {
      drawable = URLDrawableHelper.getRoundDrawable(url, 0, 0, null, null, true, 12.0F * density);
    }
    else if (AbsDownloader.getFile(urlString) != null)
    {
      int width = AIOUtils.dp2px(94.0F, resources);
      int height = AIOUtils.dp2px(143.0F, resources);
      drawable = URLDrawableHelper.getRoundDrawable(url, width, height, new EmptyDrawable(width, height), URLDrawableHelper.getFailedDrawable(), false, 12.0F * density);
      drawable.setIgnorePause(true);
      drawable.setFadeInImage(true);
    }
    else
    {
      boolean mobileNetwork = URLDrawableHelper.isMobileNetwork(context);
      int width = AIOUtils.dp2px(94.0F, resources);
      int height = AIOUtils.dp2px(143.0F, resources);
      URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
      options.mRequestWidth = width;
      options.mRequestHeight = height;
      options.mLoadingDrawable = URLDrawableHelper.getLoadingDrawable();
      options.mFailedDrawable = URLDrawableHelper.getFailedDrawable();
      options.mPlayGifImage = false;
      options.mGifRoundCorner = true;
      options.mImgType = picMsg.imageType;
      BitmapDrawableWithMargin loadingDrawable;
      // When the shared loading drawable is bitmap-backed, its bitmap is rewrapped at the
      // requested width and height with a fixed color value. Otherwise the stock loading drawable
      // set above stays.
      if ((URLDrawableHelper.getLoadingDrawable() instanceof SkinnableBitmapDrawable))
      {
        Bitmap bitmap = ((SkinnableBitmapDrawable)URLDrawableHelper.getLoadingDrawable()).getBitmap();
        loadingDrawable = new BitmapDrawableWithMargin(resources, bitmap, width, height, -921103);
      }
      else if ((URLDrawableHelper.getLoadingDrawable() instanceof BitmapDrawable))
      {
        Bitmap bitmap = ((BitmapDrawable)URLDrawableHelper.getLoadingDrawable()).getBitmap();
        loadingDrawable = new BitmapDrawableWithMargin(resources, bitmap, width, height, -921103);
      }
      else
      {
        loadingDrawable = null;
      }
      if (loadingDrawable != null) {
        options.mLoadingDrawable = loadingDrawable;
      }
      drawable = URLDrawable.getDrawable(url, options);
      // On a mobile network without autoDownloadAlways, the load waits until something calls
      // startDownload, such as a tap handled by PicOnClickListener.
      if ((!PicContants.autoDownloadAlways) && (mobileNetwork)) {
        drawable.setAutoDownload(false);
      } else {
        drawable.setAutoDownload(true);
      }
      drawable.setProgressDrawable(new PhotoProgressDrawable(URLDrawableHelper.getProgressBackground(), 0, false));
    }
    drawable.setTag(picMsg);
    return drawable;
  }
}
