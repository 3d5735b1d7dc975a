/*
 * Shows a dialog for sending a friend request. showDialog creates it, stores the title, subtitle,
 * remark and face drawable, sets the confirm listener, shows it, and then registers a result
 * observer on the app. onCreate runs on first show: it binds the views, prefills the verify field
 * with a default message and the remark field, and wires the confirm and cancel buttons. getRemark
 * and getVerifyMessage read the edited text back.
 */
package com.tencent.mobileqq.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.FaceDrawable;

import unnamed.AddFriendConfirmListener;
import unnamed.AddFriendResultObserver;

public class AddFriendLogicDialogSingleForQQ
  extends Dialog
  implements View.OnClickListener
{
  TextView titleView;
  View.OnClickListener confirmListener;
  public Drawable faceDrawable;
  ImageView faceView;
  public EditText remarkEdit;
  TextView subtitleView;
  EditText verifyEdit;
  public String title;
  public String subtitle;
  public String remark;
  
  /**
   * Uses the default layout.
   */
  public AddFriendLogicDialogSingleForQQ(Context context)
  {
    this(context, false);
  }
  
  /**
   * Picks one of two content layouts. The theme and the window animation are the same for both.
   */
  public AddFriendLogicDialogSingleForQQ(Context context, boolean useAlternateLayout)
  {
    super(context, 2131493108);
    super.getWindow().setWindowAnimations(2131493106);
    // The half dim is applied only on API level 14 and above.
    if (Build.VERSION.SDK_INT >= 14) {
      getWindow().setDimAmount(0.5F);
    }
    setContentView(useAlternateLayout ? 2130903235 : 2130903234);
  }
  
  public static AddFriendLogicDialogSingleForQQ showDialog(BaseActivity activity, String uin, String title, String subtitle, String remark, AddFriendLogicDialogSingleForQQ$OnAddFriendListener listener)
  {
    AddFriendLogicDialogSingleForQQ dialog = new AddFriendLogicDialogSingleForQQ(activity);
    dialog.title = title;
    dialog.subtitle = subtitle;
    dialog.remark = remark;
    // Without an explicit remark, fall back to the subtitle text
    if (TextUtils.isEmpty(dialog.remark)) {
      dialog.remark = subtitle;
    }
    // The observer receives the caller's listener. It is added only after the dialog is shown.
    AddFriendResultObserver observer = new AddFriendResultObserver(activity, listener);
    dialog.faceDrawable = FaceDrawable.getFaceDrawable(activity.app, uin, (byte)2);
    // This must be set before show(), because onCreate reads confirmListener when it binds the
    // confirm button.
    dialog.setConfirmListener(new AddFriendConfirmListener(dialog, uin, activity));
    dialog.show();
    activity.app.addObserver(observer, false);
    return dialog;
  }
  
  /**
   * Works only after onCreate, and only when the layout had a title view, since remarkEdit is
   * bound only then.
   */
  public String getRemark()
  {
    return this.remarkEdit.getText().toString();
  }
  
  /**
   * verifyEdit is bound in onCreate for both layouts.
   */
  public String getVerifyMessage()
  {
    return this.verifyEdit.getText().toString();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.titleView = ((TextView)findViewById(2131297721));
    this.verifyEdit = ((EditText)findViewById(2131297723));
    this.verifyEdit.setText(AddFriendVerifyActivity.getDefaultVerifyMessage(false, (QQAppInterface)BaseApplicationImpl.getApplication().peekAppRuntime()));
    // Places the cursor after the prefilled text.
    this.verifyEdit.setSelection(this.verifyEdit.getText().length());
    // The remark, subtitle and face views are bound only if the layout contains a title view.
    if (this.titleView != null)
    {
      this.remarkEdit = ((EditText)findViewById(2131297724));
      this.remarkEdit.setText(this.remark);
      this.remarkEdit.setSelection(this.remarkEdit.getText().length());
      this.subtitleView = ((TextView)findViewById(2131297722));
      this.faceView = ((ImageView)findViewById(2131297720));
      this.titleView.setText(this.title);
      this.subtitleView.setText(this.subtitle);
      // An empty subtitle hides its view rather than leaving a blank line.
      if (TextUtils.isEmpty(this.subtitle)) {
        this.subtitleView.setVisibility(View.GONE);
      }
      this.faceView.setImageDrawable(this.faceDrawable);
    }
    // If no confirm listener was set before the first show, the confirm button gets a null
    // handler.
    findViewById(2131297725).setOnClickListener(this.confirmListener);
    findViewById(2131297226).setOnClickListener(this);
  }
  
  @Override
  public void onClick(View view)
  {
    // Only the cancel button routes here, so it is the only id that dismisses. Confirm clicks go
    // to confirmListener instead.
    switch (view.getId())
    {
    case 2131297226:
      dismiss();
      break;
    default:
      break;
    }
  }
  
  /**
   * Calls made after the first show have no effect on the button, which onCreate has already
   * bound.
   */
  public void setConfirmListener(View.OnClickListener listener)
  {
    this.confirmListener = listener;
  }
}
