/*
 * Finishes the plugin's host activity if it exists and is not already finishing; otherwise the run
 * has no effect.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mobileqq.webviewplugin.WebViewJumpPlugin;

public class WebViewJumpExitTask implements Runnable {

  final WebViewJumpPlugin plugin;

  public WebViewJumpExitTask(WebViewJumpPlugin plugin)
  {
    this.plugin = plugin;
  }

  @Override
  public void run()
  {
    Activity activity = plugin.mRuntime.getActivity();
    if ((activity != null) && (!activity.isFinishing())) {
      activity.finish();
    }
  }

}
