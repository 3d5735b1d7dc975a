/*
 * Click handler for combo icons that selects the tapped item in the active template data and
 * applies it through callApplyTemplateItem.
 */
package unnamed;

import android.view.View;

import com.qq.im.capture.data.QIMTemplateItem;
import com.qq.im.capture.data.TemplateData;
import com.qq.im.capture.part.TemplateCaptureVideoPart;

/** A tapped combo icon (its tag is the item's index) makes that item the category's choice and applies it. */
public class ComboClickListener
  implements View.OnClickListener
{
  private final TemplateCaptureVideoPart part;

  public ComboClickListener(TemplateCaptureVideoPart part)
  {
    this.part = part;
  }

  @Override
  public void onClick(View v)
  {
    // The template data in use comes first; the part's currentTemplateData is the fallback when
    // none is in use.
    TemplateData data = TemplateCaptureVideoPart.getUsingTemplateData(this.part);
    if (data == null) {
      data = this.part.currentTemplateData;
    }
    if ((data == null) || !(v.getTag() instanceof Integer)) {
      return;
    }
    int index = (Integer)v.getTag();
    // An out-of-range index is ignored rather than thrown on, e.g. a tag of 5 with a list of 5
    // items.
    if ((index < 0) || (index >= data.items.size())) {
      return;
    }
    QIMTemplateItem item = (QIMTemplateItem)data.items.get(index);
    // The choice is stored on the data by the item's id, not by its index.
    data.selectedItemId = item.itemId;
    TemplateCaptureVideoPart.callApplyTemplateItem(this.part, item);
  }
}
