/*
 * It adapts the add-theme stream to event dispatch. Each value is cast to an AddThemeResult and
 * dispatched unchanged, and an error is wrapped into a failed result, so receivers get an event
 * either way.
 */
package unnamed;

import com.qq.im.profile.collection.CollectionManager;
import com.qq.im.profile.collection.data.CollectionEvent$AddThemeResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.reactive.SimpleObserver;

/**
 * Hands the result of CollectionManager.addTheme to the event receivers on the UI thread.
 */
public class AddThemeCallback extends SimpleObserver
{
  final CollectionManager manager;

  public AddThemeCallback(CollectionManager manager)
  {
    this.manager = manager;

  }

  @Override
  public void onNext(Object result)
  {
    Dispatchers.get().dispatch((CollectionEvent$AddThemeResult)result);
  }

  /**
   * A stream that failed before the request was answered still reports, as a failed result.
   */
  @Override
  public void onError(Error error)
  {
    // An error that is not an ErrorMessage becomes code -1, with the error's string form as its
    // message.
    ErrorMessage errorMessage = error instanceof ErrorMessage ? (ErrorMessage)error : new ErrorMessage(-1, String.valueOf(error));
    CollectionEvent$AddThemeResult result = new CollectionEvent$AddThemeResult(errorMessage);
    result.errorInfo = errorMessage;
    Dispatchers.get().dispatch(result);
  }
}
