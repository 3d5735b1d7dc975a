/*
 * No-argument click hook, implemented by ColorPickerClickAction for doodle color picking.
 */
package unnamed;

public abstract interface ClickAction
{
  public abstract void onClick();
}
