/*
 * A Runnable that captures a position at construction and, when run, calls scrollToItem with that
 * position on the layout's card list view.
 */
package unnamed;

import com.qq.story.view.VideoPlayerTopViewLayout;

/** Scrolls the top bar's card list to an item once it is laid out. */
public class CardListScrollRunnable
  implements Runnable
{
  private final VideoPlayerTopViewLayout layout;
  private final int position;

  public CardListScrollRunnable(VideoPlayerTopViewLayout layout, int position)
  {
    this.layout = layout;
    this.position = position;
  }

  public void run()
  {
    this.layout.cardListView.scrollToItem(this.position);
  }
}
