/*
 * Runs HttpNetReq through AVNetEngine against a loopback HttpServer and checks what the listener
 * receives. setUp fills a 50000-byte body and serves it only at /res.zip. send builds a request
 * with a listener, an output path and user data, then blocks until the response callback. Each
 * test then inspects the response, the last reported progress and the files on disk. The server is
 * created for each test and stopped in tearDown.
 */
package com.tencent.mobileqq.transfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.av.AVNetEngine;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpNetReqTest {

    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private HttpServer server;
    /**
     * Filled in setUp with (byte)(i*31), so the bytes vary and a chunk written at the wrong offset
     * fails the array comparison.
     */
    private final byte[] body = new byte[50000];

    /**
     * Keeps only the latest progress callback; resp is set before countDown, so a thread returning
     * from await sees it.
     */
    static class Listener implements INetEngine$INetEngineListener {
        final CountDownLatch done = new CountDownLatch(1);
        NetResp resp;
        long lastProg, lastTotal;
        @Override public void onNetResponse(NetResp r) { resp = r; done.countDown(); }
        @Override public void onNetProgress(NetReq req, long prog, long total) { lastProg = prog; lastTotal = total; }
    }

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31);
        // Port 0 takes a free port, which send reads back through getAddress; any path other than
        // /res.zip gets a 404 because no context matches it.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/res.zip", ex -> {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Listener send(String path, File out) throws Exception {
        Listener l = new Listener();
        HttpNetReq req = new HttpNetReq();
        req.listener = l;
        req.url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        req.outPath = out.getPath();
        req.setUserData("tag");
        AVNetEngine.getInstance().sendReq(req);
        // Fails the test if no response arrives within 20 seconds, rather than hanging.
        assertTrue(l.done.await(20, TimeUnit.SECONDS));
        return l;
    }

    @Test
    public void downloadsTheBodyIntoOutPathReportingProgress() throws Exception {
        // The sub directory does not exist yet, so the byte comparison also requires the parent
        // directory to be created.
        File out = new File(dir.getRoot(), "sub/res.zip");
        Listener l = send("/res.zip", out);
        assertEquals(0, l.resp.result);
        assertEquals("tag", l.resp.req.getUserData());
        assertArrayEquals(body, Files.readAllBytes(out.toPath()));
        assertEquals(body.length, l.lastProg);
        assertEquals(body.length, l.lastTotal);
        // No leftover .tmp file may remain beside the output once the download succeeds.
        assertFalse(new File(out.getPath() + ".tmp").exists());
    }

    @Test
    public void aServerErrorFailsWithItsStatusAndWritesNoFile() throws Exception {
        File out = new File(dir.getRoot(), "missing.zip");
        Listener l = send("/missing.zip", out);
        assertEquals(1, l.resp.result);
        assertEquals(404, l.resp.errCode);
        assertFalse(out.exists());
    }
}
