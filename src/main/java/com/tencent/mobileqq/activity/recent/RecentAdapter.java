/*
 * Backs the message-tab list. refresh rebuilds one row datum per recent user and redraws; getView
 * hands rows to a QIMRecentItemBuilder, which calls back into getFace for pictures. Faces are read
 * from the FaceDecoder's cache, and a cache miss starts a decode. When a decode completes, the
 * list redraws so the next bind finds the bitmap. destroy has to be called when the list goes
 * away, so that the decoder is detached and freed.
 */
package com.tencent.mobileqq.activity.recent;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.activity.recent.data.RecentItemChatMsgData;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The rows of the message tab: one RecentBaseData per recent conversation, newest first. */
public class RecentAdapter
  extends BaseAdapter
  implements FaceDecoder$DecodeTaskCompletionListener
{
  public final QQAppInterface app;
  private final Context context;
  private final QIMRecentItemBuilder builder;
  private final FaceDecoder faceDecoder;
  private final ArrayList<RecentBaseData> items = new ArrayList<RecentBaseData>();
  /** Uins whose name was asked of the server already. */
  private final HashSet<String> askedNames = new HashSet<String>();

  public RecentAdapter(Context context, QQAppInterface app)
  {
    this.context = context;
    this.app = app;
    this.builder = new QIMRecentItemBuilder();
    // The builder reaches getFace through this field, so it is set before any row can be built.
    this.builder.adapter = this;
    this.faceDecoder = new FaceDecoder(context, app);
    this.faceDecoder.setDecodeTaskCompletionListener(this);
  }

  /** Reads the recent list again. */
  public void refresh()
  {
    this.items.clear();
    List<RecentUser> users = this.app.getProxyManager().getRecentUserProxy().getRecentList(true);
    for (RecentUser user : users)
    {
      RecentBaseData data = new RecentItemChatMsgData(user);
      data.update(this.app, this.context);
      this.items.add(data);
      // a name not known yet (the row shows the uin) is asked of the server once
      if ((user.type == 0) && (user.uin.equals(data.title)) && (this.askedNames.add(user.uin))) {
        ((FriendListHandler)this.app.getBusinessHandler(1)).requestFriendInfo(user.uin, false);
      }
    }
    notifyDataSetChanged();
  }

  Bitmap getFace(String uin, int type)
  {
    Pair<Integer, String> info = RecentFaceDecoder.getFaceInfo(this.app, type, uin);
    Bitmap face = this.faceDecoder.getBitmapFromCache(info.first.intValue(), info.second);
    // While the decoder is pausing, a miss starts no decode. The row shows the default face until
    // a later bind asks again.
    if ((face == null) && (!this.faceDecoder.isPausing())) {
      this.faceDecoder.requestDecodeFace(info.second, info.first.intValue(), true);
    }
    return face;
  }

  public void onDecodeTaskCompleted(int remain, int type, String uin, Bitmap bitmap)
  {
    // Only a successful decode redraws. A failed one leaves the default face and triggers no
    // further bind.
    if (bitmap != null) {
      notifyDataSetChanged();
    }
  }

  public void destroy()
  {
    // The listener is removed before the decoder is destroyed, so a decode ending during teardown
    // cannot redraw a discarded list.
    this.faceDecoder.setDecodeTaskCompletionListener(null);
    this.faceDecoder.destroy();
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  public long getItemId(int position)
  {
    // Ids are positions, so an item's id changes whenever refresh reorders the rows.
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    return this.builder.getView(position, this.items.get(position), convertView, parent);
  }
}
