/*
 * Manages a story-video cover view for a chat pie. initVideo stores the video's id, type, URL and
 * extra data and resolves a local file path. getBindVideoView builds or reuses a layout holding a
 * round-cornered cover image and a close button, and the caller attaches it. The close button
 * calls hideCoverView, which detaches and drops the layout and restores the input hint. The two
 * synchronized view methods share coverShowing, and a pending cover download stores its drawable
 * back through the static setter.
 */
package com.tencent.mobileqq.activity.aio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.text.TextUtils;
import com.tencent.mobileqq.transfile.AbsDownloader;
import com.tencent.mobileqq.transfile.URLDrawableHelper;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.qphone.base.util.QLog;

import unnamed.StoryCoverDownloadListener;

public class StoryVideoMsgController
  implements View.OnClickListener
{
  private Context context;
  private ImageView closeButton;
  private RelativeLayout bindVideoLayout;
  private URLImageView videoImage;
  private BaseChatPie chatPie;
  /**
   * Holds the cover drawable only while its download is pending; it is set to null when the cover
   * is already local.
   */
  private URLDrawable coverDrawable;
  /**
   * True from getBindVideoView until hideCoverView, and hideCoverView acts only while it is true.
   */
  public boolean coverShowing;
  public String videoId;
  public int msgType;
  public String localPath;
  public String videoUrl;
  public String extraInfo;
  
  // Lets the download listener replace the pending cover drawable.
  public static URLDrawable setCoverDrawable(StoryVideoMsgController paramController, URLDrawable paramURLDrawable)
  {
    paramController.coverDrawable = paramURLDrawable;
    return paramURLDrawable;
  }
  
  public StoryVideoMsgController(Context paramContext, BaseChatPie paramBaseChatPie)
  {
    this.context = paramContext;
    this.chatPie = paramBaseChatPie;
  }
  
  public void initVideo(String paramString1, int paramInt, String paramString2, String paramString3, String paramString4)
  {
    this.videoId = paramString1;
    this.msgType = paramInt;
    this.localPath = paramString2;
    this.videoUrl = paramString3;
    this.extraInfo = paramString4;
    // A path from the caller wins. Only an empty one triggers a lookup, first through the
    // downloader's path for the URL and then through the drawable.
    if (TextUtils.isEmpty((CharSequence)paramString2))
    {
      this.localPath = AbsDownloader.getFilePath(paramString3);
      if (!TextUtils.isEmpty((CharSequence)this.localPath))
      {
        if (QLog.isColorLevel()) {
          QLog.d("StoryVideoMixedMsg.Controller", 2, "get path from absDownLoader= " + this.localPath);
        }
      }
      else
      {
        this.coverDrawable = URLDrawable.getDrawable(this.videoUrl);
        // Any status other than 1 starts the download and attaches a listener holding this
        // controller; with status 1 the path comes from getFileInLocal and the drawable is
        // dropped.
        if (this.coverDrawable.getStatus() != 1)
        {
          this.coverDrawable.startDownload();
          this.coverDrawable.setURLDrawableListener(new StoryCoverDownloadListener(this));
        }
        else
        {
          this.localPath = this.coverDrawable.getFileInLocal().getPath();
          this.coverDrawable = null;
          if (QLog.isColorLevel()) {
            QLog.d("StoryVideoMixedMsg.Controller", 2, "init path= " + this.localPath);
          }
        }
      }
    }
  }
  
  /**
   * Synchronized with hideCoverView, so a show and a hide cannot interleave on the shared layout
   * and flag. The layout is inflated only when none is held, so calls reuse one instance until
   * hideCoverView drops it.
   */
  public synchronized View getBindVideoView()
  {
    if (QLog.isColorLevel()) {
      QLog.d("StoryVideoMixedMsg.Controller", 2, "getBindVideoView：" + this.videoId);
    }
    this.coverShowing = true;
    if (this.bindVideoLayout == null) {
      this.bindVideoLayout = ((RelativeLayout)LayoutInflater.from(this.context).inflate(2130903121, null, false));
    }
    this.bindVideoLayout.setVisibility(View.VISIBLE);
    this.videoImage = ((URLImageView)this.bindVideoLayout.findViewById(2131297212));
    this.videoImage.setOnClickListener(this);
    this.closeButton = ((ImageView)this.bindVideoLayout.findViewById(2131297213));
    this.closeButton.setOnClickListener(this);
    URLDrawable$URLDrawableOptions localURLDrawableOptions = URLDrawable$URLDrawableOptions.obtain();
    // Requests a 94 by 143 dp bitmap; the round-corner tag below uses the same size with a 12 dp
    // corner radius.
    localURLDrawableOptions.mRequestWidth = AIOUtils.dp2px(94.0F, this.context.getResources());
    localURLDrawableOptions.mRequestHeight = AIOUtils.dp2px(143.0F, this.context.getResources());
    localURLDrawableOptions.mLoadingDrawable = URLDrawableHelper.defaultLoadingDrawable;
    localURLDrawableOptions.mFailedDrawable = URLDrawableHelper.getFailedDrawable();
    localURLDrawableOptions.mMemoryCacheKeySuffix = "aio_msg";
    URLDrawable localURLDrawable = URLDrawable.getDrawable(this.videoUrl, localURLDrawableOptions);
    localURLDrawable.setTag(URLDrawableDecodeHandler.makeRoundCornerParams(AIOUtils.dp2px(94.0F, this.context.getResources()), AIOUtils.dp2px(143.0F, this.context.getResources()), AIOUtils.dp2px(12.0F, this.context.getResources())));
    localURLDrawable.setDecodeHandler(URLDrawableDecodeHandler.roundCornerDecoder);
    // A drawable not at status 1 is downloaded again before it is set on the view.
    if (localURLDrawable.getStatus() != 1) {
      localURLDrawable.restartDownload();
    }
    this.videoImage.setImageDrawable(localURLDrawable);
    return this.bindVideoLayout;
  }
  
  public synchronized void hideCoverView()
  {
    if (QLog.isColorLevel()) {
      QLog.d("StoryVideoMixedMsg.Controller", 2, "hideCoverView = " + this.coverShowing);
    }
    // While coverShowing is true, the layout must have a ViewGroup parent, because getParent is
    // cast and used without a null check.
    if (this.coverShowing)
    {
      // The drawable is cleared before the layout is detached and nulled, so the next
      // getBindVideoView inflates a new layout.
      this.videoImage.setImageDrawable(null);
      ((ViewGroup)this.bindVideoLayout.getParent()).removeView(this.bindVideoLayout);
      this.bindVideoLayout = null;
      this.chatPie.inputEditText.setHint("输入消息");
      this.coverShowing = false;
    }
  }
  
  public void onClick(View paramView)
  {
    // Only the close button's id is handled; any other view, including the cover image, falls
    // through to default.
    switch (paramView.getId())
    {
    case 2131297213:
      hideCoverView();
      break;
    default:
      break;
    }
  }
}
