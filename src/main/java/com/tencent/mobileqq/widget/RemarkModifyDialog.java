/*
 * Dialog with an avatar, a text input and a confirm button, sized 24 dp narrower than the screen
 * and 95 dp tall. Callers fill it with setAvatar and setInputText, register a DialogInterface
 * listener and read getInputText. Pressing confirm reports to that listener and then closes the
 * dialog. Touches outside the dialog don't cancel it.
 */
package com.tencent.mobileqq.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

public class RemarkModifyDialog
  extends Dialog
  implements View.OnClickListener
{
  private ImageView avatarView;
  private Button confirmButton;
  /**
   * Optional; when it is null, confirm just dismisses the dialog.
   */
  private DialogInterface.OnClickListener confirmListener;
  private EditText inputView;
  
  public RemarkModifyDialog(Context paramContext)
  {
    super(paramContext, 2131493166);
    View localView = LayoutInflater.from(paramContext).inflate(2130903294, null);
    this.avatarView = ((ImageView)localView.findViewById(2131297865));
    this.inputView = ((EditText)localView.findViewById(2131297866));
    this.confirmButton = ((Button)localView.findViewById(2131297867));
    this.confirmButton.setOnClickListener(this);
    int i = ScreenUtil.screenWidth - AIOUtils.dpToPx(24.0F, paramContext.getResources());
    int j = AIOUtils.dpToPx(95.0F, paramContext.getResources());
    // Explicit LayoutParams fix the content size instead of letting the inflated layout choose its
    // own.
    addContentView(localView, new ViewGroup.LayoutParams(i, j));
    setCanceledOnTouchOutside(false);
  }
  
  public String getInputText()
  {
    if (this.inputView != null) {
      return this.inputView.getText().toString();
    }
    // Null only when the layout has no input view, which is distinct from an empty entry.
    return null;
  }
  
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131297867:
      if (this.confirmListener != null) {
        // -1 is DialogInterface.BUTTON_POSITIVE. The listener runs while the dialog is still
        // showing, before dismiss.
        this.confirmListener.onClick(this, -1);
      }
      dismiss();
      break;
    default:
      break;
    }
  }
  
  public void setAvatar(Drawable paramDrawable)
  {
    if (this.avatarView != null) {
      this.avatarView.setImageDrawable(paramDrawable);
    }
  }
  
  public void setConfirmListener(DialogInterface.OnClickListener paramOnClickListener)
  {
    this.confirmListener = paramOnClickListener;
  }
  
  public void setInputText(String paramString)
  {
    // Does nothing if the input view is missing; otherwise it replaces the text and then sets the
    // cursor.
    if (this.inputView != null)
    {
      this.inputView.setText(paramString);
      EditText localEditText = this.inputView;
      if (TextUtils.isEmpty(paramString)) {}
      for (int i = 0;; i = paramString.length())
      {
        localEditText.setSelection(i);
        return;
      }
    }
  }
}
