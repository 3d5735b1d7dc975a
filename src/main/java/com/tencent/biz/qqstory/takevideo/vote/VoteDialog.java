/*
 * Edits a poll, made of a question plus options drawn by a PollWidgetUtils widget, through one
 * EditText whose text is mirrored into whichever widget element is selected. The index field names
 * that element and mode picks what Done does: mode 1 walks a new poll forward, modes 2 and 3 close
 * at once. setContentView must run first to inflate the layout, size the window and wire the
 * views. When the dialog leaves the window it renders the poll and passes texts, element bounds
 * and the bitmap to EditVideoVote.submitVote.
 */
package com.tencent.biz.qqstory.takevideo.vote;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.takevideo.EditVideoVote;
import com.tencent.biz.qqstory.takevideo.doodle.util.DisplayUtil;
import com.tencent.biz.qqstory.utils.PollWidgetUtils;
import com.tencent.biz.qqstory.utils.PollWidgetUtils$IPollWidget;
import com.tencent.biz.qqstory.utils.PollWidgetUtils$OnWidgetElementClickListener;
import com.tencent.biz.qqstory.utils.PollWidgetUtils$OptionElement;
import com.tencent.biz.qqstory.utils.PollWidgetUtils$QuestionElement;
import com.tencent.biz.qqstory.utils.PollWidgetUtils$WidgetElement;
import com.tencent.biz.qqstory.takevideo.EditVideoVote$VoteInfo;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.widget.FitSystemWindowsRelativeLayout;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

public class VoteDialog
  extends Dialog
  implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, PollWidgetUtils$OnWidgetElementClickListener
{
  PollWidgetUtils$IPollWidget pollWidget;
  private Context context;
  private View contentView;
  /**
   * Selected element: 0 is the question, n > 0 is option n-1 (getElement(n - 1)); a negative
   * constructor value means edit the whole poll starting at the question.
   */
  private int index;
  private EditText editText;
  private TextView countView;
  private FrameLayout widgetContainer;
  private FitSystemWindowsRelativeLayout rootLayout;
  private View mView;
  /**
   * 1 builds a new poll, 2 edits an existing poll from the question, 3 edits one chosen element of
   * an existing poll.
   */
  private int mode = 1;
  private EditVideoVote editVideoVote;
  private EditVideoVote$VoteInfo voteInfo;
  private PollWidgetUtils$WidgetElement widgetElement;
  
  public VoteDialog(Context paramContext, EditVideoVote paramEditVideoVote, EditVideoVote$VoteInfo paramVoteInfo, int paramInt)
  {
    super(paramContext, 2131492985);
    this.context = paramContext;
    this.editVideoVote = paramEditVideoVote;
    this.voteInfo = paramVoteInfo;
    this.index = paramInt;
  }
  
  private void initView()
  {
    this.rootLayout = ((FitSystemWindowsRelativeLayout)this.contentView.findViewById(2131301569));
    this.rootLayout.setFitsSystemWindows(true);
    this.widgetContainer = ((FrameLayout)this.contentView.findViewById(2131302073));
    this.contentView.findViewById(2131301674).setOnClickListener(this);
    this.pollWidget = PollWidgetUtils.createPollWidget(this.context, 0, 0, null);
    this.pollWidget.setLocked(false);
    this.pollWidget.getQuestionElement().setHint("\u5411\u597d\u53cb\u63d0\u95ee\u2026");
    this.mView = this.pollWidget.getWidgetView();
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    this.mView.setLayoutParams(layoutParams);
    this.widgetContainer.addView(this.mView);
    this.pollWidget.setOnWidgetElementClickListener(this);
    this.editText = ((EditText)this.contentView.findViewById(2131302072));
    this.editText.setOnEditorActionListener(this);
    this.editText.addTextChangedListener(this);
    this.countView = ((TextView)this.contentView.findViewById(2131302071));
    // No saved vote: start a blank poll at the question, with the question hint shown and the
    // editor left empty.
    if (this.voteInfo == null)
    {
      this.index = 0;
      this.widgetElement = this.pollWidget.getQuestionElement();
      this.mode = 1;
      setEditorText(this.widgetElement.getHint(), true);
    }
    else if (this.index < 0)
    {
      // Negative index with a saved vote: copy every saved answer into the widget, which needs
      // answers to be at least as long as the element array, and begin at the question.
      PollWidgetUtils$WidgetElement[] elements = this.pollWidget.getElements();
      int i = 0;
      while (i < elements.length)
      {
        elements[i].setText(this.voteInfo.answers[i]);
        i += 1;
      }
      this.index = 0;
      this.widgetElement = this.pollWidget.getQuestionElement();
      this.mode = 2;
      setEditorText(this.widgetElement.getText(), false);
    }
    else
    {
      PollWidgetUtils$WidgetElement[] elements = this.pollWidget.getElements();
      int i = 0;
      while (i < elements.length)
      {
        elements[i].setText(this.voteInfo.answers[i]);
        i += 1;
      }
      // answers[index] is read for the chosen element, with index 0 taken as the question and any
      // other index as option index-1.
      if (this.index == 0) {
        this.widgetElement = this.pollWidget.getQuestionElement();
      } else {
        this.widgetElement = this.pollWidget.getElement(this.index - 1);
      }
      this.mode = 3;
      setEditorText(this.voteInfo.answers[this.index], false);
    }
    this.widgetElement.setSelected(true);
    updateCount(this.editText.getText().toString());
  }
  
  /**
   * With the flag true the text becomes the hint and the editor is emptied; otherwise it becomes
   * the editor content and the caret moves to its end.
   */
  private void setEditorText(CharSequence paramCharSequence, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.editText.setHint(paramCharSequence);
      this.editText.getText().clear();
      return;
    }
    this.editText.setText(paramCharSequence);
    this.editText.setSelection(this.editText.getText().length());
  }
  
  /**
   * Limit is 36 units for the question and 16 for an option, as counted by
   * StringUtil.getWordCount; the counter only appears within 6 of the limit and shows both numbers
   * halved, e.g. an option at 12 shows 6/8, at 9 it stays hidden.
   */
  private void updateCount(CharSequence paramCharSequence)
  {
    int i;
    if (this.index == 0) {
      i = 36;
    } else {
      i = 16;
    }
    int count = StringUtil.getWordCount(paramCharSequence.toString());
    if (i - count <= 6)
    {
      this.countView.setVisibility(View.VISIBLE);
      this.countView.setText(String.format("%s/%s", new Object[] { Integer.valueOf(count / 2), Integer.valueOf(i / 2) }));
      return;
    }
    this.countView.setVisibility(View.INVISIBLE);
  }
  
  public void afterTextChanged(Editable paramEditable) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int start, int count, int after) {}
  
  // Renders the poll and hands its texts, bounds and bitmap to the editor.
  public void onDetachedFromWindow()
  {
    // True as soon as any option element has non-empty text; question text does not count.
    boolean hasOptionText = false;
    PollWidgetUtils$WidgetElement[] elements = this.pollWidget.getElements();
    for (PollWidgetUtils$WidgetElement element : elements)
    {
      // Every element is deselected before getBitmap, so the bitmap is taken with nothing
      // selected.
      element.setSelected(false);
      if ((element instanceof PollWidgetUtils$OptionElement) && !TextUtils.isEmpty(element.getText())) {
        hasOptionText = true;
      }
    }
    Bitmap bitmap = this.pollWidget.getBitmap();
    if (bitmap != null)
    {
      elements = this.pollWidget.getElements();
      Rect[] rects = new Rect[elements.length];
      String[] texts = new String[elements.length];
      int i = 0;
      while (i < elements.length)
      {
        rects[i] = elements[i].getRect();
        texts[i] = elements[i].getText().toString();
        i += 1;
      }
      this.editVideoVote.submitVote(texts, bitmap, rects, hasOptionText);
    }
    super.onDetachedFromWindow();
  }
  
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Only the Done action is consumed; any other action returns false so default handling runs.
    // The editor text is first written into the selected element.
    if (paramInt == EditorInfo.IME_ACTION_DONE)
    {
      if (this.widgetElement != null) {
        this.widgetElement.setText(this.editText.getText());
      }
      int i = this.mode;
      if (i != 1)
      {
        if (i != 2)
        {
          if (i == 3) {
            dismiss();
          }
        }
        else
        {
          dismiss();
        }
      }
      else if (this.index < this.pollWidget.getOptionCount())
      {
        // In mode 1 Done dismisses once index reaches getOptionCount() - 1 or beyond; before that
        // it moves on, e.g. from the question (index 0) with three options to index 1, element
        // getElement(0).
        if (this.index == this.pollWidget.getOptionCount() - 1)
        {
          dismiss();
        }
        else
        {
          if (this.widgetElement != null) {
            this.widgetElement.setSelected(false);
          }
          this.index += 1;
          this.widgetElement = this.pollWidget.getElement(this.index - 1);
          if (TextUtils.isEmpty(this.widgetElement.getText())) {
            setEditorText(this.widgetElement.getHint(), true);
          } else {
            setEditorText(this.widgetElement.getText(), false);
          }
          updateCount(this.editText.getText().toString());
          this.widgetElement.setSelected(true);
        }
      }
      else
      {
        dismiss();
      }
      return true;
    }
    return false;
  }
  
  public void onWidgetElementClick(PollWidgetUtils$IPollWidget paramIPollWidget, PollWidgetUtils$WidgetElement paramWidgetElement)
  {
    // Maps the tapped element to index: question 0, option getIndex() + 1; any other element type
    // keeps the old index. widgetElement must already be set, which initView ensures.
    if ((paramWidgetElement instanceof PollWidgetUtils$QuestionElement)) {
      this.index = 0;
    } else if ((paramWidgetElement instanceof PollWidgetUtils$OptionElement)) {
      this.index = (((PollWidgetUtils$OptionElement)paramWidgetElement).getIndex() + 1);
    }
    this.widgetElement.setSelected(false);
    this.widgetElement = paramWidgetElement;
    this.widgetElement.setSelected(true);
    // Only a new poll shows hints for empty elements; in modes 2 and 3 the element text is loaded
    // even when empty.
    if (this.mode == 1)
    {
      if (TextUtils.isEmpty(this.widgetElement.getText())) {
        setEditorText(this.widgetElement.getHint(), true);
      } else {
        setEditorText(this.widgetElement.getText(), false);
      }
    }
    else {
      setEditorText(this.widgetElement.getText(), false);
    }
    updateCount(this.editText.getText().toString());
  }
  
  public void onClick(View paramView)
  {
    // Only the view wired to this listener in initView closes the dialog.
    if (paramView.getId() == 2131301674)
    {
      dismiss();
    }
  }
  
  public void onTextChanged(CharSequence paramCharSequence, int start, int before, int count)
  {
    // Typing limit is 24 units for the question and 16 for an option; within 6 of it the counter
    // shows halved values, e.g. an option at 18 units is cut back to 16 and shows 8/8.
    int i;
    if (this.index == 0) {
      i = 24;
    } else {
      i = 16;
    }
    int length = StringUtil.getWordCount(paramCharSequence.toString());
    int remaining = i - length;
    if (remaining <= 6)
    {
      // cut the text back to the limit
      if (remaining < 0)
      {
        paramCharSequence = StringUtil.substringByWordCount(paramCharSequence.toString(), 0, i);
        length = StringUtil.getWordCount(paramCharSequence.toString());
        // Writing the cut text back into the editor raises this callback again with the shortened
        // text.
        setEditorText(paramCharSequence, false);
      }
      this.countView.setVisibility(View.VISIBLE);
      this.countView.setText(String.format("%s/%s", new Object[] { Integer.valueOf(length / 2), Integer.valueOf(i / 2) }));
    }
    else
    {
      this.countView.setVisibility(View.INVISIBLE);
    }
    // The widget element always mirrors the editor; once the text is empty the editor switches
    // back to showing the element's hint.
    this.widgetElement.setText(paramCharSequence);
    if (TextUtils.isEmpty(paramCharSequence)) {
      setEditorText(this.widgetElement.getHint(), true);
    }
  }
  
  /**
   * contentView is inflated first because initView looks all its views up in it; window sizing and
   * view wiring are done before the layout is handed to the dialog.
   */
  public void setContentView(int paramInt)
  {
    this.contentView = LayoutInflater.from(this.context).inflate(paramInt, null);
    initWindow();
    initView();
    super.setContentView(this.contentView);
  }
  
  private void initWindow()
  {
    Window window = super.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    // Full width, as tall as the display, anchored to the bottom; FLAG_NOT_TOUCH_MODAL lets
    // touches outside the dialog reach the windows behind it.
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    attributes.height = DisplayUtil.getDisplayHeight(getContext());
    attributes.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    attributes.gravity = Gravity.BOTTOM;
    window.setAttributes(attributes);
    // Where immersive mode is supported the status bar turns translucent and SystemBarCompact
    // gives it a transparent colour with no drawable.
    if (ImmersiveUtils.isSupporImmersive() == 1)
    {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      int color = this.context.getResources().getColor(android.R.color.transparent);
      SystemBarCompact systemBarCompact = new SystemBarCompact(this, true, color);
      systemBarCompact.setStatusBarDrawable(null);
      systemBarCompact.init();
    }
    setCanceledOnTouchOutside(true);
  }
}
