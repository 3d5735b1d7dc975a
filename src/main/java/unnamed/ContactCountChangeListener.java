/*
 * On a contact count change, updates the feeds' contact badge at once and sends empty message 7 to
 * the feeds' handler for the rest of the work.
 */
package unnamed;

import com.tencent.mobileqq.activity.Feeds;
import com.tencent.mobileqq.activity.contacts.ContactCountManager$OnDataChangedListener;

/** The contacts entry's unread count changed: the feed page shows its badge and notice again. */
public class ContactCountChangeListener
  implements ContactCountManager$OnDataChangedListener
{
  private final Feeds feeds;

  public ContactCountChangeListener(Feeds feeds)
  {
    this.feeds = feeds;
  }

  public void onDataChanged()
  {
    this.feeds.updateContactBadge();
    this.feeds.handler.sendEmptyMessage(7);
  }
}
