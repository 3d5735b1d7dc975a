/*
 * Drives the story send-to picker end to end. A blank editor activity hands a Sender to
 * EntranceController, the intent it started is built into a MutilSelectManager, and taps on the
 * picker's rows and buttons end in Sender.onSelected, which the tests then read. Screens the
 * picker opens for more contacts, share-group creation and publish settings are built from the
 * intents it started. Their results are handed back with receiveResult, sometimes after a trip
 * through a parcel. seed resets the Server, logs in account 10001 and saves three recent chats
 * before each test, and idle follows every step that loads on other threads.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.qq.im.profile.views.ProfileTabTitleView;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.request.GetShareGroupListRequest;
import com.tencent.biz.qqstory.shareGroup.CreateShareGroupActivity;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.app.proxy.RecentUserProxy;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The send-to screen the editor's publish opens through EntranceController. */
@RunWith(RobolectricTestRunner.class)
public class MutilSelectManagerTest {

    /** The editor's side of the picker: no chat it came from, no thumbnail; keeps what it gets. */
    static class Sender implements MutilSelectManager$MutilSelectedResult {
        /**
         * The list last passed to onSelected; null until the picker sends.
         */
        ArrayList selected;
        /**
         * The story options from that same onSelected call.
         */
        MutilSelectManager$StorySelectResult story;
        public MutilSelectManager$SelectedItem getInitialItem() { return null; }
        public String getThumbPath() { return null; }
        public void onSelected(ArrayList items, MutilSelectManager$StorySelectResult result) { selected = items; story = result; }
        public boolean isVideo() { return true; }
    }

    /**
     * Runtime after login, used to reach the recent-user proxy and the troop manager.
     */
    private QQAppInterface app;
    private Activity editor;
    private Sender sender;
    /**
     * Intent that started the creation screen, kept by openCreation so the creation result can
     * later be matched to it in receiveResult.
     */
    private Intent creating;

    @Before
    public void seed() {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Runs the work the login queued before the runtime and its proxies are read.
        idle();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        RecentUserProxy recent = app.getProxyManager().getRecentUserProxy();
        // Three recent chats are saved: 20001 and 40001 of type 0, and 30001 of type 1, with last
        // message times 300, 200 and 100. The tests look rows up by uin, so the order in which
        // they are shown does not matter to them.
        recent.saveRecentUser(recentUser("20001", 0, 300));
        recent.saveRecentUser(recentUser("30001", 1, 200));
        recent.saveRecentUser(recentUser("40001", 0, 100));
        // A plain activity plays the editor; it only has to start the picker and record the intent
        // it started.
        editor = Robolectric.buildActivity(Activity.class).setup().get();
        sender = new Sender();
    }

    private static RecentUser recentUser(String uin, int type, long time) {
        RecentUser u = new RecentUser(uin, type);
        u.lastmsgtime = time;
        return u;
    }

    private static void idle() {
        // Six rounds of idling with 40 ms sleeps take about 240 ms and let work on other threads
        // post back. The final idle runs whatever was posted during the last sleep.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(40); } catch (InterruptedException e) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Publishing from the editor: the default entrance opens the picker (request 21). */
    private MutilSelectManager openPicker() {
        // Robolectric records startActivityForResult instead of launching anything, so the
        // recorded intent is built into the picker by hand.
        new EntranceController(2, 0).dispatchResult(editor, sender, new Intent());
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        MutilSelectManager picker = Robolectric.buildActivity(MutilSelectManager.class, started).setup().get();
        idle();
        return picker;
    }

    private static View recentRow(MutilSelectManager picker, String uin) {
        ListView list = picker.findViewById(R.id.ms_recent_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by uin rather than position; each adapter item is cast to
            // SelectedItem to read that uin.
            if (uin.equals(((MutilSelectManager$SelectedItem) adapter.getItem(i)).uin)) {
                return adapter.getView(i, null, list);
            }
        }
        // Failing with the uin in the message shows which recent chat was missing.
        throw new AssertionError("no recent row " + uin);
    }

    @Test
    public void twoChatsPickedReachTheSenderBoth() {
        MutilSelectManager picker = openPicker();
        // Each click on a recent row toggles that chat, so 20001 and 30001 are picked here.
        recentRow(picker, "20001").performClick();
        recentRow(picker, "30001").performClick();
        TextView send = picker.findViewById(R.id.ms_send);
        assertEquals("发送(3)", send.getText().toString()); // the story and the two chats
        send.performClick();

        assertTrue(picker.isFinishing());
        // The story is not one of the selected items. The two chats arrive in the order they were
        // tapped, and the story travels in the separate result.
        assertEquals(2, sender.selected.size());
        MutilSelectManager$SelectedItem first = (MutilSelectManager$SelectedItem) sender.selected.get(0);
        MutilSelectManager$SelectedItem second = (MutilSelectManager$SelectedItem) sender.selected.get(1);
        assertEquals(Arrays.asList("20001_0", "30001_1"), Arrays.asList(first.uin + "_" + first.uinType, second.uin + "_" + second.uinType));
        assertTrue(sender.story.addToStory);
        assertEquals(10000, sender.story.permissionType);
    }

    @Test
    public void storyUncheckedAndAChatTakenBackAgain() {
        MutilSelectManager picker = openPicker();
        picker.findViewById(R.id.ms_story_row).performClick(); // the story off
        recentRow(picker, "20001").performClick();
        recentRow(picker, "20001").performClick(); // and off again
        recentRow(picker, "40001").performClick();
        picker.findViewById(R.id.ms_send).performClick();
        // The second click on 20001 removed it again, so only 40001 remains. The earlier click on
        // the story row turned addToStory off.
        assertEquals(1, sender.selected.size());
        assertEquals("40001", ((MutilSelectManager$SelectedItem) sender.selected.get(0)).uin);
        assertFalse(sender.story.addToStory);
    }

    /** An intent as another screen gets it: through a parcel, so lists in it are copies. */
    private static Intent parcelled(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        // Writing the intent out and reading it back unmarshals its extras, the way a start across
        // real screens does.
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        // Bundle extras are unparcelled lazily, so this class loader is set to let the picker's
        // own Parcelable and Serializable classes be found when they are read.
        copy.setExtrasClassLoader(MutilSelectManager.class.getClassLoader());
        return copy;
    }

    /** The lists of a screen, in the order they are laid out. */
    private static void lists(View v, List<android.widget.ExpandableListView> out) {
        // Pre-order walk: a found ExpandableListView is not searched further, and every other
        // ViewGroup is searched child by child, so the result is in layout order.
        if (v instanceof android.widget.ExpandableListView) {
            out.add((android.widget.ExpandableListView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                lists(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void groupPickedInMoreContactsIsSentAtOnce() {
        // Group 5001 is saved through the TroopManager before the picker opens, so the
        // more-contacts screen can list it.
        com.tencent.mobileqq.data.TroopInfo troop = new com.tencent.mobileqq.data.TroopInfo();
        troop.troopuin = "5001";
        troop.troopname = "Family";
        troop.dwAdditionalFlag = 1L;
        ((com.tencent.mobileqq.app.TroopManager) app.getManager(51)).saveTroopInfo(troop);
        MutilSelectManager picker = openPicker();
        picker.findViewById(R.id.ms_more_contacts).performClick();
        // The more-contacts screen is started for a result, and its intent goes through a parcel
        // as it would between real screens.
        Intent moreIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        SubSelector more = Robolectric.buildActivity(SubSelector.class, parcelled(moreIntent)).setup().get();
        idle();
        List<android.widget.ExpandableListView> pages = new ArrayList<android.widget.ExpandableListView>();
        lists(more.getWindow().getDecorView(), pages);
        // The second expandable list in layout order is the group page; its first section is where
        // the saved troop is expected.
        android.widget.ExpandableListAdapter groups = pages.get(1).getExpandableListAdapter();
        // getGroup returns a SparseArray here, and its first value is the section title.
        assertEquals("我创建的群", ((android.util.SparseArray) groups.getGroup(0)).valueAt(0));
        // Tapping the first child of that section picks Family.
        groups.getChildView(0, 0, true, null, pages.get(1)).performClick();
        more.findViewById(R.id.ms_send).performClick();
        // The result is parcelled and delivered under moreIntent, which Robolectric uses to find
        // the request code the picker started that screen with.
        shadowOf(picker).receiveResult(moreIntent, shadowOf(more).getResultCode(), parcelled(shadowOf(more).getResultIntent()));

        // A group picked there ends the whole flow without a second send tap. The picker finishes
        // and hands the Sender the group, uin 5001 with type 1.
        assertTrue(picker.isFinishing());
        assertEquals(1, sender.selected.size());
        MutilSelectManager$SelectedItem item = (MutilSelectManager$SelectedItem) sender.selected.get(0);
        assertEquals("5001_1", item.uin + "_" + item.uinType);
    }

    /** A thumbnail handed in without preselected items is still the one the screen blurs. */
    @Test
    public void moreContactsWithoutSelectedItemsLoadsTheThumbnail() {
        // Only the thumbnail path and the video flag are given; no preselected-items extra is
        // present.
        Intent intent = new Intent().putExtra("thumb_path", "/sdcard/thumb.jpg").putExtra("isvideo", true);
        SubSelector more = Robolectric.buildActivity(SubSelector.class, intent).setup().get();
        idle();
        // The URL drawable that BlurContext holds for this screen must point at the path that was
        // passed in.
        assertEquals("/sdcard/thumb.jpg", BlurContext.getUrlDrawable(more.mMultiSelectAnimationFactory).getURL().getPath());
    }

    @Test
    public void shareGroupsWithoutSelectedItemsLoadsTheThumbnail() {
        // hash_code is passed along with the thumbnail extras, and the selected-items extra is
        // again absent.
        Intent intent = new Intent().putExtra("hash_code", 1).putExtra("thumb_path", "/sdcard/thumb.jpg").putExtra("isvideo", true);
        StoryShareGroupMultiSelectionActivity groups = Robolectric.buildActivity(StoryShareGroupMultiSelectionActivity.class, intent).setup().get();
        idle();
        assertEquals("/sdcard/thumb.jpg", BlurContext.getUrlDrawable(groups.blurContext).getURL().getPath());
    }

    /** The add-group view, shown while there is no group yet, opens the creation screen under the controller's creation code. */
    private CreateShareGroupActivity openCreation(MutilSelectManager picker) {
        View add = picker.findViewById(R.id.ms_group_add);
        // isShown also requires every ancestor to be visible, so this checks that the whole group
        // section is showing.
        assertTrue(add.isShown());
        add.performClick();
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        // The request code is checked against storyController.getRequestCode(2), the code under
        // which the picker later receives the creation result.
        assertEquals(picker.storyController.getRequestCode(2), started.requestCode);
        creating = started.intent;
        return Robolectric.buildActivity(CreateShareGroupActivity.class, creating).setup().get();
    }

    private static void create(CreateShareGroupActivity creation, String name) {
        ((EditText) creation.findViewById(R.id.create_share_group_name)).setText(name);
        // Tapping create sends the name, and idle waits for the Server's answer and the screen's
        // reaction to it.
        creation.findViewById(R.id.create_share_group_create).performClick();
        idle();
    }

    /** Tapped on the send-to screen, the add-group view opens the creation screen; the group made there comes back checked, is sent, and shows on the own card's 圈子 tab. */
    @Test
    public void groupCreatedFromTheAddGroupViewComesBackCheckedAndIsSent() {
        MutilSelectManager picker = openPicker();
        CreateShareGroupActivity creation = openCreation(picker);
        create(creation, "Hikers");
        // A successful create finishes the creation screen with a result intent that carries the
        // new ShareGroupItem.
        assertTrue(creation.isFinishing());
        Intent answer = parcelled(shadowOf(creation).getResultIntent());
        // The answer is delivered under the creating intent, which matches the request code
        // checked in openCreation.
        shadowOf(picker).receiveResult(creating, shadowOf(creation).getResultCode(), answer);

        ListView groups = picker.findViewById(R.id.ms_group_list);
        assertTrue(groups.isShown());
        // There is exactly one group row, the new one, and it comes back already checked.
        assertEquals(1, groups.getAdapter().getCount());
        View row = groups.getAdapter().getView(0, null, groups);
        assertEquals("Hikers", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue(((android.widget.CheckBox) row.findViewById(R.id.ms_checkbox)).isChecked());

        picker.findViewById(R.id.ms_send).performClick();
        // The expected id is read from the creation screen's result, so the sent id is compared
        // with the one the Server assigned.
        String id = ((ShareGroupItem) answer.getSerializableExtra("KEY_RESULT_SHARE_GROUP_ITEM")).shareGroupId;
        assertEquals(Arrays.asList(id), sender.story.storyGroupIds);

        // The own profile card for account 10001 is opened to check that the group also shows
        // outside the picker.
        Intent own = new Intent(BaseApplicationImpl.getContext(), QIMProfileActivity.class);
        own.putExtra("AllInOne", new ProfileActivity$AllInOne("10001", 0));
        QIMProfileActivity card = Robolectric.buildActivity(QIMProfileActivity.class, own).setup().get();
        idle();
        LinearLayout titles = card.findViewById(R.id.profile_title_container);
        // Tabs are matched by title text rather than index, so the tab order does not matter.
        for (int i = 0; i < titles.getChildCount(); i++) {
            if ("圈子".contentEquals(((ProfileTabTitleView) titles.getChildAt(i)).titleText.getText())) {
                titles.getChildAt(i).performClick();
            }
        }
        // Idling after the click lets the tab's content load before its name view is read.
        idle();
        TextView name = card.findViewById(R.id.story_share_group_info_name);
        assertTrue(name.isShown());
        assertEquals("Hikers", name.getText().toString());
    }

    /** An empty name is refused with a message: the screen stays and the server holds no group. */
    @Test
    public void emptyNameIsRefusedAndNothingIsCreated() {
        MutilSelectManager picker = openPicker();
        CreateShareGroupActivity creation = openCreation(picker);
        create(creation, "");
        // With an empty name the screen stays open, and the refusal comes as a custom toast view
        // whose text view is read.
        assertFalse(creation.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text);
        assertEquals("创建圈子失败：请输入圈子名称", toast.getText().toString());

        // The Server is asked directly for account 10001's groups through CmdTaskManger, so this
        // check does not depend on the picker's views.
        GetShareGroupListRequest mine = new GetShareGroupListRequest();
        mine.unionId = "10001";
        final List<BaseResponse> answers = new ArrayList<BaseResponse>();
        CmdTaskManger.getInstance().sendRequest(mine, new CmdTaskManger$CommandCallback() {
            public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage error) { answers.add(response); }
        });
        // The callback runs during idle; answers.get(0) throws if no response has come back.
        idle();
        assertEquals(0, ((GetShareGroupListRequest.Response) answers.get(0)).groups.size());
    }

    @Test
    public void withoutCallbackThePickerCloses() {
        // resultCallback is static, so it is cleared explicitly here rather than relying on
        // whatever other tests left in it.
        MutilSelectManager.resultCallback = null;
        // create() alone is enough, since the picker is already finishing by the end of onCreate
        // when no callback is set.
        MutilSelectManager picker = Robolectric.buildActivity(MutilSelectManager.class, new Intent()).create().get();
        assertTrue(picker.isFinishing());
    }

    /** The device's geocoder: the places it knows at any position. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * The addresses every lookup returns, whatever the position or limit; the test sets them
         * before the screen asks.
         */
        static List<Address> found;

        @Implementation
        protected static boolean isPresent() { return true; }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) { return found; }
    }

    @Test
    @Config(shadows = Places.class)
    public void placeChosenInPublishOptionsIsKept() {
        // A GPS fix at 22.54, 113.93 is set as the last known location with the provider enabled,
        // so the settings screen has a position to look up.
        LocationManager lm = (LocationManager) BaseApplicationImpl.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        fix.setTime(1000L);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The one place the geocoder returns: its feature name is the label shown, and its address
        // line becomes the poi address that is sent.
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("Harbour Library");
        place.setAddressLine(0, "Keji Rd 10000");
        Places.found = Arrays.asList(place);

        MutilSelectManager picker = openPicker();
        picker.findViewById(R.id.ms_story_setting).performClick();
        Intent settingsIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        StoryMultiSelectSettingActivity settings = Robolectric.buildActivity(StoryMultiSelectSettingActivity.class, settingsIntent).setup().get();
        idle();
        assertEquals("Harbour Library", ((TextView) settings.findViewById(R.id.ms_location_name)).getText().toString());
        settings.rightViewText.performClick(); // 完成
        assertTrue(settings.isFinishing());

        // -1 is Activity.RESULT_OK; the settings screen's own result intent carries the chosen
        // place back to the picker.
        shadowOf(picker).receiveResult(settingsIntent, -1, shadowOf(settings).getResultIntent());
        assertEquals("Harbour Library", ((TextView) picker.findViewById(R.id.ms_story_location)).getText().toString());
        picker.findViewById(R.id.ms_send).performClick();
        // The chosen place reaches the Sender as the story's poi.
        assertNotNull(sender.story.poi);
        assertEquals("Keji Rd 10000", sender.story.poi.address);
    }

    @Test
    public void choosingNoPlaceSendsNone() {
        MutilSelectManager picker = openPicker();
        picker.findViewById(R.id.ms_story_setting).performClick();
        Intent settingsIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The publish settings the picker sent are read from its launch intent and set to the
        // no-location poi, so the settings screen itself is never opened.
        StoryMultiSelectSettingActivity$StoryPublishSettings chosen = settingsIntent.getParcelableExtra("STORY_PUBLISH_SETTINGS_KEY");
        chosen.currPoi = com.tencent.biz.qqstory.takevideo.poilist.PoiListAdapter.noLocationPoi;
        shadowOf(picker).receiveResult(settingsIntent, -1, new Intent().putExtra("STORY_PUBLISH_SETTINGS_KEY", chosen));
        picker.findViewById(R.id.ms_send).performClick();
        // Choosing no location gives no poi at all, while the story itself stays on.
        assertNull(sender.story.poi);
        assertTrue(sender.story.addToStory);
    }
}
