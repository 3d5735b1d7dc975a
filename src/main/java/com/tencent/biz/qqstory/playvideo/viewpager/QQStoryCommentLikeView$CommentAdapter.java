/*
 * Backs the comment ListView with dataList, which the comment view fills and appends to directly
 * before calling notifyDataSetChanged. Each row reuses the view it is given, when there is one.
 */
package com.tencent.biz.qqstory.playvideo.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment rows: author (with "sending…"/"failed" while not sent) and text.
 */
public class QQStoryCommentLikeView$CommentAdapter
  extends BaseAdapter
{
  public final List dataList = new ArrayList();
  private final Context context;

  public QQStoryCommentLikeView$CommentAdapter(Context context)
  {
    this.context = context;
  }

  @Override
  public int getCount()
  {
    return this.dataList.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.dataList.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Row ids are just positions, so they change when rows shift.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      // A new row is inflated only when the list has none to reuse.
      convertView = LayoutInflater.from(this.context).inflate(R.layout.story_comment_item, parent, false);
    }
    CommentEntry entry = (CommentEntry)this.dataList.get(position);
    // A missing author name falls back to the author's number.
    String author = entry.authorName != null ? entry.authorName : String.valueOf(entry.authorUin);
    // Status 1 adds the sending note and status 2 the failed note; any other status shows the
    // author alone.
    if (entry.status == 1) {
      author = author + " · 发送中";
    } else if (entry.status == 2) {
      author = author + " · 发送失败";
    }
    ((TextView)convertView.findViewById(R.id.story_comment_item_author)).setText(author);
    ((TextView)convertView.findViewById(R.id.story_comment_item_content)).setText(entry.content);
    return convertView;
  }
}
