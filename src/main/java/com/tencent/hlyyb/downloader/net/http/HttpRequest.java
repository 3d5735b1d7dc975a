package com.tencent.hlyyb.downloader.net.http;

import android.text.TextUtils;

import com.tencent.hlyyb.downloader.resolve.AddressRecord;
import com.tencent.hlyyb.downloader.task.DownloadSlice;
import com.tencent.hlyyb.downloader.task.DownloadTask2;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One HTTP range request for the worker's current slice at one address. Error codes: 0 ok, the HTTP
 * status when it is not 200/206, -10 unknown host, -11 read failed, -15 connect failed, -16 timed
 * out, -56 the body ended before the slice.
 */
public class HttpRequest extends HttpRequestBase
{
  private final AddressRecord source;
  private final Map<String, String> headers;
  private final ConnectionInfo info;
  /**
   * The worker. It is cast to DownloadTask2 to reach its range, so it must be one.
   */
  private final TaskControl control;
  private HttpURLConnection conn;
  /**
   * Set by abort; after that, the header getters return "" without touching the connection.
   */
  private volatile boolean aborted;
  private String url = "";
  private int errorCode;
  private String errorMessage = "";
  private int responseCode = -1;
  /**
   * -1 while unknown.
   */
  private long fileSize = -1;
  private long received;

  public HttpRequest(AddressRecord source, Map<String, String> headers, ConnectionInfo info, boolean ready, TaskControl control, boolean used)
  {
    this.source = source;
    this.headers = headers;
    this.info = info;
    this.control = control;
  }

  private void fail(int code, Exception e)
  {
    errorCode = code;
    errorMessage = String.valueOf(e);
  }

  public void execute()
  {
    // Read at execute time, so the range sent starts where the slice's position has moved to.
    DownloadSlice slice = ((DownloadTask2)control).range;
    url = "http://" + source.address + slice.path;
    try {
      conn = (HttpURLConnection)new URL(url).openConnection();
      conn.setConnectTimeout(info != null ? info.connectTimeout : 15000);
      conn.setReadTimeout(info != null ? info.readTimeout : 30000);
      // end is exclusive in the slice and inclusive in HTTP. Position 100 and end 200 send
      // "bytes=100-199"; end Long.MAX_VALUE sends the open "bytes=100-".
      conn.setRequestProperty("Range", "bytes=" + slice.position + "-" + (slice.end == Long.MAX_VALUE ? "" : String.valueOf(slice.end - 1)));
      // Sent only when the address record carries a host header.
      if (!TextUtils.isEmpty(source.hostHeader)) {
        conn.setRequestProperty("Host", source.hostHeader);
      }
      // Caller headers are set last, so one named Range or Host replaces the value set above.
      if (headers != null) {
        for (Map.Entry<String, String> h : headers.entrySet()) {
          conn.setRequestProperty(h.getKey(), h.getValue());
        }
      }
      // This sends the request; network failures land in the catches below.
      responseCode = conn.getResponseCode();
      if (responseCode == 206) {
        String range = conn.getHeaderField("Content-Range");
        int slash = range == null ? -1 : range.lastIndexOf('/');
        if (slash >= 0 && !range.endsWith("*")) {
          fileSize = Long.parseLong(range.substring(slash + 1).trim());
        }
      } else if (responseCode == 200) {
        // The Content-Length of a full body is the file size; -1 when the server sends none.
        fileSize = conn.getContentLengthLong();
      } else {
        // Any other status becomes the error code, for example 404 or 416.
        errorCode = responseCode;
        errorMessage = conn.getResponseMessage();
      }
    } catch (UnknownHostException e) {
      // UnknownHostException, ConnectException and SocketTimeoutException all extend IOException,
      // so they are caught first; any other I/O error gives -11.
      fail(-10, e);
    } catch (ConnectException e) {
      fail(-15, e);
    } catch (SocketTimeoutException e) {
      fail(-16, e);
    } catch (IOException e) {
      fail(-11, e);
    }
  }

  /** Reads the body into the worker until it has its slice or asks to stop. */
  public void receive(TaskControl task)
  {
    // The same array is passed to onReceive on every read, so its contents are overwritten by the
    // next read.
    byte[] buf = new byte[8192];
    try {
      InputStream in = conn.getInputStream();
      // The stop flag is checked once per chunk, so a stop takes effect after the current read
      // returns.
      while (!task.isStopped()) {
        int n = in.read(buf);
        if (n < 0) {
          // Only a 200 without a length may end without an error. The slice is closed at its
          // position, so nextSlice sees nothing left.
          if (responseCode == 200 && fileSize < 0) {
            // a body of unknown length ends with the file: the slice ends here
            ((DownloadTask2)control).range.end = ((DownloadTask2)control).range.position;
            return;
          }
          // Any other end of stream is reported as -56, with the count read so far.
          errorCode = -56;
          errorMessage = "body ended after " + received + " bytes";
          return;
        }
        received += n;
        // false from the worker ends the read with no error set.
        if (!task.onReceive(buf, n, false)) {
          return;
        }
      }
    } catch (SocketTimeoutException e) {
      fail(-16, e);
    } catch (IOException e) {
      fail(-11, e);
    }
  }

  public int getErrorCode() { return errorCode; }
  public String getErrorMessage() { return errorMessage; }
  public int getResponseInfo() { return responseCode; }
  public long getFileSize() { return fileSize; }
  public String getFilePath() { return url; }
  /**
   * The text after the last slash, for example "a.bin"; a query stays attached, and before execute
   * it gives "".
   */
  public String getFileName() { return url.substring(url.lastIndexOf('/') + 1); }
  /**
   * full adds the bytes received, for example "timeout,4096".
   */
  public String getRemark(boolean full) { return full ? errorMessage + "," + received : errorMessage; }
  public String getTag() { return source.type.name(); }
  public String getIpList() { return source.address; }
  /**
   * For example, "206,0,8192": status, error code, bytes received.
   */
  public String getReport() { return responseCode + "," + errorCode + "," + received; }

  private String header(String name)
  {
    // Gives "" instead of null, also before execute and after abort.
    String v = conn == null || aborted ? null : conn.getHeaderField(name);
    return v == null ? "" : v;
  }

  public String getServer() { return header("Server"); }
  public String getRangeInfo() { return header("Content-Range"); }
  public String getCookies() { return header("Set-Cookie"); }
  public String getExtraInfo() { return header("Content-Type"); }
  public String getHeaders() { return conn == null || aborted ? "" : String.valueOf(conn.getHeaderFields().keySet()); }

  /** Addresses the server names for more of the file ("X-Server-Ip", comma-separated). */
  public List<String> getHeaderIpList()
  {
    List<String> ips = new ArrayList<String>();
    for (String ip : header("X-Server-Ip").split(",")) {
      if (ip.trim().length() > 0) ips.add(ip.trim());
    }
    return ips;
  }

  public String getServerInfo()
  {
    return getServer() + "@" + url;
  }

  public void abort()
  {
    // The flag is set first so the getters stop reading the connection; then the connection is
    // closed under any read still running.
    aborted = true;
    close();
  }

  public void close()
  {
    if (conn != null) {
      conn.disconnect();
    }
  }
}
