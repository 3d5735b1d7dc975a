/*
 * Closes the mode's action sheet, then hands the clicked button, its text, the video item and the
 * vip flag to handleMoreAction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playmode.child.FriendsPlayMode;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

/**
 * A button of the "more" sheet: the sheet closes and the mode acts on the button's label.
 */
public class ActionSheetItemListener
  implements ActionSheet$OnButtonClickListener
{
  private final FriendsPlayMode mode;
  private final boolean troopVideo;
  private final StoryVideoItem item;
  private final boolean vip;

  public ActionSheetItemListener(FriendsPlayMode mode, boolean troopVideo, StoryVideoItem item, boolean vip)
  {
    this.mode = mode;
    this.troopVideo = troopVideo;
    this.item = item;
    this.vip = vip;
  }

  public void OnClick(View view, int which)
  {
    // The clicked view must be a TextView, or the cast throws. Its label is read before the sheet
    // is dismissed.
    String label = ((TextView)view).getText().toString();
    this.mode.actionSheet.dismiss();
    this.mode.handleMoreAction(view, label, this.item, this.vip);
  }
}
