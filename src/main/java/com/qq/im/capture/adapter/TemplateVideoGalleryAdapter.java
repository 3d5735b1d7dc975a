/*
 * Shows template videos as cards sized from the screen height, where only the card at selectedPos
 * may play video and the others fall back to their cover. setItems copies TemplateData entries
 * into the list. bindHolder resolves each entry to its matching QIMTemplateItem, loads the cover,
 * builds a looping video drawable through createVideoDrawable, saves those parameters on the
 * holder and lets the holder's refreshVideo choose cover or video. setSelectedPosition moves
 * selectedPos and refreshes the old, new and neighboring holders still on screen so each switches
 * state.
 */
package com.qq.im.capture.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.im.capture.data.QIMTemplateItem;
import com.qq.im.capture.data.TemplateData;
import com.tencent.image.QQLiveDrawable$QQLiveDrawableParams;
import com.tencent.image.QQLiveImage;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.VideoPlaybackListener;

public class TemplateVideoGalleryAdapter
  extends RecyclerView.Adapter
{
  private Context context;
  private int itemHeight;
  private int itemWidth;
  private List items;
  /**
   * Starts at -1 so no card is selected until setSelectedPosition picks one; holders compare it
   * with their adapter position.
   */
  int selectedPos = -1;
  /**
   * One placeholder drawable is shared as the loading image of covers and as the failure image of
   * every video drawable.
   */
  ColorDrawable placeholderDrawable = new ColorDrawable(-14605010);
  
  public TemplateVideoGalleryAdapter(Context paramContext)
  {
    this.context = paramContext;
    int i = paramContext.getResources().getDisplayMetrics().heightPixels;
    // Cards keep a 2:3 width-to-height ratio: on a 1920-pixel-high screen the height is (int)(1920
    // * 0.406 * 1.1) = 857 and the width (int)(857.472 * 2 / 3) = 571.
    this.itemHeight = ((int)(i * 0.406D * 1.1D));
    this.itemWidth = ((int)(i * 0.406D * 1.1D * 2.0D / 3.0D));
    // items is assigned only here, so the null checks in getItem, getItemCount and setItems never
    // trigger.
    this.items = new CopyOnWriteArrayList();
  }
  
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    bindHolder((TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder)paramViewHolder, paramInt);
  }
  
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return createHolder(paramViewGroup, paramInt);
  }
  
  private String buildVideoUrl(String paramString)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("qqlive://msgId=").append(paramString);
    return localStringBuilder.toString();
  }
  
  private QIMTemplateItem getItem(int paramInt)
  {
    if (this.items == null) {
      return null;
    }
    // Picks, from the entry's item list, the first item whose key equals the entry's own key; null
    // when the entry, its list or a match is missing.
    TemplateData localTemplateData = (TemplateData)this.items.get(paramInt);
    if ((localTemplateData == null) || (localTemplateData.items == null)) {
      return null;
    }
    String str = localTemplateData.key;
    Iterator localIterator = localTemplateData.items.iterator();
    while (localIterator.hasNext())
    {
      QIMTemplateItem localQIMTemplateItem = (QIMTemplateItem)localIterator.next();
      if (localQIMTemplateItem.key.equals(str)) {
        return localQIMTemplateItem;
      }
    }
    return null;
  }
  
  /**
   * Builds a looping, unmuted QQLive drawable of the given preview size whose playback and
   * download events go to a listener bound to the holder; the boolean chooses between the remote
   * and local source and play types.
   */
  final URLDrawable createVideoDrawable(String paramString1, String paramString2, int paramInt1, int paramInt2, boolean paramBoolean, TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder paramTemplateVideoGalleryAdapterHolder, Drawable paramDrawable)
  {
    QQLiveDrawable$QQLiveDrawableParams localQQLiveDrawableParams = new QQLiveDrawable$QQLiveDrawableParams();
    VideoPlaybackListener localVideoPlaybackListener = new VideoPlaybackListener(paramTemplateVideoGalleryAdapterHolder);
    localQQLiveDrawableParams.mPreviewWidth = paramInt1;
    localQQLiveDrawableParams.mPreviewHeight = paramInt2;
    localQQLiveDrawableParams.mDataSource = paramString1;
    localQQLiveDrawableParams.mLoopback = true;
    localQQLiveDrawableParams.mMute = false;
    localQQLiveDrawableParams.mCoverUrl = paramString2;
    localQQLiveDrawableParams.mCoverLoadingDrawable = this.placeholderDrawable;
    if (!paramBoolean)
    {
      localQQLiveDrawableParams.mDataSourceType = 1;
      localQQLiveDrawableParams.mPlayType = 0;
    }
    else
    {
      // the data source is a local file
      localQQLiveDrawableParams.mDataSourceType = 3;
      localQQLiveDrawableParams.mPlayType = 2;
    }
    localQQLiveDrawableParams.mListener = localVideoPlaybackListener;
    localQQLiveDrawableParams.mDownloadListener = localVideoPlaybackListener;
    URLDrawable$URLDrawableOptions localURLDrawableOptions = URLDrawable$URLDrawableOptions.obtain();
    localURLDrawableOptions.mExtraInfo = localQQLiveDrawableParams;
    localURLDrawableOptions.mFailedDrawable = this.placeholderDrawable;
    // The caller's drawable, a cover image in both callers, shows while the video loads; the
    // shared placeholder shows on failure.
    localURLDrawableOptions.mLoadingDrawable = paramDrawable;
    return URLDrawable.getDrawable(buildVideoUrl(paramString1), localURLDrawableOptions);
  }
  
  public TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder createHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // attachToRoot is false because RecyclerView adds the item view itself; the parent is still
    // used to build the layout params.
    View localView = LayoutInflater.from(this.context).inflate(2130903339, paramViewGroup, false);
    return new TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder(this, localView, this.itemWidth, this.itemHeight);
  }
  
  public void bindHolder(TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder paramTemplateVideoGalleryAdapterHolder, int paramInt)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TemplateVideoGalleryAdapter", 2, "onBindViewHolder pos:" + paramInt);
    }
    // A placeholder entry hides all content but keeps the cover at card size, so the empty slot
    // takes the same space as a real card.
    if (TemplateData.isPlaceholder((TemplateData)this.items.get(paramInt)))
    {
      paramTemplateVideoGalleryAdapterHolder.videoView.setVisibility(View.INVISIBLE);
      paramTemplateVideoGalleryAdapterHolder.coverImage.setVisibility(View.INVISIBLE);
      paramTemplateVideoGalleryAdapterHolder.subtitleView.setVisibility(View.INVISIBLE);
      paramTemplateVideoGalleryAdapterHolder.titleView.setVisibility(View.INVISIBLE);
      paramTemplateVideoGalleryAdapterHolder.loadingContainer.setVisibility(View.INVISIBLE);
      ViewGroup.LayoutParams localLayoutParams = paramTemplateVideoGalleryAdapterHolder.coverImage.getLayoutParams();
      localLayoutParams.width = this.itemWidth;
      localLayoutParams.height = this.itemHeight;
      paramTemplateVideoGalleryAdapterHolder.coverImage.setLayoutParams(localLayoutParams);
      return;
    }
    QIMTemplateItem localQIMTemplateItem = getItem(paramInt);
    // With no matching item the holder is left untouched, so a recycled holder keeps showing
    // whatever it was bound to before.
    if (localQIMTemplateItem == null) {
      return;
    }
    paramTemplateVideoGalleryAdapterHolder.item = localQIMTemplateItem;
    paramTemplateVideoGalleryAdapterHolder.videoContainer.setTag(this.items.get(paramInt));
    // The item's coverUrl serves as the remote video source; an existing file at localFilePath
    // replaces it and marks the source as local.
    String dataSource = localQIMTemplateItem.coverUrl;
    boolean bool;
    // play the downloaded copy when it exists
    if ((!TextUtils.isEmpty(localQIMTemplateItem.localFilePath)) && (new File(localQIMTemplateItem.localFilePath).exists()))
    {
      dataSource = localQIMTemplateItem.localFilePath;
      bool = true;
    }
    else
    {
      bool = false;
    }
    paramTemplateVideoGalleryAdapterHolder.loadingContainer.setVisibility(View.VISIBLE);
    URLDrawable$URLDrawableOptions localURLDrawableOptions = URLDrawable$URLDrawableOptions.obtain();
    localURLDrawableOptions.mFailedDrawable = this.context.getResources().getDrawable(2130838723);
    localURLDrawableOptions.mLoadingDrawable = this.placeholderDrawable;
    localURLDrawableOptions.mRetryCount = 1;
    // The static cover comes from defaultCoverUrl with one retry and is also handed to
    // createVideoDrawable as its loading image.
    URLDrawable coverDrawable = URLDrawable.getDrawable(localQIMTemplateItem.defaultCoverUrl, localURLDrawableOptions);
    paramTemplateVideoGalleryAdapterHolder.coverImage.setImageDrawable(coverDrawable);
    URLDrawable videoDrawable = createVideoDrawable(dataSource, localQIMTemplateItem.defaultCoverUrl, this.itemWidth, this.itemHeight, bool, paramTemplateVideoGalleryAdapterHolder, coverDrawable);
    paramTemplateVideoGalleryAdapterHolder.videoView.setURLDrawable(videoDrawable);
    // Saved so refreshVideo can rebuild the same drawable later when this card becomes selected.
    paramTemplateVideoGalleryAdapterHolder.setVideoParams(dataSource, localQIMTemplateItem.defaultCoverUrl, this.itemWidth, this.itemHeight, bool);
    TemplateData localTemplateData = (TemplateData)this.items.get(paramInt);
    paramTemplateVideoGalleryAdapterHolder.titleView.setVisibility(View.VISIBLE);
    paramTemplateVideoGalleryAdapterHolder.titleView.setText(localTemplateData.title);
    paramTemplateVideoGalleryAdapterHolder.subtitleView.setVisibility(View.VISIBLE);
    paramTemplateVideoGalleryAdapterHolder.subtitleView.setText(localTemplateData.subtitle);
    // Runs last, after the drawable and parameters are set; for an unselected card it releases and
    // clears the drawable just built, unless the play state already forces the cover.
    paramTemplateVideoGalleryAdapterHolder.refreshVideo();
  }
  
  public int getItemCount()
  {
    if (this.items == null) {
      return 0;
    }
    return this.items.size();
  }
  
  public void refreshItemAt(RecyclerView paramRecyclerView, int paramInt)
  {
    // Positions at or below 0 and past the end are skipped, which covers the initial -1 and also
    // position 0; positions with no holder on screen are skipped too.
    if ((paramInt <= 0) || (paramInt >= getItemCount())) {
      return;
    }
    TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder localHolder = (TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder)paramRecyclerView.findViewHolderForAdapterPosition(paramInt);
    if (localHolder != null) {
      localHolder.refreshVideo();
    }
  }
  
  public void setItems(List paramList)
  {
    if (this.items != null) {
      this.items.clear();
    }
    if ((paramList == null) || (this.items == null)) {
      return;
    }
    this.items.addAll(paramList);
    notifyDataSetChanged();
  }
  
  public void setSelectedPosition(RecyclerView paramRecyclerView, int paramInt)
  {
    // Selecting 3 after 1 refreshes positions 1, 3, 2 and 4, so the old card and the neighbors
    // drop their video while the new card builds its own.
    if ((paramInt >= 0) && (paramInt < getItemCount()))
    {
      int i = this.selectedPos;
      this.selectedPos = paramInt;
      if (QLog.isColorLevel()) {
        QLog.d("TemplateVideoGalleryAdapter", 2, "setSelectPos " + paramInt + " oldPos:" + i);
      }
      if (QQLiveImage.isAllPaused()) {
        QQLiveImage.resumeAll();
      }
      refreshItemAt(paramRecyclerView, i);
      refreshItemAt(paramRecyclerView, paramInt);
      refreshItemAt(paramRecyclerView, paramInt - 1);
      refreshItemAt(paramRecyclerView, paramInt + 1);
      return;
    }
    // An out-of-range position still replaces selectedPos, so no holder matches it; only the old
    // card is refreshed back to its cover.
    int j = this.selectedPos;
    this.selectedPos = paramInt;
    refreshItemAt(paramRecyclerView, j);
  }
}
