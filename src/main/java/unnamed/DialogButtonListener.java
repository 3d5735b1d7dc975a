/*
 * Sends the page's callback a JSON object naming the button that was hit, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.jsp.UiApiPlugin;

/** showDialog: the page's callback gets {"button": 1} for OK, 0 for cancel. */
public class DialogButtonListener
  implements DialogInterface.OnClickListener
{
  private final UiApiPlugin plugin;
  private final String callback;

  public DialogButtonListener(UiApiPlugin plugin, String callback)
  {
    this.plugin = plugin;
    this.callback = callback;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Only BUTTON_POSITIVE maps to 1; negative, neutral or any other value maps to 0.
    this.plugin.callJs(this.callback, "{\"button\":" + (which == DialogInterface.BUTTON_POSITIVE ? 1 : 0) + "}");
    dialog.dismiss();
  }
}
