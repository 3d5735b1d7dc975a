/*
 * Runs EditVideoDraft through EditVideoPartManager inside a minimal Host activity. The part is
 * started and polled until ready, then the control view is clicked to save, and the main looper is
 * advanced until draft.state reaches 5. In the saved case the test looks up the DraftMediaInfo row
 * keyed by the draft's time and compares the copied video and audio bytes, the thumbnail and the
 * edit-info file. Without a frame for the thumbnail, nothing may be stored. The last test checks
 * that saveEditInfoToFile reports failure when serialising throws.
 */
package com.tencent.biz.qqstory.takevideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.mobileqq.activity.photo.DraftManager;
import com.tencent.mobileqq.activity.photo.DraftMediaInfo;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class EditVideoDraftTest {

    /** The editor's host: the save-draft button and the draft's animation view. */
    public static class Host extends BaseActivity implements EditVideoUi {
        /**
         * The FrameLayout set as content view; getEditRootView returns it.
         */
        View root;

        @Override
        protected boolean doOnCreate(Bundle savedInstanceState) {
            super.doOnCreate(savedInstanceState);
            FrameLayout layout = new FrameLayout(this);
            ImageView button = new ImageView(this);
            // The ids given here are the ones the draft part looks up in the host's views.
            button.setId(R.id.edit_video_draft_button);
            ImageView anim = new ImageView(this);
            anim.setId(2131301974);
            layout.addView(button);
            layout.addView(anim);
            setContentView(layout);
            root = layout;
            return true;
        }

        /**
         * The rest of EditVideoUi is stubbed: the publish intent is empty, progress and messages
         * are ignored and activity results are dropped. Only the views above take part in the
         * test.
         */
        public Intent getPublishIntent(GenerateContext context) { return new Intent(); }
        public void showProgress(CharSequence msg, boolean cancelable, long delayMills) {}
        public void showProgressWithListener(CharSequence msg, boolean cancelable, long delayMills, DialogInterface.OnDismissListener listener) {}
        public void hideProgress() {}
        public void showMessage(CharSequence message) {}
        public Context getActivityContext() { return this; }
        public View getEditRootView() { return root; }
        public void onEditActivityResult(int requestCode, Intent data, int resultCode, int destinationCode) {}
    }

    @Before
    public void setUp() {
        // Marks external storage as mounted before each test, so any check of the storage state
        // sees it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedDraftIsReadBackWithItsFilesAndRow() throws Exception {
        File video = File.createTempFile("capture", ".mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3, 4, 5});
        File audio = File.createTempFile("capture", ".af");
        Files.write(audio.toPath(), new byte[] {9, 8});
        // A duration of "3000" ms is registered for the path; the stored row must carry 3000L.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // An 8×8 frame at time 0 is what lets a thumbnail be written. The second test omits it,
        // and no row is stored there.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EditVideoPartManager manager = new EditVideoPartManager();
        manager.initialize(host, new EditVideoParams(1, 0L, new EditTakeVideoSource(video.getAbsolutePath(), audio.getAbsolutePath(), null), null));
        manager.onStart();
        EditVideoDraft draft = (EditVideoDraft) manager.getPart(EditVideoDraft.class);
        // Waits up to 200 × 10 ms for the part to be ready, then runs 2 s of looper time so that
        // posted start-up work completes.
        for (int i = 0; i < 200 && !draft.isReady(); i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        manager.controlPart.controlView.performClick();
        // The control stops being clickable as soon as the save starts, which guards against a
        // second save being started by another click.
        assertFalse(manager.controlPart.controlView.isClickable());
        // First loop: while state is 2 or the saving flag is set, sleep and drain the looper, for
        // up to 500 passes.
        for (int i = 0; i < 500 && (draft.state == 2 || draft.saving); i++) {
            Thread.sleep(10);
            idle();
        }
        // Second loop: advance the looper clock 100 ms per pass until state reaches 5, for up to
        // 500 passes.
        for (int i = 0; i < 500 && draft.state != 5; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The row's primary key is the draft's time written as a string.
        DraftMediaInfo row = (DraftMediaInfo) host.app.getEntityManagerFactory().createEntityManager()
                .find(DraftMediaInfo.class, String.valueOf(draft.draftInfo.time));
        assertNotNull(row);
        assertEquals(3000L, row.mDuration);
        assertEquals(0, row.videoType);
        // The stored files must be byte-for-byte copies found at the paths DraftManager derives
        // from the row.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Files.readAllBytes(new File(DraftManager.getVideoPath(row)).toPath()));
        assertArrayEquals(new byte[] {9, 8}, Files.readAllBytes(new File(DraftManager.getAudioPath(row)).toPath()));
        assertTrue(new File(DraftManager.getThumbPath(row)).length() > 0);
        assertNotNull(EditVideoDraft.getEditInfoFromFile(DraftManager.getEditInfoPath(row)));
        assertEquals(5, draft.state);
    }

    @Test
    public void draftWithoutAThumbIsNotStored() throws Exception {
        File video = File.createTempFile("capture", ".mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EditVideoPartManager manager = new EditVideoPartManager();
        manager.initialize(host, new EditVideoParams(1, 0L, new EditTakeVideoSource(video.getAbsolutePath(), null, null), null));
        manager.onStart();
        EditVideoDraft draft = (EditVideoDraft) manager.getPart(EditVideoDraft.class);
        for (int i = 0; i < 200 && !draft.isReady(); i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        manager.controlPart.controlView.performClick();
        for (int i = 0; i < 500 && draft.state != 5; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(5, draft.state);
        // The draft time stays 0L, because no draft was written.
        assertEquals(0L, draft.draftInfo.time);
        // findAll may return either null or an empty list when the table has no rows, so both are
        // accepted.
        assertTrue(host.app.getEntityManagerFactory().createEntityManager().findAll(DraftMediaInfo.class) == null
                || host.app.getEntityManagerFactory().createEntityManager().findAll(DraftMediaInfo.class).isEmpty());
    }

    @Test
    public void editInfoThatCannotBeWrittenIsNotReportedSaved() throws Exception {
        File file = File.createTempFile("edit", ".json");
        // A JSONObject whose toString throws stands for a write that cannot complete.
        // saveEditInfoToFile must return false, and the exception must not escape.
        JSONObject broken = new JSONObject() {
            @Override
            public String toString() {
                throw new IllegalStateException("no space left");
            }
        };
        assertFalse(EditVideoDraft.saveEditInfoToFile(file.getAbsolutePath(), broken));
    }
}
