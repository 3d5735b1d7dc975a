/*
 * Holds the views of one template video card and decides whether it shows a still cover or a
 * playing video. The constructor sizes the video and cover to the width and height the adapter
 * passes. setVideoParams stores the source, cover URL, size and local flag so refreshVideo can
 * rebuild the video drawable later through the owner's createVideoDrawable. Play state is read
 * from and written to the bound QIMTemplateItem, so it follows the item rather than the recycled
 * holder; with no item it reads as 0 and writes are dropped.
 */
package com.qq.im.capture.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.capture.data.QIMTemplateItem;
import com.qq.im.capture.feed.FeedBubbleVideoView;
import com.tencent.image.QQLiveDrawable;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.BubbleImageView;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

public class TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder
  extends RecyclerView.ViewHolder
{
  public BubbleImageView coverImage;
  String coverUrl;
  String dataSource;
  boolean isLocalFile = false;
  public LinearLayout infoLayout;
  public QIMTemplateItem item;
  public View loadingContainer;
  final TemplateVideoGalleryAdapter owner;
  public TextView subtitleView;
  public TextView titleView;
  public View videoContainer;
  int videoHeight;
  int videoWidth;
  public FeedBubbleVideoView videoView;
  
  public TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder(TemplateVideoGalleryAdapter paramTemplateVideoGalleryAdapter, View paramView, int paramInt1, int paramInt2)
  {
    super(paramView);
    this.owner = paramTemplateVideoGalleryAdapter;
    this.videoContainer = paramView.findViewById(2131298097);
    this.loadingContainer = paramView.findViewById(2131298099);
    this.videoView = ((FeedBubbleVideoView)paramView.findViewById(2131298100));
    this.videoView.setRadius(11.0F);
    this.videoView.setShowArrow(false);
    // The cast needs both views to sit in a FrameLayout; the params are changed in place and take
    // effect at the next layout.
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)this.videoView.getLayoutParams();
    localLayoutParams.width = paramInt1;
    localLayoutParams.height = paramInt2;
    this.coverImage = ((BubbleImageView)paramView.findViewById(2131298101));
    this.coverImage.setRadius(11.0F);
    this.coverImage.setShowArrow(false);
    localLayoutParams = (FrameLayout.LayoutParams)this.coverImage.getLayoutParams();
    localLayoutParams.width = paramInt1;
    localLayoutParams.height = paramInt2;
    this.titleView = ((TextView)paramView.findViewById(2131298057));
    this.subtitleView = ((TextView)paramView.findViewById(2131298058));
    this.infoLayout = ((LinearLayout)paramView.findViewById(2131298098));
  }
  
  public int getPlayState()
  {
    if (this.item != null) {
      return this.item.playState;
    }
    return 0;
  }
  
  public void refreshVideo()
  {
    int i = getPlayState();
    boolean bool = NetworkUtil.isNetworkAvailable(BaseApplication.getContext());
    // A play state of -2 always shows the cover, and -1 does so only without network; in both
    // cases the current video drawable is left as it is.
    if ((i == -2) || ((i == -1) && (!bool)))
    {
      this.videoView.setVisibility(View.INVISIBLE);
      this.coverImage.setVisibility(View.VISIBLE);
      if (QLog.isColorLevel()) {
        QLog.d("TemplateVideoGalleryAdapter", 2, "video hide 1 pos:" + getAdapterPosition());
      }
      return;
    }
    URLDrawable localURLDrawable;
    // A card other than the owner's selectedPos releases its QQLive player before dropping the
    // drawable, so an unselected card ends up holding no video drawable.
    if (this.owner.selectedPos != getAdapterPosition())
    {
      this.videoView.setVisibility(View.INVISIBLE);
      this.coverImage.setVisibility(View.VISIBLE);
      if ((this.videoView.getDrawable() instanceof URLDrawable))
      {
        localURLDrawable = (URLDrawable)this.videoView.getDrawable();
        if ((localURLDrawable.getCurrDrawable() instanceof QQLiveDrawable)) {
          ((QQLiveDrawable)localURLDrawable.getCurrDrawable()).release();
        }
      }
      this.videoView.setURLDrawable(null);
      if (QLog.isColorLevel()) {
        QLog.d("TemplateVideoGalleryAdapter", 2, "video hide 2 pos:" + getAdapterPosition());
      }
    }
    else
    {
      // The selected card rebuilds its drawable from the values saved by setVideoParams, passing
      // the current cover image as the loading image; a paused player is resumed before the video
      // is shown.
      localURLDrawable = this.owner.createVideoDrawable(this.dataSource, this.coverUrl, this.videoWidth, this.videoHeight, this.isLocalFile, this, this.coverImage.getDrawable());
      this.videoView.setURLDrawable(localURLDrawable);
      if ((localURLDrawable.getCurrDrawable() instanceof QQLiveDrawable))
      {
        QQLiveDrawable localQQLiveDrawable = (QQLiveDrawable)localURLDrawable.getCurrDrawable();
        if (localQQLiveDrawable.isPaused()) {
          localQQLiveDrawable.resume();
        }
      }
      this.coverImage.setVisibility(View.INVISIBLE);
      this.videoView.setVisibility(View.VISIBLE);
      if (QLog.isColorLevel()) {
        QLog.d("TemplateVideoGalleryAdapter", 2, "show  pos:" + getAdapterPosition() + " playState:" + i);
      }
    }
  }
  
  public void releaseVideo()
  {
    // Reads the drawable through the view's urlDrawable field and does nothing when there is no
    // view, no drawable or no QQLive player inside it.
    if ((this.videoView != null) && (this.videoView.urlDrawable != null) && ((this.videoView.urlDrawable.getCurrDrawable() instanceof QQLiveDrawable))) {
      ((QQLiveDrawable)this.videoView.urlDrawable.getCurrDrawable()).release();
    }
  }
  
  public void setPlayState(int paramInt)
  {
    if (this.item != null) {
      this.item.playState = paramInt;
    }
  }
  
  /**
   * Must be called before refreshVideo runs on the selected card, since that path builds the
   * drawable only from these fields.
   */
  public void setVideoParams(String paramString1, String paramString2, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    this.dataSource = paramString1;
    this.coverUrl = paramString2;
    this.videoWidth = paramInt1;
    this.videoHeight = paramInt2;
    this.isLocalFile = paramBoolean;
  }
}
