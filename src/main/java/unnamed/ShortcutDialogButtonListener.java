/*
 * Button listener for the add-shortcut dialog. It always dismisses the dialog, and any button
 * other than the positive one reports a cancel to the page's callback. On confirm, a sub thread
 * builds a web shortcut intent for url and creates the shortcut with title and icon. The result
 * then goes back to the UI thread and is sent to the page through callJs, along with extras.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.jsp.UiApiPlugin;

/** addShortcut confirmed: the icon is fetched and the launcher shortcut made off the UI thread; the page hears the result. */
public class ShortcutDialogButtonListener
  implements DialogInterface.OnClickListener
{
  private final UiApiPlugin plugin;
  private final Activity activity;
  private final String title;
  private final String extras;
  private final String url;
  private final String icon;
  private final String callback;

  public ShortcutDialogButtonListener(UiApiPlugin plugin, Activity activity, String title, String extras, String url, String icon, String callback)
  {
    this.plugin = plugin;
    this.activity = activity;
    this.title = title;
    this.extras = extras;
    this.url = url;
    this.icon = icon;
    this.callback = callback;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if (which != DialogInterface.BUTTON_POSITIVE)
    {
      // A cancel answers with code "1" and message "cancel".
      this.plugin.callJs(this.callback, UiApiPlugin.buildCallbackResult("1", null, "cancel", this.extras));
      return;
    }
    // Shortcut creation runs off the UI thread so fetching the icon does not block it.
    ThreadManager.executeOnSubThread(new Runnable()
    {
      public void run()
      {
        final boolean made = UiApiPlugin.createShortcut(activity, UiApiPlugin.buildShortcutIntent(activity, null, url, "web"), title, icon);
        // callJs is called back on the UI thread.
        activity.runOnUiThread(new Runnable()
        {
          public void run()
          {
            // Success gives "0" with "ok"; a failed creation gives "-3" with "no icon".
            plugin.callJs(callback, UiApiPlugin.buildCallbackResult(made ? "0" : "-3", null, made ? "ok" : "no icon", extras));
          }
        });
      }
    });
  }
}
