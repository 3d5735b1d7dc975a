/*
 * A plain holder with one public field and no constructor, so the text view is set by the code
 * that creates the holder.
 */
package unnamed;

import com.tencent.mobileqq.apollo.barrage.BarrageTextView;

/**
 * A barrage row: its text view.
 */
public class BarrageViewHolder
{
  public BarrageTextView textView;
}
