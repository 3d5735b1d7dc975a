/*
 * Observer at the end of a theme-list fetch that posts GetThemeListResult events through the
 * global dispatcher. Results pass through unchanged. Errors are wrapped into a failed result
 * tagged with the owner uid.
 */
package unnamed;

import com.qq.im.profile.collection.CollectionManager;
import com.qq.im.profile.collection.data.CollectionEvent$GetThemeListResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.reactive.SimpleObserver;

/**
 * Hands the result of CollectionManager.fetchThemeList to the event receivers on the UI thread.
 */
public class GetThemeListCallback extends SimpleObserver
{
  final CollectionManager manager;
  final String ownerUid;

  public GetThemeListCallback(CollectionManager manager, String ownerUid)
  {
    this.manager = manager;
    this.ownerUid = ownerUid;
  }

  @Override
  public void onNext(Object result)
  {
    // The stream must emit GetThemeListResult objects; anything else throws ClassCastException
    // here.
    Dispatchers.get().dispatch((CollectionEvent$GetThemeListResult)result);
  }

  /**
   * A stream that failed before the request was answered still reports, as a failed result.
   */
  @Override
  public void onError(Error error)
  {
    // An error that is not an ErrorMessage becomes code -1, with the error's string as the
    // message.
    ErrorMessage errorMessage = error instanceof ErrorMessage ? (ErrorMessage)error : new ErrorMessage(-1, String.valueOf(error));
    CollectionEvent$GetThemeListResult result = new CollectionEvent$GetThemeListResult(errorMessage);
    result.errorInfo = errorMessage;
    // Only the uid is set here, not the request id that GetThemeListRequestCallback fills in.
    result.uid = this.ownerUid;
    Dispatchers.get().dispatch(result);
  }
}
