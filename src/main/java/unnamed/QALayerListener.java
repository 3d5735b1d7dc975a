/*
 * Set as the interact paster layer's listener once the question sticker is placed; the clicked
 * item index goes, together with the owning paster, to its static showEditDialog.
 */
package unnamed;

import com.qq.im.capture.paster.CaptureComboInteractQAPaster;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextFaceEditLayer$LayerListener;

/** A tap on the question sticker opens its edit dialog. */
public class QALayerListener
  implements TextFaceEditLayer$LayerListener
{
  private final CaptureComboInteractQAPaster paster;

  public QALayerListener(CaptureComboInteractQAPaster paster)
  {
    this.paster = paster;
  }

  @Override
  public void onLayerItemClick(int itemIndex)
  {
    CaptureComboInteractQAPaster.showEditDialog(this.paster, itemIndex);
  }
}
