/*
 * Backs a paged fans list: setData replaces the rows and addData appends to them, and each call
 * stores the server cookie that tells whether more pages remain. While that cookie is non-empty an
 * extra footer row is counted, and binding it asks FansHandler for another 50 fans. Normal rows
 * choose among friend, followed, pending and follow-button states. The follow button, item click
 * and long click drive follow requests, profile opening and a removal action sheet. updateReadTime
 * snapshots the manager's read time, and fans newer than it are highlighted.
 */
package com.qq.im.contact.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.contact.FansHandler;
import com.qq.im.contact.FansManager;
import com.qq.im.contact.data.Fans;
import com.qq.im.follow.FollowHandler;
import com.qq.im.profile.QIMProfileActivity;
import com.qq.im.profile.QIMProfileHandler;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;
import com.tencent.widget.AdapterView;
import com.tencent.widget.AdapterView$OnItemClickListener;
import com.tencent.widget.AdapterView$OnItemLongClickListener;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.RemoveFansListener;

public class FansListAdapter
  extends BaseAdapter
  implements View.OnClickListener, AdapterView$OnItemClickListener, AdapterView$OnItemLongClickListener
{
  private QQAppInterface app;
  /**
   * Paging cookie from the last page; null or empty means no more pages, which drops the footer
   * row.
   */
  private byte[] cookie;
  private Context ctx;
  private ArrayList<Fans> data;
  private FansHandler eh;
  private FansManager em;
  private FollowHandler fh;
  private FriendsManager fm;
  private LayoutInflater inflater;
  /**
   * Stays 0 until updateReadTime runs, so before that every fan with a positive fanTime gets the
   * highlight background.
   */
  private long readTime;
  
  public static Context contextOf(FansListAdapter paramFansListAdapter)
  {
    return paramFansListAdapter.ctx;
  }
  
  public static QQAppInterface appOf(FansListAdapter paramFansListAdapter)
  {
    return paramFansListAdapter.app;
  }
  
  /**
   * The ListView argument isn't stored; the managers and handlers are fetched once here and reused
   * for every bind and click.
   */
  public FansListAdapter(Context paramContext, QQAppInterface paramQQAppInterface, ListView paramListView)
  {
    this.app = paramQQAppInterface;
    this.ctx = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
    this.data = new ArrayList();
    this.em = ((FansManager)paramQQAppInterface.getManager(218));
    this.eh = ((FansHandler)paramQQAppInterface.getBusinessHandler(110));
    this.fh = ((FollowHandler)paramQQAppInterface.getBusinessHandler(109));
    this.fm = ((FriendsManager)paramQQAppInterface.getManager(50));
  }
  
  private boolean hasCookie()
  {
    // Null and zero-length cookies both count as the end of the list.
    return (this.cookie != null) && (this.cookie.length > 0);
  }
  
  private void loadMore()
  {
    // Continues from the stored cookie; the response isn't applied here.
    this.eh.requestFansList(50, this.cookie);
  }
  
  public void addData(List<Fans> paramList, byte[] paramArrayOfByte)
  {
    // A null list throws at addAll; a null cookie ends paging.
    int i = 0;
    if (QLog.isColorLevel()) {
      QLog.d("FansListAdapter", 2, new Object[] { "AddData|old size=", Integer.valueOf(this.data.size()), ", add size=", Integer.valueOf(paramList.size()), ", cookie len=", Integer.valueOf(paramArrayOfByte != null ? paramArrayOfByte.length : i) });
    }
    this.data.addAll(paramList);
    notifyDataSetChanged();
    // The cookie is replaced rather than merged, so each page's cookie alone decides whether the
    // footer stays.
    this.cookie = paramArrayOfByte;
  }
  
  public void clearData()
  {
    // Unlike removeData this doesn't call notifyDataSetChanged, and the cookie is kept, so the
    // footer is still counted.
    this.data.clear();
  }
  
  @Override
  public int getCount()
  {
    // Example: 10 fans with a non-empty cookie give 11 rows, the last being the footer at position
    // 10.
    if (hasCookie()) {
      return this.data.size() + 1;
    }
    return this.data.size();
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return 0L;
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    // Valid only for fan rows, positions below data.size().
    return this.data.get(paramInt);
  }
  
  @Override
  public int getItemViewType(int paramInt)
  {
    // Only the position just past the data is the footer, type 1, matching the extra row getCount
    // adds.
    if (paramInt == this.data.size()) {
      return 1;
    }
    return 0;
  }
  
  @Override
  public int getViewTypeCount()
  {
    return 2;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (getItemViewType(paramInt) == 1)
    {
      // footer row: shows loading and requests the next page
      if (paramView == null) {
        paramView = this.inflater.inflate(2130903396, null);
      }
      // These three visibility calls reset a recycled footer to the loading state on every bind.
      paramView.findViewById(2131297129).setVisibility(View.VISIBLE);
      paramView.findViewById(2131298271).setVisibility(View.GONE);
      paramView.findViewById(2131298260).setVisibility(View.GONE);
      // Each bind of the footer sends a page request, so bringing the footer into view is what
      // drives paging.
      loadMore();
    }
    else
    {
      FansListAdapter$FansViewHolder holder;
      if (paramView == null)
      {
        // New row: inflate against the parent without attaching, and keep the child views in a
        // holder stored as the view's tag; recycled rows take the holder back from the tag.
        paramView = this.inflater.inflate(2130903202, paramViewGroup, false);
        holder = new FansListAdapter$FansViewHolder();
        paramView.setTag(holder);
        holder.faceView = ((ImageView)paramView.findViewById(2131297612));
        holder.nameText = ((TextView)paramView.findViewById(2131297617));
        holder.smartNameText = ((TextView)paramView.findViewById(2131297618));
        holder.coverStoryText = ((TextView)paramView.findViewById(2131297619));
        holder.followButton = ((Button)paramView.findViewById(2131297614));
        holder.followedText = ((TextView)paramView.findViewById(2131297615));
        holder.pendingIcon = ((ImageView)paramView.findViewById(2131297616));
      }
      else
      {
        holder = (FansListAdapter$FansViewHolder)paramView.getTag();
      }
      Fans localFans = this.data.get(paramInt);
      holder.fans = localFans;
      // uin and faceType are inherited holder fields; the face drawable below is loaded by them.
      holder.uin = localFans.uin;
      // Picks the label that gets the name and gender icon: smartNameText when a cover story is
      // shown, otherwise nameText.
      TextView localTextView = holder.smartNameText;
      if (!TextUtils.isEmpty(localFans.coverStory))
      {
        holder.smartNameText.setVisibility(View.VISIBLE);
        holder.coverStoryText.setVisibility(View.VISIBLE);
        holder.nameText.setVisibility(View.GONE);
        holder.coverStoryText.setText(localFans.coverStory);
      }
      else
      {
        holder.smartNameText.setVisibility(View.GONE);
        holder.coverStoryText.setVisibility(View.GONE);
        holder.nameText.setVisibility(View.VISIBLE);
        localTextView = holder.nameText;
      }
      localTextView.setText(localFans.getSmartName());
      // Gender 1 and 2 get different right-side drawables; any other value clears them, so a
      // recycled row keeps no icon from an earlier fan.
      if (localFans.gender == 1) {
        localTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130840958, 0);
      } else if (localFans.gender == 2) {
        localTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130840957, 0);
      } else {
        localTextView.setCompoundDrawables(null, null, null, null);
      }
      // Follow state is checked in priority order: friend shows nothing, followed shows the
      // followed text, pending shows the icon, and only the last case shows a clickable button.
      // The other branches clear the button's tag and listener so a recycled button can't follow
      // an earlier fan.
      if (this.fm.isFriend(localFans.uin))
      {
        holder.followedText.setVisibility(View.GONE);
        holder.followButton.setVisibility(View.GONE);
        holder.followButton.setTag(null);
        holder.followButton.setOnClickListener(null);
        holder.pendingIcon.setVisibility(View.GONE);
      }
      else if (localFans.hasFollowed())
      {
        holder.followedText.setVisibility(View.VISIBLE);
        holder.followButton.setVisibility(View.GONE);
        holder.followButton.setTag(null);
        holder.followButton.setOnClickListener(null);
        holder.pendingIcon.setVisibility(View.GONE);
      }
      else if (this.em.isFollowPending(localFans.uin))
      {
        holder.pendingIcon.setVisibility(View.VISIBLE);
        holder.followedText.setVisibility(View.GONE);
        holder.followButton.setVisibility(View.GONE);
        holder.followButton.setTag(null);
        holder.followButton.setOnClickListener(null);
      }
      else
      {
        holder.followedText.setVisibility(View.GONE);
        holder.followButton.setVisibility(View.VISIBLE);
        // The holder on the button's tag lets onClick find which fan was tapped.
        holder.followButton.setTag(holder);
        holder.followButton.setOnClickListener(this);
        holder.pendingIcon.setVisibility(View.GONE);
      }
      holder.faceView.setBackgroundDrawable(FaceDrawable.getFaceDrawable(this.app, holder.faceType, holder.uin));
      // fans newer than the last read time are highlighted
      if (localFans.fanTime > this.readTime) {
        paramView.setBackgroundResource(2130838370);
      } else {
        paramView.setBackgroundResource(2130838301);
      }
    }
    return paramView;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Only the follow button gets this listener, and only with a holder tag.
    if ((paramView.getTag() instanceof FansListAdapter$FansViewHolder))
    {
      if (QLog.isColorLevel()) {
        QLog.d("FansListAdapter", 2, "reqFollow|follow fans");
      }
      Fans localFans = ((FansListAdapter$FansViewHolder)paramView.getTag()).fans;
      Bundle localBundle = new Bundle();
      localBundle.putString("uin", localFans.uin);
      this.fh.reqFollow(localFans.uin, null, localBundle);
      // The fan is marked pending right after the request and the list is rebound, so the row
      // shows the pending icon without waiting for a reply.
      this.em.addPendingFollow(localFans.uin);
      notifyDataSetChanged();
    }
  }
  
  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Fan rows carry the holder as their tag; the footer is never given one here, so clicking it
    // does nothing.
    if ((paramView.getTag() instanceof FansListAdapter$FansViewHolder))
    {
      Fans localFans = ((FansListAdapter$FansViewHolder)paramView.getTag()).fans;
      QIMProfileActivity.openProfile(this.app, this.ctx, localFans.accountType, localFans.uin, localFans.smartName, 96);
    }
  }
  
  @Override
  public boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    FansListAdapter$FansViewHolder localHolder = (FansListAdapter$FansViewHolder)paramView.getTag();
    // A view without a holder, like the footer, leaves the long press unconsumed.
    if (localHolder == null) {
      return false;
    }
    ActionSheet localActionSheet = (ActionSheet)ActionSheetHelper.createDialog(this.ctx, null);
    QIMProfileHandler localHandler = (QIMProfileHandler)this.app.getBusinessHandler(112);
    Fans localFans = localHolder.fans;
    localActionSheet.addButton("移除粉丝");
    localActionSheet.addCancelButton(2131365059);
    // The listener gets this adapter, the fan, the profile handler and the sheet itself.
    localActionSheet.setOnButtonClickListener(new RemoveFansListener(this, localFans, localHandler, localActionSheet));
    localActionSheet.show();
    return true;
  }
  
  public void removeData(String[] paramArrayOfString)
  {
    // For each uin only the first matching fan is removed before moving on. Absent uins are
    // ignored, and a uin repeated in the array removes one more match. Each uin costs one scan of
    // the list.
    for (String str : paramArrayOfString)
    {
      Iterator localIterator = this.data.iterator();
      while (localIterator.hasNext())
      {
        if (((Fans)localIterator.next()).uin.equals(str))
        {
          localIterator.remove();
          break;
        }
      }
    }
    if (QLog.isColorLevel()) {
      QLog.d("FansListAdapter", 2, new Object[] { "RemoveData|remain size=", Integer.valueOf(this.data.size()) });
    }
    notifyDataSetChanged();
  }
  
  public void setData(List<Fans> paramList, byte[] paramArrayOfByte)
  {
    int i = 0;
    if (QLog.isColorLevel()) {
      QLog.d("FansListAdapter", 2, new Object[] { "SetData|size=", Integer.valueOf(paramList.size()), ", cookie len=", Integer.valueOf(paramArrayOfByte != null ? paramArrayOfByte.length : i) });
    }
    // Replaces all rows and the cookie; with a null or empty cookie this page is the whole list.
    this.data.clear();
    this.data.addAll(paramList);
    notifyDataSetChanged();
    this.cookie = paramArrayOfByte;
  }
  
  public void updateReadTime()
  {
    // Bound rows keep their backgrounds until the next rebind, because no notify is sent here.
    this.readTime = this.em.getReadTime();
  }
}
