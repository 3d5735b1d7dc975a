/*
 * Backs the memories timeline: it creates a year, day or profile row holder for each view type and
 * stores the holder as the view's tag. It keeps the profile's user item and reconciles its video
 * count with a separately reported count, saving changes through background tasks. Delete and
 * update events are applied to the base class's item list, followed by one refresh. Fresh video
 * data for a collection goes straight to the day holder currently registered for that
 * collectionId.
 */
package com.tencent.biz.qqstory.storyHome.memories.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.handler.DeleteStoryVideoHandler$StateVideoCollectionItem;
import com.tencent.biz.qqstory.network.handler.DeleteStoryVideoHandler$UpdateMemoriesEvent;
import com.tencent.biz.qqstory.storyHome.memories.QQStoryMemoriesActivity;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem$FakeVideoUIItem;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.utils.DateUtils;
import com.tencent.mobileqq.app.ThreadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SaveUserItemTask;
import unnamed.SaveVideoCountTask;

public class MyMemoriesListAdapter
        extends BaseStoryTimeLineAdapter {
    /**
     * Maps each collectionId to a WeakReference to the day holder last bound to it. Day holders
     * fill this map during binding.
     */
    HashMap dayHolders = new HashMap<>();
    public String ownerId;
    /**
     * -1 means no video count has been reported yet.
     */
    public int pendingVideoCount = -1;
    public QQUserUIItem userItem;

    public MyMemoriesListAdapter(Context paramContext, String paramString) {
        super(paramContext);
        this.ownerId = paramString;
    }

    /**
     * The context must be a QQStoryMemoriesActivity or the cast throws. Sharing is enabled only
     * when that activity reports isSelf.
     */
    @Override
    protected boolean isShareEnabled() {
        return ((QQStoryMemoriesActivity) this.context).isSelf();
    }

    /**
     * The description item applies only when the viewer is neither a friend nor a VIP. In that
     * case it returns true, and the argument decides only whether the item is actually appended. A
     * key of "local_desc_item" makes the day holder show its description row.
     */
    @Override
    public boolean addLocalDescItem(boolean paramBoolean) {
        if ((!((QQStoryMemoriesActivity) this.context).isFriend()) && (!((QQStoryMemoriesActivity) this.context).isVip())) {
            if (paramBoolean) {
                VideoCollectionItem localVideoCollectionItem = new VideoCollectionItem();
                localVideoCollectionItem.collectionId = "";
                localVideoCollectionItem.collectionTime = -1L;
                localVideoCollectionItem.key = "local_desc_item";
                localVideoCollectionItem.isEmptyFakeItem = true;
                this.items.add(localVideoCollectionItem);
            }
            return true;
        }
        return false;
    }

    /**
     * Each matching item is found by equals. For state 1, a self-owned item of type 0 from this
     * year, or of type 1 from today, is emptied rather than removed, so its row stays. Any other
     * match is removed, and the break right after the removal ends the loop before the next step
     * of the iteration.
     */
    public void onMemoriesUpdated(DeleteStoryVideoHandler$UpdateMemoriesEvent paramUpdateMemoriesEvent) {
        boolean bool = isShareEnabled();
        for (DeleteStoryVideoHandler$StateVideoCollectionItem localStateItem : (ArrayList<DeleteStoryVideoHandler$StateVideoCollectionItem>) paramUpdateMemoriesEvent.stateItems) {
            // state 1 removes the collection, any other state updates it in place
            if (localStateItem.state == 1) {
                for (VideoCollectionItem localVideoCollectionItem : (ArrayList<VideoCollectionItem>) this.items) {
                    if (localVideoCollectionItem.equals(localStateItem.collectionItem)) {
                        if ((bool) && (localVideoCollectionItem.collectionType == 0) && (DateUtils.isThisYear(localVideoCollectionItem.collectionTime))) {
                            localVideoCollectionItem.collectionCount = 0;
                            localVideoCollectionItem.address = "";
                            localVideoCollectionItem.label = "";
                            break;
                        }
                        if ((bool) && (localVideoCollectionItem.collectionType == 1) && (DateUtils.isToday(localVideoCollectionItem.collectionTime))) {
                            localVideoCollectionItem.collectionCount = 0;
                            localVideoCollectionItem.address = "";
                            localVideoCollectionItem.label = "";
                            // For today's emptied item, a leading PublishVideoItem is kept as the
                            // only entry. Otherwise the video list is left as it was.
                            if (localVideoCollectionItem.collectionVideoUIItemList.size() > 0) {
                                VideoCollectionItem$FakeVideoUIItem localFakeItem = (VideoCollectionItem$FakeVideoUIItem) localVideoCollectionItem.collectionVideoUIItemList.get(0);
                                if ((localFakeItem instanceof MemoriesInnerListAdapter$PublishVideoItem)) {
                                    localVideoCollectionItem.collectionVideoUIItemList.clear();
                                    localVideoCollectionItem.collectionVideoUIItemList.add(localFakeItem);
                                }
                            }
                            break;
                        }
                        this.items.remove(localVideoCollectionItem);
                        break;
                    }
                }
                continue;
            }
            for (VideoCollectionItem localVideoCollectionItem : (ArrayList<VideoCollectionItem>) this.items) {
                if (localVideoCollectionItem.equals(localStateItem.collectionItem)) {
                    // Non-delete states copy the event item's data into the matching item that is
                    // already in the list.
                    localVideoCollectionItem.copy(localStateItem.collectionItem);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The view type comes from the position. Types other than 0, 1 and 2 return null.
     */
    @Override
    protected View createItemView(int paramInt, ViewGroup paramViewGroup) {
        View localView = null;
        LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
        switch (getItemViewType(paramInt)) {
            default:
                return null;
            case 1:
                localView = localLayoutInflater.inflate(2130969978, paramViewGroup, false);
                localView.setTag(new MyMemoriesListAdapter$DayCollectionViewHolder(this, localView, this.refreshListener));
                return localView;
            case 0:
                localView = localLayoutInflater.inflate(2130969988, paramViewGroup, false);
                localView.setTag(new MyMemoriesListAdapter$YearCollectionViewHolder(this, localView));
                return localView;
            case 2:
                localView = localLayoutInflater.inflate(2130969983, paramViewGroup, false);
                localView.setTag(new MyMemoriesListAdapter$ProfilePlaceholderViewHolder(this, localView));
                return localView;
        }
    }

    /**
     * Updates the user item and refreshes the whole list so the profile header rebinds.
     */
    public void setUserItem(QQUserUIItem paramQQUserUIItem) {
        bindUserItem(paramQQUserUIItem);
        notifyDataSetChanged();
    }

    /**
     * First call with pending -1: a user count above -1 is adopted as pending and nothing is
     * saved, for example 7 makes pending 7. Later, if setVideoCount(9) has set pending to 9 and a
     * user item arrives with 7, the item is overwritten to 9 and SaveUserItemTask is posted.
     */
    protected void bindUserItem(QQUserUIItem paramQQUserUIItem) {
        this.userItem = paramQQUserUIItem;
        // keep the user's video count in line with the locally known count
        if ((this.pendingVideoCount == -1) && (this.pendingVideoCount < this.userItem.videoCount)) {
            this.pendingVideoCount = this.userItem.videoCount;
            return;
        }
        if ((this.pendingVideoCount != -1) && (this.pendingVideoCount != this.userItem.videoCount)) {
            this.userItem.videoCount = this.pendingVideoCount;
            ThreadManager.post(new SaveUserItemTask(this), 5, null, false);
        }
    }

    /**
     * The count is always recorded as pending. It is written into the user item, saved and
     * refreshed only when a user item exists and the count differs. Otherwise bindUserItem applies
     * it later.
     */
    public void setVideoCount(int paramInt) {
        this.pendingVideoCount = paramInt;
        if ((this.userItem != null) && (paramInt != this.userItem.videoCount)) {
            this.userItem.videoCount = paramInt;
            ThreadManager.post(new SaveVideoCountTask(this), 5, null, false);
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing if no day holder was registered for this id or if it has been collected.
     * Otherwise the data goes to that holder's inner list adapter.
     */
    @Override
    public void updateCollectionData(String paramString, List paramList) {
        SLog.d("Q.qqstory.home.MyMemoriesListAdapter", "updateCollectionData. collectionId=%s", paramString);
        WeakReference localReference = (WeakReference) this.dayHolders.get(paramString);
        if ((localReference == null) || (localReference.get() == null)) {
            return;
        }
        ((MemoriesInnerListAdapter) ((MyMemoriesListAdapter$DayCollectionViewHolder) localReference.get()).innerList.getInnerAdapter())
                .updateData(paramList, paramString);
    }
}
