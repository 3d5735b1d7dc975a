/*
 * A SpannableStringBuilder that also keeps two ints fixed at construction, flag and emoSize.
 * concat copies the text and its spans into a new QQText carrying the same two values.
 * SPANNABLE_FACTORY hands an existing QQText back instead of wrapping it.
 */
package com.tencent.mobileqq.text;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Message text with its spans (icons, colours, links). The flag and emoticon size given at
 * construction are kept by the texts concat makes from it.
 */
public class QQText extends SpannableStringBuilder
{
  /** Lets a TextView keep a QQText itself (not a copy), so later span changes show. */
  public static final Spannable.Factory SPANNABLE_FACTORY = new Spannable.Factory()
  {
    @Override
    public Spannable newSpannable(CharSequence source)
    {
      // The same object is returned, so span edits made on it after setText reach the view. Any
      // other text goes to the default factory.
      if (source instanceof QQText)
        return (QQText)source;
      return super.newSpannable(source);
    }
  };

  private final int flag;
  private final int emoSize;

  public QQText(CharSequence source, int flag, int emoSize)
  {
    // A null source becomes an empty text instead of being passed to the superclass.
    super(source == null ? "" : source);
    this.flag = flag;
    this.emoSize = emoSize;
  }

  /** A new text: this one with text put before it (prepend) or after it, spans kept. */
  public QQText concat(String text, boolean prepend, int... unused)
  {
    // Copies this text and its spans into a new builder, so the insert or append that follows
    // changes only the result.
    QQText result = new QQText(this, this.flag, this.emoSize);
    if (prepend)
      result.insert(0, text);
    else
      result.append(text);
    return result;
  }
}
