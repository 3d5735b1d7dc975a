/*
 * Holds the beginner-task state. init reads the JSON config once, and initTasks or loadTasks fills
 * the single task list from one of its arrays, marking each task done from the account's
 * preferences. downloadTasks reports each unavailable task to the listeners. Done ids are stored
 * per account as a comma-joined string next to a finished flag, and checkTaskDone reads both.
 * Pages count themselves in and out, and the list is dropped when the last page closes.
 */
package com.qq.im.beginner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.qq.im.beginner.data.BeginnerTask;
import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.QIMManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The beginner tasks (QIMManager 18): the task config (res/raw/beginner_task_config.json: the
 * page's texts, "tasks" of the task page by type, "new_tasks" of the card page), the tasks the
 * open page loaded, their resource downloads told to the pages' listeners, and which tasks the
 * account has done (kept in its preferences).
 */
public class BeginnerTaskManager extends IQIMManager
{
  private static final String TAG = "BeginnerTaskManager";
  private static final String KEY_DONE_TASKS = "beginner_done_tasks";
  private static final String KEY_FINISHED = "beginner_task_finished";
  /**
   * Null until init; every config read assumes init has run.
   */
  private JSONObject config;
  /**
   * One list shared by both pages; each load replaces it. Methods that touch it synchronize on
   * this.
   */
  private final List<BeginnerTask> tasks = new ArrayList<BeginnerTask>();
  /**
   * Copy-on-write, so callbacks iterate over a snapshot and a listener may remove itself while
   * being told.
   */
  private final CopyOnWriteArrayList<BeginnerTaskManager$TaskDownloadListener> listeners = new CopyOnWriteArrayList<BeginnerTaskManager$TaskDownloadListener>();
  private int openPages;

  public static BeginnerTaskManager getInstance()
  {
    return (BeginnerTaskManager)QIMManager.getInstance().getManager(18);
  }

  @Override
  public void init()
  {
    try
    {
      InputStream in = BaseApplicationImpl.getContext().getResources().openRawResource(R.raw.beginner_task_config);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      while ((n = in.read(buf)) > 0) {
        out.write(buf, 0, n);
      }
      in.close();
      this.config = new JSONObject(out.toString("UTF-8"));
    }
    catch (Exception e)
    {
      // Any read or parse failure leaves an empty config, so later lookups give empty strings and
      // null arrays instead of throwing.
      QLog.e(TAG, 1, "read task config fail", e);
      this.config = new JSONObject();
    }
  }

  public String getConfigValue(String key)
  {
    return this.config.optString(key);
  }

  public String getConfigString(String key)
  {
    return getConfigValue(key);
  }

  /** The tasks of the task page (by type, 1..6). */
  public void initTasks()
  {
    load("tasks");
  }

  /** The cards of the card page (101..112). */
  public void loadTasks()
  {
    load("new_tasks");
  }

  private synchronized void load(String key)
  {
    // Cleared first, so loading one page's list discards the other page's list.
    this.tasks.clear();
    JSONArray array = this.config.optJSONArray(key);
    SharedPreferences prefs = prefs();
    // Commas around the stored string let each id match whole: stored "1,13" becomes ",1,13,",
    // which contains ",13," but not ",3,".
    String done = "," + prefs.getString(KEY_DONE_TASKS, "") + ",";
    for (int i = 0; array != null && i < array.length(); i++)
    {
      // A bad entry is logged by its index and skipped; the rest still load.
      try
      {
        BeginnerTask task = new BeginnerTask();
        task.parseJson(array.getJSONObject(i));
        task.getMeta().setDone(done.contains("," + task.getId() + ","));
        this.tasks.add(task);
      }
      catch (Exception e)
      {
        QLog.e(TAG, 1, "bad task " + i, e);
      }
    }
  }

  public synchronized ArrayList getTaskIdList()
  {
    ArrayList ids = new ArrayList();
    for (BeginnerTask task : this.tasks) {
      ids.add(task.getId());
    }
    return ids;
  }

  /**
   * A linear search of the loaded list; the first task with that id wins, and it returns null when
   * none is loaded.
   */
  public synchronized BeginnerTask getTask(int type)
  {
    for (BeginnerTask task : this.tasks) {
      if (task.getId() == type) {
        return task;
      }
    }
    return null;
  }

  /** The art of a task's tag (the task's tagUrl), for the tag sticker; null when no task has it. */
  public synchronized Drawable getTagDrawable(String tagId)
  {
    for (BeginnerTask task : this.tasks) {
      // A null tagId never matches, and tasks without a tagUrl are passed over.
      if (tagId != null && tagId.equals(task.tagId) && task.tagUrl != null) {
        return URLDrawable.getDrawable(task.tagUrl);
      }
    }
    return null;
  }

  public String getTaskName(int type)
  {
    BeginnerTask task = getTask(type);
    return task != null ? task.getName() : "";
  }

  public String getStartButtonText(int type)
  {
    // Reads the config itself, not the loaded list, so it works before any load.
    JSONArray array = this.config.optJSONArray("tasks");
    for (int i = 0; array != null && i < array.length(); i++)
    {
      JSONObject item = array.optJSONObject(i);
      // optString turns a numeric id into text, so type 3 matches "id": 3 or "id": "3"; the entry
      // must have its own start_button.
      if ((item != null) && (String.valueOf(type).equals(item.optString("id"))) && (item.has("start_button"))) {
        return item.optString("start_button");
      }
    }
    // Otherwise it returns the top-level start_button, or an empty string.
    return getConfigValue("start_button");
  }

  public void addTaskDownloadListener(BeginnerTaskManager$TaskDownloadListener listener)
  {
    if (!this.listeners.contains(listener)) {
      this.listeners.add(listener);
    }
  }

  public void removeTaskDownloadListener(BeginnerTaskManager$TaskDownloadListener listener)
  {
    this.listeners.remove(listener);
  }

  public void addDownloadListener(BeginnerTaskManager$TaskDownloadListener listener)
  {
    addTaskDownloadListener(listener);
  }

  public void removeDownloadListener(BeginnerTaskManager$TaskDownloadListener listener)
  {
    removeTaskDownloadListener(listener);
  }

  /**
   * Fetches the resources of each loaded task that is not yet available. A task's capture combos
   * (filters, pasters, music) are fetched by its BeginnerTaskSet, which reports back through
   * onDownloadStart/onDownloadSuccess/onDownloadError. Here a task has no combo to fetch and is
   * ready once its start is told.
   */
  public void downloadTasks()
  {
    ArrayList<BeginnerTask> pending = new ArrayList<BeginnerTask>();
    // Pending tasks are collected under the lock and told outside it, so listeners can call back
    // into synchronized methods.
    synchronized (this)
    {
      for (BeginnerTask task : this.tasks) {
        if (!task.isAvailable()) {
          pending.add(task);
        }
      }
    }
    for (final BeginnerTask task : pending)
    {
      // The start is told at once on the calling thread and the success is posted to the UI
      // handler, so every listener hears a task's start before its download.
      onDownloadStart(task);
      ThreadManager.getUIHandler().post(new Runnable()
      {
        public void run()
        {
          onDownloadSuccess(task);
        }
      });
    }
  }

  /** Starts the download of every task that is not available yet (the task page). */
  public void refreshTasks()
  {
    downloadTasks();
  }

  public void onDownloadStart(BeginnerTask task)
  {
    for (BeginnerTaskManager$TaskDownloadListener listener : this.listeners) {
      listener.onTaskDownloadStart(task);
    }
  }

  public void onDownloadSuccess(BeginnerTask task)
  {
    // Marked first, so listeners see the task available and a later downloadTasks skips it.
    task.available = true;
    for (BeginnerTaskManager$TaskDownloadListener listener : this.listeners) {
      listener.onTaskDownloaded(task);
    }
  }

  public void onDownloadError(BeginnerTask task, int errorCode)
  {
    if (QLog.isColorLevel()) {
      QLog.d(TAG, 2, "download error " + task.getId() + ", " + errorCode);
    }
    // The task stays unavailable, so the next downloadTasks tries it again.
    for (BeginnerTaskManager$TaskDownloadListener listener : this.listeners) {
      listener.onTaskDownloadError(task, errorCode);
    }
  }

  /** Records task type as done by the account. */
  public synchronized void completeTask(int type)
  {
    // Also marks the loaded task, if there is one, so open pages see it without reloading.
    BeginnerTask task = getTask(type);
    if (task != null) {
      task.getMeta().setDone(true);
    }
    SharedPreferences prefs = prefs();
    String done = prefs.getString(KEY_DONE_TASKS, "");
    // Appends the type once: an empty stored string gives "5", then "5,7"; completing 5 again
    // changes nothing.
    if (!("," + done + ",").contains("," + type + ",")) {
      prefs.edit().putString(KEY_DONE_TASKS, done.length() == 0 ? String.valueOf(type) : done + "," + type).apply();
    }
  }

  /** The beginner tasks are over for the account (done or skipped). */
  public void finishBeginnerTasks()
  {
    prefs().edit().putBoolean(KEY_FINISHED, true).apply();
  }

  /**
   * 1 when the account has finished the beginner tasks or done one of them, else 0; a listener is
   * told the same state.
   */
  public int checkTaskDone(BeginnerTaskManager$TaskDoneListener listener)
  {
    SharedPreferences prefs = prefs();
    // Either the finished flag or any stored done id makes the state 1.
    int state = (prefs.getBoolean(KEY_FINISHED, false) || prefs.getString(KEY_DONE_TASKS, "").length() > 0) ? 1 : 0;
    if (listener != null) {
      // Called synchronously, before the value is returned.
      listener.onTaskDone(state);
    }
    return state;
  }

  public synchronized void onPageCreated()
  {
    this.openPages += 1;
  }

  /** The loaded tasks are dropped once no beginner page is open. */
  public synchronized void onPageDestroyed()
  {
    this.openPages -= 1;
    // Clamped at 0, so an unmatched destroy cannot leave the count negative and hold tasks through
    // the next page.
    if (this.openPages <= 0)
    {
      this.openPages = 0;
      this.tasks.clear();
    }
  }

  private SharedPreferences prefs()
  {
    // One preferences file per account, named by its uin, so done tasks do not carry over between
    // accounts.
    return BaseApplicationImpl.getContext().getSharedPreferences(getApp().getCurrentAccountUin(), Context.MODE_PRIVATE);
  }
}
