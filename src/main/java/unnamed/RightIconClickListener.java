/*
 * Click listener that calls the stored JavaScript callback with an empty argument string on every
 * tap; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.jsp.UiApiPlugin;

/** A tap on the page's extra right icon calls the page back. */
public class RightIconClickListener
  implements View.OnClickListener
{
  private final UiApiPlugin plugin;
  private final String callback;

  public RightIconClickListener(UiApiPlugin plugin, String callback)
  {
    this.plugin = plugin;
    this.callback = callback;
  }

  public void onClick(View v)
  {
    this.plugin.callJs(this.callback, "");
  }
}
