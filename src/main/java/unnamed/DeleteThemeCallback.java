/*
 * Observes the delete-theme stream: a result from onNext is dispatched as is, and an error becomes
 * a failed DelThemeResult with the theme id, so receivers get one event either way.
 */
package unnamed;

import com.qq.im.profile.collection.CollectionManager;
import com.qq.im.profile.collection.data.CollectionEvent$DelThemeResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.reactive.SimpleObserver;

/**
 * Hands the result of CollectionManager.deleteTheme to the event receivers on the UI thread.
 */
public class DeleteThemeCallback extends SimpleObserver
{
  final CollectionManager manager;
  final int themeId;

  public DeleteThemeCallback(CollectionManager manager, int themeId)
  {
    this.manager = manager;
    this.themeId = themeId;
  }

  @Override
  public void onNext(Object result)
  {
    // The emitted value is cast to DelThemeResult, so the stream must emit that type.
    Dispatchers.get().dispatch((CollectionEvent$DelThemeResult)result);
  }

  /**
   * A stream that failed before the request was answered still reports, as a failed result.
   */
  @Override
  public void onError(Error error)
  {
    // An error that already is an ErrorMessage keeps its code; any other is wrapped with code -1
    // and its string form as text.
    ErrorMessage errorMessage = error instanceof ErrorMessage ? (ErrorMessage)error : new ErrorMessage(-1, String.valueOf(error));
    CollectionEvent$DelThemeResult result = new CollectionEvent$DelThemeResult(errorMessage);
    result.errorInfo = errorMessage;
    // Only themeId is filled in here; requestId keeps its default.
    result.themeId = this.themeId;
    Dispatchers.get().dispatch(result);
  }
}
