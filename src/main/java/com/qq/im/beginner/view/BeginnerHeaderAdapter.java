/*
 * A one-item section for a vlayout DelegateAdapter. It returns its own LayoutHelper, inflates
 * R.layout.beginner_header, and binds the title and subtitle set on it, rebinding whenever either
 * changes.
 */
package com.qq.im.beginner.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qim.R;
import com.tencent.widget.vlayout.DelegateAdapter$Adapter;
import com.tencent.widget.vlayout.LayoutHelper;

/**
 * The card page's header section: one item with the config's theme and tip.
 */
public class BeginnerHeaderAdapter extends DelegateAdapter$Adapter
{
  private final Context context;
  /**
   * Given by the page; it decides how the section is laid out.
   */
  private final LayoutHelper layoutHelper;
  private String title;
  private String subtitle;

  public BeginnerHeaderAdapter(Context context, LayoutHelper layoutHelper)
  {
    this.context = context;
    this.layoutHelper = layoutHelper;
  }

  public void setTitle(String title)
  {
    this.title = title;
    notifyDataSetChanged();
  }

  public void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper getLayoutHelper()
  {
    return this.layoutHelper;
  }

  @Override
  public int getItemViewType(int position)
  {
    // One fixed type, since the section has one kind of item.
    return 1;
  }

  @Override
  public int getItemCount()
  {
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // RecyclerView.ViewHolder is abstract, so an empty subclass wraps the view.
    return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.beginner_header, parent, false)) {};
  }

  /**
   * Binding reads the current title and subtitle, so setTitle and setSubtitle may come before or
   * after the view exists.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ((TextView)holder.itemView.findViewById(R.id.beginner_header_title)).setText(this.title);
    ((TextView)holder.itemView.findViewById(R.id.beginner_header_subtitle)).setText(this.subtitle);
  }
}
