package com.qq.im.capture.textmode;

import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** The music track for text mode videos: decoded to PCM, encoded to AAC, muxed under the video. */
@RunWith(RobolectricTestRunner.class)
public class Mp3ToMp4UtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aMonoSourceAt22050HzIsEncodedForTenSeconds() throws Exception {
        // 12 s of 16-bit mono PCM at 22050 Hz (44100 bytes a second; the shadow decoder passes them through)
        String music = folder.getRoot() + "/music.mp3";
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(music), MediaFormat.createAudioFormat("audio/mpeg", 22050, 1), new byte[12 * 44100]);
        Mp3ToMp4Util util = new Mp3ToMp4Util();
        util.decodeToPcm(music, 0, 10000, music + ".pcm");
        util.encodePcmToMp4(music + ".pcm", util.getAudioChannelCount(music), music + ".m4a");
        long length = new File(music + ".m4a").length();
        // encoding stops once the stamps pass 10 s: 441000 bytes of this source, plus a buffer
        assertTrue(String.valueOf(length), length > 0 && length <= 10 * 44100 + 8192);
    }
}
