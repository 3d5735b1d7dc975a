/*
 * The sheet is dismissed after any button. An index other than 0 or 1 does nothing else. Removing
 * the photo means setting the background drawable's image path to null.
 */
package unnamed;

import android.view.View;

import com.qq.im.capture.textmode.DefaultCaptureTextTemplate;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

/** The background sheet of the default template: 0 picks another photo, 1 removes the photo. */
public class BackgroundActionSheetListener implements ActionSheet$OnButtonClickListener
{
  private final DefaultCaptureTextTemplate template;
  private final ActionSheet sheet;

  public BackgroundActionSheetListener(DefaultCaptureTextTemplate template, ActionSheet sheet)
  {
    this.template = template;
    this.sheet = sheet;
  }

  public void OnClick(View view, int which)
  {
    if (which == 0)
      DefaultCaptureTextTemplate.startPhotoList(template);
    else if (which == 1)
      DefaultCaptureTextTemplate.getBackgroundDrawable(template).setImagePath(null);
    sheet.dismiss();
  }
}
