/*
 * Runnable posted by the guide capture unit: it reads the unit's beginner task, builds or reuses
 * the task set cached on the unit, and applies it through the combo manager. Only then is the unit
 * marked ready.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.qq.im.QIMGuideEffectCameraCaptureUnit;
import com.qq.im.beginner.data.BeginnerTask;
import com.qq.im.beginner.data.BeginnerTaskSet;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboManager;

/** Applies the beginner task's capture set (camera, filters, pasters, music) once the guide camera shows. */
public class GuideRunnable implements Runnable {
    final QIMGuideEffectCameraCaptureUnit unit;

    public GuideRunnable(QIMGuideEffectCameraCaptureUnit unit) {
        this.unit = unit;
    }

    @Override
    public void run() {
        BeginnerTask task = QIMGuideEffectCameraCaptureUnit.getTask(this.unit);
        Activity activity = this.unit.container.getActivity();
        // With no task or a closing activity there is nothing to apply, and the unit stays not
        // ready.
        if (task == null || activity == null || activity.isFinishing()) {
            return;
        }
        BeginnerTaskSet set = QIMGuideEffectCameraCaptureUnit.getTaskSet(this.unit);
        if (set == null) {
            // setTaskSet stores the new set on the unit and returns it, so a later run reuses it.
            set = QIMGuideEffectCameraCaptureUnit.setTaskSet(this.unit, new BeginnerTaskSet(task));
        }
        CaptureComboManager manager = (CaptureComboManager) QIMManager.getInstance().getManager(5);
        Bundle extras = new Bundle();
        extras.putInt("capture_scene", 0);
        manager.applyCombo(set, activity, extras);
        QIMGuideEffectCameraCaptureUnit.setReady(this.unit, true);
    }
}
