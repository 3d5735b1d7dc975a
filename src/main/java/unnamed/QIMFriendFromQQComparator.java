/*
 * Sorts profiles by their time field, larger times first.
 */
package unnamed;

import com.qq.im.Friend.FriendFromQQProfile;
import com.qq.im.QIMLoginManager;

import java.util.Comparator;

/** Friends from the linked account, the ones who joined the app last first. */
public class QIMFriendFromQQComparator
  implements Comparator
{
  private final QIMLoginManager manager;

  public QIMFriendFromQQComparator(QIMLoginManager manager)
  {
    this.manager = manager;
  }

  public int compare(Object a, Object b)
  {
    long ta = ((FriendFromQQProfile)a).time;
    long tb = ((FriendFromQQProfile)b).time;
    // Explicit comparisons avoid the overflow of subtracting longs into an int; for example, times
    // 200 and 100 give -1 so 200 sorts first, and equal times give 0.
    return ta == tb ? 0 : (ta > tb ? -1 : 1);
  }
}
