/*
 * Builds one BuddyListWaitApplyFriend row for a UserEntry whose addTime lies a given number of
 * seconds before the server clock. It checks that a recent application shows a countdown while an
 * old one shows 已过期. The fresh row's running countdown is cancelled at the end.
 */
package com.tencent.mobileqq.adapter.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import com.tencent.biz.qqstory.database.UserEntry;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuddyListWaitApplyFriendTest {

    private static View row(String nick, long ageSeconds) {
        UserEntry user = new UserEntry();
        user.nickName = nick;
        user.unionId = "u_" + nick;
        // addTime is in seconds: server milliseconds divided by 1000, minus the age. For two hours
        // that is now minus 7200.
        user.addTime = NetConnInfoCenter.getServerTimeMillis() / 1000L - ageSeconds;
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        return new BuddyListWaitApplyFriend(app, BaseApplicationImpl.getApplication(), user).getChildView(0, 0, null, null, null);
    }

    /** An application of two hours ago counts down; one of two days ago shows as expired. */
    @Test
    public void countsDownWithinADayElseExpired() {
        View fresh = row("Bob", 2 * 3600);
        // 2 * 86400 is two full days, well past the one-day window in which a countdown is shown.
        View old = row("Carol", 2 * 86400);

        assertEquals("Bob", ((TextView) fresh.findViewById(R.id.wait_apply_name)).getText().toString());
        assertNotEquals("已过期", ((TextView) fresh.findViewById(R.id.wait_apply_countdown)).getText().toString());
        assertEquals("已过期", ((TextView) old.findViewById(R.id.wait_apply_countdown)).getText().toString());
        ((BuddyListWaitApplyFriend$WaitApplyChildTag) fresh.getTag()).countDownView.cancelCountDown();
    }
}
