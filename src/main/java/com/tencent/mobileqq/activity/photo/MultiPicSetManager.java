/*
 * Holds one process-wide picture list that setPictures replaces wholesale and getPicture reads by
 * index. Both methods lock the single instance, so getPicture cannot run while setPictures is
 * clearing and refilling the list.
 */
package com.tencent.mobileqq.activity.photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存一份共享图片列表的单例
 */
public class MultiPicSetManager
{
  private static MultiPicSetManager instance = null;
  List pictures  = new ArrayList();//存储LocalMediaInfo实体
  
  public static MultiPicSetManager getInstance()
  {
    // The unlocked null check skips locking once the instance exists. The second check inside the
    // lock stops two racing threads from each creating one.
    if (instance == null)
    {
      synchronized (MultiPicSetManager.class) {
        if (instance == null)
          instance = new MultiPicSetManager();
      }
    }
    return instance;
  }

  /**
   * 将图片数据保存在这里，会先清空原有数据
   * @param pictures 图片列表，可为 null
   */
  public synchronized void setPictures(List pictures)
  {
    this.pictures.clear();
    if(pictures != null){
    	this.pictures.addAll(pictures);
    }
  }
  
  /**
   * 得到其中一张图片
   * @param pos 图片的索引顺位
   * @return 索引越界时返回 null
   */
  public synchronized LocalMediaInfo getPicture(int pos)
  {
	  LocalMediaInfo mediaInfo; 
	  if(pos >= 0 && pos < pictures.size()){
		  mediaInfo = (LocalMediaInfo) pictures.get(pos);
		  return mediaInfo;
	  }else{
		  return null;
	  }

  }
  
}
