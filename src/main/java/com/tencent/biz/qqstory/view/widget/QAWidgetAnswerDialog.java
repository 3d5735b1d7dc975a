/*
 * Bottom-aligned dialog holding one EditText for typing an answer. The constructor sets the window
 * gravity and inflates the content; when the keyboard's done action fires, onEditorAction hands
 * the text to the QAWidgetAnswerListener, if one is set, and dismisses the dialog.
 */
package com.tencent.biz.qqstory.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.qphone.base.util.QLog;

public class QAWidgetAnswerDialog extends Dialog
  implements TextView.OnEditorActionListener
{
  private View contentView;
  private EditText answerEdit;
  private QAWidgetAnswerDialog$QAWidgetAnswerListener answerListener;

  /**
   * The int is the theme resource passed on to Dialog.
   */
  public QAWidgetAnswerDialog(Context paramContext, int paramInt)
  {
    super(paramContext, paramInt);
    setupWindow();
    initView();
  }

  public void setAnswerListener(QAWidgetAnswerDialog$QAWidgetAnswerListener paramQAWidgetAnswerListener)
  {
    this.answerListener = paramQAWidgetAnswerListener;
  }

  @Override
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    String answer = paramTextView.getText().toString();
    QLog.d("QAWidgetAnswerDialog", 2, String.format("onEditorAction actionId=%s text=%s", new Object[] { Integer.valueOf(paramInt), answer }));
    // Other actions fall through to default handling.
    if(paramInt == EditorInfo.IME_ACTION_DONE){
        if (this.answerListener != null)
            this.answerListener.onAnswer(answer);
        dismiss();
        return true;
    }else{
    return false;
    }
  }

  private void setupWindow()
  {
    Window localWindow = getWindow();
    // Without a window, gravity stays at its default.
    if (localWindow != null)
      localWindow.setGravity(Gravity.BOTTOM);
  }

  private void initView()
  {
    // The content is inflated without a parent, so the layout params below supply its size.
    this.contentView = LayoutInflater.from(getContext()).inflate(2130904394, null);
    this.answerEdit = ((EditText)this.contentView.findViewById(2131302068));
    this.answerEdit.setOnEditorActionListener(this);

    // Full screen width, and the content's height.
    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ScreenUtil.SCREEN_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
    setContentView(this.contentView, lp);
  }
}
