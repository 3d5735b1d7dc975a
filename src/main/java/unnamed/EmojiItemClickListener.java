/*
 * Click listener that passes its stored text to the emoji click listener; the EmojiListView it
 * holds is only stored.
 */
package unnamed;

import android.view.View;

import com.qq.story.view.EmojiListView;
import com.qq.story.view.EmojiListView$EmojiClickListener;

/** A tap on an emoji item hands its emoji code to the listener. */
public class EmojiItemClickListener
  implements View.OnClickListener
{
  private final EmojiListView view;
  private final String text;
  private final EmojiListView$EmojiClickListener listener;

  public EmojiItemClickListener(EmojiListView view, String text, EmojiListView$EmojiClickListener listener)
  {
    this.view = view;
    this.text = text;
    this.listener = listener;
  }

  public void onClick(View v)
  {
    // A null listener makes the click do nothing, and the clicked View argument is never
    // consulted.
    if (this.listener != null) {
      this.listener.onEmojiClick(this.text);
    }
  }
}
