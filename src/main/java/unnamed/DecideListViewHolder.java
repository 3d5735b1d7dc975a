/*
 * Holds a row's views so they need not be looked up again when the row is reused; every field
 * starts null and the constructor ignores its argument.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a DecideListAdapter row, kept in the row's tag.
 */
public class DecideListViewHolder
{
  public ImageView icon;
  public TextView title;
  public TextView subtitle;
  public LinearLayout videoContainer;
  public CheckBox checkBox;

  public DecideListViewHolder(Object unused) {}
}
