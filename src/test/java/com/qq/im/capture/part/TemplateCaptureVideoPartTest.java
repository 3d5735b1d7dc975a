/*
 * Loads a template catalogue from a local HttpServer into CaptureTemplateManager, then drives
 * TemplateCaptureVideoPart's category strip. It reuses the config, md5Of, PASTER and await helpers
 * from CaptureTemplateManagerTest. The template directory is deleted first so the catalogue's zip
 * is fetched fresh. Tapping the "Weather" entry must make its first item the current template set
 * and hide the dpj view.
 */
package com.qq.im.capture.part;

import static com.qq.im.capture.data.CaptureTemplateManagerTest.await;
import static com.qq.im.capture.data.CaptureTemplateManagerTest.config;
import static com.qq.im.capture.data.CaptureTemplateManagerTest.md5Of;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboManager;
import com.qq.im.capture.data.CaptureTemplateManager;
import com.qq.im.capture.data.CaptureTemplateManagerTest;
import com.qq.im.capture.data.TemplateData;
import com.sun.net.httpserver.HttpServer;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qim.R;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateCaptureVideoPartTest {
    private HttpServer http;

    @After
    public void tearDown() {
        ((CaptureComboManager) QIMManager.getInstance().getManager(5)).reset();
        http.stop(0);
    }

    /** The strip lists the catalogue; tapping a (non-video) category applies its chosen template. */
    @Test
    public void tappingACategoryAppliesItsTemplate() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Any path under /capture/ returns PASTER, so the "rain.zip" in the config always
        // downloads and its digest matches md5Of(PASTER).
        http.createContext("/capture/", ex -> {
            byte[] b = CaptureTemplateManagerTest.PASTER;
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        http.start();
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/capture/";
        FileUtils.deleteDirectory(CaptureTemplateManager.templateDir);
        CaptureTemplateManager templates = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        // The config points at the served zip with its real digest. The manager then holds one
        // template, read later as getTemplates().get(0).
        templates.updateTemplateConfig(BaseApplicationImpl.getContext(), config(base + "rain.zip", md5Of(CaptureTemplateManagerTest.PASTER), false), 5);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getLayoutInflater().inflate(R.layout.capcarousel_part, null);
        activity.setContentView(root);
        TemplateCaptureVideoPart part = new TemplateCaptureVideoPart(null, root);
        // The part is built without a container, and onRestore and onStart are called by hand.
        // Idling the looper then lets the strip bind its rows.
        part.onRestore(null);
        part.onStart();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView strip = root.findViewById(R.id.dpk);
        assertEquals(2, strip.getAdapter().getItemCount()); // the blank head and "Weather"
        // Position 0 is the blank head, so the first category sits at position 1 and shows its
        // name in its first child TextView.
        View weather = strip.getLayoutManager().findViewByPosition(1);
        assertEquals("Weather", ((TextView) ((android.view.ViewGroup) weather).getChildAt(0)).getText().toString());
        weather.performClick();
        // Applying the template happens off the click, so the test polls until a current template
        // set exists.
        await(() -> templates.getCurrentTemplateSet() != null);

        TemplateData data = (TemplateData) templates.getTemplates().get(0);
        assertSame(data.items.get(0), templates.getCurrentTemplateSet().item);
        // The tapped category's data is also kept on the part as currentTemplateData.
        assertSame(data, part.currentTemplateData);
        assertEquals(View.GONE, root.findViewById(R.id.dpj).getVisibility());
        part.onDestroy();
    }
}
