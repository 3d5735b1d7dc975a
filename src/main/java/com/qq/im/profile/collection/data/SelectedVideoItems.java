/*
 * Tracks the videos a user has picked, in pick order, using an insertion-ordered set. The set
 * starts null, so resetSelection must run before any add, query or read. release sets it back to
 * null. The selection limit comes from the shared SelectionSpec, and positions are reported
 * 1-based.
 */
package com.qq.im.profile.collection.data;

import android.content.Context;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectedVideoItems
{
    private Context context;
    private Set selectedItems;

    public SelectedVideoItems(Context paramContext)
    {
        this.context = paramContext;
    }

    public void resetSelection()
    {
        // A new LinkedHashSet keeps insertion order, which getIndex, getItems and getVids rely on;
        // an item equal to one already held is not added twice.
        this.selectedItems = new LinkedHashSet();
    }

    /**
     * Returns false when an equal item is already selected; no limit check is made here.
     */
    public boolean addItem(StoryVideoItem storyVideoItem)
    {
        return this.selectedItems.add(storyVideoItem);
    }

    public boolean removeItem(StoryVideoItem storyVideoItem)
    {
        return this.selectedItems.remove(storyVideoItem);
    }

    /**
     * Each element is copied into a new StoryVideoItem, and the copy is added rather than the
     * element, in list order.
     */
    public void addCopies(List list)
    {
        Iterator localIterator = list.iterator();
        while (localIterator.hasNext())
        {
            StoryVideoItem localStoryVideoItem1 = (StoryVideoItem)localIterator.next();
            StoryVideoItem localStoryVideoItem2 = new StoryVideoItem();
            localStoryVideoItem2.copy(localStoryVideoItem1);
            this.selectedItems.add(localStoryVideoItem2);
        }
    }

    public int getCount()
    {
        return this.selectedItems.size();
    }

    /**
     * The position is 1-based in pick order, so the third pick gives 3; an unselected item gives
     * Integer.MIN_VALUE. Each call copies the set into a list, so it costs time linear in the
     * selection size.
     */
    public int getIndex(StoryVideoItem storyVideoItem)
    {
        int i = new ArrayList(this.selectedItems).indexOf(storyVideoItem);
        if (i == -1) {
            return -2147483648;
        }
        return i + 1;
    }

    public boolean isSelected(StoryVideoItem storyVideoItem)
    {
        return this.selectedItems.contains(storyVideoItem);
    }

    /**
     * Uses == against the limit. With the default maxCount of 15, the selection counts as full at
     * exactly 15 items.
     */
    public boolean isFull()
    {
        return this.selectedItems.size() == getMaxCount();
    }

    /**
     * Returns maxCount when it is positive and 0 otherwise. maxCount is a static field, read here
     * through the instance.
     */
    private int getMaxCount() {
        SelectionSpec selectionSpec = SelectionSpec.getInstance();
        if (selectionSpec.maxCount > 0) {
            return selectionSpec.maxCount;
        }
        return 0;
    }

    /**
     * Tolerates a null set, so it can run twice or before resetSelection; afterwards
     * resetSelection is needed before further use.
     */
    public void release()
    {
        if (this.selectedItems != null) {
            this.selectedItems.clear();
        }
        this.selectedItems = null;
    }

    /**
     * Returns a new list in pick order, so changing that list does not alter the selection.
     */
    public ArrayList getItems()
    {
        return new ArrayList(this.selectedItems);
    }

    /**
     * Collects each item's mVid in pick order; a null mVid is kept as a null entry.
     */
    public ArrayList getVids()
    {
        ArrayList localArrayList = new ArrayList();
        Iterator iterator=this.selectedItems.iterator();
        while(iterator.hasNext())
        {
            StoryVideoItem storyVideoItem=(StoryVideoItem)iterator.next();
            localArrayList.add(storyVideoItem.mVid);
        }

        return localArrayList;
    }
}
