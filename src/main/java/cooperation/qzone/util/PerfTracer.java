/*
 * Measures named steps in uptime milliseconds: traceStart records a start under a name, and
 * traceEnd removes it and logs the elapsed time when color-level logging is on.
 */
package cooperation.qzone.util;

import android.os.SystemClock;

import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

/** Times named steps: the start is kept, the end logs the step's cost in ms. */
public class PerfTracer
{
  private static final HashMap<String, Long> STARTS = new HashMap<String, Long>();

  public static synchronized void traceStart(String name)
  {
    STARTS.put(name, SystemClock.uptimeMillis());
  }

  public static synchronized void traceEnd(String name)
  {
    // Because the start is removed, an end without a start, or a second end, logs nothing.
    Long start = STARTS.remove(name);
    if ((start != null) && QLog.isColorLevel()) {
      QLog.d("PerfTracer", 2, name + " cost " + (SystemClock.uptimeMillis() - start) + "ms");
    }
  }
}
