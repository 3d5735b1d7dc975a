/*
 * Tests QIMChooseCoverActivity's two ways of setting a cover: a default dynamic cover from the
 * cover config, whose video is downloaded from a local HttpServer, and a picture returned by an
 * album pick. setUp resets the Server and starts a /cover/ context that serves VIDEO for sea.mp4
 * only and 404 for anything else. seedConfig gives the config manager one cover pointing there and
 * deletes any saved video, so every test downloads it anew. Each test clicks through the chooser,
 * waits with await(), then checks the done button, toasts, UploadService's uploads for the current
 * account and the activity result.
 */
package com.qq.im.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.qq.im.profile.cover.QIMCoverConfigManager;
import com.qq.im.profile.cover.QIMDynamicCover;
import com.sun.net.httpserver.HttpServer;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.UploadService;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class QIMChooseCoverActivityTest {

    /**
     * The bytes served as the cover video; tests compare them with the uploaded bytes to show the
     * downloaded file is what gets uploaded.
     */
    private static final byte[] VIDEO = "a cover video".getBytes();
    private HttpServer http;
    private String base;
    private String me;

    @Before
    public void setUp() throws Exception {
        Server.reset();
        me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/cover/", ex -> {
            // Only the exact path /cover/sea.mp4 is known, so seedConfig("gone.mp4") gets a 404
            // with no body (length -1).
            boolean known = ex.getRequestURI().getPath().equals("/cover/sea.mp4");
            ex.sendResponseHeaders(known ? 200 : 404, known ? VIDEO.length : -1);
            if (known) ex.getResponseBody().write(VIDEO);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/cover/";
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    /** The cover config as the server hands it over, pointing at the loopback server. */
    private void seedConfig(String videoName) {
        QIMCoverConfigManager config = (QIMCoverConfigManager) QIMManager.getInstance().getManager(QIMChooseCoverActivity.COVER_CONFIG_MANAGER);
        // One cover item, itemID 1 named sea, with its video and thumb under base; sea.jpg itself
        // is never served.
        config.handleCoverConfig("[{\"itemID\":1,\"itemName\":\"sea\",\"coverVideoUrl\":\"" + base + videoName
                + "\",\"thumbUrl\":\"" + base + "sea.jpg\"}]");
        QIMDynamicCover cover = (QIMDynamicCover) config.getDefaultCovers().get(0);
        // Deletes the video file left by an earlier test, so the chooser has to download it again.
        cover.getVideoFile().delete();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s, idling the main looper each round; on timeout it
        // returns without failing.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View firstCover(QIMChooseCoverActivity activity) {
        ListView list = activity.findViewById(R.id.cover_list);
        // Measure and layout make the list create its rows; child 0 is the first cover.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0).findViewById(R.id.cover_image);
    }

    @Test
    public void chosenDefaultCoverIsDownloadedUploadedAndReturned() throws Exception {
        seedConfig("sea.mp4");
        QIMChooseCoverActivity activity = Robolectric.buildActivity(QIMChooseCoverActivity.class, new Intent()).setup().get();
        View done = activity.findViewById(R.id.cover_done);
        // Done starts disabled, since no cover is ready yet.
        assertFalse(done.isEnabled());

        firstCover(activity).performClick();
        // Done becomes enabled only once the download of sea.mp4 has finished.
        await(done::isEnabled);
        assertTrue(done.isEnabled());

        // the device's decoder gives the video's first frame
        String path = ((QIMDynamicCover) ((QIMCoverConfigManager) QIMManager.getInstance().getManager(13)).getDefaultCovers().get(0)).getVideoFilePath();
        // Registers an 8x8 bitmap as frame 0 of the downloaded file with the shadow retriever, so
        // taking the video's first frame succeeds when done is pressed.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        done.performClick();
        await(activity::isFinishing);

        List<UploadService.Upload> uploads = UploadService.get().uploads(me);
        assertEquals(1, uploads.size());
        // The upload has file type 55 and carries exactly the VIDEO bytes.
        assertEquals(55, uploads.get(0).fileType);
        assertArrayEquals(VIDEO, uploads.get(0).bytes);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the downloaded video's path under video_path.
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra("video_path"));
    }

    @Test
    public void failedDownloadLeavesNothingToSet() throws Exception {
        // gone.mp4 is answered with 404, so the download fails.
        seedConfig("gone.mp4");
        QIMChooseCoverActivity activity = Robolectric.buildActivity(QIMChooseCoverActivity.class, new Intent()).setup().get();
        firstCover(activity).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from img_toast_text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text);
        assertEquals(activity.getString(R.string.cover_download_failed), toast.getText().toString());
        // After a failed download done stays disabled, the chooser stays open and nothing is
        // uploaded.
        assertFalse(activity.findViewById(R.id.cover_done).isEnabled());
        assertFalse(activity.isFinishing());
        assertTrue(UploadService.get().uploads(me).isEmpty());
    }

    @Test
    public void pictureThatCannotBeUploadedKeepsTheChooserOpen() throws Exception {
        seedConfig("sea.mp4");
        QIMChooseCoverActivity activity = Robolectric.buildActivity(QIMChooseCoverActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.cover_album).performClick();
        // A file URI that does not exist, returned as the album's pick.
        Intent picked = new Intent().setData(android.net.Uri.fromFile(new java.io.File("/no/such/picture.jpg")));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked);
        View done = activity.findViewById(R.id.cover_done);
        // A picked picture enables done at once, before any upload has run.
        assertTrue(done.isEnabled());
        done.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast_text);
        assertEquals(activity.getString(R.string.cover_upload_failed), toast.getText().toString());
        // When the upload fails, a toast is shown, the chooser stays open and done stays enabled.
        assertFalse(activity.isFinishing());
        assertTrue(done.isEnabled());
        assertTrue(UploadService.get().uploads(me).isEmpty());
    }

    @Test
    public void pictureFromTheAlbumIsUploadedAndReturned() throws Exception {
        seedConfig("sea.mp4");
        byte[] picture = "a cover picture".getBytes();
        android.net.Uri uri = android.net.Uri.parse("content://com.tencent.qim.test.album/7");
        // The shadow content resolver serves picture's bytes for this content URI, so the activity
        // can read the chosen picture.
        shadowOf(BaseApplicationImpl.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(picture));
        QIMChooseCoverActivity activity = Robolectric.buildActivity(QIMChooseCoverActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.cover_album).performClick();
        // Returns the content URI as the album's result for the intent the album button started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        activity.findViewById(R.id.cover_done).performClick();
        await(activity::isFinishing);

        List<UploadService.Upload> uploads = UploadService.get().uploads(me);
        assertEquals(1, uploads.size());
        // The uploaded bytes equal the picture's, so what was read through the resolver is what
        // gets uploaded.
        assertArrayEquals(picture, uploads.get(0).bytes);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
