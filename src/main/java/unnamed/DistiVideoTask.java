/*
 * Runnable that works out two list differences from the current and wanted vids on whatever thread
 * runs it. It then posts one step to the main looper, where the callback gets both lists together
 * with the ids, name and extra given to the constructor. Every field is final, set once in the
 * constructor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.qq.im.profile.collection.Helper;

import java.util.ArrayList;

/**
 * Works out, off the UI thread, how a theme's videos change from its current vids to the wanted
 * ones (the vids to take out and the vids to put in), and hands both to the callback on the UI
 * thread.
 */
public class DistiVideoTask implements Runnable
{
  final long requestId;
  final int themeId;
  final String themeName;
  final ArrayList currentVids;
  final ArrayList wantedVids;
  final Object extra;
  final DistiVideoCallback callback;

  public DistiVideoTask(long requestId, int themeId, String themeName, ArrayList currentVids, ArrayList wantedVids, Object extra, DistiVideoCallback callback)
  {
    this.requestId = requestId;
    this.themeId = themeId;
    this.themeName = themeName;
    this.currentVids = currentVids;
    this.wantedVids = wantedVids;
    this.extra = extra;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    // Helper.listDifference is called in both argument orders: current-versus-wanted fills removed
    // and wanted-versus-current fills added, each copied into a new ArrayList.
    final ArrayList removed = new ArrayList(Helper.listDifference(this.currentVids, this.wantedVids));
    final ArrayList added = new ArrayList(Helper.listDifference(this.wantedVids, this.currentVids));
    // The two lists are final locals so the posted Runnable can capture them, and the callback
    // always runs on the main thread.
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      public void run()
      {
        DistiVideoTask.this.callback.onDistiVideoResult(DistiVideoTask.this.requestId, DistiVideoTask.this.themeId, DistiVideoTask.this.themeName, removed, added, DistiVideoTask.this.extra);
      }
    });
  }
}
