/*
 * Receives the theme-list result for one video. On success it searches the returned collections
 * for the first one containing vid and replaces the caller's itemList with that collection's
 * videos in place. The result, matched or not, is always dispatched. Errors are wrapped into a
 * failed result that carries the owner's uid.
 */
package unnamed;

import com.qq.im.profile.collection.CollectionManager;
import com.qq.im.profile.collection.data.Collection;
import com.qq.im.profile.collection.data.CollectionEvent$GetThemeListResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.reactive.SimpleObserver;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Result of CollectionManager.fetchThemeListAndApply: on success the videos of the theme holding
 * vid replace itemList; the result then goes to the event receivers like fetchThemeList's.
 */
public class FetchThemeListAndApplyCallback extends SimpleObserver
{
  final CollectionManager manager;
  final String vid;
  final ArrayList itemList;
  final String ownerUid;

  public FetchThemeListAndApplyCallback(CollectionManager manager, String vid, ArrayList itemList, String ownerUid)
  {
    this.manager = manager;
    this.vid = vid;
    this.itemList = itemList;
    this.ownerUid = ownerUid;
  }

  @Override
  public void onNext(Object value)
  {
    CollectionEvent$GetThemeListResult result = (CollectionEvent$GetThemeListResult)value;
    // Without success, a theme list, a target list and a vid, only the dispatch below runs, and
    // itemList keeps its old contents.
    if ((result.success) && (result.themeList != null) && (this.itemList != null) && (this.vid != null))
    {
      for (Iterator iterator = result.themeList.iterator(); iterator.hasNext();)
      {
        Collection collection = (Collection)iterator.next();
        if (holdsVid(collection))
        {
          // itemList is the caller's own list and is changed in place. For example, themes
          // A{v1,v2} and B{v3} with vid v3 leave itemList as [v3], and only the first matching
          // theme is used.
          this.itemList.clear();
          this.itemList.addAll(collection.videoItems);
          break;
        }
      }
    }
    // Dispatching after the replacement means receivers already see the updated itemList.
    Dispatchers.get().dispatch(result);
  }

  private boolean holdsVid(Collection collection)
  {
    for (Iterator iterator = collection.videoItems.iterator(); iterator.hasNext();) {
      if (this.vid.equals(((StoryVideoItem)iterator.next()).mVid)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onError(Error error)
  {
    // Any other Error is wrapped with code -1 and its text, so receivers always get an
    // ErrorMessage.
    ErrorMessage errorMessage = error instanceof ErrorMessage ? (ErrorMessage)error : new ErrorMessage(-1, String.valueOf(error));
    CollectionEvent$GetThemeListResult result = new CollectionEvent$GetThemeListResult(errorMessage);
    result.errorInfo = errorMessage;
    // uid is set only on this error path; the success path dispatches the result unchanged.
    result.uid = this.ownerUid;
    Dispatchers.get().dispatch(result);
  }
}
