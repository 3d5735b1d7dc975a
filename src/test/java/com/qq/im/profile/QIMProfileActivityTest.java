/*
 * Exercises the profile card activity and the screens it opens against in-process services
 * (Server, ProfileService, FollowService, StoryService, FriendService), which each test seeds
 * before opening a card. Answers arrive from other threads, so open, idle and send alternate
 * draining the main looper with short sleeps before anything is asserted. setUp calls Server.reset
 * and adds the signed-in account again before every test. Views are found by resource name through
 * getIdentifier, or by walking the whole decor view with allViews and keeping only the views that
 * are shown.
 */
package com.qq.im.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.profile.views.ProfileTabTitleView;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.request.CreateShareGroupRequest;
import com.tencent.biz.qqstory.network.request.GetShareGroupListRequest;
import com.tencent.biz.qqstory.shareGroup.addvideo.StoryPickerActivity;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.shareGroup.infocard.QQStoryShareGroupProfileActivity;
import com.tencent.biz.qqstory.shareGroup.widget.StoryPickerHorizontalListAdapter;
import com.tencent.biz.qqstory.shareGroup.widget.StoryPickerHorizontalListAdapter$ItemHolder;
import com.tencent.biz.qqstory.storyHome.memory.model.ShareGroupCollectionItem;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem$FakeVideoUIItem;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.qim.standin.FollowService;
import com.tencent.qim.standin.FriendService;
import com.tencent.qim.standin.ProfileService;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen qualifier gives windows 1600dp of height, so lists have room to lay out more of
 * their rows as child views that allViews can reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class QIMProfileActivityTest {

    /**
     * Read from the application runtime in setUp and read again after a login, so tests that sign
     * in use the runtime that is current at that point.
     */
    private QQAppInterface app;

    /**
     * A minute per test. A deadlock in a wait for the database connection ignores interrupts, so
     * Robolectric's @Test(timeout) cannot end it: the threads are printed and the test JVM halts,
     * and the run fails instead of hanging.
     */
    @Rule
    public final TestRule timeout = (test, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            // The watchdog sleeps the full minute; only the interrupt from the finally below ends
            // it early, through the caught InterruptedException.
            Thread watchdog = new Thread(() -> {
                try {
                    Thread.sleep(60000);
                    System.err.println(description + " timed out");
                    // Every thread's stack is printed to standard error, so the hung wait shows in
                    // the run's output.
                    Thread.getAllStackTraces().forEach((thread, stack) -> {
                        System.err.println(thread);
                        for (StackTraceElement e : stack) {
                            System.err.println("\tat " + e);
                        }
                    });
                    Thread.sleep(1000); // lets the test runner pass the lines on
                    // halt ends the JVM at once without running shutdown hooks, so a stuck thread
                    // cannot delay the exit.
                    Runtime.getRuntime().halt(1);
                } catch (InterruptedException finished) {
                    // the test ended in time
                }
            });
            // As a daemon thread it never keeps the JVM alive by itself after the tests finish.
            watchdog.setDaemon(true);
            watchdog.start();
            try {
                test.evaluate();
            } finally {
                // Interrupting in finally stops the watchdog whether the test passes, fails or
                // throws, so a finished test never triggers a halt later.
                watchdog.interrupt();
            }
        }
    };

    @Before
    public void setUp() {
        // Resets the Server, then adds the runtime's current account again, so the signed-in uin
        // exists at the server in every test.
        Server.reset();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        Server.get().addAccount(app.getCurrentAccountUin(), "pw", "Me");
    }

    /** Opens the profile card the way the launchers do (an AllInOne of the uin) and lets the answers arrive. */
    private QIMProfileActivity open(String uin, int type) throws InterruptedException {
        // The card reads its target from the AllInOne extra, built from the uin and the caller's
        // type number.
        Intent intent = new Intent(BaseApplicationImpl.getApplication(), QIMProfileActivity.class);
        intent.putExtra("AllInOne", new ProfileActivity$AllInOne(uin, type));
        // setup takes the activity through create, start and resume before the answers are
        // awaited.
        ActivityController<QIMProfileActivity> controller = Robolectric.buildActivity(QIMProfileActivity.class, intent).setup();
        // Fifty rounds of draining plus a 20 ms sleep give about a second for answers from other
        // threads to be posted and then run on the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return controller.get();
    }

    /**
     * Looks the view id up by its resource name at run time and returns the TextView's text.
     */
    private static String text(QIMProfileActivity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", "com.tencent.qim");
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void seededAccountShowsItsNameAgeAndFourTabs() throws Exception {
        // The age is set on the profile record the service keeps, and the card shows 24 followed
        // by the age suffix.
        Server.get().addAccount("20002", "pw", "Bob");
        ProfileService.get().profile("20002").age = 24;

        QIMProfileActivity activity = open("20002", 98);

        assertEquals("Bob", text(activity, "profile_nickname"));
        assertEquals("24岁", text(activity, "profile_age"));
        // The tab titles are read in child order, so the assertion checks their order as well as
        // their names.
        LinearLayout titles = activity.findViewById(activity.getResources().getIdentifier("profile_title_container", "id", "com.tencent.qim"));
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            tabs.add(((ProfileTabTitleView) titles.getChildAt(i)).titleText.getText().toString());
        }
        assertEquals(java.util.Arrays.asList("日迹", "圈子", "关注", "粉丝"), tabs);
    }

    /** The number the server binds to the account is the own number: a phone-contact card of it (as a page's openSocialCard opens one) opens as the own card. */
    @Test(timeout = 60000)
    public void phoneCardOfTheOwnBoundNumberOpensAsTheOwnCard() throws Exception {
        // resetStaticState is called first so nothing the fragment kept from earlier tests carries
        // over.
        com.qq.im.profile.views.QIMProfileFragment.resetStaticState();
        // The number is bound to the signed-in uin at the server, so a phone card of that number
        // resolves to the own account.
        com.tencent.qim.standin.AccountService.get().bindPhone("86", "13800000001", app.getCurrentAccountUin());
        ProfileService.get().profile(app.getCurrentAccountUin()).age = 24;
        // The own card is opened once by uin before the phone card is opened.
        open(app.getCurrentAccountUin(), 0);

        QIMProfileActivity card = open("13800000001", 34);

        // The phone card shows the age seeded on the own profile and a shown QR code view, which
        // together mark it as the own card.
        assertEquals("24岁", text(card, "profile_age"));
        org.junit.Assert.assertTrue(card.findViewById(card.getResources().getIdentifier("profile_qrcode", "id", "com.tencent.qim")).isShown());
    }

    /**
     * Takes about 600 ms: thirty rounds of draining the main looper, each followed by a 20 ms
     * sleep, so work posted from other threads between rounds still runs.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The names on the rows of the visible tab's list. */
    private static List<String> rows(QIMProfileActivity activity) {
        List<String> names = new ArrayList<>();
        // Only shown views with the row name id count, so rows of hidden tabs are left out.
        int nameId = activity.getResources().getIdentifier("qim_profile_item_name", "id", "com.tencent.qim");
        for (android.view.View row : allViews(activity.getWindow().getDecorView())) {
            if (row.getId() == nameId && row.isShown()) {
                names.add(((TextView) row).getText().toString());
            }
        }
        return names;
    }

    /**
     * Depth-first in pre-order: a view comes before its children, and each group's children are
     * taken in index order.
     */
    private static List<android.view.View> allViews(android.view.View v) {
        List<android.view.View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(allViews(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Clicks every title whose text equals the argument, then calls idle so the tab's list can
     * load; a title that matches nothing clicks nothing.
     */
    private static void tapTab(QIMProfileActivity activity, String title) throws InterruptedException {
        LinearLayout titles = activity.findViewById(activity.getResources().getIdentifier("profile_title_container", "id", "com.tencent.qim"));
        for (int i = 0; i < titles.getChildCount(); i++) {
            if (((ProfileTabTitleView) titles.getChildAt(i)).titleText.getText().toString().equals(title)) {
                titles.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** Sends a story request as the signed-in account and gives back its answer. */
    private static BaseResponse send(NetworkRequest request) throws InterruptedException {
        // A one-element array lets the callback lambda store the answer; it stays null if no
        // answer arrives within the idle rounds.
        BaseResponse[] answer = new BaseResponse[1];
        CmdTaskManger.getInstance().sendRequest(request, (r, response, error) -> answer[0] = response);
        idle();
        return answer[0];
    }

    /**
     * A group's 管理 on the own card's 圈子 tab opens the picker over the account's own videos by day;
     * two checked go to the group at the server and on its page, and the card then opens the story tab.
     */
    @Test
    public void manageOfAGroupAddsTheCheckedOwnVideosAndOpensTheStoryTab() throws Exception {
        // The account is added and signed in through the account manager, and idle lets the login
        // settle.
        String me = "10001";
        Server.get().addAccount(me, "pw", "Me");
        ((mqq.manager.AccountManager) app.getManager(0)).login(me, "pw", null);
        idle();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(2015, java.util.Calendar.MARCH, 2, 12, 0, 0);
        // Two videos a minute apart on the later day and one on the day before give the picker two
        // day groups and three check boxes.
        StoryService.get().addVideo(me, "a1", "http://127.0.0.1:1/a1.mp4", "http://127.0.0.1:1/a1.jpg", day.getTimeInMillis());
        StoryService.get().addVideo(me, "a2", "http://127.0.0.1:1/a2.mp4", "http://127.0.0.1:1/a2.jpg", day.getTimeInMillis() + 60000);
        day.set(2015, java.util.Calendar.MARCH, 1, 12, 0, 0);
        StoryService.get().addVideo(me, "b1", "http://127.0.0.1:1/b1.mp4", "http://127.0.0.1:1/b1.jpg", day.getTimeInMillis());
        CreateShareGroupRequest create = new CreateShareGroupRequest();
        create.name = "周末";
        // The group is created as the signed-in account, and its id is kept so it can be matched
        // in the server's list later.
        String group = ((CreateShareGroupRequest.Response) send(create)).group.shareGroupId;
        QIMProfileActivity profile = open(me, 98);
        tapTab(profile, "圈子");
        // Clicks the first shown manage button on the 圈子 tab and stops.
        for (android.view.View v : allViews(profile.getWindow().getDecorView())) {
            if (v.getId() == R.id.story_share_group_btn_manage && v.isShown()) {
                v.performClick();
                break;
            }
        }
        // The card starts the picker for a result, and the request code must be 1029.
        ShadowActivity.IntentForResult picking = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(1029, picking.requestCode);
        // The picker is built from the very intent the card started, so it gets the card's extras.
        StoryPickerActivity picker = Robolectric.buildActivity(StoryPickerActivity.class, picking.intent).setup().get();
        idle();
        List<String> days = new ArrayList<>();
        List<android.view.View> boxes = new ArrayList<>();
        for (android.view.View v : allViews(picker.getWindow().getDecorView())) {
            if (v.getId() == R.id.story_picker_collection_date && v.isShown()) {
                days.add(((TextView) v).getText().toString());
            } else if (v.getId() == R.id.story_picker_checkbox && v.isShown()) {
                boxes.add(v);
            }
        }
        // Day groups are listed newest first.
        assertEquals(java.util.Arrays.asList("2015年3月2日", "2015年3月1日"), days);
        assertEquals(3, boxes.size());

        // Confirming with no box checked must show this toast.
        picker.rightViewText.performClick();
        assertEquals("请选择要添加的小视频", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text)).getText().toString());
        // Boxes follow the walk order, and within the later day the newer a2 comes before a1.
        // Boxes 0 and 2 are therefore a2 and b1, the pair the server is expected to hold.
        boxes.get(0).performClick();
        boxes.get(2).performClick();
        picker.rightViewText.performClick();
        idle();

        GetShareGroupListRequest list = new GetShareGroupListRequest();
        list.unionId = me;
        // get(0) is the one group this account created.
        ShareGroupCollectionItem atServer = ((GetShareGroupListRequest.Response) send(list)).groups.get(0);
        assertEquals(group, atServer.shareGroupItem.shareGroupId);
        assertEquals(2, atServer.shareGroupItem.videoCount);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("a2", "b1")), new java.util.HashSet<>(atServer.videoVidList));
        // Opening the group's page from the card checks the new video count there too.
        profile.findViewById(R.id.story_share_group_info_layout).performClick();
        QQStoryShareGroupProfileActivity page = Robolectric.buildActivity(QQStoryShareGroupProfileActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("小视频2", ((TextView) page.findViewById(R.id.share_group_profile_videos)).getText().toString());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        // Handing the picker's result back to the card makes it start the main activity, which
        // must then show tab 6.
        shadowOf(profile).receiveResult(picking.intent, shadowOf(picker).getResultCode(), null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals(6, splash.getMainFragment().getCurrentTab());
    }

    @Test
    public void pickerCellRebuiltFromAVideolessItemLoadsItsThumbnailAgain() throws Exception {
        StoryPickerHorizontalListAdapter adapter = new StoryPickerHorizontalListAdapter(BaseApplicationImpl.getApplication());
        android.widget.FrameLayout parent = new android.widget.FrameLayout(BaseApplicationImpl.getApplication());
        StoryVideoItem video = new StoryVideoItem();
        video.mVideoThumbnailUrl = "http://127.0.0.1:9/a1.jpg";
        adapter.setData(java.util.Arrays.asList(new VideoCollectionItem$FakeVideoUIItem("a1", video)), "c");
        // The first getView creates the cell for a1.
        android.view.View cell = adapter.getView(0, null, parent);
        // The same cell is rebound to an item with no video and then back to a1, and the thumbnail
        // must be a URLDrawable after that last bind.
        adapter.setData(java.util.Arrays.asList(new VideoCollectionItem$FakeVideoUIItem("a2", null)), "c");
        adapter.getView(0, cell, parent);
        adapter.setData(java.util.Arrays.asList(new VideoCollectionItem$FakeVideoUIItem("a1", video)), "c");
        adapter.getView(0, cell, parent);
        assertTrue(((StoryPickerHorizontalListAdapter$ItemHolder) cell.getTag()).thumbnail.getDrawable() instanceof URLDrawable);
    }

    /**
     * Signed in, the own card opened from the feed tab's avatar lists both tabs: the fans' videos are
     * read on the main thread while the follow list is saved in a transaction on another.
     */
    @Test
    public void ownFansAndFollowingTabsListTheSeededAccountsAndARemovedFanLeaves() throws Exception {
        // follow(a, b) makes a follow b, as the following checks at the end show: 10004 and 10002
        // follow me, and me follows 10003.
        String me = "10001";
        Server.get().addAccount(me, "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        Server.get().addAccount("10003", "pw", "Carol");
        Server.get().addAccount("10004", "pw", "Dave");
        FollowService.get().follow("10004", me);
        FollowService.get().follow("10002", me);
        FollowService.get().follow(me, "10003");
        // Each fan gets one collection holding one video with the same time stamp, so there are
        // fan videos to read.
        for (String fan : new String[] {"10004", "10002"}) {
            ProfileService.get().addCollection(fan, 1, 1, 1425297600, 0);
            ProfileService.get().addVideo(fan, 1, "v" + fan, "http://127.0.0.1:1/" + fan + ".jpg", "http://127.0.0.1:1/" + fan + ".mp4", 1425297600);
        }
        ((mqq.manager.AccountManager) app.getManager(0)).login(me, "secret", null);
        idle();
        // Read again after the login, so the handler used below comes from the runtime that is now
        // signed in.
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Switches to the tab with id 2, whose self avatar is clicked next.
        splash.switchToTab(new Intent().putExtra("main_tab_id", 2));
        idle();
        splash.findViewById(R.id.activity_feeds_self_avatar).performClick();
        // The avatar starts the card for a result, and that intent is used to build the card.
        Intent card = shadowOf(splash).getNextStartedActivityForResult().intent;
        QIMProfileActivity activity = Robolectric.buildActivity(QIMProfileActivity.class, card).setup().get();
        idle();
        tapTab(activity, "粉丝");
        List<String> fans = rows(activity);
        // Sorted, because the test does not check the order of the fan rows.
        java.util.Collections.sort(fans);
        assertEquals(java.util.Arrays.asList("Bob", "Dave"), fans);
        tapTab(activity, "关注");
        assertEquals(java.util.Arrays.asList("Carol"), rows(activity));

        // The more-settings screen removes a fan through the profile handler, naming the fan.
        android.os.Bundle extra = new android.os.Bundle();
        // The bundle carries the fan's uin and nickname, as the settings screen passes them.
        extra.putString("uin", "10002");
        extra.putString("nickName", "Bob");
        ((QIMProfileHandler) app.getBusinessHandler(112)).requestRemoveFans("10002", extra);
        idle();
        tapTab(activity, "粉丝");
        // After the removal only Dave is left on the fans tab.
        assertEquals(java.util.Arrays.asList("Dave"), rows(activity));
        // At the server Dave still follows me, while Bob now follows nobody.
        assertEquals(java.util.Arrays.asList(me), FollowService.get().following("10004"));
        assertEquals(0, FollowService.get().following("10002").size());
    }

    /** The texts of the shown views named idName. */
    private static List<String> texts(QIMProfileActivity activity, String idName) {
        // The same walk as rows, but for any id name.
        int id = activity.getResources().getIdentifier(idName, "id", "com.tencent.qim");
        List<String> out = new ArrayList<>();
        for (android.view.View v : allViews(activity.getWindow().getDecorView())) {
            if (v.getId() == id && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void memoryTabListsTheSeededCollectionsByDate() throws Exception {
        Server.get().addAccount("20002", "pw", "Bob");
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(2015, java.util.Calendar.MARCH, 2, 12, 0, 0);
        // Seconds since the epoch: milliseconds divided by 1000 and narrowed to int, the form
        // addCollection and addVideo take.
        int march2 = (int) (day.getTimeInMillis() / 1000);
        day.set(2015, java.util.Calendar.MARCH, 1, 12, 0, 0);
        int march1 = (int) (day.getTimeInMillis() / 1000);
        // Collections 11 and 12 each hold one video from their own day.
        ProfileService.get().addCollection("20002", 11, 1, march2, 0);
        ProfileService.get().addVideo("20002", 11, "v1", "http://127.0.0.1:1/c1.jpg", "http://127.0.0.1:1/v1.mp4", march2);
        ProfileService.get().addCollection("20002", 12, 1, march1, 0);
        ProfileService.get().addVideo("20002", 12, "v2", "http://127.0.0.1:1/c2.jpg", "http://127.0.0.1:1/v2.mp4", march1);

        QIMProfileActivity activity = open("20002", 98);

        // Dates come out newest first.
        assertEquals(java.util.Arrays.asList("2015年3月2日", "2015年3月1日"), texts(activity, "story_collection_date"));
    }

    @Test
    public void unknownAccountShowsTheReloadText() throws Exception {
        // 99999 was never added to the Server, so it has no profile there.
        QIMProfileActivity activity = open("99999", 98);

        TextView reload = activity.findViewById(activity.getResources().getIdentifier("refresh_text", "id", "com.tencent.qim"));
        assertEquals(android.view.View.VISIBLE, reload.getVisibility());
        // Nothing loads, so no collection dates are shown.
        assertEquals(java.util.Collections.emptyList(), texts(activity, "story_collection_date"));
    }

    @Test
    public void accountWithoutFansShowsTheEmptyFansHeader() throws Exception {
        Server.get().addAccount("20002", "pw", "Bob");
        QIMProfileActivity activity = open("20002", 98);
        tapTab(activity, "粉丝");

        // With no fans the tab has no rows, only its empty header title.
        assertEquals(java.util.Collections.emptyList(), rows(activity));
        assertEquals(java.util.Arrays.asList("没有粉丝，需要反思"), texts(activity, "profile_title"));
    }

    @Test
    public void followButtonOfAListedAccountFollowsIt() throws Exception {
        Server.get().addAccount("20002", "pw", "Bob");
        Server.get().addAccount("20004", "pw", "Dave");
        // Bob follows Dave, so Bob's following tab lists Dave with a follow button.
        FollowService.get().follow("20002", "20004");
        QIMProfileActivity activity = open("20002", 98);
        tapTab(activity, "关注");

        int buttonId = activity.getResources().getIdentifier("qim_profile_item_care_btn", "id", "com.tencent.qim");
        // Every shown follow button is clicked, and only Dave's row is listed.
        for (android.view.View v : allViews(activity.getWindow().getDecorView())) {
            if (v.getId() == buttonId && v.isShown()) {
                v.performClick();
            }
        }
        idle();

        // The follow is made by the signed-in account, not by Bob.
        assertEquals(java.util.Arrays.asList("20004"), FollowService.get().following(app.getCurrentAccountUin()));
    }

    /** A friend from the account's friend list is a friend both ways: the card's button opens the chat. */
    @Test
    public void friendFromTheSignInListGetsTheChatButton() throws Exception {
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("20002", "pw", "Bob");
        // Both accounts are made friends at the server before the sign-in.
        FriendService.get().makeFriends("10001", "20002");
        ((mqq.manager.AccountManager) app.getManager(0)).login("10001", "secret", null);
        idle();
        // The main activity is built once after the login, before the card is opened.
        Robolectric.buildActivity(com.tencent.mobileqq.activity.SplashActivity.class).setup();
        idle();

        QIMProfileActivity activity = open("20002", 98);
        // On a friend's card this button starts the chat with that uin.
        activity.findViewById(activity.getResources().getIdentifier("profile_add_friend", "id", "com.tencent.qim")).performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("20002", chat.getStringExtra("uin"));
        // No friend request reaches Bob.
        assertEquals(0, FriendService.get().applicants("20002").size());
    }

    /** Own card, then its contacts: a fan followed back there shows in the card's following tab, never opened before. */
    @Test
    public void fanFollowedBackFromTheContactsShowsOnTheOwnCard() throws Exception {
        // The own card is opened by the signed-in uin with type 0, and its contacts button starts
        // the contacts screen.
        String me = app.getCurrentAccountUin();
        Server.get().addAccount("20002", "pw", "Bob");
        FollowService.get().follow("20002", me);
        QIMProfileActivity card = open(me, 0);
        card.findViewById(card.getResources().getIdentifier("profile_contacts", "id", "com.tencent.qim")).performClick();

        com.qq.im.ContactActivity contacts = Robolectric.buildActivity(com.qq.im.ContactActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        idle();
        android.widget.ListView fans = contacts.findViewById(com.tencent.qim.R.id.fans_list);
        // The view for adapter position 1 is built directly and its follow button clicked, which
        // makes the signed-in account follow Bob back.
        fans.getAdapter().getView(1, null, fans).findViewById(com.tencent.qim.R.id.fans_follow_button).performClick();
        idle();

        tapTab(card, "关注");
        // The card has stayed open since before the follow and its following tab was never shown
        // until now, yet it must list Bob.
        assertEquals(java.util.Arrays.asList("Bob"), rows(card));
        // The list is not empty, so this title must not appear.
        org.junit.Assert.assertFalse(texts(card, "profile_title").contains("发现愉悦，多多订阅"));
    }

    /** A friend's phone row: Call dials the number and the account's contacts helper keeps the call. */
    @Test
    public void callOnTheFriendsPhoneRowDialsAndIsKept() throws Exception {
        Server.get().addAccount("20002", "pw", "Bob");
        // The manager from getManager(10) is cast to PhoneContactManagerImp. Its state and Bob's
        // entry in its contact map, keyed by his number, are set before the card opens.
        com.tencent.mobileqq.app.PhoneContactManagerImp pm = (com.tencent.mobileqq.app.PhoneContactManagerImp) app.getManager(10);
        pm.currentState = 1;
        com.tencent.mobileqq.data.PhoneContact bob = new com.tencent.mobileqq.data.PhoneContact();
        bob.name = "Bob Lee";
        bob.mobileNo = bob.mobileCode = "13800000002";
        bob.uin = "20002";
        com.tencent.mobileqq.app.PhoneContactManagerImp.getContactMap(pm).put(bob.mobileNo, bob);
        QIMProfileActivity activity = open("20002", 1);

        activity.findViewById(activity.getResources().getIdentifier("profile_phone", "id", "com.tencent.qim")).performClick();
        // Clicking the phone row shows a dialog, which is searched for the TextView reading 呼叫;
        // that view is clicked.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (android.view.View v : allViews(sheet.getWindow().getDecorView())) {
            if (v instanceof TextView && "呼叫".contentEquals(((TextView) v).getText())) {
                v.performClick();
                break;
            }
        }

        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:13800000002", shadowOf(activity).getNextStartedActivity().getDataString());
        // The preference key is phone_called_ plus the number, and its value must be above zero
        // after the call.
        org.junit.Assert.assertTrue(app.getPreferences().getLong("phone_called_13800000002", 0L) > 0L);
    }
}
