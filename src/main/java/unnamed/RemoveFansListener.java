/*
 * Action sheet listener: button index 0 sends a remove-fans request for the captured fan's uin
 * through the profile handler, and every button press dismisses the sheet.
 */
package unnamed;

import android.view.View;

import com.qq.im.contact.adapter.FansListAdapter;
import com.qq.im.contact.data.Fans;
import com.qq.im.profile.QIMProfileHandler;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

/** The "remove fan" sheet of a long-pressed fans row: the first button asks the server to remove the fan. */
public class RemoveFansListener
  implements ActionSheet$OnButtonClickListener
{
  final FansListAdapter adapter;
  final Fans fans;
  final QIMProfileHandler handler;
  final ActionSheet sheet;

  public RemoveFansListener(FansListAdapter adapter, Fans fans, QIMProfileHandler handler, ActionSheet sheet)
  {
    this.adapter = adapter;
    this.fans = fans;
    this.handler = handler;
    this.sheet = sheet;
  }

  @Override
  public void OnClick(View view, int which)
  {
    // Only index 0 removes the fan; any other index just closes the sheet, and there is no
    // confirmation step here.
    if (which == 0) {
      this.handler.requestRemoveFans(this.fans.uin, null);
    }
    // The dismiss runs for every index, and after the request when one is sent.
    this.sheet.dismiss();
  }
}
