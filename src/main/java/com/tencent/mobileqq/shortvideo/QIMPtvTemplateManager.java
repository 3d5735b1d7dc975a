/*
 * Keeps the state of the capture panel's template tab and connects the template catalogue to the
 * panel's grids. init registers this object as the catalogue's data listener; clear removes it and
 * drops every grid registration, so the two bracket its life. A catalogue change only raises
 * needRefresh, while getTemplateGroups rebuilds the groups on each call. notifyEvent delivers an
 * event on the main thread to a snapshot of the grids registered for it.
 */
package com.tencent.mobileqq.shortvideo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.adapter.QIMPtvTemplateAdapter;
import com.qq.im.capture.data.CaptureTemplateManager;
import com.qq.im.capture.data.CaptureTemplateManager$CaptureTemplateDataListener;
import com.qq.im.capture.data.TemplateData;
import com.qq.im.capture.data.TemplateGroupItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The capture panel's template tab (QIMManager 3): the template groups, one for each category of
 * the capture-template catalogue (CaptureTemplateManager 16), the selected group and template,
 * red dots (kept by the catalogue) and the panel's grids, told of events by type (111 to 113).
 * A change of the catalogue raises needRefresh, which the panel consumes on resume.
 */
public class QIMPtvTemplateManager
  extends IQIMManager
  implements CaptureTemplateManager$CaptureTemplateDataListener
{
  /**
   * Static, so one flag serves every instance; being an AtomicBoolean, it can be set by the
   * catalogue's callback and cleared by the panel on another thread without a lock.
   */
  public static final AtomicBoolean needRefresh = new AtomicBoolean(false);
  /**
   * Each entry is {adapter, Integer event}; all access locks on this list.
   */
  private final ArrayList<Object[]> listeners = new ArrayList<Object[]>();
  /**
   * Bound to the main looper, so posted notifications run on the UI thread.
   */
  private final Handler uiHandler = new Handler(Looper.getMainLooper());
  private int selectedGroupId = -1;
  private String selectedTemplateId = "";
  private boolean paused;
  private PtvTemplateManager$IPtvTemplateUpdateListener updateListener;

  public void init()
  {
    templates().addDataListener(this);
  }

  public void clear()
  {
    templates().removeDataListener(this);
    synchronized (this.listeners)
    {
      this.listeners.clear();
    }
  }

  private static CaptureTemplateManager templates()
  {
    return (CaptureTemplateManager)QIMManager.getInstance().getManager(16);
  }

  public void onDataChange(List list)
  {
    // The changed list is ignored; only the flag is raised.
    needRefresh.set(true);
  }

  /** One group for each category of the catalogue, with the category's templates. */
  public ArrayList getTemplateGroups()
  {
    ArrayList groups = new ArrayList();
    List list = templates().getTemplates();
    // With no catalogue list, the result is an empty list rather than null.
    if (list == null) {
      return groups;
    }
    for (Object o : list)
    {
      TemplateData data = (TemplateData)o;
      // One group per catalogue entry, in the catalogue's order, holding all of that entry's
      // items.
      TemplateGroupItem group = new TemplateGroupItem(data.categoryId, data.name);
      group.templateItems.addAll(data.items);
      groups.add(group);
    }
    return groups;
  }

  public int getSelectedGroupId()
  {
    return this.selectedGroupId;
  }

  /** groupId "0" with an empty template id is the default: no template selected. */
  public void setSelectedTemplate(String groupId, int groupIndex, String templateId)
  {
    // Example: ("0", 0, "") gives -1, ("0", 0, "7") gives 0 and ("12", 3, "x") gives 12. Any other
    // groupId must be a decimal integer, or parseInt throws NumberFormatException.
    this.selectedGroupId = ("0".equals(groupId)) && (TextUtils.isEmpty(templateId)) ? -1 : Integer.parseInt(groupId);
    this.selectedTemplateId = templateId;
    // Mirrored into the adapter's static fields so every grid reads the same selection.
    QIMPtvTemplateAdapter.selectedGroupId = groupId;
    QIMPtvTemplateAdapter.selectedGroupIndex = groupIndex;
    QIMPtvTemplateAdapter.selectedTemplateId = templateId;
  }

  public boolean hasRedDot(int type, int groupId, String id)
  {
    return templates().hasRedDot(type, groupId, id);
  }

  public void clearRedDot(int type, int groupId, String id)
  {
    templates().clearRedDot(type, groupId, id);
  }

  public void setPaused(boolean paused)
  {
    this.paused = paused;
  }

  public void onProviderPause() {}

  public void setTemplateUpdateListener(PtvTemplateManager$IPtvTemplateUpdateListener listener)
  {
    this.updateListener = listener;
  }

  public void registerListener(QIMPtvTemplateAdapter listener, int event)
  {
    synchronized (this.listeners)
    {
      // Entries are matched by identity and event: one adapter may hold one entry per event, and
      // registering the same pair twice keeps a single entry.
      for (Object[] l : this.listeners) {
        if ((l[0] == listener) && (((Integer)l[1]).intValue() == event)) {
          return;
        }
      }
      this.listeners.add(new Object[] { listener, Integer.valueOf(event) });
    }
  }

  public void unregisterListener(QIMPtvTemplateAdapter listener)
  {
    synchronized (this.listeners)
    {
      // Walking from the end lets entries be removed without skipping the one that slides into a
      // freed slot; every event of the adapter is dropped.
      for (int i = this.listeners.size() - 1; i >= 0; i--) {
        if (this.listeners.get(i)[0] == listener) {
          this.listeners.remove(i);
        }
      }
    }
  }

  /** Tells the grids registered for event, on the main thread. */
  public void notifyEvent(final int event)
  {
    // Matching adapters are copied under the lock and called after it is released, so a callback
    // that registers or unregisters cannot deadlock or disturb the loop.
    final ArrayList<QIMPtvTemplateAdapter> copy = new ArrayList<QIMPtvTemplateAdapter>();
    synchronized (this.listeners)
    {
      for (Object[] l : this.listeners) {
        if (((Integer)l[1]).intValue() == event) {
          copy.add((QIMPtvTemplateAdapter)l[0]);
        }
      }
    }
    Runnable r = new Runnable()
    {
      public void run()
      {
        for (QIMPtvTemplateAdapter a : copy) {
          a.onTemplateEvent(event);
        }
      }
    };
    // On the main thread the grids are told before notifyEvent returns; from any other thread the
    // call is posted and returns at once.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      r.run();
    } else {
      this.uiHandler.post(r);
    }
  }
}
