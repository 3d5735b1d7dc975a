/*
 * Runnable whose only work is PtvFilterSoLoad.preloadSo, on whatever thread runs it.
 */
package unnamed;

import com.tencent.mobileqq.shortvideo.util.PtvFilterSoLoad;

/** When the flow camera's class loads, the filter library starts loading in the background. */
public class ThreadTask
  implements Runnable
{
  public void run()
  {
    PtvFilterSoLoad.preloadSo();
  }
}
