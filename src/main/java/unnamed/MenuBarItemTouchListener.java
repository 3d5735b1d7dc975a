/*
 * Writes the bar's shared expanded flag, which MenuBarSubMenuClickListener reads on the click that
 * follows.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.biz.ui.CustomMenuBar;

/**
 * A touch on a bar item with sub items: notes whether its popup was open when the finger came
 * down (that touch folds it, so the click that follows must not open it again).
 */
public class MenuBarItemTouchListener implements View.OnTouchListener
{
  private final CustomMenuBar bar;
  private final ImageView indicator;

  public MenuBarItemTouchListener(CustomMenuBar bar, ImageView indicator)
  {
    this.bar = bar;
    this.indicator = indicator;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    // Only ACTION_DOWN updates the flag, and it is true only when a popup exists and its window is
    // showing.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      this.bar.expanded = this.bar.popupMenu != null && this.bar.popupMenu.popupWindow.isShowing();
    }
    // Returning false leaves the touch unconsumed, so the click still fires.
    return false;
  }
}
