/*
 * Adapter callback that holds the activity. onLoadMore forwards each request to the activity's
 * static triggerLoadMore, which does the paging; this class keeps no state of its own.
 */
package unnamed;

import com.qq.im.profile.collection.CollectionSelectActivity;
import com.qq.im.profile.collection.ui.widget.loadMoreWrapper.LoadMoreAdapter$OnLoadMoreListener;

/** The select screen's footer asks for the next page of the user's videos. */
public class LoadMoreListener implements LoadMoreAdapter$OnLoadMoreListener
{
  final CollectionSelectActivity activity;

  public LoadMoreListener(CollectionSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLoadMore()
  {
    CollectionSelectActivity.triggerLoadMore(this.activity);
  }
}
