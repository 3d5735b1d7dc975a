/*
 * After every edit, sets the enabled state and text color of the dialog's getBtnight button from
 * the field's trimmed content. The before and on change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.tencent.biz.troop.file.MoveFileActivity;
import com.tencent.biz.widgets.InputDialog;

/** Enables the dialog's confirm button only while the name has more than blank space. */
public class NameTextWatcher implements TextWatcher
{
  private final MoveFileActivity activity;
  private final EditText editText;
  private final InputDialog dialog;

  public NameTextWatcher(MoveFileActivity activity, EditText editText, InputDialog dialog)
  {
    this.activity = activity;
    this.editText = editText;
    this.dialog = dialog;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  public void afterTextChanged(Editable s)
  {
    // trim drops leading and trailing whitespace, so "   " gives length 0 and disables the button
    // while " a " enables it.
    boolean enabled = s.toString().trim().length() > 0;
    this.dialog.getBtnight().setEnabled(enabled);
    this.dialog.getBtnight().setTextColor(this.activity.getResources().getColor(enabled ? com.tencent.qim.R.color.dialog_light_blue : com.tencent.qim.R.color.troop_file_disabled_text));
  }
}
