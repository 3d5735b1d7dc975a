/*
 * Checks CaptureComboInfoPaster from download to placement on a DoodleLayout. setUp builds a
 * one-entry zip in memory, serves it from a local HttpServer and deletes
 * QIMInformationPasterManager.PASTER_ROOT so every test downloads. paster() builds an item whose
 * md5 comes from JSON. A matching digest lets the paster reach state 3 and be applied; another
 * digest ends in onDownloadError. tearDown unhooks the doodle from the shared
 * DoodleLayoutConnector.
 */
package com.qq.im.capture.paster;

import static com.qq.im.capture.data.CaptureTemplateManagerTest.await;
import static com.qq.im.capture.data.CaptureTemplateManagerTest.md5Of;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.qq.im.capture.data.CaptureComboBase;
import com.qq.im.capture.data.CaptureComboDownloadListener;
import com.qq.im.capture.util.DoodleLayoutConnector;
import com.sun.net.httpserver.HttpServer;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.takevideo.doodle.layer.FaceLayer$FaceItem;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;
import com.tencent.biz.qqstory.takevideo.doodle.ui.face.InfomationFacePackage$Item;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The information sticker of a combo: its resources come from the server, checked, then it lies on the doodle. */
@RunWith(RobolectricTestRunner.class)
public class CaptureComboInfoPasterTest {

    private HttpServer http;
    private String base;
    /**
     * In-memory zip holding only "frame.png". Its md5 is what a good item must carry.
     */
    private byte[] zip;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("frame.png"));
            out.write("frame".getBytes());
            out.closeEntry();
        }
        zip = bytes.toByteArray();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under /info/ returns the same zip, so the name only sets the url and the
        // downloaded path.
        http.createContext("/info/", ex -> {
            ex.sendResponseHeaders(200, zip.length);
            ex.getResponseBody().write(zip);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/info/";
        FileUtils.deleteDirectory(QIMInformationPasterManager.PASTER_ROOT);
    }

    @After
    public void tearDown() {
        http.stop(0);
        DoodleLayoutConnector.getInstance().setDoodleLayout(0, null);
    }

    /**
     * The md5 comes in through the item's JSON. The later center check shows the first float,
     * 0.5F, is a fraction of screen width.
     */
    private CaptureComboInfoPaster paster(String name, String md5) {
        InfomationFacePackage$Item item = new InfomationFacePackage$Item("{\"md5\":\"" + md5 + "\"}");
        item.name = name;
        item.url = base + name + ".zip";
        return new CaptureComboInfoPaster(item, name, name, 0.5F, 0.25F, 1.0F);
    }

    @Test
    public void downloadedStickerIsPlacedOnTheDoodle() throws Exception {
        CaptureComboInfoPaster paster = paster("today", md5Of(zip));
        // onPrepare returns 2 while the download runs, and the test polls the state field until it
        // is 3.
        assertEquals(2, paster.onPrepare());
        await(() -> paster.state == 3);
        assertEquals(3, paster.queryState());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoodleLayout doodle = new DoodleLayout(activity);
        activity.setContentView(doodle);
        // The paster finds its doodle through connector slot 0, so that slot must be set before
        // apply.
        DoodleLayoutConnector.getInstance().setDoodleLayout(0, doodle);
        // the words the user keeps for information stickers
        BaseApplicationImpl.getApplication().getSharedPreferences(QQStoryContext.getAppInterface().getCurrentAccountUin(), Context.MODE_PRIVATE)
                .edit().putString("info_paster_text", "Beach day").commit();
        paster.apply(activity, 0);

        assertEquals(1, doodle.getFaceLayer().faceItems.size());
        FaceLayer$FaceItem face = doodle.getFaceLayer().faceItems.get(0);
        assertEquals("Beach day", face.extra);
        int width = face.drawable.getIntrinsicWidth();
        // The center x is 0.5 of screen width plus half the drawable's width. For example, a
        // 1080-wide screen and a 200-wide drawable give 540 + 100 = 640.
        assertEquals((int) (0.5F * ScreenUtil.SCREEN_WIDTH) + width / 2, (int) face.center.x);
        assertTrue(face.path.endsWith("today"));

        paster.unapply(activity, 0);
        assertEquals(0, doodle.getFaceLayer().faceItems.size());
    }

    @Test
    public void aZipWithTheWrongMd5LeavesTheStickerNotReady() throws Exception {
        // The item carries a fixed digest instead of md5Of(zip), so the download check fails.
        CaptureComboInfoPaster paster = paster("night", "00000000000000000000000000000000");
        int[] error = new int[1];
        paster.setDownloadListener(new CaptureComboDownloadListener() {
            public void onDownloadStart(CaptureComboBase combo) {}
            public void onDownloadSuccess(CaptureComboBase combo) {}
            public void onDownloadError(CaptureComboBase combo, int code) { error[0] = code; }
        });
        paster.onPrepare();
        await(() -> error[0] != 0);
        // Error code 1 comes back, and the state stays at 2 as it was after onPrepare.
        assertEquals(1, error[0]);
        assertEquals(2, paster.queryState());
    }
}
