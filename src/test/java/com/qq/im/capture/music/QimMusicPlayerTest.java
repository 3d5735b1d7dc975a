/*
 * Downloads music from a local HttpServer through the shared QimMusicPlayer and plays it on
 * Robolectric's ShadowMediaPlayer. setUp serves "rain.mp3" under /music/ and answers 404 for every
 * other name. music() builds an item whose cached file is deleted, so every test really downloads.
 * download() turns the listener callback into a blocking result. tearDown resets the player
 * because it is a singleton that outlives each test.
 */
package com.qq.im.capture.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.MusicItemInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class QimMusicPlayerTest {

    /**
     * Served body and expected file content. A byte-for-byte check proves the file on disk came
     * from this server.
     */
    private static final byte[] SONG = "a rainy song".getBytes();
    private HttpServer http;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, and base is then built from the port actually
        // bound.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/music/", ex -> {
            boolean known = ex.getRequestURI().getPath().endsWith("/rain.mp3");
            // A length of -1 sends headers with no body, which is how the 404 answer for unknown
            // names is made.
            ex.sendResponseHeaders(known ? 200 : 404, known ? SONG.length : -1);
            if (known) ex.getResponseBody().write(SONG);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/music/";
    }

    @After
    public void tearDown() {
        ((QimMusicPlayer) QIMManager.getInstance().getManager(8)).resetMusic();
        http.stop(0);
    }

    private MusicItemInfo music(String name) {
        MusicItemInfo music = new MusicItemInfo();
        music.itemId = 1;
        music.title = name;
        music.audioUrl = base + name + ".mp3";
        new File(music.getLocalPath()).delete();
        return music;
    }

    /**
     * Blocks until onFinish fires. If it does not fire within 10 seconds, get throws a
     * TimeoutException and the test errors.
     */
    private boolean download(QimMusicPlayer player, MusicItemInfo music) throws Exception {
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        player.requestDownload(music, new MusicDownloadListener() {
            public void onProgress(MusicItemInfo m, int percent) {}
            public void onFinish(MusicItemInfo m, boolean ok) { done.complete(ok); }
        });
        return done.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void pickedMusicIsDownloadedThenPlayed() throws Exception {
        QimMusicPlayer player = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        MusicItemInfo rain = music("rain");
        assertFalse(QimMusicPlayer.checkMusicCanPlay(rain));
        List<Boolean> states = new ArrayList<>();
        // Records only the playing flag of each scene change, so start followed by reset must
        // yield true, false.
        player.addSceneListener((m, playing, scene) -> states.add(playing));

        assertTrue(download(player, rain));
        assertTrue(QimMusicPlayer.checkMusicCanPlay(rain));
        assertArrayEquals(SONG, Files.readAllBytes(new File(rain.getLocalPath()).toPath()));
        // ShadowMediaPlayer needs media info registered for the exact data source before playback.
        // This one gives the file a 15000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rain.getLocalPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        player.playMusic(rain, 0);

        assertTrue(player.isPlaying());
        assertSame(rain, player.getCurrentMusic());
        player.resetMusic();
        assertFalse(player.isPlaying());
        assertEquals(null, player.getCurrentMusic());
        assertEquals(List.of(true, false), states);
    }

    @Test
    public void aFailedDownloadLeavesNothingToPlay() throws Exception {
        QimMusicPlayer player = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        MusicItemInfo gone = music("gone");
        // "gone.mp3" gets a 404, so the download reports false and progress is set to -1.
        assertFalse(download(player, gone));
        assertFalse(QimMusicPlayer.checkMusicCanPlay(gone));
        assertEquals(-1, gone.progress);
    }

    @Test
    public void aSecondComboOfMusicStillDownloadingGetsReadyToo() throws Exception {
        // The /held/ handler blocks on this latch, which keeps both downloads in flight until
        // countDown.
        CountDownLatch held = new CountDownLatch(1);
        http.createContext("/held/", ex -> {
            try { held.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { }
            ex.sendResponseHeaders(200, SONG.length);
            ex.getResponseBody().write(SONG);
            ex.close();
        });
        // Both items come from music("rain") with the same itemId and title and then share one
        // held URL, so the second prepare finds the first download still running.
        MusicItemInfo one = music("rain"), two = music("rain");
        one.audioUrl = two.audioUrl = base.replace("/music/", "/held/") + "rain.mp3";
        CaptureComboMusic first = new CaptureComboMusic(one), second = new CaptureComboMusic(two);
        // onPrepare returns 1 for both while the file is still held.
        assertEquals(1, first.onPrepare());
        assertEquals(1, second.onPrepare());
        held.countDown();
        long end = System.currentTimeMillis() + 10000;
        while (second.queryState() != 3 && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(3, first.queryState());
        assertEquals(3, second.queryState());
    }
}
