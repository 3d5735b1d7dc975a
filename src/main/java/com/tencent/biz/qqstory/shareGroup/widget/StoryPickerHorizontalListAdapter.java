/*
 * Backs a horizontal strip of picker items for one video collection. setData stores the item list
 * and collection id, indexes the items by videoId and refreshes the strip. getView inflates a cell
 * once, keeps an ItemHolder as its tag and binds it on every call. bindView also records which
 * holder currently shows each videoId. This lets updateItems copy newly arrived video data into
 * the matching items and reload the thumbnails of cells that are still alive, without a full
 * refresh. onItemClick passes taps to the registered listener together with a collection key.
 */
package com.tencent.biz.qqstory.shareGroup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.database.VideoCollectionEntry;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem$FakeVideoUIItem;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.utils.ThumbnailUrlHelper;
import com.tencent.biz.qqstory.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StoryPickerHorizontalListAdapter
  extends BaseAdapter
  implements AdapterView.OnItemClickListener
{
  Context context;
  /**
   * After setData this is the caller's own list, not a copy.
   */
  List items = new ArrayList();
  /**
   * Maps videoId to item; setData fills it and updateItems reads it. setData only adds or
   * overwrites entries and never removes them.
   */
  HashMap itemMap = new HashMap();
  StoryPickerHorizontalListView$OnHorizontalItemClickListener itemClickListener;
  /**
   * Weak values let recycled or dropped holders be collected. When a recycled view is bound again,
   * its entry under the earlier videoId is removed before it is put under the new one.
   */
  HashMap holderRefs = new HashMap();
  public StoryPickerHorizontalListView$OnCheckBoxClickListener checkBoxClickListener;
  /**
   * Set by setData. updateItems accepts only updates carrying this same id, and onItemClick builds
   * the collection key from it.
   */
  public String collectionId;
  final int spacing;
  final int thumbnailHeight;
  final int thumbnailWidth;
  
  public StoryPickerHorizontalListAdapter(Context paramContext)
  {
    this.context = paramContext;
    // The sizes are converted from dp to pixels once and passed to every thumbnail load.
    this.thumbnailWidth = UIUtils.dpToPx(paramContext, 90.0F);
    this.thumbnailHeight = UIUtils.dpToPx(paramContext, 146.0F);
    this.spacing = UIUtils.dpToPx(paramContext, 4.0F);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  public VideoCollectionItem$FakeVideoUIItem getItemAt(int paramInt)
  {
    return (VideoCollectionItem$FakeVideoUIItem)this.items.get(paramInt);
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return getItemAt(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    // The id is just the position, so ids change when the list changes.
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A null convertView gets a newly inflated cell with its holder. A recycled cell keeps its
    // holder and is only rebound.
    if (paramView == null)
    {
      paramView = createView(paramViewGroup);
      paramView.setFocusable(true);
    }
    for (;;)
    {
      bindView(paramView, paramInt);
      return paramView;
    }
  }
  
  private View createView(ViewGroup paramViewGroup)
  {
    View localView = LayoutInflater.from(this.context).inflate(2130904352, paramViewGroup, false);
    localView.setTag(new StoryPickerHorizontalListAdapter$ItemHolder(this, localView));
    return localView;
  }
  
  private void bindView(View paramView, int paramInt)
  {
    StoryPickerHorizontalListAdapter$ItemHolder localItemHolder = (StoryPickerHorizontalListAdapter$ItemHolder)paramView.getTag();
    VideoCollectionItem$FakeVideoUIItem localFakeVideoUIItem = getItemAt(paramInt);
    localItemHolder.bind(localFakeVideoUIItem, paramInt);
    // The scan checks every entry and compares by identity. Entries whose holder was already
    // collected return null, so they don't match and stay until their key is overwritten.
    Iterator localIterator = this.holderRefs.values().iterator();
    while (localIterator.hasNext())
    {
      if (((WeakReference)localIterator.next()).get() == localItemHolder) {
        localIterator.remove();
      }
    }
    // If two items share a videoId, the one bound last owns the entry.
    this.holderRefs.put(localFakeVideoUIItem.videoId, new WeakReference(localItemHolder));
  }
  
  // The original url is kept as the view's tag so the same thumbnail is not loaded twice
  void loadThumbnail(ImageView paramImageView, String paramString)
  {
    // Returns early when the url is empty or equals the tag. For example, updateItems sending the
    // url already bound to a cell causes no reload.
    if ((TextUtils.isEmpty(paramString)) || (paramString.equals(paramImageView.getTag()))) {
      return;
    }
    // The request uses the url converted by ThumbnailUrlHelper and the fixed pixel sizes. The
    // comparison above still works on the raw url.
    UIUtils.loadImage(paramImageView, ThumbnailUrlHelper.toThumbnailUrl(paramString), this.thumbnailWidth, this.thumbnailHeight, this.spacing, UIUtils.defaultDrawable, "QQStoryMemory");
    paramImageView.setTag(paramString);
  }
  
  public void setData(List paramList, String paramString)
  {
    this.items = paramList;
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      VideoCollectionItem$FakeVideoUIItem localFakeVideoUIItem = (VideoCollectionItem$FakeVideoUIItem)localIterator.next();
      this.itemMap.put(localFakeVideoUIItem.videoId, localFakeVideoUIItem);
    }
    this.collectionId = paramString;
    // Every setData call refreshes the whole strip. updateItems, by contrast, refreshes nothing.
    super.notifyDataSetChanged();
  }
  
  public void updateItems(List paramList, String paramString)
  {
    // Updates for any other collection id are logged and dropped, so data meant for another
    // collection never changes these items.
    if (!this.collectionId.equals(paramString))
    {
      SLog.d("StoryPickerHorizontalListAdapter", "mCollectionId=%s, but update id=%s", this.collectionId, paramString);
      return;
    }
    SLog.log("StoryPickerHorizontalListAdapter", "updateData");
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      VideoCollectionItem$FakeVideoUIItem localUpdatedItem = (VideoCollectionItem$FakeVideoUIItem)localIterator.next();
      VideoCollectionItem$FakeVideoUIItem localFakeVideoUIItem = (VideoCollectionItem$FakeVideoUIItem)this.itemMap.get(localUpdatedItem.videoId);
      // Only items already indexed by setData are updated, and only when the update carries video
      // data. All other updates are skipped.
      if ((localFakeVideoUIItem != null) && (localUpdatedItem.videoItem != null))
      {
        // The item is changed in place. items holds the same object, so the next bind of that
        // position also sees the new video.
        localFakeVideoUIItem.videoItem = localUpdatedItem.videoItem;
        WeakReference localWeakReference = (WeakReference)this.holderRefs.get(localUpdatedItem.videoId);
        // Only a holder still reachable and last bound to this videoId is reloaded. A cell whose
        // holder was collected gets its thumbnail the next time getView binds it.
        if ((localWeakReference != null) && (localWeakReference.get() != null)) {
          loadThumbnail(((StoryPickerHorizontalListAdapter$ItemHolder)localWeakReference.get()).thumbnail, localFakeVideoUIItem.videoItem.mVideoThumbnailUrl);
        }
      }
    }
  }
  
  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Taps are ignored while no listener is set.
    if (this.itemClickListener != null)
    {
      VideoCollectionItem$FakeVideoUIItem localFakeVideoUIItem = getItemAt(paramInt);
      // The key is built from type 1, this adapter's collection id and the current user's uid.
      String localCollectionKey = VideoCollectionEntry.getCollectionKey(1, this.collectionId, QQStoryContext.getInstance().getCurrentUid());
      this.itemClickListener.onHorizontalItemClick(localCollectionKey, paramInt, paramView, localFakeVideoUIItem);
    }
  }
  
  public void setOnHorizontalItemClickListener(StoryPickerHorizontalListView$OnHorizontalItemClickListener paramOnHorizontalItemClickListener)
  {
    this.itemClickListener = paramOnHorizontalItemClickListener;
  }
  
  public void setOnCheckBoxClickListener(StoryPickerHorizontalListView$OnCheckBoxClickListener paramOnCheckBoxClickListener)
  {
    this.checkBoxClickListener = paramOnCheckBoxClickListener;
  }
}
