/*
 * A Runnable that stores a view and a rectangle, and redraws just that area when run.
 */
package unnamed;

import android.view.View;

/** Invalidates a region of a view when run (RectMaskView's delayed invalidate). */
public class InvalidateRunnable implements Runnable
{
  private final View view;
  private final int left;
  private final int top;
  private final int right;
  private final int bottom;

  public InvalidateRunnable(View view, int left, int top, int right, int bottom)
  {
    this.view = view;
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public void run()
  {
    // The coordinates are fixed at construction, so later size changes do not alter the area.
    this.view.invalidate(this.left, this.top, this.right, this.bottom);
  }
}
