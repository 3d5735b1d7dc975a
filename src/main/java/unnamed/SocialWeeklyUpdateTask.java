/*
 * Builds the plugin's result for the stored url and dispatches it through the plugin's static
 * helpers, on whatever thread the task is posted to.
 */
package unnamed;

import com.tencent.mobileqq.webviewplugin.SocialWeeklyWebViewPlugin;

public class SocialWeeklyUpdateTask implements Runnable {

  final SocialWeeklyWebViewPlugin plugin;
  final String url;

  public SocialWeeklyUpdateTask(SocialWeeklyWebViewPlugin paramSocialWeeklyWebViewPlugin, String paramString)
  {
    this.plugin = paramSocialWeeklyWebViewPlugin;
    this.url = paramString;
  }

  public void run()
  {
    SocialWeeklyWebViewPlugin.dispatchResult(this.plugin, SocialWeeklyWebViewPlugin.buildResult(this.plugin, this.url));
  }
}
