/*
 * Question-and-answer paster item backed by a QAWidget. Setup builds the widget and fills it from
 * saved info or from its hint. Text changes and editor actions copy the input into the widget, and
 * getPasterInfo captures its texts, bounds and a bitmap of the view. Input is capped at 41
 * display-length units, with a counter shown near the limit.
 */
package com.tencent.biz.qqstory.takevideo.interact;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.biz.qqstory.view.widget.QAWidget;
import com.tencent.mobileqq.utils.StringUtil;

public class QAPasterItem
  extends InteractPasterItem
{
  private View widgetView;
  QAWidget qaWidget;
  
  @Override
  public InteractPasterItem$InteractPasterInfo getPasterInfo()
  {
    // CaptureInteractPasterEditDialog calls finishEdit before this, so the snapshot is taken with
    // the input highlight off.
    InteractPasterItem$InteractPasterInfo info = new InteractPasterItem$InteractPasterInfo(this.qaWidget.getTexts(), this.qaWidget.getTextBounds(), this.qaWidget.getWidgetBounds(), false);
    info.bitmap = InteractPasterItem$InteractPasterInfo.snapshot(this.widgetView);
    return info;
  }
  
  @Override
  protected View getContentView()
  {
    return this.widgetView;
  }
  
  @Override
  public void setup(Context context, InteractPasterItem$InteractPasterInfo info, EditText editText, TextView textView, InteractPasterItem$InteractPasterEditListener listener)
  {
    super.setup(context, info, editText, textView, listener);
    this.qaWidget = new QAWidget(context);
    this.qaWidget.setInputHighlight(true);
    this.widgetView = this.qaWidget.getWidgetView();
    // Without saved info the input shows the widget's hint; otherwise the widget gets the saved
    // texts and the input gets their first entry.
    if (info == null)
    {
      setInputText(this.qaWidget.getInputHint(), true);
    }
    else
    {
      this.qaWidget.setTexts(info.texts);
      setInputText(info.texts[0], false);
    }
    updateCount(editText.getText().toString(), 41);
  }
  
  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // Only the Done action is consumed: it commits the text, clears the highlight and tells the
    // listener that editing ended.
    if (actionId == EditorInfo.IME_ACTION_DONE)
    {
      this.qaWidget.setTexts(new String[] { this.inputText.getText().toString() });
      this.qaWidget.setInputHighlight(false);
      this.editListener.onEditDone();
      return true;
    }
    return false;
  }
  
  @Override
  public void finishEdit()
  {
    this.qaWidget.setTexts(new String[] { this.inputText.getText().toString() });
    this.qaWidget.setInputHighlight(false);
  }
  
  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    int length = StringUtil.getDisplayLength(text.toString());
    // The counter appears once at most 6 units of the limit of 41 remain; it shows half the length out of 20
    if (41 - length <= 6)
    {
      // Example: a display length of 45 is cut back to 41 and the counter reads 20/20; at 36
      // nothing is cut and it reads 18/20.
      if (41 - length < 0)
      {
        text = StringUtil.substringByLength(text.toString(), 0, 41);
        length = StringUtil.getDisplayLength(text.toString());
        setInputText(text, false);
      }
      this.countView.setVisibility(View.VISIBLE);
      this.countView.setText(String.format("%s/%s", new Object[] { Integer.valueOf(length / 2), Integer.valueOf(20) }));
    }
    else
    {
      this.countView.setVisibility(View.INVISIBLE);
    }
    this.qaWidget.setTexts(new String[] { text.toString() });
    // Clearing the field puts the hint back into the input.
    if (TextUtils.isEmpty(text)) {
      setInputText(this.qaWidget.getInputHint(), true);
    }
  }
}
