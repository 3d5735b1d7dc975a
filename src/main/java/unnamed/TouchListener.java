/*
 * Dims the touched view to 0.7 alpha on down and restores full alpha on up or cancel; returning
 * false leaves click handling to the view itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Presses on the invite banner dim it while the finger is down. */
public class TouchListener
  implements View.OnTouchListener
{
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
      v.setAlpha(0.7F);
    } else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
      v.setAlpha(1.0F);
    }
    return false;
  }
}
