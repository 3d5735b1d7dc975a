/*
 * Runnable that puts the given text into the activity's duration label, a bitmap into its flash
 * icon, and makes its top bar VISIBLE.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;

import com.qq.im.QIMFlowCameraActivity;

/** Shows the effect in use: its name and its picture (a file), at the top of the preview. */
public class EffectInfoTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final String text;
  private final String thumb;

  public EffectInfoTask(QIMFlowCameraActivity activity, String text, String thumb)
  {
    this.activity = activity;
    this.text = text;
    this.thumb = thumb;
  }

  public void run()
  {
    QIMFlowCameraActivity.getDurationLabel(this.activity).setText(this.text);
    // A null thumb clears the icon; any other path is decoded on this thread, and a file
    // BitmapFactory cannot decode also leaves the icon empty.
    QIMFlowCameraActivity.getFlashIcon(this.activity).setImageBitmap(this.thumb == null ? null : BitmapFactory.decodeFile(this.thumb));
    QIMFlowCameraActivity.getTopBar(this.activity).setVisibility(View.VISIBLE);
  }
}
