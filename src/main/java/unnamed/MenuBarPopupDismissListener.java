/*
 * Undoes what MenuBarSubMenuClickListener did on opening: the arrow goes back to rotation 0, the
 * text is deselected and the bar's dismissed flag is set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.biz.ui.CustomMenuBar;

/** A bar item's popup folded: its arrow turns back and the bar knows no popup is open. */
public class MenuBarPopupDismissListener implements PopupWindow.OnDismissListener
{
  private final CustomMenuBar bar;
  private final ImageView indicator;
  private final TextView textView;

  public MenuBarPopupDismissListener(CustomMenuBar bar, ImageView indicator, TextView textView)
  {
    this.bar = bar;
    this.indicator = indicator;
    this.textView = textView;
  }

  public void onDismiss()
  {
    this.indicator.setRotation(0.0F);
    this.textView.setSelected(false);
    // dismissed is cleared again when the next popup opens.
    this.bar.dismissed = true;
  }
}
