/*
 * Builds the poll sticker in code: a vertical LinearLayout root holds one TextView per line, the
 * question first and then one option per entry of the poll_option_hints array. The question and
 * the options are wrapped as elements and kept in two arrays that share the same objects. Every
 * line's clicks come back to this object, which passes them to the listener only after
 * setLocked(false). getBitmap lays the root out on demand, so the widget can be captured even
 * before it is attached to a window.
 */
package com.tencent.biz.qqstory.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qim.R;

/**
 * The two-option poll: a rounded card with the question above its options. While unlocked a tap
 * on a line goes to the listener.
 */
public class PollWidgetUtils$PollWidget
  implements PollWidgetUtils$IPollWidget, View.OnClickListener
{
  private final LinearLayout root;
  private final PollWidgetUtils$QuestionElement question;
  private final PollWidgetUtils$OptionElement[] options;
  private final PollWidgetUtils$WidgetElement[] elements;
  private PollWidgetUtils$OnWidgetElementClickListener listener;
  /**
   * Starts locked, so taps are ignored until a caller unlocks the widget.
   */
  private boolean locked = true;

  public PollWidgetUtils$PollWidget(Context context, String[] texts)
  {
    this.root = new LinearLayout(context);
    this.root.setOrientation(LinearLayout.VERTICAL);
    // Each line's getRect walks up its parents to this tag, which makes line rectangles relative
    // to the root.
    this.root.setTag(PollWidgetUtils.WIDGET_ROOT_TAG);
    int pad = AIOUtils.dp2px(12.0F, context.getResources());
    this.root.setPadding(pad, pad, pad, pad);
    GradientDrawable background = new GradientDrawable();
    background.setColor(0xCC000000);
    background.setCornerRadius(AIOUtils.dp2px(8.0F, context.getResources()));
    this.root.setBackgroundDrawable(background);
    this.question = new PollWidgetUtils$QuestionElement(addLine(context, 20.0F, true));
    String[] hints = context.getResources().getStringArray(R.array.poll_option_hints);
    this.options = new PollWidgetUtils$OptionElement[hints.length];
    // elements[0] is the question and elements[i + 1] is options[i]; with two hints it holds three
    // lines.
    this.elements = new PollWidgetUtils$WidgetElement[hints.length + 1];
    this.elements[0] = this.question;
    for (int i = 0; i < hints.length; i++)
    {
      this.options[i] = new PollWidgetUtils$OptionElement(addLine(context, 16.0F, false), i);
      this.options[i].setHint(hints[i]);
      this.elements[i + 1] = this.options[i];
    }
    if (texts != null) {
      // texts[0] goes to the question and the rest go to the options in order. Extra texts are
      // dropped, and a line with no text keeps showing its hint.
      for (int i = 0; i < texts.length && i < this.elements.length; i++) {
        this.elements[i].setText(texts[i]);
      }
    }
  }

  private TextView addLine(Context context, float textSize, boolean bold)
  {
    TextView line = new TextView(context);
    line.setTextSize(textSize);
    line.setTextColor(Color.WHITE);
    line.setHintTextColor(0x99FFFFFF);
    line.setGravity(Gravity.CENTER);
    line.setMinWidth(AIOUtils.dp2px(200.0F, context.getResources()));
    int pad = AIOUtils.dp2px(6.0F, context.getResources());
    line.setPadding(pad, pad, pad, pad);
    if (bold) {
      line.setTypeface(Typeface.DEFAULT_BOLD);
    }
    line.setOnClickListener(this);
    this.root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    return line;
  }

  public View getWidgetView()
  {
    return this.root;
  }

  public void setLocked(boolean locked)
  {
    this.locked = locked;
  }

  public PollWidgetUtils$QuestionElement getQuestionElement()
  {
    return this.question;
  }

  public PollWidgetUtils$WidgetElement getElement(int index)
  {
    // Indexes options, not elements: getElement(0) is the first option, while getElements()[0] is
    // the question.
    return this.options[index];
  }

  public PollWidgetUtils$WidgetElement[] getElements()
  {
    return this.elements;
  }

  public int getOptionCount()
  {
    // Counts the question too, so with two hints this returns 3.
    return this.elements.length;
  }

  public void setOnWidgetElementClickListener(PollWidgetUtils$OnWidgetElementClickListener listener)
  {
    this.listener = listener;
  }

  public Bitmap getBitmap()
  {
    if (this.root.getWidth() <= 0 || this.root.getHeight() <= 0)
    {
      // With UNSPECIFIED specs the root takes its natural size, at least 200dp wide from the
      // lines' minimum width, plus padding.
      this.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      this.root.layout(0, 0, this.root.getMeasuredWidth(), this.root.getMeasuredHeight());
    }
    if (this.root.getWidth() <= 0 || this.root.getHeight() <= 0) {
      return null;
    }
    Bitmap bitmap = Bitmap.createBitmap(this.root.getWidth(), this.root.getHeight(), Bitmap.Config.ARGB_8888);
    this.root.draw(new Canvas(bitmap));
    return bitmap;
  }

  public void onClick(View v)
  {
    if (this.locked || this.listener == null) {
      return;
    }
    for (PollWidgetUtils$WidgetElement element : this.elements) {
      // Lines are matched by view identity; a click from a view not in elements is ignored.
      if (element.view == v)
      {
        this.listener.onWidgetElementClick(this, element);
        return;
      }
    }
  }
}
