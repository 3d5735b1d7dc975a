/*
 * Listener a provider notifies with one collection's video ids, or collection keys with feed ids.
 */
package com.qq.im.profile;

import java.util.List;

public abstract interface QIMStoryPlayDataProvider$StoryProviderCallBack
{
  public abstract void onVideoListLoaded(String collectionKey, List videoIds);
  
  public abstract void onStoryListLoaded(List collectionKeys, List feedIds, boolean isLoadMore);
}
