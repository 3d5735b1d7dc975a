/*
 * Holds a context and shows the presence tip as a toast on every show call.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.tencent.qim.R;

/** The one-time tip that the icon in the chat's title shows the friend's presence. */
public class InputStatusTipHelper
{
  private final Context context;

  public InputStatusTipHelper(Context context)
  {
    this.context = context;
  }

  public void show()
  {
    // LENGTH_LONG keeps the tip up longer than a short toast.
    Toast.makeText(this.context, R.string.presence_guide_tip, Toast.LENGTH_LONG).show();
  }
}
