/*
 * Aggregates several CaptureComboBase pieces into one set. startDownload registers the set as each
 * piece's listener and prepares the pieces that are in state 2. The download callbacks then update
 * state and progress and tell the combo manager (manager 5) when the set completes or a piece
 * fails. getState recomputes from the pieces on every call and caches the result in the inherited
 * state field. apply runs the pieces sorted by getOrder.
 */
package com.qq.im.capture.data;

import android.app.Activity;

import com.qq.im.capture.QIMManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The combo pieces (items) of one data item. Its state is the worst of its pieces: any piece
 * downloading gives 1, any piece not ready gives 2, else 3. Downloads started through startDownload
 * report back here; the manager hears when the whole set is ready or a piece failed.
 */
public class ComboSet
  extends CaptureSet
  implements CaptureComboDownloadListener
{
  public ArrayList items = new ArrayList();

  public ComboSet(Object data)
  {
    super(data);
  }

  public void addCombo(CaptureComboBase combo)
  {
    this.items.add(combo);
  }

  public int computeState()
  {
    int result = 3;
    // Returns 1 as soon as any piece is downloading. For example, piece states [3,2,1] give 1,
    // [3,2,3] give 2 and [3,3] give 3; an empty list gives 3.
    for (Object o : this.items)
    {
      int s = ((CaptureComboBase)o).queryState();
      if (s == 1) {
        return 1;
      }
      if (s == 2) {
        result = 2;
      }
    }
    return result;
  }

  @Override
  public int getState()
  {
    this.state = computeState();
    return this.state;
  }

  /** Starts every piece that is not ready; returns the set's state afterwards. */
  @Override
  public int startDownload()
  {
    for (Object o : this.items)
    {
      CaptureComboBase combo = (CaptureComboBase)o;
      // The listener is set on every piece, ready or not, so every piece reports back to this set.
      combo.setDownloadListener(this);
      // Only pieces in state 2 are prepared; pieces that are downloading or ready are left alone,
      // so a second call does not restart them.
      if (combo.queryState() == 2) {
        combo.onPrepare();
      }
    }
    return getState();
  }

  /** The mean of the pieces' progress, 0..1; an empty set is done. */
  @Override
  public float getProgress()
  {
    if (this.items.isEmpty()) {
      return 1.0F;
    }
    float sum = 0.0F;
    for (Object o : this.items) {
      sum += ((CaptureComboBase)o).getProgress();
    }
    // For example, two pieces at 1.0 and 0.5 give 0.75.
    return sum / this.items.size();
  }

  /** Applies the pieces in their order. */
  @Override
  public int apply(Activity activity, int captureScene)
  {
    // A copy is sorted, so items keeps its insertion order for unApply and getProgress.
    ArrayList<CaptureComboBase> sorted = new ArrayList<CaptureComboBase>(this.items);
    Collections.sort(sorted, new Comparator<CaptureComboBase>()
    {
      public int compare(CaptureComboBase a, CaptureComboBase b)
      {
        return a.getOrder() - b.getOrder();
      }
    });
    for (CaptureComboBase combo : sorted) {
      combo.apply(activity, captureScene);
    }
    return 0;
  }

  @Override
  public void unApply(Activity activity, int captureScene)
  {
    // Pieces come off in insertion order, not in the sorted order apply used.
    for (Object o : this.items) {
      ((CaptureComboBase)o).unapply(activity, captureScene);
    }
  }

  @Override
  public void onDownloadStart(CaptureComboBase combo)
  {
    // Marks the set downloading at once without recomputing from the pieces.
    this.state = 1;
  }

  @Override
  public void onDownloadSuccess(CaptureComboBase combo)
  {
    // Scales the mean progress to 0..10000; for example, a mean of 0.75 gives 7500.
    this.progress = (int)(10000.0F * getProgress());
    // The manager is told only when every piece reports ready; a success that leaves other pieces
    // pending only updates progress.
    if (getState() == 3)
    {
      this.progress = 10000;
      ((CaptureComboManager)QIMManager.getInstance().getManager(5)).onSetDownloaded(this, true);
    }
  }

  @Override
  public void onDownloadError(CaptureComboBase combo, int errorCode)
  {
    QLog.d("QCombo", 1, "download error " + errorCode + " " + combo);
    // One failing piece marks the whole set not ready and reports failure, even while other pieces
    // may still be downloading.
    this.state = 2;
    ((CaptureComboManager)QIMManager.getInstance().getManager(5)).onSetDownloaded(this, false);
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "@" + this.data + this.items;
  }
}
