/*
 * Checks that a PlaceholderSegment added after a feed segment of the same name fills the
 * SegmentList only while that feed has no rows. With a NullSegmentView ahead of it, the list has
 * one row carrying the default placeholder title. With a two-row feed ahead of it, the list holds
 * just the feed's rows and the placeholder adds none.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.segment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.view.segment.SegmentList;
import com.tencent.biz.qqstory.view.segment.SegmentView;
import com.tencent.qim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderSegmentTest {

    /** A list segment holding some rows (a loaded feed). */
    static class Rows extends SegmentView {
        /**
         * Row count given to the constructor; getViewType returns it, and with 2 the loaded list
         * reports a count of 2.
         */
        int rows;
        Rows(Activity a, int rows) { super(a); this.rows = rows; }
        @Override public int getViewType() { return rows; }
        /**
         * Must equal the name the placeholder is built with, "FeedSegment".
         */
        @Override public String getSegmentName() { return "FeedSegment"; }
        @Override public BaseViewHolder createViewHolder(int p, ViewGroup parent) { return new BaseViewHolder(new TextView(context)); }
        @Override public View getView(int p, BaseViewHolder h, ViewGroup parent) {
            ((TextView) h.getItemView()).setText("video " + p);
            return h.getItemView();
        }
    }

    /**
     * Renders one row. If the view has a placeholder title, that title's text is returned;
     * otherwise the view is taken as the bare TextView a Rows segment returns.
     */
    private static String textOf(SegmentList list, ListView parent, int row) {
        View v = list.getView(row, null, parent);
        TextView title = v.findViewById(R.id.story_placeholder_title);
        return title != null ? title.getText().toString() : ((TextView) v).getText().toString();
    }

    @Test
    public void theEmptyFeedShowsThePlaceholderUntilItHasRows() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ListView parent = new ListView(a);
        SegmentList list = new SegmentList();
        list.addSegment(new NullSegmentView(a, "FeedSegment"));
        // No title text is given here, so the row must show the default title string from
        // resources.
        PlaceholderSegment placeholder = new PlaceholderSegment(a, "FeedSegment", null, 0, 0);
        list.addSegment(placeholder);
        // onShow is called before getCount is read, in both halves of the test.
        placeholder.onShow();
        assertEquals(1, list.getCount());
        assertEquals(a.getString(R.string.story_placeholder_default_title), textOf(list, parent, 0));

        // the feed loaded two videos: they show, the placeholder hides
        SegmentList loaded = new SegmentList();
        loaded.addSegment(new Rows(a, 2));
        // This placeholder has its own title, which must not appear because the feed ahead of it
        // already has rows.
        PlaceholderSegment placeholder2 = new PlaceholderSegment(a, "FeedSegment", "还没有小视频", 0, 0);
        loaded.addSegment(placeholder2);
        placeholder2.onShow();
        assertEquals(2, loaded.getCount());
        // Row 1 is the feed's second video, which shows that the placeholder added no row ahead of
        // the feed.
        assertEquals("video 1", textOf(loaded, parent, 1));
    }
}
