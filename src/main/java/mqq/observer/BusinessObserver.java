/*
 * One callback for every servlet result: type says which request it answers and data carries its
 * fields.
 */
package mqq.observer;

import android.os.Bundle;

/** Observer of servlet results, registered on the runtime (registObserver) or on a NewIntent. */
public interface BusinessObserver
{
  void onReceive(int type, boolean isSuccess, Bundle data);
}
