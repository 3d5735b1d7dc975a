/*
 * Click listener for a right-hand title icon. It passes the activity, the icon's id and the page's
 * callback name to UiApiPlugin.handleDoubleRightBtnClick, so both icons share one handler and
 * differ only in iconId.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.mobileqq.jsp.UiApiPlugin;

/** A tap on one of the page's two right icons (setDoubleRightButton). */
public class SecondRightIconClickListener
  implements View.OnClickListener
{
  private final UiApiPlugin plugin;
  private final Activity activity;
  private final String iconId;
  private final String callback;

  public SecondRightIconClickListener(UiApiPlugin plugin, Activity activity, String iconId, String callback)
  {
    this.plugin = plugin;
    this.activity = activity;
    this.iconId = iconId;
    this.callback = callback;
  }

  public void onClick(View v)
  {
    this.plugin.handleDoubleRightBtnClick(this.activity, this.iconId, this.callback);
  }
}
