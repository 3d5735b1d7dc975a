/*
 * Adds no behaviour to Handler; the constructors without a Looper need one on the calling thread,
 * or Handler throws.
 */
package mqq.os;

import android.os.Handler;
import android.os.Looper;

/** The app's Handler: on the calling thread's looper unless given one. */
public class MqqHandler
  extends Handler
{
  public MqqHandler() {}
  
  public MqqHandler(Handler.Callback callback)
  {
    super(callback);
  }
  
  public MqqHandler(Looper looper)
  {
    super(looper);
  }
  
  public MqqHandler(Looper looper, Handler.Callback callback)
  {
    super(looper, callback);
  }
}
