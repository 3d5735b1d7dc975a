/*
 * Redraws the like views of loaded videos when a nickname update event arrives. It walks every
 * item in the play mode's adapter list and checks whether the uin of the item's first like entry
 * is among the updated nicknames. For each match it takes the pager holder stored under that index
 * and redraws its like view with PlayModeUtils. A holder is used only if it is still bound to that
 * same position.
 */
package com.tencent.biz.qqstory.playmode.child;

import android.app.Activity;

import com.tencent.biz.qqstory.database.LikeEntry;
import com.tencent.biz.qqstory.model.NickNameManager$NickNameUpdateEvent;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class HasDialogPlayModeBase$NickNameUpdateReceiver
  extends QQUIEventReceiver
{
  /**
   * The play mode given here is the event target; the generic onEvent below casts it back to
   * HasDialogPlayModeBase.
   */
  protected HasDialogPlayModeBase$NickNameUpdateReceiver(HasDialogPlayModeBase paramHasDialogPlayModeBase)
  {
    super(paramHasDialogPlayModeBase);
  }
  
  @Override
  public Class acceptEventClass()
  {
    return NickNameManager$NickNameUpdateEvent.class;
  }
  
  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable)
  {
    onEvent((HasDialogPlayModeBase)paramIEventReceiver, (NickNameManager$NickNameUpdateEvent)paramDispatchable);
  }
  
  public void onEvent(HasDialogPlayModeBase paramHasDialogPlayModeBase, NickNameManager$NickNameUpdateEvent paramNickNameUpdateEvent)
  {
    VideoPlayerPagerAdapter$VideoViewHolder localVideoViewHolder;
    // A null or empty nickname map ends the call before the list is walked.
    if ((paramNickNameUpdateEvent.nickNames == null) || (paramNickNameUpdateEvent.nickNames.size() == 0)) {
      return;
    }
    Activity localActivity = paramHasDialogPlayModeBase.videoPlayer.activity;
    int m = paramHasDialogPlayModeBase.videoAdapter.storyVideoItemList.size();
    int i = 0;
    for (;;)
    {
      if (i >= m) {
        return;
      }
      StoryVideoItem localStoryVideoItem = (StoryVideoItem)paramHasDialogPlayModeBase.videoAdapter.storyVideoItemList.get(i);
      // Items without any like entries are skipped.
      if ((localStoryVideoItem.mLikeEntryList != null) && (localStoryVideoItem.mLikeEntryList.size() > 0))
      {
        LikeEntry localLikeEntry = (LikeEntry)localStoryVideoItem.mLikeEntryList.get(0);
        // Only the first like entry is checked, so a changed nickname of any other liker leaves
        // that item's view as it is.
        if (paramNickNameUpdateEvent.nickNames.containsKey(localLikeEntry.uin))
        {
          localVideoViewHolder = (VideoPlayerPagerAdapter$VideoViewHolder)paramHasDialogPlayModeBase.videoAdapter.holderMap.get(i);
          // No holder is stored for an index that has none, and a holder stored under i that
          // reports another position is skipped; either way that item is not redrawn.
          if ((localVideoViewHolder != null) && (localVideoViewHolder.position == i)) {
            PlayModeUtils.refreshLikeView(localActivity, localVideoViewHolder, localStoryVideoItem);
          }
        }
      }
      i += 1;
    }
  }
}
