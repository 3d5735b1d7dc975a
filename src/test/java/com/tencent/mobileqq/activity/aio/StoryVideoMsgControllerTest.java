/*
 * Opens a one-to-one chat from 10001 to 10002 in SplashActivity through AIOUtils' open-chat
 * intent. It then calls showStoryVideoCover on the chat's BaseChatPie and checks that a cover view
 * appears above the input and the hint changes, and that the cover's close control undoes both.
 * There is no idle after setup, so the cover is added and removed synchronously.
 */
package com.tencent.mobileqq.activity.aio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;

import java.io.File;

import mqq.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryVideoMsgControllerTest {

    @Test
    public void theStoryReplyCoverShowsAboveTheInputUntilClosed() throws Exception {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        shadowOf(Looper.getMainLooper()).idle();
        // The intent names the peer by uin 10002 with a uintype of 0.
        Intent intent = AIOUtils.setOpenAIOIntent(new Intent(), null).putExtra("uin", "10002").putExtra("uintype", 0);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        BaseChatPie pie = activity.getChatFragment().getChatPie();
        // A temporary file gives the cover a real file URI.
        File cover = File.createTempFile("cover", ".jpg");

        pie.showStoryVideoCover("vid_1", 1, cover.toURI().toString(), null);
        ViewGroup container = activity.findViewById(R.id.chat_story_cover);
        EditText input = activity.findViewById(R.id.chat_input);
        assertEquals(1, container.getChildCount());
        assertEquals(activity.getString(R.string.chat_story_reply_hint), input.getHint().toString());

        // The close control carries the id arkAppAuthoritySetting. Clicking it empties the
        // container and puts back the default hint "输入消息".
        container.findViewById(R.id.arkAppAuthoritySetting).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals("输入消息", input.getHint().toString());
    }
}
