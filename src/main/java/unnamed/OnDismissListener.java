/*
 * Calls setPlayState(0) on the play mode whenever the dialog is dismissed, which Android reports
 * for every way a dialog closes, not only a button.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.biz.qqstory.playmode.child.HasDialogPlayModeBase;

/**
 * The comment dialog closed: the video plays on.
 */
public class OnDismissListener
  implements DialogInterface.OnDismissListener
{
  private final HasDialogPlayModeBase mode;

  public OnDismissListener(HasDialogPlayModeBase mode)
  {
    this.mode = mode;
  }

  public void onDismiss(DialogInterface dialog)
  {
    this.mode.setPlayState(0);
  }
}
