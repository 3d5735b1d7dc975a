/*
 * A cancel listener that reports a dialog closed without a button to the page's JavaScript
 * callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.jsp.UiApiPlugin;

/** showDialog closed without a button: the page's callback gets {"button": -1}. */
public class JsDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  private final UiApiPlugin plugin;
  private final String callback;

  public JsDialogCancelListener(UiApiPlugin plugin, String callback)
  {
    this.plugin = plugin;
    this.callback = callback;
  }

  public void onCancel(DialogInterface dialog)
  {
    // The payload is a fixed JSON string, the same for every cancel.
    this.plugin.callJs(this.callback, "{\"button\":-1}");
  }
}
