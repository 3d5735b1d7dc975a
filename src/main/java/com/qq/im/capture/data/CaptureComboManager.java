/*
 * Caches one TemplateSet per item id, tracks the applied set, and runs applies. A ready set (state
 * 3) is applied at once. Any other set is recorded as pending and its download is started. When
 * downloads end, the set is applied only if it is still the pending one. The pending set, activity
 * and extras are guarded by this object's lock.
 */
package com.qq.im.capture.data;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.qq.im.beginner.data.BeginnerTaskSet;
import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.QIMManager;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools$ComboFilterData;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * QIMManager 5: the combo sets of the capture templates (one per item, made on first use from
 * the item's resources and filters), which set is applied, and the apply itself. applyCombo on a
 * set that is not ready starts its downloads and applies it when they end, unless another set was
 * asked for meanwhile; the listeners hear each outcome on the main thread.
 */
public class CaptureComboManager
  extends IQIMManager
{
  /**
   * The default scene. doApply uses it when the extras have no capture_scene, and reset takes the
   * applied set off it.
   */
  public int captureScene;
  /** The filters of the combo in use, one per capture scene; null until a combo's filters are known. */
  public VideoFilterTools$ComboFilterData comboFilterData;
  private final HashMap<String, TemplateSet> templateSets = new HashMap<String, TemplateSet>();
  private final ArrayList<CaptureComboManager$CaptureComboListener> listeners = new ArrayList<CaptureComboManager$CaptureComboListener>();
  private final Handler uiHandler = new Handler(Looper.getMainLooper());
  private CaptureSet appliedSet;
  /**
   * The set most recently requested while not ready. A newer applyCombo overwrites it, so the
   * completion of an older download is ignored.
   */
  private CaptureSet pendingSet;
  /**
   * Weak, so a pending apply does not keep a finished activity alive. The activity can therefore
   * be null when the download ends.
   */
  private WeakReference<Activity> pendingActivity;
  private Bundle pendingExtras;

  /** The set of item, made from its resources and filters on first use. */
  public TemplateSet getTemplateSet(QIMTemplateItem item)
  {
    synchronized (this.templateSets)
    {
      TemplateSet set = this.templateSets.get(item.itemId);
      if (set == null)
      {
        set = new TemplateSet(item);
        // Resource pieces come before filter pieces. Every element of resources must already be a
        // CaptureComboBase.
        for (Object res : item.resources) {
          set.addCombo((CaptureComboBase)res);
        }
        for (Object filter : CaptureComboFilter.fromTemplate(item)) {
          set.addCombo((CaptureComboBase)filter);
        }
        this.templateSets.put(item.itemId, set);
      }
      return set;
    }
  }

  /**
   * The filter category item (a template of the catalogue) that holds filter filterId: the set's
   * own item first, else the first of the catalogue; null when none does.
   */
  public QIMTemplateItem getFilterCategoryItem(CaptureSet set, int filterId)
  {
    // The set's own item is checked first, so a filter shared by several templates resolves to the
    // template being applied.
    if ((set != null) && (set.data instanceof QIMTemplateItem) && (((QIMTemplateItem)set.data).findFilter(filterId) != null)) {
      return (QIMTemplateItem)set.data;
    }
    List templates = ((CaptureTemplateManager)QIMManager.getInstance().getManager(16)).getTemplates();
    if (templates == null) {
      return null;
    }
    for (Object o : templates)
    {
      for (Object item : ((TemplateData)o).items) {
        if (((QIMTemplateItem)item).findFilter(filterId) != null) {
          return (QIMTemplateItem)item;
        }
      }
    }
    return null;
  }

  /** Drops the sets made so far (the template config was parsed again). */
  public void resetCombos()
  {
    synchronized (this.templateSets)
    {
      this.templateSets.clear();
    }
  }

  public void registerListener(CaptureComboManager$CaptureComboListener listener)
  {
    synchronized (this.listeners)
    {
      if (!this.listeners.contains(listener)) {
        this.listeners.add(listener);
      }
    }
  }

  public void unregisterListener(CaptureComboManager$CaptureComboListener listener)
  {
    synchronized (this.listeners)
    {
      this.listeners.remove(listener);
    }
  }

  public void addComboListener(CaptureComboManager$CaptureComboListener listener)
  {
    registerListener(listener);
  }

  public void removeComboListener(CaptureComboManager$CaptureComboListener listener)
  {
    unregisterListener(listener);
  }

  /** What applies the combos' filters, and to which editor (VideoFilterTools). */
  public VideoFilterTools getFilterHelper()
  {
    return VideoFilterTools.getInstance();
  }

  public CaptureSet getAppliedCombo()
  {
    return this.appliedSet;
  }

  public void setAppliedCombo(CaptureSet set)
  {
    this.appliedSet = set;
  }

  /**
   * Applies set on the capture scene of extras (capture_scene; apply_source is handed to the
   * listeners). A set that is not ready is downloaded first and applied when its downloads end.
   */
  public void applyCombo(CaptureSet set, Activity activity, Bundle extras)
  {
    // Null extras become an empty bundle, so doApply falls back to captureScene and listeners get
    // source 0.
    if (extras == null) {
      extras = new Bundle();
    }
    int state = set.getState();
    if (QLog.isColorLevel()) {
      QLog.d("QCombo", 2, "applyCombo " + set + " state=" + state);
    }
    if (state != 3)
    {
      synchronized (this)
      {
        // Recorded before the download starts, so a completion that arrives during startDownload
        // already finds this set pending.
        this.pendingSet = set;
        this.pendingActivity = new WeakReference<Activity>(activity);
        this.pendingExtras = extras;
      }
      // State 1 means the set is already downloading, so no second download is started.
      if (state != 1) {
        set.startDownload();
      }
      // A download that finished synchronously leaves the set ready here. The pending record is
      // then cleared and the set is applied at once.
      if (set.getState() != 3) {
        return;
      }
      synchronized (this)
      {
        this.pendingSet = null;
      }
    }
    doApply(set, activity, extras);
  }

  private void doApply(CaptureSet set, Activity activity, Bundle extras)
  {
    // For example, extras with capture_scene 2 apply on scene 2 even when captureScene is 0.
    int scene = extras.getInt("capture_scene", this.captureScene);
    CaptureSet old = this.appliedSet;
    // When the same set is applied again, the unapply is skipped.
    if ((old != null) && (old != set)) {
      old.unApply(activity, scene);
    }
    set.apply(activity, scene);
    this.appliedSet = set;
    if ((set instanceof TemplateSet))
    {
      CaptureTemplateManager templates = (CaptureTemplateManager)QIMManager.getInstance().getManager(16);
      templates.setCurrentTemplateSet((TemplateSet)set);
      templates.setSelectedSet((TemplateSet)set, activity, scene);
    }
    notifyApplied(set, true, extras);
  }

  /** A set's downloads ended: the set asked for last is applied now, or its failure is told. */
  public void onSetDownloaded(ComboSet set, boolean ok)
  {
    final Activity activity;
    final Bundle extras;
    synchronized (this)
    {
      // A completion for a set that is no longer pending is dropped, for example when set A
      // finishes after the user asked for set B.
      if (set != this.pendingSet) {
        return;
      }
      this.pendingSet = null;
      activity = this.pendingActivity == null ? null : this.pendingActivity.get();
      extras = this.pendingExtras;
    }
    // A failure is reported right away, and the applied set stays as it was.
    if (!ok)
    {
      notifyApplied(set, false, extras);
      return;
    }
    final CaptureSet ready = set;
    // Always posted, even from the main thread, so the apply runs after the current call returns.
    this.uiHandler.post(new Runnable()
    {
      public void run()
      {
        doApply(ready, activity, extras);
      }
    });
  }

  private void notifyApplied(final CaptureSet set, final boolean ok, final Bundle extras)
  {
    final ArrayList<CaptureComboManager$CaptureComboListener> copy;
    synchronized (this.listeners)
    {
      // A copy is iterated, so a listener can register or unregister from its own callback without
      // disturbing the loop.
      copy = new ArrayList<CaptureComboManager$CaptureComboListener>(this.listeners);
    }
    final int source = extras.getInt("apply_source", 0);
    Runnable r = new Runnable()
    {
      public void run()
      {
        for (CaptureComboManager$CaptureComboListener l : copy)
        {
          // Checked in this order, so a set that matches several of these types is reported only
          // as the first. A set matching none of them reaches no listener.
          if ((set instanceof TemplateSet)) {
            l.onTemplateSetApplied((TemplateSet)set, ok, source, extras);
          } else if ((set instanceof FilterSet)) {
            l.onFilterSetApplied((FilterSet)set, ok, source, extras);
          } else if ((set instanceof ComboSet)) {
            l.onComboSetApplied((ComboSet)set, ok, source, extras);
          } else if ((set instanceof BeginnerTaskSet)) {
            l.onBeginnerTaskSetApplied((BeginnerTaskSet)set, ok, source, extras);
          }
        }
      }
    };
    // On the main thread the listeners run inline, so they hear a synchronous apply before
    // applyCombo returns.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      r.run();
    } else {
      this.uiHandler.post(r);
    }
  }

  /** Takes the applied set off and forgets it (the capture was sent or given up). */
  public void reset()
  {
    CaptureSet set = this.appliedSet;
    // Clearing the pending set first makes any download still running end without applying.
    synchronized (this)
    {
      this.pendingSet = null;
    }
    this.appliedSet = null;
    if (set != null) {
      // Unapplied with a null activity, so each piece's unapply has to work without one.
      set.unApply(null, this.captureScene);
    }
    ((CaptureTemplateManager)QIMManager.getInstance().getManager(16)).setCurrentTemplateSet(null);
  }

  /** A story made with the applied set was published: the set is let go. */
  public void onPublished()
  {
    reset();
  }

  @Override
  public void onDestroy()
  {
    reset();
    synchronized (this.listeners)
    {
      this.listeners.clear();
    }
  }
}
