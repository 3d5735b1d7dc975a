/*
 * Presents an ordered list of section adapters as one RecyclerView adapter. Global positions run
 * through the sections in list order, and each is split into a section and a local index before
 * every type lookup and bind. setAdapters subscribes to each section and hands this adapter to the
 * layout manager. Without consistent item types, getItemViewType mints global ids and records each
 * id's owner, and onCreateViewHolder then depends on that record.
 */
package com.tencent.widget.vlayout;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter of a VirtualLayoutManager's RecyclerView: the items of its sections (sub-adapters),
 * in the order of the list handed to setAdapters. A change a section announces is a change of
 * the whole list. Without consistent item types, each section's view types are kept apart so
 * that two sections never share a holder.
 */
public class DelegateAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private final VirtualLayoutManager layoutManager;
  /**
   * When true, section view types pass through unchanged and must mean the same holder in every
   * section; when false they are remapped per section.
   */
  private final boolean hasConsistItemType;
  private final List<DelegateAdapter$Adapter> adapters = new ArrayList<DelegateAdapter$Adapter>();
  /** The generated view type of (section, its own view type), and back. */
  private final Map<String, Integer> typeIds = new HashMap<String, Integer>();
  /**
   * Both are keyed by a generated id and filled together in getItemViewType, then read in
   * onCreateViewHolder to find the owning section and its own type.
   */
  private final Map<Integer, DelegateAdapter$Adapter> typeOwners = new HashMap<Integer, DelegateAdapter$Adapter>();
  private final Map<Integer, Integer> ownTypes = new HashMap<Integer, Integer>();
  /**
   * A change inside one section shifts the positions of every later section, so each callback,
   * whatever its range, becomes a full notifyDataSetChanged.
   */
  private final RecyclerView.AdapterDataObserver sectionObserver = new RecyclerView.AdapterDataObserver()
  {
    @Override
    public void onChanged()
    {
      notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount)
    {
      notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount)
    {
      notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount)
    {
      notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
    {
      notifyDataSetChanged();
    }
  };

  public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType)
  {
    this.layoutManager = layoutManager;
    this.hasConsistItemType = hasConsistItemType;
  }

  public void setAdapters(List adapters)
  {
    // Detaching the old sections first stops a section dropped from the list from still refreshing
    // this adapter.
    for (DelegateAdapter$Adapter adapter : this.adapters) {
      adapter.unregisterAdapterDataObserver(this.sectionObserver);
    }
    this.adapters.clear();
    if (adapters != null) {
      for (Object adapter : adapters)
      {
        this.adapters.add((DelegateAdapter$Adapter)adapter);
        ((DelegateAdapter$Adapter)adapter).registerAdapterDataObserver(this.sectionObserver);
      }
    }
    // Runs after the list is rebuilt, since the layout manager reads the new sections' helpers
    // here to recompute its span count.
    this.layoutManager.setDelegateAdapter(this);
    notifyDataSetChanged();
  }

  List<LayoutHelper> getLayoutHelpers()
  {
    List<LayoutHelper> helpers = new ArrayList<LayoutHelper>();
    for (DelegateAdapter$Adapter adapter : this.adapters) {
      helpers.add(adapter.getLayoutHelper());
    }
    return helpers;
  }

  /** The section that shows the item at position, or null. */
  public DelegateAdapter$Adapter findAdapterByPosition(int position)
  {
    // With section counts 3 and 2, position 4 fails 4 < 3, so start becomes 3; then 4 < 5 returns
    // the second section. A negative position, or one past the total, gives null.
    int start = 0;
    for (DelegateAdapter$Adapter adapter : this.adapters)
    {
      int count = adapter.getItemCount();
      if (position < start + count) {
        return position >= start ? adapter : null;
      }
      start += count;
    }
    return null;
  }

  /** The position of the first item of a section. */
  public int findOffsetPosition(DelegateAdapter$Adapter section)
  {
    int start = 0;
    for (DelegateAdapter$Adapter adapter : this.adapters)
    {
      if (adapter == section) {
        return start;
      }
      start += adapter.getItemCount();
    }
    // -1 when the section is not in the list; sections are compared by identity.
    return -1;
  }

  @Override
  public int getItemCount()
  {
    int count = 0;
    for (DelegateAdapter$Adapter adapter : this.adapters) {
      count += adapter.getItemCount();
    }
    return count;
  }

  @Override
  public int getItemViewType(int position)
  {
    DelegateAdapter$Adapter adapter = findAdapterByPosition(position);
    int type = adapter.getItemViewType(position - findOffsetPosition(adapter));
    if (this.hasConsistItemType) {
      return type;
    }
    // The key pairs the section's identity hash with its local type. When sections A and B both
    // return type 0, A's first query mints id 0 and B's mints id 1.
    String key = System.identityHashCode(adapter) + ":" + type;
    Integer id = this.typeIds.get(key);
    if (id == null)
    {
      // Ids count up from 0 in order of first appearance, since entries are only ever added.
      id = Integer.valueOf(this.typeIds.size());
      this.typeIds.put(key, id);
      this.typeOwners.put(id, adapter);
      this.ownTypes.put(id, Integer.valueOf(type));
    }
    return id.intValue();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    if (!this.hasConsistItemType) {
      return this.typeOwners.get(viewType).onCreateViewHolder(parent, this.ownTypes.get(viewType).intValue());
    }
    // No record is kept in this mode, so the first section holding an item of this type creates
    // the holder, found by scanning item by item.
    for (DelegateAdapter$Adapter adapter : this.adapters) {
      for (int i = 0; i < adapter.getItemCount(); i++) {
        if (adapter.getItemViewType(i) == viewType) {
          return adapter.onCreateViewHolder(parent, viewType);
        }
      }
    }
    throw new IllegalStateException("no section has view type " + viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    DelegateAdapter$Adapter adapter = findAdapterByPosition(position);
    // Binds with the local index, split the same way as in getItemViewType.
    adapter.onBindViewHolder(holder, position - findOffsetPosition(adapter));
  }
}
