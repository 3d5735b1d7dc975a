/*
 * Runnable that defers StoryShareGroupBinder.bindShareGroupItem for one view holder and item. The
 * three references are captured when the runnable is created and used unchanged when it runs.
 */
package unnamed;

import com.tencent.mobileqq.activity.mutilSelect.StoryMultiSelectController$StoryShareGroupBinder;
import com.tencent.mobileqq.activity.mutilSelect.StoryMultiSelectController$StoryShareGroupSelectedItem;
import com.tencent.mobileqq.activity.mutilSelect.StoryMultiSelectController$ViewHolder;

/** Binds a share-group row once its container has a width. */
public class ShareGroupItemBindRunnable
  implements Runnable
{
  private final StoryMultiSelectController$StoryShareGroupBinder binder;
  private final StoryMultiSelectController$ViewHolder holder;
  private final StoryMultiSelectController$StoryShareGroupSelectedItem item;

  public ShareGroupItemBindRunnable(StoryMultiSelectController$StoryShareGroupBinder binder, StoryMultiSelectController$ViewHolder holder, StoryMultiSelectController$StoryShareGroupSelectedItem item)
  {
    this.binder = binder;
    this.holder = holder;
    this.item = item;
  }

  public void run()
  {
    // If the holder has been reused for another row by the time this runs, it is still bound with
    // the item captured here.
    this.binder.bindShareGroupItem(this.holder, this.item);
  }
}
