/*
 * Exercises the doodle message path from send to screen under Robolectric. The setup signs Alice
 * in against Server and opens her chat with Bob. bobDoodles then sends a scribble message whose
 * combined file URL points at a file, builds the first chat row and polls the bubble's URLDrawable
 * until it leaves LOADING. One test writes a red PathDrawer through MyParcel into a temp file and
 * expects success, a local copy keyed by md5 and red pixels. The other points at a missing file
 * and expects FAILED. Native graphics mode is what makes the replayed strokes produce real pixels.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.data.MessageForScribble;
import com.tencent.mobileqq.scribble.ScribbleMsgUtils;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.qim.R;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.Server;
import com.tencent.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A doodle message in the chat: its stroke file is downloaded and replayed into the bubble's picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleDrawableDownloaderTest {

    private SplashActivity activity;

    @Before
    public void openChatWithBob() {
        // Resetting first means every test starts from the same two accounts, so the fixed uins
        // can be added again.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        Server.get().addAccount("10002", "pw", "Bob");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Idling runs whatever the login posted to the main looper, so the account is signed in
        // before the chat activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = AIOUtils.setOpenAIOIntent(new Intent(), null).putExtra("uin", "10002").putExtra("uintype", 0);
        // setup() takes the activity through create, start and resume, so the chat list exists
        // when it is read.
        activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Bob sends a doodle whose stroke file is at url; the bubble's picture once it loaded or failed. */
    private URLDrawable bobDoodles(String md5, String url) throws Exception {
        MessageForScribble doodle = new MessageForScribble();
        doodle.combineFileMd5 = md5;
        doodle.combineFileUrl = url;
        // msgData, which is what gets sent on the next line, is filled by prewrite, so md5 and URL
        // must be set before it.
        doodle.prewrite();
        MessageService.get().send("10002", "10001", MessageRecordFactory.MSG_TYPE_SCRIBBLE, "[涂鸦]", doodle.msgData);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.chat_list);
        // getView(0) builds row 0 afresh; the doodle is the only message in the new chat, and the
        // bubble's first child is the ImageView that holds the drawable.
        ImageView bubble = (ImageView) ((android.view.ViewGroup) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.chat_item_bubble)).getChildAt(0);
        URLDrawable drawable = (URLDrawable) bubble.getDrawable();
        // Polls at most 300 times with 10 ms between tries, about 3 s in all, idling the looper
        // each time so callbacks posted there run. On timeout it still returns, and the caller's
        // assert fails.
        for (int i = 0; i < 300 && drawable.getStatus() == URLDrawable.LOADING; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return drawable;
    }

    @Test
    public void aDoodleIsDownloadedAndItsStrokesReplayed() throws Exception {
        PathData stroke = new PathData();
        stroke.setAll(0, 0, 8, 1000);
        stroke.setAll(90, 90, 8, 1100);
        PathDrawer drawer = new PathDrawer(stroke, 100, 100, 100, 100, 10, 25, 1.0F);
        drawer.setColor(0xffff0000);
        MyParcel parcel = new MyParcel(64);
        // The drawer list framed by writeTypedList is the byte format the downloader reads back
        // and replays.
        parcel.writeTypedList(Collections.singletonList(drawer));
        DataElement element = parcel.toDataElement();
        File served = File.createTempFile("doodle", ".bin");
        // copyOf trims the buffer to the written length, because the backing array can be larger
        // than what was written.
        Files.write(served.toPath(), java.util.Arrays.copyOf(element.data, element.length));

        URLDrawable drawable = bobDoodles("md5-red", served.toURI().toString());

        assertEquals(URLDrawable.SUCCESSED, drawable.getStatus());
        // The local copy's path is derived from combineFileMd5 alone, so a throwaway message with
        // the same md5 locates it.
        assertTrue(new File(ScribbleMsgUtils.getLocalPath(new MessageForScribble() {{ combineFileMd5 = "md5-red"; }})).exists());
        Bitmap shown = ((BitmapDrawable) drawable.getCurrDrawable()).getBitmap();
        int red = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                // Any pixel with a nonzero red channel counts, anti-aliased edges included, so a
                // single stroke pixel is enough to pass.
                red += (shown.getPixel(x, y) & 0x00ff0000) != 0 ? 1 : 0;
            }
        }
        assertTrue(red > 0);
    }

    @Test
    public void aDoodleWhoseFileIsGoneShowsAsFailed() throws Exception {
        // A file URI for a path that doesn't exist must make the drawable settle at FAILED instead
        // of staying LOADING.
        URLDrawable drawable = bobDoodles("md5-gone", new File("/nonexistent/doodle.bin").toURI().toString());

        assertEquals(URLDrawable.FAILED, drawable.getStatus());
    }
}
