/*
 * TextView that appends an arrow image after any text it is given. Every setText call adds a
 * placeholder suffix and covers it with an image span.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class RightArrowTextView
  extends TextView
{
  public RightArrowTextView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public RightArrowTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public RightArrowTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  public void setText(CharSequence paramCharSequence, TextView.BufferType paramBufferType)
  {
    Drawable localDrawable = getResources().getDrawable(2130843797);
    localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
    // "Edit" becomes "Edit[arrow]", and the span covers positions 4 to 11, so only the placeholder
    // is drawn as the drawable at its intrinsic size.
    SpannableString localSpannableString = new SpannableString(paramCharSequence.toString() + "[arrow]");
    localSpannableString.setSpan(new ImageSpan(localDrawable, 1), paramCharSequence.length(), paramCharSequence.length() + "[arrow]".length(), 17);
    super.setText(localSpannableString, paramBufferType);
    // Accessibility reads the caller's original text, without the placeholder.
    setContentDescription(paramCharSequence);
  }
}
