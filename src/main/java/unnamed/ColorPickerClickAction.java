/*
 * Adapts one ColorPicker item to ClickAction. onClick passes the view stored in the captured
 * ColorPicker.ViewHolder to the picker's own onClick handler.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.doodle.control.ColorPicker;

public class ColorPickerClickAction
  implements ClickAction
{
  final ColorPicker colorPicker;
  final ColorPicker.ViewHolder viewHolder;

  public ColorPickerClickAction(ColorPicker paramColorPicker, ColorPicker.ViewHolder paramViewHolder)
  {
    this.colorPicker = paramColorPicker;
    this.viewHolder = paramViewHolder;
  }

  @Override
  public void onClick()
  {
    this.colorPicker.onClick(this.viewHolder.view);
  }
}
