/*
 * Finishes the plugin's host activity if one exists and is not already finishing; a later repeat
 * run does nothing.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mobileqq.webviewplugin.WebViewJumpPlugin;

public class WebViewJumpQuitTask implements Runnable {

  final WebViewJumpPlugin plugin;

  public WebViewJumpQuitTask(WebViewJumpPlugin plugin)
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
