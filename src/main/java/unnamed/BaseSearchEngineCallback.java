/*
 * All handling belongs to the engine, and its return value is passed back. Returning true tells
 * the Handler the message was consumed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.search.dovsearch.model.engine.BaseSearchEngine;

/** The engine's main-thread handler: schedules its search requests. */
public class BaseSearchEngineCallback
  implements Handler.Callback
{
  final BaseSearchEngine engine;
  
  public BaseSearchEngineCallback(BaseSearchEngine engine)
  {
    this.engine = engine;
  }
  
  public boolean handleMessage(Message msg)
  {
    return BaseSearchEngine.onMainThreadMessage(this.engine, msg);
  }
}
