/*
 * Checks how TemplateVideoGalleryAdapter binds its cards in a horizontal RecyclerView. Two video
 * categories are written into CaptureTemplateManager (manager 16) as config, and an empty
 * TemplateData is placed at the head of the list, so Dance sits at position 1 and Slow at position
 * 2. The list is measured and laid out by hand at 4000×2000 so the holders exist. Selecting
 * position 2 should then make Slow's card play its video through a qqlive URL, Dance's card show
 * its cover instead, and the head card show no title.
 */
package com.qq.im.capture.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureTemplateManager;
import com.qq.im.capture.data.TemplateData;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.QQLiveDrawable;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The template carousel's cards: the centred card plays its video, the others show their cover. */
@RunWith(RobolectricTestRunner.class)
public class TemplateVideoGalleryAdapterTest {

    /**
     * Builds one video category as JSON; for id 5 and "Slow" it gives categoryId 5, subtitle "sub
     * 5", and item t5 whose cover is the video v5.mp4 and whose defaultCover is a file path that
     * does not exist.
     */
    private static String category(int id, String title) {
        return "{\"categoryId\":" + id + ",\"categoryName\":\"" + title + "\",\"title\":\"" + title + "\",\"subtitle\":\"sub " + id
                + "\",\"isVideo\":true,\"items\":[{\"id\":\"t" + id + "\",\"name\":\"t" + id + "\",\"cover\":\"http://127.0.0.1/v" + id
                + ".mp4\",\"defaultCover\":\"file:///nowhere/c" + id + ".jpg\"}]}";
    }

    @Test
    public void theSelectedCardPlaysItsVideo() {
        // Templates kept on disk from an earlier test would change the list, so the directory is
        // cleared first.
        FileUtils.deleteDirectory(CaptureTemplateManager.templateDir);
        CaptureTemplateManager templates = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        // The config is given as version 9; only these two categories end up in the list.
        templates.updateTemplateConfig(BaseApplicationImpl.getContext(),
                "{\"categorys\":[" + category(4, "Dance") + "," + category(5, "Slow") + "]}", 9);
        List cards = new ArrayList();
        // The empty card at index 0 is what shifts Dance and Slow to positions 1 and 2.
        cards.add(TemplateData.create(new ArrayList()));
        cards.addAll(templates.getTemplates());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        TemplateVideoGalleryAdapter adapter = new TemplateVideoGalleryAdapter(activity);
        list.setAdapter(adapter);
        // A fixed 4000×2000 size gives the list room to lay out its cards; without the measure and
        // layout below, findViewHolderForAdapterPosition would find no holders.
        activity.setContentView(list, new FrameLayout.LayoutParams(4000, 2000));
        adapter.setItems(cards);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 2000);
        // Selects Slow, so it is the card expected to play while Dance falls back to its cover.
        adapter.setSelectedPosition(list, 2);
        shadowOf(Looper.getMainLooper()).idle();

        TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder dance = (TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder) list.findViewHolderForAdapterPosition(1);
        TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder slow = (TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("Dance", dance.titleView.getText().toString());
        assertEquals(View.VISIBLE, dance.coverImage.getVisibility());
        // The unselected card keeps its video view INVISIBLE rather than GONE, so the card keeps
        // its size.
        assertEquals(View.INVISIBLE, dance.videoView.getVisibility());
        assertEquals("sub 5", slow.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, slow.videoView.getVisibility());
        assertEquals(View.INVISIBLE, slow.coverImage.getVisibility());
        URLDrawable video = slow.videoView.urlDrawable;
        assertEquals("qqlive://msgId=http://127.0.0.1/v5.mp4", video.getURL().toString());
        // The drawable currently shown is the live-video drawable, not a still image.
        assertTrue(video.getCurrDrawable() instanceof QQLiveDrawable);
        // the placeholder card at the head keeps its room but shows nothing
        assertEquals(View.INVISIBLE, ((TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder) list.findViewHolderForAdapterPosition(0)).titleView.getVisibility());
    }
}
