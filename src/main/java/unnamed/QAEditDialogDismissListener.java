/*
 * Dismiss hook of the question sticker's edit dialog: it fetches the doodle layout at index 0 from
 * the shared connector, hides that layout's text editor and redraws it.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.capture.paster.CaptureComboInteractQAPaster;
import com.qq.im.capture.util.DoodleLayoutConnector;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;

/** The edit dialog closed: the doodle's edit dimming goes away and the sticker shows its new text. */
public class QAEditDialogDismissListener
  implements DialogInterface.OnDismissListener
{
  private final CaptureComboInteractQAPaster paster;

  public QAEditDialogDismissListener(CaptureComboInteractQAPaster paster)
  {
    this.paster = paster;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    DoodleLayout layout = DoodleLayoutConnector.getInstance().getDoodleLayout(0);
    // With no layout registered at index 0 there is nothing on screen to restore, so the dismiss
    // is ignored.
    if (layout != null)
    {
      layout.textEditor.hide(false);
      layout.refreshLayout();
    }
  }
}
