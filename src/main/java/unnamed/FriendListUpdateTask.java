/*
 * Runnable that maps a load result to the builder's status: result 0 becomes status 0, and any
 * other value, negative ones included, becomes status 1.
 */
package unnamed;

import com.tencent.mobileqq.activity.contact.newfriend.AddFriendListOperatorBuilder;

/** Shows the linked friend list on the UI thread once a result arrived: 0 shows it, else reload. */
public class FriendListUpdateTask implements Runnable {
    private final AddFriendListOperatorBuilder builder;
    private final int result;

    public FriendListUpdateTask(AddFriendListOperatorBuilder builder, int result) {
        this.builder = builder;
        this.result = result;
    }

    @Override
    public void run() {
        this.builder.updateStatus(this.result == 0 ? 0 : 1);
    }
}
