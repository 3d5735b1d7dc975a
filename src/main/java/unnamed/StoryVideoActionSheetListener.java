/*
 * Button listener for an action sheet that keeps the item builder, the message and the sheet it
 * was attached to. Index 0 resends the message through ChatActivityFacade, using the application
 * runtime cast to QQAppInterface.
 */
package unnamed;

import android.view.View;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ChatActivityFacade;
import com.tencent.mobileqq.activity.aio.item.StoryVideoMixedItemBuilder;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageForStoryVideoMixMsg;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

/** The failed story-video reply's sheet: its one button sends the message again; the sheet closes. */
public class StoryVideoActionSheetListener implements ActionSheet$OnButtonClickListener
{
  private final StoryVideoMixedItemBuilder builder;
  private final MessageForStoryVideoMixMsg message;
  private final ActionSheet sheet;

  public StoryVideoActionSheetListener(StoryVideoMixedItemBuilder builder, MessageForStoryVideoMixMsg message, ActionSheet sheet)
  {
    this.builder = builder;
    this.message = message;
    this.sheet = sheet;
  }

  public void OnClick(View view, int which)
  {
    if (which == 0) {
      // The runtime is fetched at click time, not when the listener was built.
      ChatActivityFacade.resendMessage((QQAppInterface)BaseApplicationImpl.getApplication().getRuntime(), this.message);
    }
    // Runs for every index, including ones other than 0, so the sheet never stays open after a
    // click.
    this.sheet.dismiss();
  }
}
