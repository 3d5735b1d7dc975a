/*
 * Toggles the account drop-down from the list button. It reads and updates popupShowing on the
 * DropdownView it was built with.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.widget.DropdownView;

/** DropdownView's list button: drops the account list down, or folds it when it is showing. */
public class AccountListClickListener implements View.OnClickListener
{
  private final DropdownView view;

  public AccountListClickListener(DropdownView view)
  {
    this.view = view;
  }

  public void onClick(View v)
  {
    // This branch only dismisses the list; it leaves popupShowing and the button image unchanged.
    if (this.view.popupShowing)
    {
      this.view.accountInput.dismissDropDown();
      return;
    }
    // The keyboard is hidden before the list opens. Without an input method manager this step is
    // skipped.
    if (this.view.inputMethodManager != null) {
      this.view.inputMethodManager.hideSoftInputFromWindow(this.view.accountInput.getWindowToken(), 0);
    }
    this.view.accountInput.showDropDown();
    DropdownView.getAccountButton(this.view).setImageDrawable(this.view.expandedDrawable);
    this.view.popupShowing = true;
  }
}
