package cooperation.qzone.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoParcelTest {

    @Test
    public void aVideoWithItsUrlsAndRemarkComesBackWholeFromAParcel() {
        VideoInfo v = new VideoInfo();
        v.videoId = "v1";
        v.videoUrl = new VideoUrl("/sdcard/a.mp4");
        v.coverUrl = new PictureUrl();
        v.coverUrl.url = "http://localhost/c.jpg";
        v.coverUrl.scale = 1.5f;
        v.coverUrl.quality = 80;
        v.remark = new VideoInfo$VideoRemark();
        v.remark.subtitle = "A";
        v.remark.content = "B";
        v.remark.remarkLevel = 2;
        v.flags = 2;
        v.timeLimit = 30;
        v.videoTime = 30;
        v.isHd = true;

        Parcel p = Parcel.obtain();
        p.writeParcelable(v, 0);
        p.setDataPosition(0);
        VideoInfo back = p.readParcelable(VideoInfo.class.getClassLoader());
        p.recycle();

        assertEquals("v1", back.videoId);
        assertEquals(1, back.videoUrl.decoderType);
        assertEquals(80, back.coverUrl.quality);
        assertEquals(1.5f, back.coverUrl.scale, 0f);
        assertEquals("A -- B", back.remark.getDisplayText());
        assertEquals(2, back.remark.remarkLevel);
        assertTrue(back.isHd);
        assertTrue(back.isPlayable());
    }
}
