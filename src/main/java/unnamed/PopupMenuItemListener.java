/*
 * Bridges a native popup menu back to the web page. The tapped item's id goes as a JSON object to
 * the JavaScript callback named in the request's "callback" field.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mobileqq.jsp.UiApiPlugin;
import com.tencent.widget.PopupMenuDialog$MenuItem;
import com.tencent.widget.PopupMenuDialog$OnClickActionListener;

import org.json.JSONObject;

/** An entry of the page's popup menu was tapped: the menu's callback gets {"id": …}. */
public class PopupMenuItemListener
  implements PopupMenuDialog$OnClickActionListener
{
  private final UiApiPlugin plugin;
  private final JSONObject json;
  private final Activity activity;

  public PopupMenuItemListener(UiApiPlugin plugin, JSONObject json, Activity activity)
  {
    this.plugin = plugin;
    this.json = json;
    this.activity = activity;
  }

  public void onClickAction(PopupMenuDialog$MenuItem item)
  {
    // A finishing activity means the page is going away, so no callback is made.
    if (!this.activity.isFinishing()) {
      // The id is written into the JSON text as it prints, without quotes: id 3 gives {"id":3}.
      this.plugin.callJs(this.json.optString("callback"), "{\"id\":" + item.id + "}");
    }
  }
}
