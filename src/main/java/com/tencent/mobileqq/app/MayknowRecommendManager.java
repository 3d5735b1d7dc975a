package com.tencent.mobileqq.app;

import com.tencent.mobileqq.data.MayKnowRecommend;

import java.util.ArrayList;

import mqq.manager.Manager;

/** Manager 158: the people the account may know, recommended as friends. */
public class MayknowRecommendManager
  implements Manager
{
  private final ArrayList<MayKnowRecommend> recommends = new ArrayList<MayKnowRecommend>();

  public MayknowRecommendManager(QQAppInterface app) {}

  public synchronized ArrayList<MayKnowRecommend> getRecommendList()
  {
    return new ArrayList<MayKnowRecommend>(this.recommends);
  }

  public void onDestroy() {}
}
