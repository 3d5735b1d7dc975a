/*
 * Backs a vertical list in which each row shows one VideoCollectionItem through a
 * CollectionItemHolder. The holder is created with this adapter and kept as the row view's tag.
 * setItems replaces the items and appendItems adds to them; both refresh the list.
 * updateCollectionItems sends new video data for one collection to the horizontal strip adapter of
 * the row holder registered under that collection id.
 */
package com.tencent.biz.qqstory.shareGroup.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CollectionItemHolder;

public class StoryPickerListAdapter
  extends BaseAdapter
{
  Context context;
  public StoryPickerHorizontalListView$OnCheckBoxClickListener checkBoxClickListener;
  /**
   * Maps a collection id to a weak reference to the row holder showing it. This adapter only reads
   * the map, in updateCollectionItems.
   */
  public HashMap holdersByCollectionId = new HashMap();
  public StoryPickerHorizontalListView$OnHorizontalItemClickListener itemClickListener;
  ArrayList items = new ArrayList();
  StoryPickerHorizontalListView$OnHorizontalScrollListener scrollListener;
  
  public StoryPickerListAdapter(Context paramContext)
  {
    this.context = paramContext;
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
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null) {
      paramView = createView(paramViewGroup);
    }
    for (;;)
    {
      bindView(paramInt, paramView);
      return paramView;
    }
  }
  
  private View createView(ViewGroup paramViewGroup)
  {
    View localView = LayoutInflater.from(this.context).inflate(2130904354, paramViewGroup, false);
    // The scroll listener is passed in when the row is created. Rows made before a later
    // setOnHorizontalScrollListener call keep the value they received.
    localView.setTag(new CollectionItemHolder(this, localView, this.scrollListener));
    return localView;
  }
  
  private void bindView(int paramInt, View paramView)
  {
    VideoCollectionItem localVideoCollectionItem = (VideoCollectionItem)this.items.get(paramInt);
    ((CollectionItemHolder)paramView.getTag()).bind(paramInt, localVideoCollectionItem);
  }
  
  public void setItems(List paramList)
  {
    // A null or empty list is ignored and the current rows stay, so setItems cannot clear the
    // list.
    if ((paramList == null) || (paramList.isEmpty())) {
      return;
    }
    this.items.clear();
    this.items.addAll(paramList);
    notifyDataSetChanged();
  }
  
  public List getItems()
  {
    // Returns the backing list itself, not a copy.
    return this.items;
  }
  
  public void appendItems(List paramList)
  {
    // A null or empty list is ignored without a refresh.
    if ((paramList == null) || (paramList.isEmpty())) {
      return;
    }
    this.items.addAll(paramList);
    notifyDataSetChanged();
  }
  
  public void updateCollectionItems(String paramString, List paramList)
  {
    // Returns quietly when no holder is registered or it was collected. Otherwise the strip
    // adapter's updateItems checks the collection id again before applying anything.
    WeakReference localWeakReference = (WeakReference)this.holdersByCollectionId.get(paramString);
    if ((localWeakReference == null) || (localWeakReference.get() == null)) {
      return;
    }
    ((StoryPickerHorizontalListAdapter)((CollectionItemHolder)localWeakReference.get()).horizontalListView.getBaseAdapter()).updateItems(paramList, paramString);
  }
  
  public VideoCollectionItem getLastItem()
  {
    // Returns null on an empty list instead of throwing.
    if (this.items.isEmpty()) {
      return null;
    }
    return (VideoCollectionItem)this.items.get(this.items.size() - 1);
  }
  
  public void setOnHorizontalScrollListener(StoryPickerHorizontalListView$OnHorizontalScrollListener paramOnHorizontalScrollListener)
  {
    this.scrollListener = paramOnHorizontalScrollListener;
  }
  
  public void setOnHorizontalItemClickListener(StoryPickerHorizontalListView$OnHorizontalItemClickListener paramOnHorizontalItemClickListener)
  {
    this.itemClickListener = paramOnHorizontalItemClickListener;
  }
  
  public void setOnCheckBoxClickListener(StoryPickerHorizontalListView$OnCheckBoxClickListener paramOnCheckBoxClickListener)
  {
    this.checkBoxClickListener = paramOnCheckBoxClickListener;
  }
}
