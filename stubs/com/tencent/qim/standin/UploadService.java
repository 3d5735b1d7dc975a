/*
 * Stands in for the app's upload server ("TransFile.upload"): keeps each uploaded file's bytes
 * and kind by the account that sent it, and answers with the URL it is kept under, at which it
 * serves the file (HTTP on this machine's loopback, on a free port) to whoever loads it.
 */
package com.tencent.qim.standin;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadService
{
  /** One kept file. */
  public static class Upload
  {
    public final int fileType;
    public final byte[] bytes;
    public final String url;

    Upload(int fileType, byte[] bytes, String url)
    {
      this.fileType = fileType;
      this.bytes = bytes;
      this.url = url;
    }
  }

  private static UploadService sService;
  /** Serves the current service's files, one server for the process. */
  private static HttpServer sHttp;
  private final Map<String, List<Upload>> uploads = new HashMap<String, List<Upload>>();
  private int count;

  /** The service registered on the current Server. */
  public static synchronized UploadService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    synchronized (UploadService.class)
    {
      sService = this;
    }
    s.register("TransFile.upload", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        Upload u = keep(req.getUin(), req.extraData.getInt("file_type"), req.getWupBuffer());
        FromServiceMsg res = Server.ok(req, new byte[0]);
        res.extraData.putString("url", u.url);
        return res;
      }
    });
  }

  private synchronized Upload keep(String uin, int fileType, byte[] bytes)
  {
    Upload u = new Upload(fileType, bytes, "http://localhost:" + http().getAddress().getPort() + "/upload/" + (++this.count));
    List<Upload> list = this.uploads.get(uin);
    if (list == null)
    {
      list = new ArrayList<Upload>();
      this.uploads.put(uin, list);
    }
    list.add(u);
    return u;
  }

  private static synchronized HttpServer http()
  {
    if (sHttp != null) {
      return sHttp;
    }
    try
    {
      sHttp = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    }
    catch (IOException e)
    {
      throw new IllegalStateException("no loopback port for the uploads", e);
    }
    sHttp.createContext("/upload/", exchange -> {
      Upload found = get().find(exchange.getRequestURI().getPath());
      exchange.sendResponseHeaders(found == null ? 404 : 200, found == null ? -1 : found.bytes.length);
      if (found != null) {
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(found.bytes);
        }
      }
      exchange.close();
    });
    sHttp.start();
    return sHttp;
  }

  private synchronized Upload find(String path)
  {
    for (List<Upload> list : this.uploads.values()) {
      for (Upload u : list) {
        if (u.url.endsWith(path)) {
          return u;
        }
      }
    }
    return null;
  }

  /** What the account has uploaded, oldest first. */
  public synchronized List<Upload> uploads(String uin)
  {
    List<Upload> list = this.uploads.get(uin);
    return list == null ? new ArrayList<Upload>() : new ArrayList<Upload>(list);
  }
}
