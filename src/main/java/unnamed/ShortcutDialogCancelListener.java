/*
 * Cancelling the add-shortcut dialog answers the web page through the plugin's callJs. The answer
 * goes to the stored callback and is built with the "cancel" message and the extras from
 * construction, passed back unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.jsp.UiApiPlugin;

/** addShortcut dismissed: the page hears "1" (cancelled). */
public class ShortcutDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  private final UiApiPlugin plugin;
  private final String extras;
  private final String callback;

  public ShortcutDialogCancelListener(UiApiPlugin plugin, String extras, String callback)
  {
    this.plugin = plugin;
    this.extras = extras;
    this.callback = callback;
  }

  public void onCancel(DialogInterface dialog)
  {
    this.plugin.callJs(this.callback, UiApiPlugin.buildCallbackResult("1", null, "cancel", this.extras));
  }
}
