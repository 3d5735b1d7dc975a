/*
 * Binds FriendNotifyInfo rows for a list. Each row shows the sender's face, nickname and cover
 * story, plus a strip of video cover thumbnails when the entry has videos. Views are recycled
 * through a DecideListViewHolder kept in the view tag, so the thumbnail strip is cleared and
 * rebuilt on each bind. Each thumbnail gets a VideoThumbClickListener carrying its video and
 * index, and the static getActivity accessor exposes the owning activity to code outside the
 * class.
 */
package com.qq.im.Friend.notify;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.widget.XBaseAdapter;

import java.util.List;

import unnamed.DecideListViewHolder;
import unnamed.VideoThumbClickListener;

public class DecideListAdapter
  extends XBaseAdapter
{
  private BaseActivity activity;
  private QQAppInterface appInterface;
  /**
   * Pixel size of each thumbnail, used both for image loading and for its layout params.
   */
  private int itemHeight;
  private int itemWidth;
  private List items;
  
  /**
   * Static accessor for the private activity.
   */
  public static BaseActivity getActivity(DecideListAdapter paramAdapter)
  {
    return paramAdapter.activity;
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0L;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    FriendNotifyInfo localFriendNotifyInfo = (FriendNotifyInfo)getItem(paramInt);
    DecideListViewHolder localHolder;
    // New rows are inflated once and their child views cached in the holder; recycled rows reuse
    // the holder from the tag.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(2130903337, null);
      localHolder = new DecideListViewHolder(null);
      localHolder.icon = ((ImageView)paramView.findViewById(2131298030));
      localHolder.title = ((TextView)paramView.findViewById(2131298031));
      localHolder.subtitle = ((TextView)paramView.findViewById(2131298032));
      localHolder.videoContainer = ((LinearLayout)paramView.findViewById(2131298034));
      localHolder.checkBox = ((CheckBox)paramView.findViewById(2131298033));
      paramView.setTag(localHolder);
    }
    else
    {
      localHolder = (DecideListViewHolder)paramView.getTag();
    }
    localHolder.icon.setImageDrawable(FaceDrawable.getFaceDrawable(this.appInterface, String.valueOf(localFriendNotifyInfo.fromUin), (byte)3));
    localHolder.title.setText(localFriendNotifyInfo.nickName);
    localHolder.subtitle.setText(localFriendNotifyInfo.coverStory);
    // The checkbox stays hidden on every row.
    localHolder.checkBox.setVisibility(View.GONE);
    if (localFriendNotifyInfo.videoInfos.size() > 0)
    {
      localHolder.videoContainer.setVisibility(View.VISIBLE);
      // A recycled row may still hold another entry's thumbnails, so they are removed before this
      // entry's are added.
      localHolder.videoContainer.removeAllViews();
      for (int i = 0; i < localFriendNotifyInfo.videoInfos.size(); i++)
      {
        VideoInfo localVideoInfo = (VideoInfo)localFriendNotifyInfo.videoInfos.get(i);
        URLImageView localURLImageView = new URLImageView(this.activity);
        localURLImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Loads the cover at the thumbnail size with an opaque white placeholder (color -1).
        UIUtils.loadImage(localURLImageView, localVideoInfo.videoCoverUrl, this.itemWidth, this.itemHeight, 8, new ColorDrawable(-1), "Qim_First_Login_Recommend");
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight);
        // Only thumbnails after the first get a 5dp left margin, e.g. three videos get margins 0,
        // 5dp, 5dp.
        if (localHolder.videoContainer.getChildCount() != 0) {
          localLayoutParams.setMargins(AIOUtils.dp2px(5.0F, this.activity.getResources()), 0, 0, 0);
        }
        // The listener receives the video, its view and its index in videoInfos.
        localURLImageView.setOnClickListener(new VideoThumbClickListener(this, localVideoInfo, localURLImageView, i));
        localHolder.videoContainer.addView(localURLImageView, localLayoutParams);
      }
    }
    else
    {
      // Entries without videos hide the strip; any old thumbnails in it stay but are not shown.
      localHolder.videoContainer.setVisibility(View.GONE);
    }
    return paramView;
  }
}
