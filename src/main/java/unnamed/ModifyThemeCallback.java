/*
 * Observer of the modifyTheme stream. A value is cast to ModifyThemeResult and dispatched through
 * Dispatchers; an error is turned into a result for the stored theme id and name and dispatched
 * the same way, so receivers always get one event type.
 */
package unnamed;

import com.qq.im.profile.collection.CollectionManager;
import com.qq.im.profile.collection.data.CollectionEvent$ModifyThemeResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.reactive.SimpleObserver;

/**
 * Hands the result of CollectionManager.modifyTheme to the event receivers on the UI thread.
 */
public class ModifyThemeCallback extends SimpleObserver
{
  final CollectionManager manager;
  final int themeId;
  final String themeName;

  public ModifyThemeCallback(CollectionManager manager, int themeId, String themeName)
  {
    this.manager = manager;
    this.themeId = themeId;
    this.themeName = themeName;
  }

  @Override
  public void onNext(Object result)
  {
    // The stream must emit ModifyThemeResult values, since anything else fails the cast.
    Dispatchers.get().dispatch((CollectionEvent$ModifyThemeResult)result);
  }

  /**
   * A stream that failed before the request was answered still reports, as a failed result.
   */
  @Override
  public void onError(Error error)
  {
    // An ErrorMessage error keeps its own code; any other error becomes code -1 with its toString
    // as the message.
    ErrorMessage errorMessage = error instanceof ErrorMessage ? (ErrorMessage)error : new ErrorMessage(-1, String.valueOf(error));
    CollectionEvent$ModifyThemeResult result = new CollectionEvent$ModifyThemeResult(errorMessage);
    result.errorInfo = errorMessage;
    // Theme id and name come from the constructor so receivers can match the failure to its theme;
    // no requestId is set here.
    result.themeId = this.themeId;
    result.themeName = this.themeName;
    Dispatchers.get().dispatch(result);
  }
}
