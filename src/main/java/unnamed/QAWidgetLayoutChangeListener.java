/*
 * Watches the question widget's layout and acts on the first pass that has a real size while a
 * doodle layout exists. It unregisters itself, snapshots the widget to a bitmap and puts that
 * picture, with the widget's texts and text bounds, into the doodle's interact paster layer at the
 * paster's index. It then stores on the paster a new info object holding the texts, the text and
 * widget bounds and the bitmap. Finally it detaches the widget from its parent and redraws the
 * layout. The paster's qaWidget must already be set when layout happens.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.qq.im.capture.paster.CaptureComboInteractQAPaster;
import com.qq.im.capture.util.DoodleLayoutConnector;
import com.tencent.biz.qqstory.takevideo.doodle.layer.InteractPasterLayer;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;
import com.tencent.biz.qqstory.takevideo.interact.InteractPasterItem$InteractPasterInfo;

/**
 * Once the question widget is laid out it goes onto the doodle as the question sticker (the
 * paster's index, its texts and places), tappable to edit; the preview widget is then taken away.
 */
public class QAWidgetLayoutChangeListener
  implements View.OnLayoutChangeListener
{
  private final CaptureComboInteractQAPaster paster;
  private final Activity activity;

  public QAWidgetLayoutChangeListener(CaptureComboInteractQAPaster paster, Activity activity)
  {
    this.paster = paster;
    this.activity = activity;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
  {
    // A zero or negative width or height means the widget is not measured yet; returning here
    // keeps the listener attached for the next pass.
    if ((right - left <= 0) || (bottom - top <= 0)) {
      return;
    }
    DoodleLayout layout = DoodleLayoutConnector.getInstance().getDoodleLayout(0);
    // Returning before the listener is removed means a later layout pass can still place the
    // sticker once a doodle layout exists.
    if (layout == null) {
      return;
    }
    // Removed before the snapshot so this placement runs at most once per registration; a null
    // snapshot below is therefore not retried.
    v.removeOnLayoutChangeListener(this);
    Bitmap picture = InteractPasterItem$InteractPasterInfo.snapshot(v);
    if (picture == null) {
      return;
    }
    InteractPasterLayer layer = layout.getInteractPasterLayer();
    layer.setItemIndex(CaptureComboInteractQAPaster.getLayerIndex(this.paster));
    layer.updateItem(picture, this.paster.qaWidget.getTexts(), this.paster.qaWidget.getTextBounds(), 1.0F, 0.0F, 0.0F, 0.0F);
    layer.setLayerListener(this.paster.layerListener);
    // The info keeps the same texts and bounds that were given to the layer, plus the widget
    // bounds, so the sticker's data matches what is drawn.
    this.paster.info = new InteractPasterItem$InteractPasterInfo(this.paster.qaWidget.getTexts(), this.paster.qaWidget.getTextBounds(), this.paster.qaWidget.getWidgetBounds(), true);
    this.paster.info.bitmap = picture;
    if (v.getParent() instanceof ViewGroup) {
      ((ViewGroup)v.getParent()).removeView(v);
    }
    layout.refreshLayout();
  }
}
