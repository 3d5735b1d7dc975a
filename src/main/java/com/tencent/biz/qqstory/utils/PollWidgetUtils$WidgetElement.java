/*
 * Wraps a TextView and mirrors its text and hint in fields, so they can be read back without
 * touching the view; every setter updates both the field and the view. getRect places the line
 * inside its poll widget by summing offsets up to the tagged root.
 */
package com.tencent.biz.qqstory.utils;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * One line of a poll widget, shown in its own TextView: the text typed (its hint while empty) and
 * whether it is the line being edited.
 */
public abstract class PollWidgetUtils$WidgetElement
{
  protected final TextView view;
  private CharSequence text = "";
  private CharSequence hint = "";
  private boolean selected;

  public PollWidgetUtils$WidgetElement(TextView view)
  {
    this.view = view;
  }

  public CharSequence getText()
  {
    return this.text;
  }

  public void setText(CharSequence text)
  {
    // Null becomes an empty string, and styled text is stored as a plain String copy, so getText
    // never returns null after a set.
    this.text = text == null ? "" : text.toString();
    this.view.setText(this.text);
  }

  public CharSequence getHint()
  {
    return this.hint;
  }

  public void setHint(CharSequence hint)
  {
    this.hint = hint;
    this.view.setHint(hint);
  }

  public boolean isSelected()
  {
    return this.selected;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
    // the line being edited is lit behind its text
    this.view.setBackgroundColor(selected ? 0x4DFFFFFF : 0);
  }

  public boolean isEmpty()
  {
    // Checks only the typed text, so a line showing just its hint counts as empty.
    return TextUtils.isEmpty(this.text);
  }

  /** Where the line lies within the widget's view. */
  public Rect getRect()
  {
    Rect rect = new Rect(0, 0, this.view.getWidth(), this.view.getHeight());
    View v = this.view;
    // The tag is compared by identity, and the root's own offset is left out. If no ancestor
    // carries the tag, the walk adds the offset of every ancestor.
    while (v != null && v.getTag() != PollWidgetUtils.WIDGET_ROOT_TAG)
    {
      rect.offset(v.getLeft(), v.getTop());
      v = v.getParent() instanceof View ? (View)v.getParent() : null;
    }
    return rect;
  }
}
