/*
 * Holds one row's views and binds a VideoCollectionItem to them. The formatted collectionTime goes
 * to the date text and the item's videos go to the horizontal strip. The strip's adapter gets the
 * outer adapter's click and checkbox listeners. Each bind also records the holder in the outer
 * adapter's holdersByCollectionId map under the collection id, so the adapter can reach the row
 * that shows a given collection.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tencent.biz.qqstory.shareGroup.widget.StoryPickerHorizontalListView;
import com.tencent.biz.qqstory.shareGroup.widget.StoryPickerHorizontalListView$OnHorizontalScrollListener;
import com.tencent.biz.qqstory.shareGroup.widget.StoryPickerListAdapter;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem;
import com.tencent.biz.qqstory.utils.DateUtils;
import com.tencent.qim.R;

import java.lang.ref.WeakReference;

/** A row of the story picker: the collection's date over the strip of its videos. */
public class CollectionItemHolder
{
  private final StoryPickerListAdapter adapter;
  private final TextView dateText;
  public final StoryPickerHorizontalListView horizontalListView;

  /**
   * The scroll listener is set once, when the row is made; bind does not touch it.
   */
  public CollectionItemHolder(StoryPickerListAdapter adapter, View view, StoryPickerHorizontalListView$OnHorizontalScrollListener scrollListener)
  {
    this.adapter = adapter;
    this.dateText = (TextView)view.findViewById(R.id.story_picker_collection_date);
    this.horizontalListView = (StoryPickerHorizontalListView)view.findViewById(R.id.story_picker_collection_videos);
    this.horizontalListView.setOnHorizontalScrollListener(scrollListener);
  }

  public void bind(int position, VideoCollectionItem item)
  {
    this.dateText.setText(DateUtils.formatDate(item.collectionTime));
    this.horizontalListView.adapter.setOnHorizontalItemClickListener(this.adapter.itemClickListener);
    this.horizontalListView.adapter.setOnCheckBoxClickListener(this.adapter.checkBoxClickListener);
    this.horizontalListView.setData(item.collectionVideoUIItemList, item.collectionId);
    // Stored as a weak reference, so the map alone does not keep a row's holder from being
    // collected.
    this.adapter.holdersByCollectionId.put(item.collectionId, new WeakReference(this));
  }
}
