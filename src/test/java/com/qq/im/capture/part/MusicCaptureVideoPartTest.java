/*
 * Runs the capture screen's parts inside a CaptureVideoContainer inflated from capcarousel_part.
 * Music picked through MusicCaptureVideoPart downloads from a local HttpServer and plays on the
 * shared QimMusicPlayer. Applying a template through CaptureComboManager then stops it. tearDown
 * resets both managers, since they are singletons shared across tests.
 */
package com.qq.im.capture.part;

import static com.qq.im.capture.data.CaptureTemplateManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboManager;
import com.qq.im.capture.data.MusicItemInfo;
import com.qq.im.capture.data.QIMTemplateItem;
import com.qq.im.capture.music.QimMusicPlayer;
import com.sun.net.httpserver.HttpServer;
import com.tencent.qim.R;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicCaptureVideoPartTest {
    private HttpServer http;

    /**
     * The combo manager and music player keep state between tests, so both are reset before the
     * server stops.
     */
    @After
    public void tearDown() {
        ((CaptureComboManager) QIMManager.getInstance().getManager(5)).reset();
        ((QimMusicPlayer) QIMManager.getInstance().getManager(8)).resetMusic();
        http.stop(0);
    }

    /** The capture screen's parts: picked music is fetched, then played; a template applied afterwards stops it. */
    @Test
    public void pickedMusicPlaysOnceDownloadedAndATemplateResetsIt() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under /music/ gets the same body, so any title downloads.
        http.createContext("/music/", ex -> {
            byte[] song = "a sunny song".getBytes();
            ex.sendResponseHeaders(200, song.length);
            ex.getResponseBody().write(song);
            ex.close();
        });
        http.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getLayoutInflater().inflate(R.layout.capcarousel_part, null);
        activity.setContentView(root);
        // The container is given only the root view, and createParts must run before onStart and
        // findPart.
        CaptureVideoContainer container = new CaptureVideoContainer(null, null, root);
        container.createParts();
        container.onStart();
        MusicCaptureVideoPart part = (MusicCaptureVideoPart) container.findPart(MusicCaptureVideoPart.class);

        MusicItemInfo sunny = new MusicItemInfo();
        sunny.title = "sunny";
        sunny.audioUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/music/sunny.mp3";
        // The cached file is deleted so startMusic has to download before it plays.
        new File(sunny.getLocalPath()).delete();
        // Without media info for this path, ShadowMediaPlayer could not play the downloaded file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sunny.getLocalPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        part.startMusic(sunny, false);
        QimMusicPlayer player = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        await(player::isPlaying);
        assertSame(sunny, player.getCurrentMusic());

        QIMTemplateItem plain = new QIMTemplateItem();
        plain.itemId = "plain";
        CaptureComboManager combos = (CaptureComboManager) QIMManager.getInstance().getManager(5);
        // Applying the template set of a template with no music is what clears the current music,
        // so the player stops and getCurrentMusic becomes null.
        combos.applyCombo(combos.getTemplateSet(plain), activity, new Bundle());
        await(() -> !player.isPlaying());
        assertFalse(player.isPlaying());
        assertEquals(null, player.getCurrentMusic());
        container.onDestroy();
        // The container still returns its template part after onDestroy.
        assertTrue(container.findPart(TemplateCaptureVideoPart.class) != null);
    }
}
