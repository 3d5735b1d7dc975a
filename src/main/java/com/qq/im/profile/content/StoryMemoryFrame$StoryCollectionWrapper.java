/*
 * Holds one story collection for the profile list with its own growable copy of the videos, plus
 * the paging, loading and error flags that StoryMemoryFrame updates.
 */
package com.qq.im.profile.content;

import android.text.TextUtils;

import com.qq.im.profile.QIMStoryCollectionItem;
import com.qq.im.profile.QIMVideoItem;

import java.util.ArrayList;

public class StoryMemoryFrame$StoryCollectionWrapper
{
  public QIMStoryCollectionItem item;
  public boolean isLastPage;
  public boolean isLoading;
  public boolean hasError;
  public ArrayList<QIMVideoItem> videos;

  public StoryMemoryFrame$StoryCollectionWrapper(QIMStoryCollectionItem collectionItem)
  {
    this.item = collectionItem;
    this.videos = new ArrayList();
    // With no video list, isLastPage stays false even when the cookie is empty.
    if (collectionItem.videos != null)
    {
      this.videos.addAll(collectionItem.videos);
      if (TextUtils.isEmpty(collectionItem.nextCookie))
        this.isLastPage = true;
    }
  }
}
