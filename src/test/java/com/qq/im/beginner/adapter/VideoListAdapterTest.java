/*
 * Exercises VideoListAdapter, which fills a VerticalViewPager with one page per sample video of
 * the selected beginner task. Each test registers users with one video each and assigns them to
 * guide tasks 6 and 3, then initialises the task manager (manager 18) before asking
 * BeginnerTaskVideoListLoader for the videos. The loader's map goes straight into setData, so the
 * pages show the default task 6 until setDataType switches the adapter to another task in the same
 * map. The second test checks that a second answer replaces the pages instead of leaving blank
 * ones. The helpers at the end find views inside a page by id.
 */
package com.qq.im.beginner.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.im.beginner.BeginnerTaskManager;
import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader;
import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener;
import com.qq.im.capture.QIMManager;
import com.qq.story.view.doublepager.VerticalViewPager;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The task page's sample videos: the vertical pager shows each task's videos from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {

    @Test
    public void theDefaultTasksVideosShowAndAnotherTaskSwapsThemIn() throws Exception {
        Server.reset();
        String me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Server.get().addAccount(me, "pw", "Me");
        Server.get().addAccount("20002", "pw", "Bob");
        Server.get().addAccount("20003", "pw", "Carol");
        Server.get().addAccount("20004", "pw", "Dave");
        StoryService.get().addVideo("20002", "b1", "http://127.0.0.1/b1.mp4", "http://127.0.0.1/b1.jpg", 1000L);
        StoryService.get().addVideo("20003", "c1", "http://127.0.0.1/c1.mp4", "http://127.0.0.1/c1.jpg", 1000L);
        StoryService.get().addVideo("20004", "d1", "http://127.0.0.1/d1.mp4", "http://127.0.0.1/d1.jpg", 1000L);
        // Task 6, the one the adapter shows first, gets two users, Bob and Carol; task 3 gets Dave
        // alone, so switching tasks changes both the count and the names.
        StoryService.get().addGuideTask(6, Arrays.asList("20002", "20003"));
        StoryService.get().addGuideTask(3, Arrays.asList("20004"));

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        VerticalViewPager pager = new VerticalViewPager(activity);
        activity.setContentView(pager);
        final VideoListAdapter adapter = new VideoListAdapter((QQAppInterface) BaseApplicationImpl.getApplication().getRuntime(), activity, pager);
        pager.setAdapter(adapter);
        // The adapter also listens for page changes, which is how it knows which page is current
        // and should be highlighted.
        pager.setOnPageChangeListener(adapter);

        ((BeginnerTaskManager) QIMManager.getInstance().getManager(18)).initTasks();
        new BeginnerTaskVideoListLoader().sendRequest(new BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener() {
            @Override public void onGetVideoList(Map map, ErrorMessage e) {
                adapter.setData(map);
            }
        });
        // Polls for at most 250 × 20 ms = 5 s and stops as soon as the adapter has pages; the
        // sleep gives time to work the main looper does not drive, and the idle then runs what it
        // posted.
        for (int i = 0; i < 250 && adapter.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Two pages for task 6, one per user, and the pager has created a view for each.
        assertEquals(2, adapter.getCount());
        assertEquals(2, pager.getChildCount());
        assertEquals("Bob", name(pager, 0));
        assertEquals("Carol", name(pager, 1));
        // The current page is fully opaque and the other is drawn at half alpha, 1.0 against 0.5.
        assertEquals(1.0f, pager.getChildAt(0).getAlpha(), 0f);
        assertEquals(0.5f, pager.getChildAt(1).getAlpha(), 0f);
        // The playing page wears the selection overlay, in a colour that shows; the other does not.
        View overlay = overlay(pager, 0);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay is a GradientDrawable; a colour alpha above 0 means it is not fully
        // transparent and so can be seen.
        assertTrue(Color.alpha(((GradientDrawable) overlay.getBackground()).getColor().getDefaultColor()) > 0);
        assertEquals(View.GONE, overlay(pager, 1).getVisibility());

        // Switches to task 3 using the map already loaded, without a new request; the idle lets
        // the pager rebuild its pages.
        adapter.setDataType(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
        assertEquals("Dave", name(pager, 0));
    }

    /** A second answer replaces the pages: the pager shows the new task videos, not blank pages. */
    @Test
    public void dataSetAgainShowsTheNewVideos() throws Exception {
        Server.reset();
        Server.get().addAccount(BaseApplicationImpl.getApplication().getRuntime().getAccount(), "pw", "Me");
        Server.get().addAccount("20002", "pw", "Bob");
        Server.get().addAccount("20004", "pw", "Dave");
        StoryService.get().addVideo("20002", "b1", "http://127.0.0.1/b1.mp4", "http://127.0.0.1/b1.jpg", 1000L);
        StoryService.get().addVideo("20004", "d1", "http://127.0.0.1/d1.mp4", "http://127.0.0.1/d1.jpg", 1000L);
        // Only Bob's video is in task 6 for the first answer.
        StoryService.get().addGuideTask(6, Arrays.asList("20002"));
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        VerticalViewPager pager = new VerticalViewPager(activity);
        activity.setContentView(pager);
        VideoListAdapter adapter = new VideoListAdapter((QQAppInterface) BaseApplicationImpl.getApplication().getRuntime(), activity, pager);
        pager.setAdapter(adapter);
        ((BeginnerTaskManager) QIMManager.getInstance().getManager(18)).initTasks();
        // First answer: one page for Bob.
        load(adapter);

        // Adding task 6 again with Dave's account makes the next answer list only Dave's video.
        StoryService.get().addGuideTask(6, Arrays.asList("20004"));
        load(adapter);
        // Still one child after the second answer, now showing Dave; Bob's page must not remain
        // next to it.
        assertEquals(1, pager.getChildCount());
        assertEquals("Dave", name(pager, 0));
    }

    /**
     * Sends one request and waits for its callback; the one-element array is a flag the anonymous
     * listener can set, since a captured local must be effectively final. The loop waits at most
     * 250 × 20 ms = 5 s, and the final idle runs any view updates setData posted after the flag
     * was set.
     */
    private static void load(final VideoListAdapter adapter) throws Exception {
        final boolean[] done = new boolean[1];
        new BeginnerTaskVideoListLoader().sendRequest(new BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener() {
            @Override public void onGetVideoList(Map map, ErrorMessage e) {
                adapter.setData(map);
                done[0] = true;
            }
        });
        for (int i = 0; i < 250 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the child of a page's video view whose background was inflated from
     * beginner_video_selected; a page without such a child fails the test with an AssertionError.
     */
    private static View overlay(VerticalViewPager pager, int page) {
        ViewGroup video = (ViewGroup) pager.getChildAt(page).findViewById(R.id.beginner_video_view);
        for (int i = 0; i < video.getChildCount(); i++) {
            Drawable background = video.getChildAt(i).getBackground();
            // Robolectric records which resource a drawable was created from, which identifies the
            // overlay without relying on child order.
            if (background != null && shadowOf(background).getCreatedFromResId() == R.drawable.beginner_video_selected) {
                return video.getChildAt(i);
            }
        }
        throw new AssertionError("no selection overlay");
    }

    /**
     * Reads the nick shown on the given page, the text the assertions compare with the registered
     * names.
     */
    private static String name(VerticalViewPager pager, int page) {
        return ((TextView) pager.getChildAt(page).findViewById(R.id.beginner_video_name)).getText().toString();
    }
}
