/*
 * Shows StoryVideoItem entries as StoryVideoGrid cells in a RecyclerView and lets the user pick
 * videos into a shared SelectedVideoItems. A tap on a cell's thumbnail or its check view toggles
 * that item in the selection. After a change, the adapter rebinds every cell and tells the
 * CheckStateListener. Each bind sets the cell's check view from the item's selection index and
 * from whether the selection is full. SelectionSpec.countable chooses between a numbered check and
 * a plain on/off check.
 */
package com.qq.im.profile.collection.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.im.profile.collection.data.SelectedVideoItems;
import com.qq.im.profile.collection.data.SelectionSpec;
import com.qq.im.profile.collection.ui.widget.CheckView;
import com.qq.im.profile.collection.ui.widget.StoryVideoGrid;
import com.qq.im.profile.collection.ui.widget.StoryVideoGrid$OnCollectionGridClickListener;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionViewHolder;

public class CollectionAdapter extends RecyclerView.Adapter
  implements StoryVideoGrid$OnCollectionGridClickListener
{
  private Context context;
  private CollectionAdapter$CheckStateListener checkStateListener;
  /**
   * setData replaces this list and addData appends to it. Neither calls notifyDataSetChanged, so
   * the RecyclerView only shows the change once something else notifies it.
   */
  private List videoItems = new ArrayList();
  /**
   * Supplied by the caller and changed in place by taps. Both click handlers do nothing when it is
   * null.
   */
  private SelectedVideoItems selectedItems;
  private SelectionSpec selectionSpec;

  public CollectionAdapter(Context context, SelectedVideoItems selectedItems)
  {
    this.context = context;
    this.selectedItems = selectedItems;
    this.selectionSpec = SelectionSpec.getInstance();
  }

  public void setCheckStateListener(CollectionAdapter$CheckStateListener listener)
  {
    this.checkStateListener = listener;
  }

  public void setData(List list)
  {
    // A null or empty list still clears the old items, so setData(null) empties the adapter.
    this.videoItems.clear();
    if ((list != null) && (!list.isEmpty()))
      this.videoItems.addAll(list);
  }

  public void addData(List list)
  {
    if ((list != null) && (!list.isEmpty()))
      this.videoItems.addAll(list);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindHolder((CollectionViewHolder)holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return createHolder(parent, viewType);
  }

  public void bindHolder(CollectionViewHolder holder, int position)
  {
    StoryVideoItem item = (StoryVideoItem)this.videoItems.get(position);
    CollectionViewHolder.getGrid(holder).bindItem(item, holder);
    // The listener is set again on every bind, so a recycled cell always reports taps to this
    // adapter.
    CollectionViewHolder.getGrid(holder).setOnCollectionGridClickListener(this);
    updateCheckState(item, CollectionViewHolder.getGrid(holder));
  }

  public CollectionViewHolder createHolder(ViewGroup parent, int viewType)
  {
    // The view is inflated without attaching it to parent, because RecyclerView attaches item
    // views itself.
    return new CollectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(2130903985, parent, false));
  }

  @Override
  public int getItemCount()
  {
    if (this.videoItems != null)
      return this.videoItems.size();
    return 0;
  }

  @Override
  public void onCheckClicked(CheckView checkView, StoryVideoItem item, RecyclerView.ViewHolder holder)
  {
    if (this.selectedItems != null)
    {
      int checkedNum = this.selectedItems.getIndex(item);
      // Integer.MIN_VALUE from getIndex is treated as not selected, so this branch adds the item
      // and the else branch removes it.
      if (checkedNum == -2147483648)
      {
        // The report is sent on every attempt to select, even when the selection is full and
        // nothing is added.
        QIMReportController.report(null, DOVReportItem.create().setSlotL("album").setSlotM("create").setSlotN("select_video"));
        // When the selection is full, the tap changes nothing and no notification is sent.
        if (!this.selectedItems.isFull())
        {
          this.selectedItems.addItem(item);
          notifyCheckStateChanged();
        }
      }
      else
      {
        this.selectedItems.removeItem(item);
        notifyCheckStateChanged();
      }
    }
  }

  @Override
  public void onThumbClicked(ImageView imageView, StoryVideoItem item, RecyclerView.ViewHolder holder)
  {
    // A thumbnail tap toggles the selection exactly as a check tap does.
    if (this.selectedItems != null)
    {
      int checkedNum = this.selectedItems.getIndex(item);
      if (checkedNum == -2147483648)
      {
        QIMReportController.report(null, DOVReportItem.create().setSlotL("album").setSlotM("create").setSlotN("select_video"));
        if (!this.selectedItems.isFull())
        {
          this.selectedItems.addItem(item);
          notifyCheckStateChanged();
        }
      }
      else
      {
        this.selectedItems.removeItem(item);
        notifyCheckStateChanged();
      }
    }
  }

  private void updateCheckState(StoryVideoItem item, StoryVideoGrid grid)
  {
    // In countable mode, the check shows the item's index in the selection rather than a plain
    // tick.
    if (this.selectionSpec.countable)
    {
      int checkedNum = this.selectedItems.getIndex(item);
      // For example, getIndex 2 gives an enabled check showing 2. An unselected item with a full
      // selection gets a disabled check with Integer.MIN_VALUE. An unselected item otherwise gets
      // an enabled check with whatever getIndex returned.
      if (checkedNum > 0)
      {
        grid.setCheckEnabled(true);
        grid.setCheckedNum(checkedNum);
      }
      else if (this.selectedItems.isFull())
      {
        grid.setCheckEnabled(false);
        grid.setCheckedNum(-2147483648);
      }
      else
      {
        grid.setCheckEnabled(true);
        grid.setCheckedNum(checkedNum);
      }
    }
    else if (this.selectedItems.isSelected(item))
    {
      grid.setCheckEnabled(true);
      grid.setChecked(true);
    }
    else if (this.selectedItems.isFull())
    {
      grid.setCheckEnabled(false);
      grid.setChecked(false);
    }
    else
    {
      grid.setCheckEnabled(true);
      grid.setChecked(false);
    }
  }

  private void notifyCheckStateChanged()
  {
    // Every cell is rebound, not just the tapped one. Adding or removing an item can change other
    // cells' numbers and flip whether unselected cells are enabled.
    notifyDataSetChanged();
    if (this.checkStateListener != null)
      this.checkStateListener.onCheckStateChanged();
  }

  /**
   * After this call, selection changes still refresh the cells, but no listener is told.
   */
  public void clearCheckStateListener()
  {
    this.checkStateListener = null;
  }
}
