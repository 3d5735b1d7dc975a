/*
 * Walks the album-making flow the way a user does. CollectionSelectActivity loads the account's
 * videos into a grid; two are checked, and Next starts CollectionFinishActivity for a result. The
 * finish screen names the album and returns, and the select screen passes that result up. The name
 * and video ids from that result then go through PickedVideoDataProxy, whose listener gets each
 * add, modify or delete result followed by a reloaded album list. Tests wait for these results by
 * polling while running the main looper. The other two tests cover a failed first page with its
 * retry row, and a finish screen opened with no videos.
 */
package com.qq.im.profile.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.im.profile.PickedVideoDataProxy;
import com.qq.im.profile.PickedVideoDataProxy$PickedVideoDataProxyListener;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * An album made on the select and finish screens (opened as the album list opens them), then
 * renamed and deleted through PickedVideoDataProxy, the album list's data.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreensTest {

    /** What the album list is told. */
    private static class Results implements PickedVideoDataProxy$PickedVideoDataProxyListener {
        /**
         * Each callback is logged as a "kind:code:detail" string so that tests check order and
         * codes by comparing strings; code 0 is the success the tests expect.
         */
        final List<String> got = new ArrayList<>();
        /**
         * The latest album list from onCollectionsLoaded, kept as the raw List the listener
         * receives.
         */
        List lists;

        @Override public void onAddResult(long id, int code, String tip, int themeId, String name) {
            got.add("add:" + code + ":" + name);
        }
        @Override public void onCollectionsLoaded(int code, String tip, List collections) {
            // Logging the size after the code lets await wait for "list:0:1" or "list:0:0" to know
            // that the reload following a change has arrived.
            got.add("list:" + code + ":" + collections.size());
            lists = collections;
        }
        @Override public void onDeleteResult(long id, int code, String tip, int themeId, Object extra) {
            // extra is logged through its toString; the tests pass the album name, so a delete
            // logs as "delete:0:Trip 2".
            got.add("delete:" + code + ":" + extra);
        }
        @Override public void onModifyResult(long id, int code, String tip, int themeId, Object extra) {
            got.add("modify:" + code + ":" + extra);
        }
    }

    private QQAppInterface app;
    private String me;

    @Before
    public void setUp() {
        Server.reset();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        me = app.getCurrentAccountUin();
        // Unlike CollectionManagerTest, this test adds the current account to Server; the second
        // test shows the video page failing while it is absent.
        Server.get().addAccount(me, "pw", "Me");
        // The last argument rises 1000, 2000, 3000, and the grid lists these videos as v3, v2, v1;
        // the cell positions clicked below depend on that order.
        StoryService.get().addVideo(me, "v1", "http://127.0.0.1/v1.mp4", "http://127.0.0.1/v1.jpg", 1000L);
        StoryService.get().addVideo(me, "v2", "http://127.0.0.1/v2.mp4", "http://127.0.0.1/v2.jpg", 2000L);
        StoryService.get().addVideo(me, "v3", "http://127.0.0.1/v3.mp4", "http://127.0.0.1/v3.jpg", 3000L);
    }

    /**
     * Polls a condition rather than an event, then runs the looper once more after the loop and
     * fails with a plain assertion if the condition still does not hold after about five seconds.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static int cells(RecyclerView grid) {
        // The adapter holds one item beyond the video cells, so subtracting 1 gives the number of
        // videos shown: three seeded videos give 3, and a failed page gives 0.
        return grid.getAdapter().getItemCount() - 1;
    }

    @Test
    public void albumIsMadeOnTheScreensThenRenamedAndDeleted() throws Exception {
        Intent open = new Intent(BaseApplicationImpl.getApplication(), CollectionSelectActivity.class);
        // action_type 10 travels through both screens and must come back unchanged on the select
        // screen's result.
        open.putExtra("action_type", 10);
        CollectionSelectActivity select = Robolectric.buildActivity(CollectionSelectActivity.class, open).setup().get();
        RecyclerView grid = select.findViewById(R.id.collection_video_list);
        await(() -> cells(grid) == 3);
        TextView next = select.findViewById(R.id.collection_next_btn);
        // With nothing checked, Next is disabled.
        assertFalse(next.isEnabled());

        // newest first: v3, v2, v1; pick v3 and v1
        grid.getChildAt(0).findViewById(R.id.collection_grid_check).performClick();
        // Running the looper after each click lets the check state and Next's enabled state update
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(2).findViewById(R.id.collection_grid_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isEnabled());
        next.performClick();

        // Next starts the finish screen for a result under request code 21; receiveResult below
        // finds that request through the same intent.
        ShadowActivity.IntentForResult toFinish = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(21, toFinish.requestCode);
        // The chosen ids are passed in grid order, v3 then v1, and the first chosen video's
        // thumbnail becomes the album's cover URL.
        assertEquals(Arrays.asList("v3", "v1"), toFinish.intent.getStringArrayListExtra("story_video_list"));
        assertEquals("http://127.0.0.1/v3.jpg", toFinish.intent.getStringExtra("collection_thumb_url"));

        // The finish screen is built from the exact intent the select screen started.
        CollectionFinishActivity finish = Robolectric.buildActivity(CollectionFinishActivity.class, toFinish.intent).setup().get();
        ((EditText) finish.findViewById(R.id.collection_name_edit)).setText("Trip");
        finish.findViewById(R.id.collection_next_btn).performClick();
        // With a name and videos, Next sets RESULT_OK and finishes at once; the album is only
        // created later, through the proxy.
        assertTrue(finish.isFinishing());
        Intent made = shadowOf(finish).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());

        // the select screen hands the result on to the album list
        shadowOf(select).receiveResult(toFinish.intent, Activity.RESULT_OK, made);
        assertTrue(select.isFinishing());
        Intent back = shadowOf(select).getResultIntent();
        assertEquals(10, back.getIntExtra("action_type", -1));
        // The name and vids are read from the select screen's result, not the finish screen's,
        // which shows that the select screen passes them on.
        String name = back.getStringExtra("collection_name");
        ArrayList<String> vids = back.getStringArrayListExtra("story_video_list");

        Results results = new Results();
        PickedVideoDataProxy albums = new PickedVideoDataProxy();
        // init must succeed before the proxy's calls are made; release at the end of the test
        // undoes it.
        assertTrue(albums.init(app, me, results));
        albums.addCollection(name, vids);
        // The reload is the last callback after an add, so once "list:0:1" is logged, the add
        // result is already at index 0.
        await(() -> results.got.contains("list:0:1"));
        assertEquals("add:0:Trip", results.got.get(0));
        int id = StoryService.get().themesOf(me).get(0);
        assertEquals("Trip", StoryService.get().themeName(id));
        assertEquals(Arrays.asList("v3", "v1"), StoryService.get().themeVids(id));

        results.got.clear();
        // The list given is the album's full new set: [v3, v2] replaces [v3, v1]. The last
        // argument comes back as extra in onModifyResult.
        albums.updateCollection(id, "Trip 2", new ArrayList<>(Arrays.asList("v3", "v2")), "Trip 2");
        await(() -> results.got.contains("list:0:1"));
        assertEquals("modify:0:Trip 2", results.got.get(0));
        assertEquals("Trip 2", StoryService.get().themeName(id));
        assertEquals(Arrays.asList("v3", "v2"), StoryService.get().themeVids(id));

        results.got.clear();
        albums.deleteCollection(id, "Trip 2");
        // After the delete, the reload reports zero albums.
        await(() -> results.got.contains("list:0:0"));
        assertEquals("delete:0:Trip 2", results.got.get(0));
        assertTrue(StoryService.get().themesOf(me).isEmpty());
        albums.release();
    }

    @Test
    public void aFailedPageOffersARetryAndNoVideosLeaveNextOff() throws Exception {
        // This second reset drops the account that setUp added, so the first page request fails.
        Server.reset();
        // addVideo without URLs or a time still yields one video once the account exists.
        StoryService.get().addVideo(me, "v1");
        Intent open = new Intent(BaseApplicationImpl.getApplication(), CollectionSelectActivity.class);
        open.putExtra("action_type", 10);
        CollectionSelectActivity select = Robolectric.buildActivity(CollectionSelectActivity.class, open).setup().get();
        RecyclerView grid = select.findViewById(R.id.collection_video_list);
        // the stand-in knows no such account yet: the page fails
        await(() -> grid.getChildCount() == 1 && "加载失败，点击重试".equals(((TextView) grid.getChildAt(0)).getText().toString()));
        assertEquals(0, cells(grid));

        Server.get().addAccount(me, "pw", "Me");
        // With the account now present, clicking the retry row reloads the page and yields the one
        // video.
        grid.getChildAt(0).performClick();
        await(() -> cells(grid) == 1);
        // A loaded video that nobody has checked still leaves Next disabled.
        assertFalse(((TextView) select.findViewById(R.id.collection_next_btn)).isEnabled());
    }

    @Test
    public void finishWithoutVideosStaysOpen() {
        Intent open = new Intent(BaseApplicationImpl.getApplication(), CollectionFinishActivity.class);
        open.putExtra("action_type", 10);
        CollectionFinishActivity finish = Robolectric.buildActivity(CollectionFinishActivity.class, open).setup().get();
        // Opened without story_video_list or a name, Next does not finish the screen.
        finish.findViewById(R.id.collection_next_btn).performClick();
        assertFalse(finish.isFinishing());
    }
}
