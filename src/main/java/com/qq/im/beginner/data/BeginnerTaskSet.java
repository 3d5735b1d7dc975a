/*
 * Groups the downloadable combos of one BeginnerTask, tracks their downloads as one unit, and
 * applies or unapplies them together in the camera. startDownload posts a BeginnerTaskDownloader
 * to a background handler. doDownload starts combos in state 2, joins those in state 1, and
 * registers this set as their listener. Once the combo callbacks have emptied downloadingCombos,
 * the set reports success or failure for the task to the manager registered as 18. The set uses 1
 * for downloading, 2 for failed and 3 for ready, and getState recomputes these from the combos.
 */
package com.qq.im.beginner.data;

import android.app.Activity;
import android.os.Bundle;

import com.qq.im.beginner.BeginnerTaskManager;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboBase;
import com.qq.im.capture.data.CaptureComboDownloadListener;
import com.qq.im.capture.data.CaptureComboFilter;
import com.qq.im.capture.data.CaptureComboManager;
import com.qq.im.capture.data.CaptureComboObeserver;
import com.qq.im.capture.data.CaptureSet;
import com.qq.im.capture.data.QIMTemplateItem;
import com.qq.im.capture.music.CaptureComboMusic;
import com.qq.im.capture.paster.CaptureComboInteractQAPaster;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools$ComboFilterData;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraAbility;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

import unnamed.BeginnerTaskDownloader;

public class BeginnerTaskSet extends CaptureSet implements CaptureComboDownloadListener {
    /**
     * Combos that make up this task. addCombo also updates progressWeight, so adding through it
     * keeps getProgress weighted evenly.
     */
    public ArrayList combos = new ArrayList();
    /**
     * Combos this set is waiting on; listener callbacks remove them, and the set reports once it
     * is empty. Being copy-on-write, iteration and size checks each see a stable snapshot.
     */
    private final CopyOnWriteArraySet downloadingCombos = new CopyOnWriteArraySet();
    /**
     * Set by startDownload when a download is posted; getState compares it with the current time
     * for the 15 second limit.
     */
    public long downloadStartTime;
    public boolean downloadFailed;
    /**
     * Equals 1 / combos.size() after each addCombo, so each combo counts equally toward
     * getProgress.
     */
    float progressWeight = 1.0f;

    public BeginnerTaskSet(Object obj) {
        super(obj);
    }

    /**
     * Derives the state from the combos rather than from the stored state: a combo in state 2
     * makes the set 2, one in state 1 makes it downloading, and otherwise the set is 3. An empty
     * combo list yields 3.
     */
    @Override
    public int getState() {
        boolean failed = false;
        boolean downloading = false;
        int result = 1;
        StringBuilder builder = null;
        if (QLog.isColorLevel()) {
            builder = new StringBuilder("getState = ");
            builder.append(toString());
            builder.append("  ");
        }
        // the first combo that failed or is still downloading decides the state of the set
        Iterator it = this.combos.iterator();
        while (it.hasNext()) {
            CaptureComboBase captureComboBase = (CaptureComboBase) it.next();
            int comboState = captureComboBase.getState();
            if (QLog.isColorLevel()) {
                builder.append(comboState);
                builder.append("|");
                builder.append(captureComboBase.toString());
                builder.append("   ");
            }
            if (comboState == 2) {
                failed = true;
                break;
            }
            if (comboState == 1) {
                downloading = true;
                break;
            }
        }
        if (QLog.isColorLevel()) {
            QLog.i("QBeginnerTask", 2, builder.toString());
        }
        // In the downloading case the result stays 1, and state is only set here when the time
        // limit has passed.
        if (failed) {
            setState(2);
            result = 2;
        } else if (downloading) {
            // Starts a download when the set was not already marked downloading. With no network,
            // startDownload leaves downloadStartTime alone, so a time that was never set (0)
            // exceeds the limit below at once.
            if (this.state != 1) {
                startDownload();
            }
            // a download running longer than 15 seconds counts as failed
            if (System.currentTimeMillis() - this.downloadStartTime > 15000L) {
                setState(2);
                reportState(2);
                result = 2;
            }
        } else {
            setState(3);
            result = 3;
        }
        return result;
    }

    @Override
    public int startDownload() {
        int i = 2;
        if (QLog.isColorLevel()) {
            QLog.i("QBeginnerTask", 2, "download " + toString());
        }
        if (!NetworkUtil.isNetworkAvailable(BaseApplicationImpl.getContext())) {
            reportState(3);
        } else {
            this.downloadStartTime = System.currentTimeMillis();
            ThreadManager.getSubThreadHandler().post(new BeginnerTaskDownloader(this));
            i = 1;
        }
        return i;
    }

    @Override
    public void reportState(int i) {
        BeginnerTaskManager beginnerTaskManager = (BeginnerTaskManager) QIMManager.getInstance().getManager(18);
        if (beginnerTaskManager != null) {
            beginnerTaskManager.onDownloadError((BeginnerTask) this.data, i);
        }
    }

    @Override
    public void reportResult() {
        BeginnerTaskManager beginnerTaskManager = (BeginnerTaskManager) QIMManager.getInstance().getManager(18);
        if (beginnerTaskManager != null) {
            beginnerTaskManager.onDownloadSuccess((BeginnerTask) this.data);
        }
    }

    /**
     * Only stores the value; unlike doDownload it does not call notifyStateChanged.
     */
    @Override
    public void setState(int i) {
        this.state = i;
    }

    @Override
    public int doDownload() {
        boolean started = false;
        // The failure flag is reset only when no combo from an earlier batch is pending, so a
        // failure within a running batch still counts.
        if (this.downloadingCombos.isEmpty()) {
            this.downloadFailed = false;
        }
        boolean downloading = false;
        Iterator it = this.combos.iterator();
        while (it.hasNext()) {
            CaptureComboBase captureComboBase = (CaptureComboBase) it.next();
            if (captureComboBase.getState() == 2) {
                // Registering before startDownload means any callback made during the start
                // already finds this set as listener.
                captureComboBase.setDownloadListener(this);
                this.downloadingCombos.add(captureComboBase);
                captureComboBase.startDownload();
                if (QLog.isColorLevel()) {
                    QLog.i("QBeginnerTask", 2, "download " + toString() + "  " + captureComboBase.toString());
                }
                started = true;
            } else if (captureComboBase.getState() == 1) {
                this.downloadingCombos.add(captureComboBase);
                captureComboBase.setDownloadListener(this);
                if (QLog.isColorLevel()) {
                    QLog.i("QBeginnerTask", 2, "downloading " + toString() + ":" + captureComboBase.toString());
                }
                downloading = true;
            }
        }
        // Any pending combo, including one left from an earlier call, marks the set downloading
        // and notifies the manager once per call.
        if (this.downloadingCombos.size() > 0) {
            setState(1);
            notifyStateChanged();
            BeginnerTaskManager beginnerTaskManager = (BeginnerTaskManager) QIMManager.getInstance().getManager(18);
            if (beginnerTaskManager != null) {
                beginnerTaskManager.onDownloadStart((BeginnerTask) this.data);
            }
        }
        if (started || downloading) {
            setState(1);
            return 1;
        }
        // Nothing to fetch, so the set is ready and success is reported at once.
        setState(3);
        reportResult();
        return 3;
    }

    @Override
    public float getProgress() {
        float f;
        try {
            f = 0.0f;
            Iterator it = this.combos.iterator();
            while (it.hasNext()) {
                CaptureComboBase captureComboBase = (CaptureComboBase) it.next();
                float progress = captureComboBase.getProgress();
                if (QLog.isDevelopLevel()) {
                    QLog.i("QBeginnerTask", 2, "getProgress " + captureComboBase.toString() + " progress =" + progress);
                }
                f += this.progressWeight * progress;
            }
        } catch (Exception unused) {
            f = 0.0f;
        }
        return f;
    }

    @Override
    public int apply(Activity activity, int i) {
        if (this instanceof BeginnerTaskSet) {
            BeginnerTask beginnerTask = (BeginnerTask) this.data;
            if (beginnerTask != null && i == 0) {
                AppRuntime waitAppRuntime = MobileQQ.sMobileQQ.waitAppRuntime(null);
                Bundle bundle;
                if ("back".equals(beginnerTask.camera)) {
                    bundle = new Bundle();
                    bundle.putInt(CameraControl.CAMERA_ID_KEY, 2);
                    waitAppRuntime.notifyObservers(CaptureComboObeserver.class, 970, true, bundle);
                } else if ("front".equals(beginnerTask.camera) && CameraAbility.hasFrontCamera()) {
                    bundle = new Bundle();
                    bundle.putInt(CameraControl.CAMERA_ID_KEY, 1);
                    waitAppRuntime.notifyObservers(CaptureComboObeserver.class, 970, true, bundle);
                }
            }
        }
        if (QLog.isColorLevel()) {
            QLog.i("QBeginnerTask", 2, "apply " + toString() + ", " + i);
        }
        // Filter combos are gathered to be applied together below; QA paster combos are skipped,
        // and every other combo applies itself.
        List arrayList = new ArrayList();
        Iterator it = this.combos.iterator();
        while (it.hasNext()) {
            CaptureComboBase captureComboBase = (CaptureComboBase) it.next();
            if (captureComboBase instanceof CaptureComboFilter) {
                arrayList.add(((CaptureComboFilter) captureComboBase).filterDesc);
            } else if (!(captureComboBase instanceof CaptureComboInteractQAPaster)) {
                captureComboBase.apply(activity, i);
            }
        }
        if (this instanceof BeginnerTaskSet) {
            // Filters are applied only when the combo manager has filter data: first the category
            // item for mode i's filter through VideoFilterTools, then the gathered filters. The
            // set is recorded as applied either way.
            CaptureComboManager captureComboManager = (CaptureComboManager) QIMManager.getInstance().getManager(5);
            VideoFilterTools$ComboFilterData comboFilterData = captureComboManager.comboFilterData;
            if (comboFilterData != null) {
                QIMTemplateItem categoryItem = captureComboManager.getFilterCategoryItem(this, comboFilterData.getFilter(i).id);
                VideoFilterTools.getInstance().applyFilter(categoryItem, activity, i);
                CaptureComboFilter.applyFilters(arrayList, i, true);
            }
            captureComboManager.setAppliedCombo(this);
        }
        return 0;
    }

    @Override
    public void select(Activity activity, int i) {
        super.select(activity, i);
        if (QLog.isColorLevel()) {
            QLog.i("QBeginnerTask", 2, "select " + toString());
        }
    }

    @Override
    public void unApply(Activity activity, int i) {
        if (QLog.isColorLevel()) {
            QLog.i("QBeginnerTask", 2, "unApply " + toString() + ", " + i);
        }
        // In modes 2 and 4, music combos are only stopped with stopMusic; all other combos, and
        // music in other modes, are unapplied.
        Iterator it = this.combos.iterator();
        while (it.hasNext()) {
            CaptureComboBase captureComboBase = (CaptureComboBase) it.next();
            if ((captureComboBase instanceof CaptureComboMusic) && (i == 2 || i == 4)) {
                ((CaptureComboMusic) captureComboBase).stopMusic(activity, i);
            } else {
                captureComboBase.unApply(activity, i);
            }
        }
    }

    @Override
    public void onDownloadStart(CaptureComboBase captureComboBase) {
        if (QLog.isColorLevel()) {
            QLog.i("QBeginnerTask", 2, "onDownloadStart " + toString() + ", count=" + this.downloadingCombos.size());
        }
    }

    /**
     * Only when no combo is still pending does the set turn to 2 and report this error code. With
     * A and B pending, A failing reports nothing yet, and B's later success sees downloadFailed
     * and reports code 1.
     */
    @Override
    public void onDownloadError(CaptureComboBase captureComboBase, int i) {
        // Stays set until doDownload starts a new batch while no combo is pending.
        this.downloadFailed = true;
        this.downloadingCombos.remove(captureComboBase);
        if (QLog.isColorLevel()) {
            QLog.i("QBeginnerTask", 2, "onDownloadError " + toString() + ":" + captureComboBase.toString() + ", count=" + this.downloadingCombos.size());
        }
        if (this.downloadingCombos.isEmpty()) {
            setState(2);
            reportState(i);
        }
    }

    /**
     * When the last pending combo succeeds, the set becomes 2 and reports code 1 if any combo in
     * the batch failed; otherwise it becomes 3 and reports success.
     */
    @Override
    public void onDownloadSuccess(CaptureComboBase captureComboBase) {
        this.downloadingCombos.remove(captureComboBase);
        if (QLog.isColorLevel()) {
            QLog.i("QBeginnerTask", 2, "onDownloadSuccess= " + toString() + ":" + captureComboBase.toString() + ", count=" + this.downloadingCombos.size());
        }
        if (this.downloadingCombos.isEmpty()) {
            if (this.downloadFailed) {
                setState(2);
                reportState(1);
            } else {
                setState(3);
                if (QLog.isColorLevel()) {
                    QLog.i("QCombo", 2, "onDownloadFinish= " + toString() + ", count=" + this.downloadingCombos.size());
                }
                reportResult();
            }
        }
    }

    /**
     * Appends a combo and reweights them all, so after the third combo each weighs 1/3.
     */
    public void addCombo(CaptureComboBase captureComboBase) {
        this.combos.add(captureComboBase);
        this.progressWeight = 1.0f / ((float) this.combos.size());
    }

    /**
     * Task id as text, so task 12 gives 12, or unknown followed by this object's hash code when
     * data is null.
     */
    @Override
    public String getTaskKey() {
        return this.data != null ? String.valueOf(((BeginnerTask) this.data).getId()) : "unknown" + hashCode();
    }
}
