/*
 * Checks that a combo resource named in an online template catalogue is fetched in the background
 * from a local HTTP server, checked against the catalogue's md5, and then kept or deleted. setUp
 * starts a server that answers every /capture/ path with the PASTER bytes, and clears the template
 * directory. comboOf feeds a catalogue that points at that server, then takes the first item's
 * first resource from the parsed templates. Each test polls that resource's state until the
 * background download settles, then checks the file on disk.
 */
package com.qq.im.capture.paster;

import static com.qq.im.capture.data.CaptureTemplateManagerTest.PASTER;
import static com.qq.im.capture.data.CaptureTemplateManagerTest.await;
import static com.qq.im.capture.data.CaptureTemplateManagerTest.config;
import static com.qq.im.capture.data.CaptureTemplateManagerTest.md5Of;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboManager;
import com.qq.im.capture.data.CaptureTemplateManager;
import com.qq.im.capture.data.QIMTemplateItem;
import com.qq.im.capture.data.TemplateData;
import com.qq.im.capture.data.TemplateSet;
import com.sun.net.httpserver.HttpServer;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureComboResourceTest {

    private HttpServer http;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port; base is then built from the port actually bound.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/capture/", ex -> {
            // The length is sent before the body, so the client gets a fixed-length reply exactly
            // PASTER long, whatever file name was asked for.
            ex.sendResponseHeaders(200, PASTER.length);
            ex.getResponseBody().write(PASTER);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/capture/";
        // Without this, a file left by an earlier test could make the combo look already
        // downloaded.
        FileUtils.deleteDirectory(CaptureTemplateManager.templateDir);
    }

    @After
    public void tearDown() {
        // A delay of 0 means open exchanges are not waited on, so the port is freed before the
        // next setUp.
        http.stop(0);
    }

    /** The config's online combo as the catalogue made it, after the catalogue was read. */
    private CaptureComboResource comboOf(String name, String md5) {
        CaptureTemplateManager templates = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        // comboOf returns as soon as the config is read, so the download may still be running when
        // the caller gets the resource.
        templates.updateTemplateConfig(BaseApplicationImpl.getContext(), config(base + name, md5, true), 5);
        QIMTemplateItem rain = (QIMTemplateItem) ((TemplateData) templates.getTemplates().get(0)).items.get(0);
        return (CaptureComboResource) rain.resources.get(0);
    }

    @Test
    public void onlineComboIsPreDownloadedAndChecked() throws Exception {
        CaptureComboResource combo = comboOf("cloud.zip", md5Of(PASTER));
        // The assertion below repeats the awaited condition, so the test still fails with a clear
        // value if polling ends early.
        await(() -> combo.queryState() == 3);

        assertEquals(3, combo.queryState());
        assertEquals(1.0F, combo.getProgress(), 0.0F);
        assertArrayEquals(PASTER, Files.readAllBytes(new File(combo.localPath).toPath()));
        // The set that the combo manager keeps for the same item must also report 3, so the item's
        // state follows its resource.
        TemplateSet set = ((CaptureComboManager) QIMManager.getInstance().getManager(5)).getTemplateSet((QIMTemplateItem) ((TemplateData) ((CaptureTemplateManager) QIMManager.getInstance().getManager(16)).getTemplates().get(0)).items.get(0));
        assertEquals(3, set.getState());
    }

    @Test
    public void aFileWithTheWrongMd5IsThrownAway() throws Exception {
        CaptureComboResource combo = comboOf("hail.zip", "00000000000000000000000000000000");
        // The pause lets the download begin before polling starts, because the awaited condition
        // could also hold before any file was written.
        Thread.sleep(100);
        // The check is done only when the state is 2 and the partial .tmp file is gone, that is,
        // when the rejected download has been cleaned up.
        await(() -> combo.queryState() == 2 && !new File(combo.localPath + ".tmp").exists());
        // The extra pause gives any cleanup still running time to finish before the final file is
        // asserted absent.
        Thread.sleep(100);

        assertEquals(2, combo.queryState());
        assertFalse(new File(combo.localPath).exists());
    }
}
