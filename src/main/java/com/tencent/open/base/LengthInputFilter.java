/*
 * Caps an edit box's text at max characters by trimming each insertion to the room that is left.
 */
package com.tencent.open.base;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/** Keeps the text of an input box to at most max characters: what goes past is not taken. */
public class LengthInputFilter implements InputFilter
{
  private final EditText input;
  private final int max;

  public LengthInputFilter(EditText input, int max)
  {
    this.input = input;
    this.max = max;
  }

  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
  {
    // This is the room left once the replaced span is gone: with max 10, text of 8 and 2 of it
    // being replaced, 10 - 6 = 4.
    int keep = max - (dest.length() - (dend - dstart));
    if (keep >= end - start) {
      return null;
    }
    return keep <= 0 ? "" : source.subSequence(start, start + keep);
  }
}
