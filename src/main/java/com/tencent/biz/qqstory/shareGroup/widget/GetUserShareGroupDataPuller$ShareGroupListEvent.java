/*
 * One event is sent per pulled page; sessionId is the puller's, so a receiver can tell which pull
 * a page belongs to.
 */
package com.tencent.biz.qqstory.shareGroup.widget;

import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tribe.async.dispatch.Dispatcher;

import java.util.List;

/** The share groups a puller found, for the session that asked. */
public class GetUserShareGroupDataPuller$ShareGroupListEvent
  implements Dispatcher.Dispatchable
{
  public String sessionId;
  public List<ShareGroupItem> groups;
}
