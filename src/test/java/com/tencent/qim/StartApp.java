/*
 * Opens the whole app under Robolectric, seeded with accounts, friends, story videos, activity
 * feeds and chat messages, and prints each screen as an indented text tree. The splash screen is
 * launched first. The sign-in screen it starts is built from its recorded intent, and the account
 * signs in by typing and clicking. An optional further screen named by a system property opens
 * afterwards. Between steps, idle advances the main looper so posted and delayed work runs, and
 * print and walk turn a window's view tree into text.
 */
package com.tencent.qim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mobileqq.activity.LoginActivity;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in its host (README's start command):
 *   mvn -q test -Dtest=StartApp
 * Robolectric launches SplashActivity with the server stand-in holding one account, signs in on the
 * sign-in screen it opens (LoginActivity), and prints what each screen shows. Options (-D...):
 *   start.uin, start.password, start.nick   the account (10001 / secret / Alice)
 *   start.activity                          another screen to open after sign-in (class name)
 *   start.extras                            extras of the launch intent: key=value;key:int=value;...
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Each option falls back to a default, so the plain start command needs no properties.
        String uin = System.getProperty("start.uin", "10001");
        String password = System.getProperty("start.password", "secret");
        Server.get().addAccount(uin, password, System.getProperty("start.nick", "Alice"));
        seedFeeds(uin);
        // the device has a front camera, which the capture tab opens
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        // Bob and Carol are friends with a story video each: the story tab pages through them
        FriendService.get().makeFriends(uin, "10002");
        FriendService.get().makeFriends(uin, "10003");
        StoryService.get().addVideo("10002", "vid_start_3");
        // a chat with Bob: the account wrote him before this start (the chat fetches it from the
        // server), and he writes back once the account is signed in (an online push)
        com.tencent.qim.standin.MessageService.get().send(uin, "10002", -1000, "今天的日迹拍得真好", null);
        // the account's linked account 30001 has Bob (on the app) and Dave (not yet) as friends
        FriendService.get().bindQQ(uin, 30001L);
        FriendService.get().bindQQ("10002", 30002L);
        FriendService.get().addQQFriend(30001L, 30002L, "Bob", 1L, "同学");
        FriendService.get().addQQFriend(30001L, 30004L, "Dave", 1L, "同学");

        String target = System.getProperty("start.activity");
        // Extras from start.extras go onto this intent; when start.activity is set, the intent is
        // kept for that screen and the splash screen gets a bare one.
        Intent intent = extras(new Intent(Intent.ACTION_MAIN));
        ActivityController<SplashActivity> launcher = Robolectric.buildActivity(SplashActivity.class,
                target == null ? intent : new Intent(Intent.ACTION_MAIN)).setup();
        Activity splash = launcher.get();
        idle();
        // Robolectric records the splash screen's startActivity instead of running it, so the
        // sign-in screen is built here from that recorded intent.
        Intent signIn = shadowOf(splash).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        idle();
        print("LoginActivity, nobody signed in", login);

        ((EditText) login.findViewById(R.id.ui_login_account)).setText(uin);
        ((EditText) login.findViewById(R.id.ui_login_password)).setText(password);
        login.findViewById(R.id.ui_login_button).performClick();
        idle();
        // Pausing and resuming the splash screen runs its resume path again now that the account
        // is signed in.
        launcher.pause().resume();
        idle();
        com.tencent.qim.standin.MessageService.get().send("10002", uin, -1000, "晚上一起去拍夜景吗？", null);
        idle();
        print("SplashActivity, signed in as " + uin, splash);

        if (target != null) {
            // Class.forName throws when the class does not exist, and asSubclass throws
            // ClassCastException when it is not an Activity.
            Class<? extends Activity> cls = Class.forName(target).asSubclass(Activity.class);
            // setClass retargets the same intent, so the parsed extras reach this screen.
            Activity screen = Robolectric.buildActivity(cls, intent.setClass(splash, cls)).setup().get();
            idle();
            print(cls.getSimpleName(), screen);
        }
    }

    /** Two more accounts with videos, and activity feeds of them for the account (the feed tab shows them). */
    private static void seedFeeds(String uin) {
        Server.get().addAccount("10002", "secret", "Bob");
        Server.get().addAccount("10003", "secret", "Carol");
        com.tencent.qim.standin.StoryService story = com.tencent.qim.standin.StoryService.get();
        story.addVideo(uin, "vid_start_1");
        story.addVideo("10003", "vid_start_2");
        // Feed times are in seconds: two minutes, one hour and two hours ago.
        long now = System.currentTimeMillis() / 1000;
        story.addActivityFeed(uin, com.tencent.qim.standin.StoryService.FEED_LIKE, java.util.Arrays.asList("10002", "10003"), uin,
                java.util.Arrays.asList("vid_start_1"), null, now - 120);
        story.addActivityFeed(uin, com.tencent.qim.standin.StoryService.FEED_COMMENT, java.util.Arrays.asList("10003"), uin,
                java.util.Arrays.asList("vid_start_1"), "真好看", now - 3600);
        story.addActivityFeed(uin, com.tencent.qim.standin.StoryService.FEED_ADD_FRIEND, java.util.Arrays.asList("10002"), "10003",
                java.util.Arrays.asList("vid_start_2"), null, now - 7200);
    }

    /**
     * Parses start.extras into typed extras. Pairs are split on ';' and each key is split from its
     * value at the first '='. A pair with no '=' or an empty key is skipped, so an empty property
     * adds nothing. A :int, :long or :bool suffix picks the type and is removed; for example,
     * "count:int=3;name=x" puts the int 3 under count and the string x under name. A non-numeric
     * number throws NumberFormatException, and :bool gives false for anything but true in any
     * case.
     */
    private static Intent extras(Intent intent) {
        String spec = System.getProperty("start.extras", "");
        for (String pair : spec.split(";")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /**
     * Five rounds of 500 ms of looper time, each followed by 50 ms of real time so that work on
     * other threads can post back; a final idle then runs whatever is left.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            // half a second of the screen's own time each round (delayed starts, such as a player's, run)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String title, Activity activity) {
        StringBuilder out = new StringBuilder("=== ").append(title).append('\n');
        walk(activity.getWindow().getDecorView(), 0, out);
        if (activity instanceof SplashActivity) {
            SplashActivity splash = (SplashActivity) activity;
            // currentFragment is static on SplashActivity: 1 maps to MainFragment, 2 to chat, and
            // anything else is reported as the sign-in state.
            out.append("(fragment ").append(SplashActivity.currentFragment == 1 ? "MainFragment"
                    : SplashActivity.currentFragment == 2 ? "chat" : "none, sign-in")
                    .append(", tab id ").append(splash.getCurrentTab()).append(")\n");
        }
        System.out.println(out);
    }

    /** Visible views that show text, indented by depth; the other visible containers only indent. */
    private static void walk(View view, int depth, StringBuilder out) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            String kind = view.getClass().getSimpleName();
            // An empty field with a hint prints the hint; an empty field without a hint prints
            // nothing.
            if (TextUtils.isEmpty(shown) && text.getHint() != null) {
                out.append(indent(depth)).append(kind).append(" (hint) ").append(text.getHint()).append('\n');
            } else if (!TextUtils.isEmpty(shown)) {
                // Input type 0x81 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, so a password
                // field's content is masked.
                out.append(indent(depth)).append(kind).append(' ').append(view instanceof EditText && ((EditText) view).getInputType() == 0x81 ? "****" : shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /**
     * Two spaces per level of depth.
     */
    private static String indent(int depth) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            s.append("  ");
        }
        return s.toString();
    }
}
