/*
 * Click handler for the title bar's right button. It keeps the JSON options it was created with
 * and passes that same object to the plugin's showPopupMenu on every tap.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.jsp.UiApiPlugin;

import org.json.JSONObject;

/** The right button of setPopupMenu opens the page's menu. */
public class PopupMenuOpener
  implements View.OnClickListener
{
  private final UiApiPlugin plugin;
  private final JSONObject json;

  public PopupMenuOpener(UiApiPlugin plugin, JSONObject json)
  {
    this.plugin = plugin;
    this.json = json;
  }

  public void onClick(View v)
  {
    this.plugin.showPopupMenu(this.json);
  }
}
