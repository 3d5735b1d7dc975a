/*
 * Full-screen dialog that presents friend notifications. With more than one entry it shows a card
 * with up to three friend slots. With exactly one entry it shows that friend's card with a count
 * of updated videos and their cover thumbnails. Tapping the backdrop dismisses it, and the card
 * buttons dismiss it and open the mini profile card screen for every entry through openMiniCard.
 * dismiss runs a view-leak cleanup before the base dismiss.
 */
package com.qq.im.Friend.notify;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.profile.QIMMiniCardActivity;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.image.URLImageView;
import com.tencent.mfsdk.LeakInspector.ActivityLeakSolution;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CardClickListener;
import unnamed.FriendItemClickListener;

public class DecideNotifyDialog
  extends Dialog
  implements View.OnClickListener
{
  private BaseActivity activity;
  /**
   * Private copy of the entries passed in, so later adds or removes on the caller's list do not
   * reach the dialog.
   */
  private List notifyInfos = new ArrayList();
  
  public DecideNotifyDialog(BaseActivity paramBaseActivity, List paramList)
  {
    super(paramBaseActivity, 2131493108);
    // Precondition: at least one entry; null or empty input throws RuntimeException before
    // anything is built.
    if ((paramList == null) || (paramList.size() < 1)) {
      throw new RuntimeException("");
    }
    this.activity = paramBaseActivity;
    this.notifyInfos.addAll(paramList);
    setContentView(buildContentView());
  }
  
  private View buildContentView()
  {
    int j = 0;
    // Root fills the window and is clickable with this as listener, so a tap on it reaches the
    // dismiss case in onClick.
    RelativeLayout localRelativeLayout = new RelativeLayout(this.activity);
    localRelativeLayout.setId(2131298555);
    localRelativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    localRelativeLayout.setBackgroundColor(2130706432);
    localRelativeLayout.setClickable(true);
    localRelativeLayout.setOnClickListener(this);
    // Two or more entries use the multi-friend card; exactly one uses the single card.
    if (this.notifyInfos.size() > 1)
    {
      View cardView = LayoutInflater.from(this.activity).inflate(2130903271, null, false);
      // Giving the card a listener makes it take taps inside it, so they do not reach the backdrop
      // listener.
      cardView.setOnClickListener(this);
      LinearLayout localLinearLayout = (LinearLayout)cardView.findViewById(2131297822);
      localRelativeLayout.addView(cardView);
      RelativeLayout.LayoutParams localRelativeParams = (RelativeLayout.LayoutParams)cardView.getLayoutParams();
      // The card is 300dp wide, wrap-content high and centered in the backdrop.
      localRelativeParams.width = AIOUtils.dp2px(300.0F, this.activity.getResources());
      localRelativeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      localRelativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      // Always three slots; slots without a friend stay invisible to keep the spacing
      for (; j < 3; j++)
      {
        FriendNotifyInfo localFriendNotifyInfo;
        // Only the first three entries get slots, e.g. five entries fill slots 0 to 2, and two
        // entries leave slot 2 empty.
        if (j < this.notifyInfos.size()) {
          localFriendNotifyInfo = (FriendNotifyInfo)this.notifyInfos.get(j);
        } else {
          localFriendNotifyInfo = null;
        }
        View slotView = LayoutInflater.from(this.activity).inflate(2130903272, null);
        // Zero width with weight 1 splits the row evenly, a third per slot.
        LinearLayout.LayoutParams localItemParams = new LinearLayout.LayoutParams(AIOUtils.dp2px(0.0F, this.activity.getResources()), ViewGroup.LayoutParams.MATCH_PARENT);
        localItemParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        localItemParams.weight = 1.0F;
        slotView.setLayoutParams(localItemParams);
        if (localFriendNotifyInfo != null)
        {
          // The slot index is kept in the tag alongside a FriendItemClickListener bound to this
          // dialog.
          slotView.setTag(Integer.valueOf(j));
          ImageView localImageView = (ImageView)slotView.findViewById(2131297817);
          TextView localTextView = (TextView)slotView.findViewById(2131297721);
          localImageView.setImageDrawable(FaceDrawable.getFaceDrawable(this.activity.app, String.valueOf(localFriendNotifyInfo.fromUin), (byte)2));
          localTextView.setText(localFriendNotifyInfo.nickName);
          slotView.setOnClickListener(new FriendItemClickListener(this));
        }
        else
        {
          slotView.setVisibility(View.INVISIBLE);
        }
        localLinearLayout.addView(slotView);
      }
      // This button dismisses the dialog and opens the mini cards at index 0, as handled in
      // onClick.
      cardView.findViewById(2131297823).setOnClickListener(this);
    }
    else
    {
      FriendNotifyInfo localFriendNotifyInfo = (FriendNotifyInfo)this.notifyInfos.get(0);
      View cardView = LayoutInflater.from(this.activity).inflate(2130903270, null, false);
      localRelativeLayout.addView(cardView);
      RelativeLayout.LayoutParams localRelativeParams = (RelativeLayout.LayoutParams)cardView.getLayoutParams();
      localRelativeParams.width = AIOUtils.dp2px(300.0F, this.activity.getResources());
      localRelativeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      localRelativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      // In the single layout the whole card goes to CardClickListener, while the button below goes
      // through onClick.
      cardView.setOnClickListener(new CardClickListener(this));
      ImageView localImageView = (ImageView)cardView.findViewById(2131297817);
      TextView nameView = (TextView)cardView.findViewById(2131297721);
      TextView updateCountView = (TextView)cardView.findViewById(2131297818);
      cardView.findViewById(2131297820).setOnClickListener(this);
      localImageView.setImageDrawable(FaceDrawable.getFaceDrawable(this.activity.app, String.valueOf(localFriendNotifyInfo.fromUin), (byte)2));
      nameView.setText(localFriendNotifyInfo.nickName);
      int videoCount;
      // A null video list counts as zero videos.
      if (localFriendNotifyInfo.videoInfos != null) {
        videoCount = localFriendNotifyInfo.videoInfos.size();
      } else {
        videoCount = 0;
      }
      if (videoCount > 0)
      {
        updateCountView.setText(String.format("更新了%s个日迹", new Object[] { Integer.valueOf(videoCount) }));
        LinearLayout localVideoLayout = (LinearLayout)cardView.findViewById(2131297819);
        localVideoLayout.setVisibility(View.VISIBLE);
        // Clears any existing children before thumbnails are added.
        localVideoLayout.removeAllViews();
        // One video gets a single large 142x230dp thumbnail; two or more get 80x128dp thumbnails
        // side by side.
        if (videoCount == 1)
        {
          VideoInfo localVideoInfo = (VideoInfo)localFriendNotifyInfo.videoInfos.get(0);
          URLImageView localURLImageView = new URLImageView(this.activity);
          int width = AIOUtils.dp2px(142.0F, this.activity.getResources());
          int height = AIOUtils.dp2px(230.0F, this.activity.getResources());
          LinearLayout.LayoutParams localParams = new LinearLayout.LayoutParams(width, height);
          URLDrawable$URLDrawableOptions localOptions = URLDrawable$URLDrawableOptions.obtain();
          localOptions.mLoadingDrawable = this.activity.getResources().getDrawable(2130838421);
          // The loading image also serves as the failure image.
          localOptions.mFailedDrawable = localOptions.mLoadingDrawable;
          localURLImageView.setImageDrawable(URLDrawable.getDrawable(localVideoInfo.videoCoverUrl, localOptions));
          localVideoLayout.addView(localURLImageView, localParams);
          ((LinearLayout.LayoutParams)localVideoLayout.getLayoutParams()).height = height;
        }
        else
        {
          Iterator localIterator = localFriendNotifyInfo.videoInfos.iterator();
          while (localIterator.hasNext())
          {
            VideoInfo localVideoInfo = (VideoInfo)localIterator.next();
            URLImageView localURLImageView = new URLImageView(this.activity);
            int width = AIOUtils.dp2px(80.0F, this.activity.getResources());
            int height = AIOUtils.dp2px(128.0F, this.activity.getResources());
            int margin = AIOUtils.dp2px(5.0F, this.activity.getResources());
            LinearLayout.LayoutParams localParams = new LinearLayout.LayoutParams(width, height);
            // Each thumbnail has a 5dp right margin, e.g. three thumbnails take 3 x (80 + 5) =
            // 255dp of width.
            localParams.rightMargin = margin;
            URLDrawable$URLDrawableOptions localURLDrawableOptions = URLDrawable$URLDrawableOptions.obtain();
            localURLDrawableOptions.mLoadingDrawable = this.activity.getResources().getDrawable(2130838421);
            localURLDrawableOptions.mFailedDrawable = localURLDrawableOptions.mLoadingDrawable;
            localURLImageView.setImageDrawable(URLDrawable.getDrawable(localVideoInfo.videoCoverUrl, localURLDrawableOptions));
            localVideoLayout.addView(localURLImageView, localParams);
            ((LinearLayout.LayoutParams)localVideoLayout.getLayoutParams()).height = height;
          }
        }
      }
      else
      {
        // Without videos only the count text is hidden; the video row keeps its inflated
        // visibility.
        updateCountView.setVisibility(View.GONE);
      }
    }
    return localRelativeLayout;
  }
  
  @Override
  public void dismiss()
  {
    if (QLog.isColorLevel()) {
      QLog.d("DecideNotifyDialog", 2, "[decided] shouldShowDecideDialog onDismissListener show UndecideDialog");
    }
    try
    {
      // peekDecorView returns null before the window has a decor view; the catch below covers that
      // and any cleanup failure, so super.dismiss still runs.
      View localView = getWindow().peekDecorView().getRootView();
      ActivityLeakSolution.cleanupViewLeak(getOwnerActivity(), localView);
    }
    catch (Throwable localThrowable)
    {
      if (QLog.isColorLevel()) {
        QLog.d("DecideNotifyDialog", 2, " Exception ", localThrowable);
      }
    }
    super.dismiss();
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    // Both card buttons close the dialog and open the mini cards starting at the first entry.
    case 2131297820: 
    case 2131297823: 
      dismiss();
      openMiniCard(0);
      break;
    // A tap on the backdrop only closes the dialog.
    case 2131298555: 
      dismiss();
      break;
    default: 
      break;
    }
  }
  
  /**
   * Builds one profile entry per notify info, including any beyond the three slots, and opens the
   * mini card screen at paramInt, e.g. four entries and index 2 open on the third.
   */
  public void openMiniCard(int paramInt)
  {
    int j = this.notifyInfos.size();
    ArrayList localArrayList = new ArrayList(j);
    Iterator localIterator = this.notifyInfos.iterator();
    while (localIterator.hasNext())
    {
      FriendNotifyInfo localFriendNotifyInfo = (FriendNotifyInfo)localIterator.next();
      ProfileActivity$AllInOne localAllInOne = new ProfileActivity$AllInOne(String.valueOf(localFriendNotifyInfo.fromUin), 1);
      // Keeps the profile's default nickname when the entry has none.
      if (!TextUtils.isEmpty(localFriendNotifyInfo.nickName)) {
        localAllInOne.nickname = localFriendNotifyInfo.nickName;
      }
      // Every entry carries the same entry type, 115.
      localAllInOne.profileEntryType = 115;
      localArrayList.add(localAllInOne);
    }
    Intent localIntent = new Intent(this.activity, QIMMiniCardActivity.class);
    // A mini card already on top is reused.
    localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    localIntent.putParcelableArrayListExtra("AllInOneList", localArrayList);
    localIntent.putExtra("curIndex", paramInt);
    this.activity.startActivity(localIntent);
    // Custom enter and exit animations for the switch.
    this.activity.overridePendingTransition(2130968596, 2130968593);
  }
}
