/*
 * Downloads HttpNetReq requests on a pool of three daemon threads, one task per request. sendReq
 * clears any earlier cancel mark and queues download, which loops over fetch attempts. Each
 * attempt writes into outPath + ".tmp", and a complete attempt replaces outPath by a rename. IO
 * errors are retried up to continueErrorLimit, with breakDownFix allowed to adjust the request
 * between attempts; error status codes and cancels end the loop at once. The cancelled set is
 * shared by callers and download threads and is checked before each attempt and after each buffer
 * read.
 */
package com.tencent.av;

import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.INetEngine;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs HttpNetReq downloads with HttpURLConnection on its own threads: the body goes to
 * outPath + ".tmp" and is renamed to outPath when complete; progress and the result reach the
 * request's listener on the download thread.
 */
public class AVNetEngine implements INetEngine
{
  private static final String TAG = "AVNetEngine";
  private static final AVNetEngine INSTANCE = new AVNetEngine();

  private final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
    Thread t = new Thread(r, "AVNetEngine");
    t.setDaemon(true);
    return t;
  });
  /**
   * Weak keys let an entry drop once its request is otherwise unreachable; the set is synchronized
   * because cancelReq and the pool threads touch it concurrently.
   */
  private final Set<NetReq> cancelled = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<NetReq, Boolean>()));

  public static AVNetEngine getInstance()
  {
    return INSTANCE;
  }

  @Override
  public void sendReq(final NetReq req)
  {
    // Clearing an old mark lets a request that was cancelled before run again; a cancel arriving
    // after this point still stops it.
    this.cancelled.remove(req);
    this.pool.execute(() -> {
      // The cast means only HttpNetReq may be sent; any other NetReq throws on the pool thread and
      // its listener is never called.
      NetResp resp = download((HttpNetReq)req);
      if (req.listener != null)
        req.listener.onNetResponse(resp);
    });
  }

  @Override
  public void cancelReq(NetReq req)
  {
    if (req != null)
      this.cancelled.add(req);
  }

  NetResp download(HttpNetReq req)
  {
    NetResp resp = new NetResp(req);
    File tmp = new File(req.outPath + ".tmp");
    int errors = 0;
    while (true)
    {
      if (this.cancelled.contains(req)) {
        resp.result = NetResp.RESULT_CANCEL;
        return resp;
      }
      try
      {
        if (fetch(req, resp, tmp))
        {
          File out = new File(req.outPath);
          // Removes the old file first so the rename targets a free path.
          out.delete();
          if (!tmp.renameTo(out))
            throw new IOException("rename to " + out + " failed");
          resp.result = NetResp.RESULT_OK;
          resp.errCode = 0;
          return resp;
        }
        // fetch also returns false for a cancel seen mid-body; the partial tmp is left in place
        // then.
        if (resp.result == NetResp.RESULT_CANCEL)
          return resp;
        // The server answered with an error status: no retry.
        tmp.delete();
        resp.result = NetResp.RESULT_FAIL;
        return resp;
      }
      catch (IOException e)
      {
        QLog.d(TAG, 2, "download " + req.url + " failed: " + e);
        resp.errCode = NetResp.ERR_IO;
        resp.errDesc = e.toString();
        // Reports the bytes on disk at the moment of failure.
        resp.writtenBlockLength = tmp.length();
        // With continueErrorLimit 3, the third IOException ends the download; errors are never
        // reset between attempts, and 0 or a negative limit still allows one attempt.
        if (++errors >= Math.max(1, req.continueErrorLimit)) {
          tmp.delete();
          resp.result = NetResp.RESULT_FAIL;
          return resp;
        }
        // The next pass runs with whatever the fixer changed on req and resp.
        if (req.breakDownFix != null)
          req.breakDownFix.fixReq(req, resp);
      }
    }
  }

  /** One attempt; true when the whole body is in tmp. */
  private boolean fetch(HttpNetReq req, NetResp resp, File tmp) throws IOException
  {
    HttpURLConnection conn = (HttpURLConnection)new URL(req.url).openConnection();
    try
    {
      conn.setConnectTimeout(15000);
      conn.setReadTimeout(30000);
      // httpMethod 1 means POST and any other value means GET; no request body is written.
      conn.setRequestMethod(req.httpMethod == 1 ? "POST" : "GET");
      for (Map.Entry<String, String> e : req.requestProperties.entrySet())
        conn.setRequestProperty(e.getKey(), e.getValue());
      int code = conn.getResponseCode();
      resp.httpCode = code;
      // Only 200 and 206 are read; any other code is stored in resp and the body is skipped.
      if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
        resp.errCode = code;
        resp.errDesc = conn.getResponseMessage();
        return false;
      }
      // A partial answer continues the temporary file; a full one starts it again.
      boolean append = code == HttpURLConnection.HTTP_PARTIAL;
      // With 206 the new bytes add to what tmp holds: tmp of 4000 bytes and a Content-Length of
      // 6000 give a total of 10000.
      long done = append ? tmp.length() : 0L;
      long len = conn.getContentLengthLong();
      // -1 marks an unknown length; progress then reports done as the total.
      long total = len < 0 ? -1L : done + len;
      resp.totalLen = total;
      File dir = tmp.getParentFile();
      if (dir != null)
        dir.mkdirs();
      InputStream in = conn.getInputStream();
      OutputStream out = new FileOutputStream(tmp, append);
      try
      {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1)
        {
          if (this.cancelled.contains(req)) {
            resp.result = NetResp.RESULT_CANCEL;
            return false;
          }
          out.write(buf, 0, n);
          done += n;
          resp.writtenBlockLength = done;
          if (req.listener != null)
            req.listener.onNetProgress(req, done, total < 0 ? done : total);
        }
      }
      finally
      {
        out.close();
        in.close();
      }
      // A body shorter than announced raises IOException so the retry loop runs; with an unknown
      // total, any length is accepted.
      if (total >= 0 && done < total)
        throw new IOException("body ended at " + done + " of " + total);
      // Replaces the announced total with the bytes actually written, which matters when the
      // length was unknown.
      resp.totalLen = done;
      return true;
    }
    finally
    {
      conn.disconnect();
    }
  }
}
