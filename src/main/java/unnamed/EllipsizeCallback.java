/*
 * TextUtils ellipsize callback that writes the activity's file name into the text view, with the
 * characters from start to end replaced by one ellipsis.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.biz.troop.file.MoveFileActivity;

/** Shows MoveFileActivity's file name with its ellipsized middle (start to end) as "…". */
public class EllipsizeCallback implements TextUtils.EllipsizeCallback
{
  private final MoveFileActivity activity;
  private final TextView textView;

  public EllipsizeCallback(MoveFileActivity activity, TextView textView)
  {
    this.activity = activity;
    this.textView = textView;
  }

  public void ellipsized(int start, int end)
  {
    String name = MoveFileActivity.getFileName(this.activity);
    // start >= end means nothing was cut, so the full name is shown. Example: "abcdefgh" with
    // start 3 and end 6 becomes "abc…gh".
    if (start >= end) {
      this.textView.setText(name);
    } else {
      this.textView.setText(name.substring(0, start) + "\u2026" + name.substring(end));
    }
  }
}
