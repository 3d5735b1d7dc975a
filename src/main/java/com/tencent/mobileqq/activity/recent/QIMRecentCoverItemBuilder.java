/*
 * Chooses and loads a cover image for each recent-conversation row from the message it shows, then
 * reports which kind of cover was used. bindCoverView hides the cover, resets coverType to 5 and
 * dispatches on the message class to one loader, which turns the view back on and records its own
 * cover type. The report at the end uses whatever coverType holds by then. For short videos this
 * builder is passed as the transfer callback, so onTransferUpdate later finds the row's adapter
 * item and runs bindCoverView again.
 */
package com.tencent.mobileqq.activity.recent;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.im.capture.util.MsgDisplayReporter;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.activity.aio.FileTransferManager;
import com.tencent.mobileqq.activity.aio.item.ArkFlashChatItemBubbleBuilder;
import com.tencent.mobileqq.activity.aio.item.FilePicItemBuilder;
import com.tencent.mobileqq.activity.aio.item.FileVideoItemBuilder;
import com.tencent.mobileqq.activity.aio.item.PicItemBuilder;
import com.tencent.mobileqq.activity.aio.item.ScribbleItemBuilder;
import com.tencent.mobileqq.activity.aio.item.ShortVideoItemBuilder;
import com.tencent.mobileqq.activity.aio.item.ShortVideoRealItemBuilder;
import com.tencent.mobileqq.data.MessageForArkFlashChat;
import com.tencent.mobileqq.data.MessageForFile;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.data.MessageForScribble;
import com.tencent.mobileqq.data.MessageForShortVideo;
import com.tencent.mobileqq.data.MessageForTroopFile;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.filemanager.data.FileManagerEntity;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;
import com.tencent.mobileqq.transfile.FileMsg;
import com.tencent.mobileqq.transfile.URLDrawableHelper;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.PhotoProgressDrawable;
import com.tencent.mobileqq.widget.RoundRectImageView;
import com.tencent.qphone.base.util.QLog;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.ScribbleDrawableListener;

public class QIMRecentCoverItemBuilder extends QIMRecentItemBuilder
  implements FileTransferManager.Callback
{
  /**
   * Cover kind for the bind in progress: 1 picture or file picture, 2 video or file video, 3 flash
   * chat, 4 scribble, 5 none. It is shared by every row, so it is only meaningful between the
   * reset and the report in bindCoverView.
   */
  private int coverType = 5;
  /**
   * One color drawable serves as both the loading and the failed image in every loader, so an
   * unloaded cover shows a flat color block.
   */
  public Drawable placeholderDrawable = new ColorDrawable(BaseApplicationImpl.getContext().getResources().getColor(2131493386));
  
  @Override
  public void bindCoverView(View paramView, ImageView paramImageView, RecentBaseData paramRecentBaseData)
  {
    Object localObject = paramRecentBaseData.message;
    if (localObject == null)
    {
      paramImageView.setVisibility(8);
      return;
    }
    if (!(paramImageView instanceof RoundRectImageView))
    {
      paramImageView.setVisibility(8);
      return;
    }
    localObject = (RoundRectImageView)paramImageView;
    // Resetting the type and hiding both the image and the flash-chat group first means a view
    // bound again, as onTransferUpdate does, never keeps the previous cover. Branches that load
    // nothing leave it hidden and reported as 5.
    this.coverType = 5;
    paramImageView.setVisibility(8);
    ViewGroup localGroup = (ViewGroup)paramView.findViewById(2131367126);
    if (localGroup != null) {
      localGroup.setVisibility(8);
    }
    Object localObject2;
    if ((paramRecentBaseData.message instanceof MessageForFile))
    {
      // A file message gets a cover only when its entity is found by uniseq, friend uin and troop
      // flag and has a non-zero cloudType. A null entity or cloudType 0 hides the cover.
      localObject2 = this.adapter.appRuntime.getFileManager().queryEntity(paramRecentBaseData.message.uniseq, paramRecentBaseData.message.frienduin, paramRecentBaseData.message.istroop);
      if ((localObject2 != null) && (((FileManagerEntity)localObject2).cloudType != 0))
      {
        // File type 0 goes to the picture loader and 2 to the video loader. Any other type leaves
        // the cover hidden.
        int i = FileManagerUtil.getFileType(((FileManagerEntity)localObject2).fileName);
        if (i == 0) {
          loadFilePicCover(paramView, (RoundRectImageView)localObject, paramRecentBaseData);
        } else if (i == 2) {
          loadFileVideoCover(paramView, (RoundRectImageView)localObject, paramRecentBaseData);
        } else {
          paramImageView.setVisibility(8);
        }
      }
      else
      {
        paramImageView.setVisibility(8);
      }
    }
    else if ((paramRecentBaseData.message instanceof MessageForScribble))
    {
      loadScribbleCover(paramView, (RoundRectImageView)localObject, paramRecentBaseData);
    }
    else if ((paramRecentBaseData.message instanceof MessageForShortVideo))
    {
      loadShortVideoCover(paramView, (RoundRectImageView)localObject, paramRecentBaseData);
    }
    else if ((paramRecentBaseData.message instanceof MessageForPic))
    {
      loadPicCover(paramView, (RoundRectImageView)localObject, paramRecentBaseData);
    }
    else if ((paramRecentBaseData.message instanceof MessageForTroopFile))
    {
      paramImageView.setVisibility(8);
    }
    else if ((paramRecentBaseData.message instanceof MessageForArkFlashChat))
    {
      ((RoundRectImageView)localObject).setVisibility(8);
      if (localGroup != null) {
        localGroup.setVisibility(0);
      }
      loadArkFlashChatCover(paramView, localGroup, (RoundRectImageView)localObject, paramRecentBaseData);
    }
    localObject2 = paramRecentBaseData.message;
    if (localObject2 != null) {
      // frienduin is parsed as a long, so it must hold a numeric uin. The reported type is the one
      // set by whichever loader ran, for example 4 after a successful scribble load.
      MsgDisplayReporter.getInstance().report(Long.parseLong(((MessageRecord)localObject2).frienduin), ((MessageRecord)localObject2).msgseq, this.coverType);
    }
  }
  
  @Override
  public void onTransferUpdate(View paramView, FileMsg paramFileMsg, int paramInt1, int paramInt2)
  {
    // Only file messages of types 7, 16 and 18 are handled, and among them only command 2003
    // triggers a rebind. Every other update is ignored.
    if ((paramFileMsg.msgType != 7) && (paramFileMsg.msgType != 18) && (paramFileMsg.msgType != 16)) {
      return;
    }
    int i = paramFileMsg.command;
    if (i == 2003)
    {
      QIMRecentItemBuilder.RecentEfficientItemBuilderHolder localRecentEfficientItemBuilderHolder = null;
      if ((paramView.getTag() instanceof QIMRecentItemBuilder.RecentEfficientItemBuilderHolder)) {
        localRecentEfficientItemBuilderHolder = (QIMRecentItemBuilder.RecentEfficientItemBuilderHolder)paramView.getTag();
      }
      if (localRecentEfficientItemBuilderHolder != null)
      {
        // the list position is stored under tag -1
        Object localPositionTag = paramView.getTag(-1);
        if ((localPositionTag instanceof Integer))
        {
          paramInt1 = ((Integer)localPositionTag).intValue();
          // The stored position is checked against the current count, so a row whose position is
          // past the end of a shrunken list is not rebound.
          if (paramInt1 < this.adapter.getCount())
          {
            Object localItem = this.adapter.getItem(paramInt1);
            if ((localItem instanceof RecentBaseData)) {
              bindCoverView(paramView, (ImageView)localRecentEfficientItemBuilderHolder.coverView, (RecentBaseData)localItem);
            }
          }
        }
      }
    }
  }
  
  private void loadArkFlashChatCover(View paramView, ViewGroup paramGroup, RoundRectImageView paramRoundRectImageView, RecentBaseData paramRecentBaseData)
  {
    Object localObject = paramRecentBaseData.message;
    if ((localObject != null) && ((localObject instanceof MessageForArkFlashChat)))
    {
      int i = paramView.getWidth();
      // The flash-chat width is the row width minus this offset on both sides. For example, a 1080
      // px row with a 30 px offset gives 1020 px.
      int j = paramView.getResources().getDimensionPixelOffset(2131559410);
      localObject = (MessageForArkFlashChat)localObject;
      ArkFlashChatItemBubbleBuilder.bindFlashChatView(this.adapter.appRuntime, paramGroup, (MessageForArkFlashChat)localObject, i - j * 2, paramView.getResources().getDimensionPixelOffset(2131559409));
      this.coverType = 3;
      return;
    }
    QLog.i("QIMRecentCoverItemBuilder", 1, "error msg");
  }
  
  private void loadFilePicCover(View paramView, RoundRectImageView paramRoundRectImageView, RecentBaseData paramRecentBaseData)
  {
    MessageForFile localMessageForFile = (MessageForFile)paramRecentBaseData.message;
    int i = paramView.getWidth();
    // The requested size is the full row width by 120 dp, and CENTER_CROP below fills that box and
    // trims whatever overflows.
    int j = ViewUtils.dip2px(120.0F);
    URLDrawable$URLDrawableOptions localOptions = URLDrawable$URLDrawableOptions.obtain();
    localOptions.mLoadingDrawable = this.placeholderDrawable;
    localOptions.mFailedDrawable = this.placeholderDrawable;
    URLDrawable localDrawable = FilePicItemBuilder.buildCover(this.adapter.app, localMessageForFile, i, j, localOptions);
    paramRoundRectImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    paramRoundRectImageView.setImageDrawable(localDrawable);
    paramRoundRectImageView.setVisibility(0);
    this.coverType = 1;
  }
  
  private void loadFileVideoCover(View paramView, RoundRectImageView paramRoundRectImageView, RecentBaseData paramRecentBaseData)
  {
    MessageForFile localMessageForFile = (MessageForFile)paramRecentBaseData.message;
    int i = paramView.getWidth();
    int j = ViewUtils.dip2px(120.0F);
    // Unlike the picture loaders, this call receives the adapter and the two placeholders directly
    // instead of an options object.
    URLDrawable localDrawable = FileVideoItemBuilder.buildCover(this.adapter.app, localMessageForFile, i, j, this.adapter, this.placeholderDrawable, this.placeholderDrawable);
    paramRoundRectImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    paramRoundRectImageView.setImageDrawable(localDrawable);
    paramRoundRectImageView.setVisibility(0);
    this.coverType = 2;
  }
  
  private void loadPicCover(View paramView, RoundRectImageView paramRoundRectImageView, RecentBaseData paramRecentBaseData)
  {
    MessageForPic localMessageForPic = (MessageForPic)paramRecentBaseData.message;
    int i = paramView.getWidth();
    int j = ViewUtils.dip2px(120.0F);
    URLDrawable$URLDrawableOptions localOptions = URLDrawable$URLDrawableOptions.obtain();
    localOptions.mLoadingDrawable = this.placeholderDrawable;
    localOptions.mFailedDrawable = this.placeholderDrawable;
    // The extra-info string is passed along with the options to PicItemBuilder.buildCover.
    localOptions.mExtraInfo = "PicItemBuilder";
    Drawable localDrawable = PicItemBuilder.buildCover(this.adapter.app, localMessageForPic, i, j, localOptions);
    paramRoundRectImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    paramRoundRectImageView.setImageDrawable(localDrawable);
    paramRoundRectImageView.setVisibility(0);
    this.coverType = 1;
  }
  
  private void loadScribbleCover(View paramView, RoundRectImageView paramRoundRectImageView, RecentBaseData paramRecentBaseData)
  {
    MessageRecord localMessageRecord = paramRecentBaseData.message;
    if ((localMessageRecord != null) && ((localMessageRecord instanceof MessageForScribble)))
    {
      int j = paramView.getHeight();
      // The scribble's width is derived from the row height times
      // ScribbleItemBuilder.scribbleScale. Before layout the height is 0, so both sizes fail the
      // check below and the cover stays hidden.
      int i = (int)(j * ScribbleItemBuilder.scribbleScale);
      if ((j > 0) && (i > 0))
      {
        MessageForScribble localMessageForScribble = (MessageForScribble)localMessageRecord;
        URL localURL;
        try
        {
          // The URL uses the custom doodlemsg scheme with an empty host and the combined file MD5
          // as the path. java.net.URL throws MalformedURLException for a scheme with no registered
          // handler, and the catch sets the URL to null.
          localURL = new URL("doodlemsg", "", localMessageForScribble.combineFileMd5);
        }
        catch (MalformedURLException localMalformedURLException)
        {
          QLog.e("QIMRecentCoverItemBuilder", 1, "err url", localMalformedURLException);
          localURL = null;
        }
        URLDrawable$URLDrawableOptions localOptions = URLDrawable$URLDrawableOptions.obtain();
        localOptions.mRequestWidth = i;
        localOptions.mRequestHeight = j;
        localOptions.mLoadingDrawable = this.placeholderDrawable;
        localOptions.mFailedDrawable = this.placeholderDrawable;
        localOptions.mGifRoundCorner = 12.0F;
        URLDrawable localDrawable = URLDrawable.getDrawable(localURL, localOptions);
        // Auto-download lets the drawable fetch the file on its own, and the progress drawable is
        // shown while it loads.
        localDrawable.setAutoDownload(true);
        localDrawable.setProgressDrawable(new PhotoProgressDrawable(URLDrawableHelper.getProgressBitmap(), 0, false));
        // The message is kept as the drawable's tag so code holding only the drawable can reach
        // its message.
        localDrawable.setTag(localMessageForScribble);
        // FIT_CENTER shows the whole scribble inside the box instead of cropping it as the other
        // covers do.
        paramRoundRectImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        paramRoundRectImageView.setURLDrawableDownListener(new ScribbleDrawableListener(this));
        paramRoundRectImageView.setVisibility(0);
        paramRoundRectImageView.setImageDrawable(localDrawable);
        this.coverType = 4;
        return;
      }
      QLog.i("QIMRecentCoverItemBuilder", 1, "updateScribbleItemCover height or width not right.");
      paramRoundRectImageView.setVisibility(8);
      return;
    }
    QLog.i("QIMRecentCoverItemBuilder", 1, "error msg");
    paramRoundRectImageView.setVisibility(8);
  }
  
  private void loadShortVideoCover(View paramView, RoundRectImageView paramRoundRectImageView, RecentBaseData paramRecentBaseData)
  {
    MessageForShortVideo localMessageForShortVideo = (MessageForShortVideo)paramRecentBaseData.message;
    int i = paramView.getWidth();
    int j = ViewUtils.dip2px(120.0F);
    Drawable localDrawable = null;
    // busiType 0 uses ShortVideoItemBuilder and 1 uses ShortVideoRealItemBuilder. Any other value
    // leaves the drawable null, yet the view is still shown and the type is still set to 2.
    int k = localMessageForShortVideo.busiType;
    if (k != 0)
    {
      if (k == 1) {
        // This builder is passed as the callback, so transfer progress for the video comes back
        // through onTransferUpdate.
        localDrawable = ShortVideoRealItemBuilder.buildCover(paramView, localMessageForShortVideo, i, j, this, this.placeholderDrawable, this.placeholderDrawable);
      }
    }
    else {
      localDrawable = ShortVideoItemBuilder.buildCover(paramView, localMessageForShortVideo, i, j, this, this.placeholderDrawable, this.placeholderDrawable);
    }
    paramRoundRectImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    paramRoundRectImageView.setImageDrawable(localDrawable);
    paramRoundRectImageView.setVisibility(0);
    this.coverType = 2;
  }
}
