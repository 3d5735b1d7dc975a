/*
 * A list segment that shows one centred line asking the user to share their story.
 * createViewHolder builds the text view once, and getView returns that view from the holder
 * unchanged.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.segment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;
import android.widget.TextView;

import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.view.segment.SegmentView;
import com.tencent.qim.R;

/**
 * The toast shown once the user's story video is published, asking to share it.
 */
public class ShareMyStorySegment
  extends SegmentView
{
  public static final String KEY = "ShareMyStorySegment";

  public ShareMyStorySegment(Context context)
  {
    super(context);
  }

  @Override
  public int getViewType()
  {
    // Every row this segment produces reports the same view type, 1.
    return 1;
  }

  @Override
  public String getSegmentName()
  {
    return KEY;
  }

  @Override
  public BaseViewHolder createViewHolder(int position, ViewGroup parent)
  {
    TextView view = new TextView(this.context);
    view.setGravity(Gravity.CENTER);
    view.setText(R.string.storytab_share_my_story);
    view.setTextColor(0xFF000000);
    // The text is black on a white band whose alpha byte F0 leaves it slightly see-through.
    view.setBackgroundColor(0xF0FFFFFF);
    return new BaseViewHolder(view);
  }

  @Override
  public View getView(int position, BaseViewHolder holder, ViewGroup parent)
  {
    // There is no binding per position: the text is fixed when the view is created, so the
    // holder's view is returned as it is.
    return holder.getItemView();
  }
}
