/*
 * featureList is never null: it starts empty, and the handler adds the answer's features to it.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/** The features of the feeds asked for (qqstory_troop$FeedFeature). */
public class GetFeedFeatureHandler$GetFeedFeatureEvent
  extends BaseEvent
{
  public final List featureList = new ArrayList();
}
