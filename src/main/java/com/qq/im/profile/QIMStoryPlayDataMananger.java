/*
 * Process-wide registry mapping an owner uid to its QIMStoryPlayData, so a provider can find play
 * data stored earlier under that uid.
 */
package com.qq.im.profile;

import java.util.HashMap;
import java.util.Map;

public class QIMStoryPlayDataMananger
{
  private static QIMStoryPlayDataMananger instance;
  private Map playDataMap = new HashMap();
  
  private QIMStoryPlayDataMananger() {}
  
  public static QIMStoryPlayDataMananger getInstance()
  {
    // Created on the first call and reused after.
    if (instance == null) {
      instance = new QIMStoryPlayDataMananger();
    }
    return instance;
  }
  
  public void put(String ownerUid, QIMStoryPlayData playData)
  {
    this.playDataMap.put(ownerUid, playData);
  }
  
  public QIMStoryPlayData get(String ownerUid)
  {
    return (QIMStoryPlayData)this.playDataMap.get(ownerUid);
  }
  
  public boolean remove(String ownerUid)
  {
    // True only when an entry existed.
    if (this.playDataMap.remove(ownerUid) != null) {
      return true;
    }
    return false;
  }
}
