/*
 * Routes IME_ACTION_SEND to the dialog's onClick with sendButton as the view. A keyboard send and
 * a button tap therefore take the same path.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.biz.qqstory.comment.QQStoryInputDialog;

/**
 * The keyboard's send key sends the comment as the send button does.
 */
public class StoryInputEditorActionListener
  implements TextView.OnEditorActionListener
{
  private final QQStoryInputDialog dialog;

  public StoryInputEditorActionListener(QQStoryInputDialog dialog)
  {
    this.dialog = dialog;
  }

  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    if (actionId == EditorInfo.IME_ACTION_SEND)
    {
      this.dialog.onClick(this.dialog.sendButton);
      // True consumes the action; every other action returns false and gets the field's default
      // handling.
      return true;
    }
    return false;
  }
}
