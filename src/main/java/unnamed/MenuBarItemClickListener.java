/*
 * Fixed to one item's url and type when created; each click passes both to the bar's current item
 * listener.
 */
package unnamed;

import android.view.View;

import com.tencent.biz.ui.CustomMenuBar;

/** A tap on a bar item without sub items fires its url and type. */
public class MenuBarItemClickListener implements View.OnClickListener
{
  private final CustomMenuBar bar;
  private final String url;
  private final int type;

  public MenuBarItemClickListener(CustomMenuBar bar, String url, int type)
  {
    this.bar = bar;
    this.url = url;
    this.type = type;
  }

  public void onClick(View v)
  {
    // The bar's listener is read at click time; when none is set, the click is dropped.
    if (this.bar.onMenuItemClickListener != null) {
      this.bar.onMenuItemClickListener.onMenuItemClick(this.url, this.type);
    }
  }
}
