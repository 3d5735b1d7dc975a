/*
 * Passes a stream's outcome to the global dispatcher. A value is cast to CheckVidResult and
 * dispatched as it is. An error is turned into a result of its own, so listeners hear of every
 * check.
 */
package unnamed;

import com.qq.im.profile.collection.CollectionManager;
import com.qq.im.profile.collection.data.CollectionEvent$CheckVidResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.reactive.SimpleObserver;

/**
 * Hands the result of CollectionManager.checkVideoInTheme to the event receivers on the UI thread.
 */
public class CheckVideoCallback extends SimpleObserver
{
  final CollectionManager manager;
  final String uin;

  public CheckVideoCallback(CollectionManager manager, String uin)
  {
    this.manager = manager;
    this.uin = uin;
  }

  @Override
  public void onNext(Object result)
  {
    Dispatchers.get().dispatch((CollectionEvent$CheckVidResult)result);
  }

  /**
   * A stream that failed before the request was answered still reports, as a failed result.
   */
  @Override
  public void onError(Error error)
  {
    // An error that is already an ErrorMessage keeps its code. Any other is wrapped with code -1
    // and its string form, which is the text "null" when error is null.
    ErrorMessage errorMessage = error instanceof ErrorMessage ? (ErrorMessage)error : new ErrorMessage(-1, String.valueOf(error));
    CollectionEvent$CheckVidResult result = new CollectionEvent$CheckVidResult(errorMessage);
    result.errorInfo = errorMessage;
    Dispatchers.get().dispatch(result);
  }
}
