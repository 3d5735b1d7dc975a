/*
 * Loads the feed list from the cache file when the manager is made, and refreshes it on request
 * with an HTTP GET. A 200 reply replaces the in-memory list and rewrites the file. The feeds list
 * is guarded by its own lock, so readers get a snapshot while a fetch swaps the list. Observers
 * are told the outcome after every request, whether it succeeded or not.
 */
package com.qq.im.capture.banner;

import android.content.Context;
import android.preference.PreferenceManager;

import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.feed.QIMCaptureFeedData;
import com.qq.im.capture.feed.QIMCaptureFeedObserver;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.util.QLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The capture side's inspiration feeds (QIMManager id 9): the list of banners and sample videos
 * is fetched as JSON from the feed server (its address is the preference {@link #KEY_FEED_URL})
 * and kept in a file, so the last list shows at once the next time.
 */
public class QIMCaptureBannerManager
  extends IQIMManager
{
  public static final String KEY_FEED_URL = "qim_inspiration_feed_url";
  public static final String DEFAULT_FEED_URL = "http://localhost:8080/inspiration/feed_list.json";
  private static final String TAG = "QIMCaptureBannerManager";

  /**
   * Replaced whole only inside setFeeds and read through getFeedList, both under this list's lock.
   */
  private final ArrayList<QIMCaptureFeedData> feeds = new ArrayList<QIMCaptureFeedData>();

  private static File cacheFile()
  {
    return new File(BaseApplicationImpl.getContext().getFilesDir(), "qim_inspiration_feeds.json");
  }

  @Override
  public void init()
  {
    File file = cacheFile();
    if (file.exists())
    {
      try
      {
        setFeeds(new String(read(new FileInputStream(file)), "UTF-8"));
      }
      catch (Exception e)
      {
        // A cache that cannot be read or parsed leaves the list empty until the first successful
        // request.
        QLog.e(TAG, 1, "bad cached feed list", e);
      }
    }
  }

  /** A copy of the feeds held now. */
  public ArrayList<QIMCaptureFeedData> getFeedList()
  {
    synchronized (this.feeds)
    {
      return new ArrayList<QIMCaptureFeedData>(this.feeds);
    }
  }

  /**
   * Fetches the list from the feed server (blocking: callers run it off the UI thread), keeps it
   * and tells the QIMCaptureFeedObserver observers whether it worked.
   */
  public boolean requestFeedList()
  {
    Context context = BaseApplicationImpl.getContext();
    // The address can be set through the default shared preferences; without the key, the built-in
    // default is used.
    String url = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_FEED_URL, DEFAULT_FEED_URL);
    boolean ok = false;
    try
    {
      HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
      // Five seconds each for connecting and for reading, so an unreachable server fails the
      // request instead of blocking.
      conn.setConnectTimeout(5000);
      conn.setReadTimeout(5000);
      try
      {
        // Any other status leaves both the list and the cache as they were.
        if (conn.getResponseCode() == 200)
        {
          String json = new String(read(conn.getInputStream()), "UTF-8");
          // Parsed before the file is written, so a reply that is not valid feed JSON throws here
          // and never replaces the cache.
          setFeeds(json);
          FileOutputStream out = new FileOutputStream(cacheFile());
          try
          {
            out.write(json.getBytes("UTF-8"));
          }
          finally
          {
            out.close();
          }
          // Set only after the cache is written. A write that fails reports false, although the
          // in-memory list was already replaced.
          ok = true;
        }
      }
      finally
      {
        conn.disconnect();
      }
    }
    catch (Exception e)
    {
      QLog.e(TAG, 1, "feed list from " + url + " failed", e);
    }
    // Observers hear ok on every path, failures included. With no runtime, no one is told.
    QQAppInterface app = getApp();
    if (app != null) {
      app.notifyObservers(QIMCaptureFeedObserver.class, QIMCaptureFeedObserver.TYPE_FEED_LIST, ok, null);
    }
    return ok;
  }

  private void setFeeds(String json)
    throws Exception
  {
    // The reply must be an object with a feeds array. The new list is built apart and swapped in
    // only after every element has parsed, so a throw keeps the old list.
    JSONArray array = new JSONObject(json).getJSONArray("feeds");
    ArrayList<QIMCaptureFeedData> list = new ArrayList<QIMCaptureFeedData>();
    for (int i = 0; i < array.length(); i++) {
      list.add(QIMCaptureFeedData.parse(array.getJSONObject(i)));
    }
    synchronized (this.feeds)
    {
      this.feeds.clear();
      this.feeds.addAll(list);
    }
  }

  private static byte[] read(InputStream in)
    throws java.io.IOException
  {
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      // Copies the stream in blocks of 4096 bytes until read signals end of stream.
      while ((n = in.read(buf)) > 0) {
        out.write(buf, 0, n);
      }
      return out.toByteArray();
    }
    finally
    {
      // Closes the stream it was given on every path, so callers do not close it themselves.
      in.close();
    }
  }
}
