/*
 * A download listener that records the outcome on the combo paster and then notifies it of the
 * finish or the error.
 */
package unnamed;

import com.qq.im.capture.paster.CaptureComboInfoPaster;
import com.qq.im.capture.paster.QIMInformationPasterManager$PasterDownloadListener;
import com.tencent.biz.qqstory.takevideo.doodle.ui.face.InfomationFacePackage$Item;

/** The information sticker's resources arrived (state 3) or not (2), and the combo's listener is told. */
public class InfoPasterDownloadListener
  implements QIMInformationPasterManager$PasterDownloadListener
{
  private final CaptureComboInfoPaster paster;

  public InfoPasterDownloadListener(CaptureComboInfoPaster paster)
  {
    this.paster = paster;
  }

  @Override
  public void onPasterDownloaded(InfomationFacePackage$Item item, boolean ok)
  {
    // The state is set before the notify calls, so whatever they trigger already sees the new
    // state.
    this.paster.state = ok ? 3 : 2;
    if (ok) {
      this.paster.notifyDownloadFinish();
    } else {
      // Error code 1 is passed for every failure.
      this.paster.notifyDownloadError(1);
    }
  }
}
