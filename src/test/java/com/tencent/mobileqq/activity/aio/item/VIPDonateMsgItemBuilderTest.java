/*
 * Checks the VIP donate bubble and its tap handling in one method. The method signs Alice in,
 * opens her chat with Bob and has Bob send a donate message whose payload is a JSON card with
 * title, subTitle and footer. It reads the three strings back from the bubble's text views, found
 * by raw resource ids. It then clicks the parent of another view in the bubble and expects a toast
 * carrying the vipdonate_unpaid string. The main looper is idled after login, after activity setup
 * and after the send.
 */
package com.tencent.mobileqq.activity.aio.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.qim.R;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.Server;
import com.tencent.widget.ListView;

import mqq.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VIPDonateMsgItemBuilderTest {

    @Test
    public void aVipDonateMessageShowsItsBubbleAndATapAnswersUnpaid() throws Exception {
        // Resetting first means the two fixed uins can be added again.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = AIOUtils.setOpenAIOIntent(new Intent(), null).putExtra("uin", "10002").putExtra("uintype", 0);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The keys title, subTitle and footer map one to one to the three text views checked
        // below; the card goes out as UTF-8 bytes.
        String card = "{\"title\":\"Bob gave you VIP\",\"subTitle\":\"1 month\",\"footer\":\"VIP donate\"}";
        MessageService.get().send("10002", "10001", MessageRecordFactory.MSG_TYPE_VIP_DONATE, "[VIP]", card.getBytes("UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.chat_list);
        // Row 0 is the donate message, the only one in the freshly opened chat.
        View bubble = list.getAdapter().getView(0, null, list).findViewById(R.id.chat_item_bubble);
        assertEquals("Bob gave you VIP", ((TextView) bubble.findViewById(2131296539)).getText().toString());
        assertEquals("1 month", ((TextView) bubble.findViewById(2131296540)).getText().toString());
        assertEquals("VIP donate", ((TextView) bubble.findViewById(2131296542)).getText().toString());

        ((View) bubble.findViewById(2131296537).getParent()).performClick();
        // ShadowToast returns the text of the last toast shown, compared against the string
        // resource rather than a literal.
        assertEquals(activity.getString(R.string.vipdonate_unpaid), ShadowToast.getTextOfLatestToast());
    }
}
