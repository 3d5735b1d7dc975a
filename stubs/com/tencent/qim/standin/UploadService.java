/*
 * Stands in for the app's upload server ("TransFile.upload"): keeps each uploaded file's bytes
 * and kind by the account that sent it, and answers with the URL it is kept under.
 */
package com.tencent.qim.standin;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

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
    Upload u = new Upload(fileType, bytes, "standin://upload/" + (++this.count));
    List<Upload> list = this.uploads.get(uin);
    if (list == null)
    {
      list = new ArrayList<Upload>();
      this.uploads.put(uin, list);
    }
    list.add(u);
    return u;
  }

  /** What the account has uploaded, oldest first. */
  public synchronized List<Upload> uploads(String uin)
  {
    List<Upload> list = this.uploads.get(uin);
    return list == null ? new ArrayList<Upload>() : new ArrayList<Upload>(list);
  }
}
