/*
 * Click listener that runs the ColorView's click action, looked up anew on each click. Nothing
 * happens when none is set, and the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.aio.doodle.control.ColorView;

public class ColorViewClickListener
  implements View.OnClickListener
{
  final ColorView colorView;

  public ColorViewClickListener(ColorView paramColorView)
  {
    this.colorView = paramColorView;
  }

  @Override
  public void onClick(View paramView)
  {
    if (ColorView.getClickAction(this.colorView) != null) {
      ColorView.getClickAction(this.colorView).onClick();
    }
  }
}
