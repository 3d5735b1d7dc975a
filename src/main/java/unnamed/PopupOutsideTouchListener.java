/*
 * Touch listener for a popup window. Only ACTION_OUTSIDE events, which report touches beyond the
 * window's bounds, dismiss the popup.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.biz.ui.PopupWindows;

/** A touch outside the popup folds it. */
public class PopupOutsideTouchListener implements View.OnTouchListener
{
  private final PopupWindows popup;

  public PopupOutsideTouchListener(PopupWindows popup)
  {
    this.popup = popup;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
    {
      this.popup.popupWindow.dismiss();
      // Returning true consumes the outside touch; any other action returns false, so normal touch
      // handling continues.
      return true;
    }
    return false;
  }
}
