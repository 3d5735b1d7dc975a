/*
 * Global-layout listener that measures the keyboard on every layout pass. It reports only changes
 * between shown and hidden.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.tencent.biz.qqstory.comment.QQStoryInputDialog;

/**
 * Tells the input dialog when the keyboard comes up (the visible frame shrinks by more than a
 * quarter of the screen) and when it goes.
 */
public class StoryInputLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final QQStoryInputDialog dialog;
  /**
   * Starts false, so a first layout with the keyboard hidden reports nothing.
   */
  private boolean keyboardShown;

  public StoryInputLayoutListener(QQStoryInputDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onGlobalLayout()
  {
    Rect frame = new Rect();
    this.dialog.rootView.getWindowVisibleDisplayFrame(frame);
    int screenHeight = this.dialog.rootView.getRootView().getHeight();
    int keyboardHeight = screenHeight - frame.bottom;
    // With a 1920 px root and a visible bottom at 1100, the keyboard is 820 px, above 480, so it
    // counts as shown.
    boolean shown = keyboardHeight > screenHeight / 4;
    // Repeated layouts in the same state return here, so each callback fires once per change.
    if (shown == this.keyboardShown) {
      return;
    }
    this.keyboardShown = shown;
    if (shown) {
      this.dialog.onKeyboardShown(keyboardHeight);
    } else {
      this.dialog.onKeyboardHidden();
    }
  }
}
