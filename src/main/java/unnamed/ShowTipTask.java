/*
 * Runnable that writes its text into the camera activity's hint label and makes the label visible.
 * The label stays visible until other code hides it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.qq.im.QIMFlowCameraActivity;

/** Shows a tip over the preview (its type names where it came from). */
public class ShowTipTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final int type;
  private final String text;

  public ShowTipTask(QIMFlowCameraActivity activity, int type, String text)
  {
    this.activity = activity;
    this.type = type;
    this.text = text;
  }

  public void run()
  {
    TextView hint = QIMFlowCameraActivity.getHintLabel(this.activity);
    // getHintLabel can return null; then the tip is dropped without error.
    if (hint != null)
    {
      hint.setText(this.text);
      hint.setVisibility(View.VISIBLE);
    }
  }
}
