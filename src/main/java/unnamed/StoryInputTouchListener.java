/*
 * Touch listener that acts on ACTION_DOWN only. A touch outside the dialog's input rect, or any
 * touch when that rect is null, closes the dialog.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.biz.qqstory.comment.QQStoryInputDialog;

/**
 * A touch on the dialog outside the input area closes it.
 */
public class StoryInputTouchListener
  implements View.OnTouchListener
{
  private final QQStoryInputDialog dialog;

  public StoryInputTouchListener(QQStoryInputDialog dialog)
  {
    this.dialog = dialog;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    // Moves and ups return false unexamined, so they pass on to other handlers.
    if (event.getAction() != MotionEvent.ACTION_DOWN) {
      return false;
    }
    Rect inputRect = QQStoryInputDialog.getInputRect(this.dialog);
    // The event's x and y are relative to the touched view, so the input rect must be in that
    // view's coordinates.
    if (inputRect == null || !inputRect.contains((int)event.getX(), (int)event.getY()))
    {
      // The keyboard state is set to hidden before dismissing, so the dialog closes with the
      // keyboard flagged down.
      this.dialog.setKeyboardState(false);
      this.dialog.dismiss();
      return true;
    }
    return false;
  }
}
