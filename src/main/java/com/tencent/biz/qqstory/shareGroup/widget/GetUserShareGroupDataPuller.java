package com.tencent.biz.qqstory.shareGroup.widget;

import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupManager;
import com.tribe.async.dispatch.Dispatchers;

/**
 * Pulls the share groups of a user from the share-group manager (SuperManager 7) and hands them
 * on as a GetUserShareGroupDataPuller$ShareGroupListEvent tagged with the puller's session id.
 */
public class GetUserShareGroupDataPuller
{
  public final String unionId;
  public final String sessionId;

  public GetUserShareGroupDataPuller(String unionId, String sessionId)
  {
    this.unionId = unionId;
    this.sessionId = sessionId;
  }

  public void start()
  {
    GetUserShareGroupDataPuller$ShareGroupListEvent event = new GetUserShareGroupDataPuller$ShareGroupListEvent();
    event.sessionId = this.sessionId;
    event.groups = ((ShareGroupManager)SuperManager.getInstance().getManager(7)).getShareGroupsOf(this.unionId);
    Dispatchers.get().dispatch(event);
  }
}
