/*
 * Fills a recent-list row from a RecentBaseData. It reuses the recycled view or inflates the row
 * layout, binds the face, texts, time and unread badge, and binds the cover last; this class
 * always hides the cover. The face comes through the adapter field, which RecentAdapter sets when
 * it is created. Without that field, every row shows the default face.
 */
package com.tencent.mobileqq.activity.recent;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qim.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Builds a row of the recent list: face, name, summary line, time and unread count; a subclass adds a cover. */
public class QIMRecentItemBuilder
{
  public RecentAdapter adapter;

  public View getView(int position, RecentBaseData data, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_item, parent, false);
    }
    // The position is stored as a tag under the list's id key. A recycled row is retagged on every
    // bind, so the tag always matches the item bound last.
    view.setTag(R.id.recent_list, Integer.valueOf(position));
    bindView(view, (ImageView)view.findViewById(R.id.recent_item_icon), data);
    bindCoverView(view, (ImageView)view.findViewById(R.id.recent_item_cover), data);
    return view;
  }

  /** Binds the row's face, name, summary, time and unread count. */
  public void bindView(View view, ImageView iconView, RecentBaseData data)
  {
    Bitmap face = this.adapter == null ? null : this.adapter.getFace(data.getRecentUin(), data.getRecentType());
    if (face != null) {
      iconView.setImageBitmap(face);
    } else {
      iconView.setImageResource(R.drawable.recent_face_default);
    }
    ((TextView)view.findViewById(R.id.recent_item_title)).setText(data.title);
    ((TextView)view.findViewById(R.id.recent_item_summary)).setText(data.msgSummary.getSummary(view.getContext()));
    TextView time = (TextView)view.findViewById(R.id.recent_item_time);
    // lastMsgTime holds seconds and is turned into milliseconds for Date. A value of 0 or less
    // shows no time at all.
    time.setText(data.lastMsgTime <= 0L ? "" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(data.lastMsgTime * 1000L)));
    TextView unread = (TextView)view.findViewById(R.id.recent_item_unread);
    if (data.unreadNum > 0)
    {
      // The count is capped as text: 150 shows "99+" and 7 shows "7". A count of 0 or less hides
      // the badge.
      unread.setText(data.unreadNum > 99 ? "99+" : String.valueOf(data.unreadNum));
      unread.setVisibility(View.VISIBLE);
    }
    else
    {
      unread.setVisibility(View.GONE);
    }
  }

  /** The cover of the last message; a row shows none here. */
  public void bindCoverView(View view, ImageView coverView, RecentBaseData data)
  {
    // Hiding the cover on every bind clears any cover a recycled row may still show.
    coverView.setVisibility(View.GONE);
  }
}
