package com.tencent.biz.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon", exchange -> {
            byte[] body = exchange.getRequestURI().getQuery().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/gone", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void bodyComesBackAndAnErrorAnswerThrows() throws Exception {
        Bundle params = new Bundle();
        params.putString("id", "a b");
        byte[] data = HttpUtil.openUrlForByte(RuntimeEnvironment.getApplication(), base + "/icon", "GET", params, null);
        assertArrayEquals("id=a b".getBytes("UTF-8"), data);
        try {
            HttpUtil.openUrlForByte(RuntimeEnvironment.getApplication(), base + "/gone", "GET", null, null);
            fail("a 404 gave a body");
        } catch (IOException expected) {
        }
    }
}
