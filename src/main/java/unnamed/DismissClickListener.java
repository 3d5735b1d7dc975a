/*
 * Closes the dialog for whichever button it is attached to, ignoring the button index.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog. */
public class DismissClickListener
  implements DialogInterface.OnClickListener
{
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
