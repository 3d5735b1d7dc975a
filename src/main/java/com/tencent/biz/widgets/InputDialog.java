/*
 * The constructor inflates the input_dialog layout and looks up its six views. create fills the
 * title, message and button texts, then wires each button to its listener with this dialog and
 * BUTTON_NEGATIVE or BUTTON_POSITIVE. Neither button dismisses the dialog, so listeners must
 * dismiss it themselves. Callers read the input through getEditText and show feedback through
 * setTip.
 */
package com.tencent.biz.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.qim.R;

/** A dialog asking for one line of text: title, message, the field, a tip line and two buttons. */
public class InputDialog extends Dialog
{
  private TextView titleView;
  private TextView messageView;
  private TextView tipView;
  private EditText editText;
  private Button leftButton;
  private Button rightButton;

  public InputDialog(Context context)
  {
    super(context);
    setContentView(R.layout.input_dialog);
    this.titleView = (TextView)findViewById(R.id.input_dialog_title);
    this.messageView = (TextView)findViewById(R.id.input_dialog_message);
    this.tipView = (TextView)findViewById(R.id.input_dialog_tip);
    this.editText = (EditText)findViewById(R.id.input_dialog_edit);
    this.leftButton = (Button)findViewById(R.id.input_dialog_left);
    this.rightButton = (Button)findViewById(R.id.input_dialog_right);
  }

  /** The left button cancels, the right one confirms; each is told with this dialog. */
  public static InputDialog create(Context context, String title, String message, int leftText, int rightText, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener)
  {
    // Final so the click listeners below can pass this dialog to the caller's listener.
    final InputDialog dialog = new InputDialog(context);
    dialog.titleView.setText(title);
    dialog.messageView.setText(message);
    // The message line is hidden when it is null or empty.
    dialog.messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    // leftText and rightText are string resource ids, not text.
    dialog.leftButton.setText(leftText);
    dialog.rightButton.setText(rightText);
    dialog.leftButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // A null listener makes its button do nothing, not even close the dialog.
        if (cancelListener != null) {
          cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
      }
    });
    dialog.rightButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        if (confirmListener != null) {
          confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
      }
    });
    return dialog;
  }

  public EditText getEditText()
  {
    return this.editText;
  }

  public void setTip(String tip, int color)
  {
    this.tipView.setText(tip);
    this.tipView.setTextColor(color);
    // The tip line is shown once any tip is set.
    this.tipView.setVisibility(View.VISIBLE);
  }

  /** The right (confirm) button. */
  public Button getBtnight()
  {
    return this.rightButton;
  }
}
