/*
 * Tests CaptureTemplateManager (manager 16) together with CaptureComboManager (manager 5), which
 * fetches a template's resources and applies it. A local HttpServer on a free loopback port serves
 * the paster bytes only for paths ending in rain.zip and answers 404 to everything else. config
 * builds the server-style JSON pointing at that server, and md5Of gives the checksum the download
 * is checked against. Applications are reported to a registered listener that records set, success
 * and source, and await keeps idling until one arrives. tearDown unregisters the listener and
 * resets the combo manager, because both managers are shared singletons that would otherwise carry
 * state into the next test.
 */
package com.qq.im.capture.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.util.CaptureSegmentManager;
import com.sun.net.httpserver.HttpServer;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Loads the capture template catalogue from a given config and from the app's assets, then applies
 * a template whose resource is downloaded from a local server, once with a download that succeeds
 * and once with one that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureTemplateManagerTest {

    /**
     * Body served for rain.zip; md5Of of these bytes is the checksum put into the config.
     */
    public static final byte[] PASTER = "a rain paster".getBytes();
    private HttpServer http;
    private String base;
    /**
     * One entry per template application: the set, whether it succeeded, and the source it was
     * applied from.
     */
    private final List<Object[]> applied = new ArrayList<>();
    /**
     * Only template applications are recorded; the other callbacks of the interface are left
     * empty.
     */
    private final CaptureComboManager$CaptureComboListener listener = new CaptureComboManager$CaptureComboListener() {
        public void onFilterSetApplied(FilterSet s, boolean ok, int source, Bundle extras) {}
        public void onComboSetApplied(ComboSet s, boolean ok, int source, Bundle extras) {}
        public void onTemplateSetApplied(TemplateSet s, boolean ok, int source, Bundle extras) {
            applied.add(new Object[] { s, ok, source });
        }
        public void onBeginnerTaskSetApplied(com.qq.im.beginner.data.BeginnerTaskSet s, boolean ok, int source, Bundle extras) {}
        public void onComboFilterData(com.tencent.mobileqq.activity.richmedia.VideoFilterTools$ComboFilterData data) {}
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the base URL is then built from the port
        // actually bound.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/capture/", ex -> {
            boolean known = ex.getRequestURI().getPath().endsWith("/rain.zip");
            // A length of -1 tells HttpServer there is no body, so the 404 answer carries none.
            ex.sendResponseHeaders(known ? 200 : 404, known ? PASTER.length : -1);
            if (known) ex.getResponseBody().write(PASTER);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/capture/";
        FileUtils.deleteDirectory(CaptureTemplateManager.templateDir);
        ((CaptureComboManager) QIMManager.getInstance().getManager(5)).registerListener(listener);
    }

    @After
    public void tearDown() {
        // Manager 5 outlives each test, so the listener must be removed and the manager reset, or
        // the next test would receive and count this test's callbacks.
        CaptureComboManager combos = (CaptureComboManager) QIMManager.getInstance().getManager(5);
        combos.unregisterListener(listener);
        combos.reset();
        http.stop(0);
    }

    /**
     * Lowercase hex MD5 of the bytes; masking with 0xFF keeps each value within 0–255, so every
     * byte gives exactly two digits, for example -1 becomes "ff".
     */
    public static String md5Of(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }

    /** The config as the server hands it over: one category, its item's paster on the loopback server. */
    public static String config(String url, String md5, boolean online) {
        // itemNeedRedDot lists "rain", which is why hasRedDot(3, 7, "rain") is true once this
        // config is stored as version 3 for category 7.
        return "{\"iconRedDotVersion\":2,\"needRedDot\":true,\"itemRedDotVersion\":2,\"itemNeedRedDot\":[\"rain\"],"
                + "\"categorys\":[{\"categoryId\":7,\"categoryName\":\"Weather\",\"isCombo\":true,\"defaultId\":\"rain\","
                + "\"items\":[{\"id\":\"rain\",\"name\":\"rain\",\"resources\":[{\"url\":\"" + url + "\",\"md5\":\"" + md5
                + "\",\"online\":" + online + "}]}]}]}";
    }

    /**
     * Waits up to 500 × 20 ms = 10 s and returns quietly on timeout; the assertions that follow
     * are what fail if nothing arrived.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void catalogueFromTheConfigAndATemplateApplied() throws Exception {
        CaptureTemplateManager templates = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        // online is false, so the paster must be downloaded and checked against its MD5 before the
        // template can be applied.
        templates.updateTemplateConfig(BaseApplicationImpl.getContext(), config(base + "rain.zip", md5Of(PASTER), false), 3);

        List categories = templates.getTemplates();
        assertEquals(1, categories.size());
        TemplateData weather = (TemplateData) categories.get(0);
        assertEquals("Weather", weather.name);
        QIMTemplateItem rain = (QIMTemplateItem) weather.items.get(0);
        assertEquals("rain", weather.defaultItemId);
        assertTrue(templates.hasRedDot(3, 7, "rain"));
        // The version passed with the config is remembered and read back as 3.
        assertEquals(3, CaptureTemplateManager.getTemplateConfigVersion(BaseApplicationImpl.getContext()));

        // the user picks the template: its paster is fetched, checked and the set applied
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureComboManager combos = (CaptureComboManager) QIMManager.getInstance().getManager(5);
        TemplateSet set = combos.getTemplateSet(rain);
        Bundle extras = new Bundle();
        extras.putInt("apply_source", 1);
        extras.putInt("capture_scene", 0);
        // apply_source 1 is the value that later comes back as the source in onTemplateSetApplied.
        combos.applyCombo(set, activity, extras);
        // The red dot is cleared while the download may still be running; the check after the wait
        // shows it stays cleared.
        templates.clearRedDot(3, 7, "rain");
        await(() -> !applied.isEmpty());

        assertEquals(1, applied.size());
        assertSame(set, applied.get(0)[0]);
        assertEquals(true, applied.get(0)[1]);
        assertEquals(1, applied.get(0)[2]);
        // A successful application leaves the set in state 3; the failed download below leaves it
        // in 2.
        assertEquals(3, set.getState());
        assertSame(set, templates.getCurrentTemplateSet());
        // The applied set is shared: both the template manager and the segment manager (manager
        // 17) hold this same instance.
        assertSame(set, ((CaptureSegmentManager) QIMManager.getInstance().getManager(17)).getCurrentTemplateSet());
        // The downloaded file is stored in resourceDir under the last part of its URL.
        assertTrue(new File(CaptureTemplateManager.resourceDir, "rain.zip").exists());
        assertFalse(templates.hasRedDot(3, 7, "rain"));
    }

    @Test
    public void withoutAConfigFileTheAssetCatalogueIsRead() {
        CaptureTemplateManager templates = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        // setUp cleared the template directory, so reload has no config file and falls back to the
        // catalogue in the app's assets: categories 1 and 4, the second a video category.
        templates.reload();
        List categories = templates.getTemplates();
        assertEquals(2, categories.size());
        assertEquals(1, ((TemplateData) categories.get(0)).id);
        assertEquals(4, ((TemplateData) categories.get(1)).id);
        assertTrue(((TemplateData) categories.get(1)).isVideo);
    }

    @Test
    public void aFailedDownloadIsReportedAndNothingIsApplied() throws Exception {
        CaptureTemplateManager templates = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        // gone.zip is answered with 404, so the download fails even though the checksum given is
        // valid.
        templates.updateTemplateConfig(BaseApplicationImpl.getContext(), config(base + "gone.zip", md5Of(PASTER), false), 4);
        QIMTemplateItem rain = (QIMTemplateItem) ((TemplateData) templates.getTemplates().get(0)).items.get(0);
        CaptureComboManager combos = (CaptureComboManager) QIMManager.getInstance().getManager(5);
        TemplateSet set = combos.getTemplateSet(rain);
        // Empty extras: no apply source is given for this application.
        combos.applyCombo(set, Robolectric.buildActivity(Activity.class).setup().get(), new Bundle());
        await(() -> !applied.isEmpty());

        // The failure is still reported once, with ok false, and no template becomes current.
        assertEquals(false, applied.get(0)[1]);
        assertEquals(2, set.getState());
        assertEquals(null, templates.getCurrentTemplateSet());
        // A failed download leaves no file behind in resourceDir.
        assertFalse(new File(CaptureTemplateManager.resourceDir, "gone.zip").exists());
    }
}
