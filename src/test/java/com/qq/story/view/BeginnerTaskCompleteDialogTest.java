/*
 * Shows BeginnerTaskCompleteDialog for task 103 and checks that this marks the task done in
 * BeginnerTaskManager. The task must count as done and still be ready after the tasks are
 * reloaded, and the confirm button must dismiss the dialog.
 */
package com.qq.story.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.qq.im.beginner.BeginnerTaskManager;
import com.qq.im.capture.QIMManager;
import com.tencent.qim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialog the discovery square shows after a beginner task: the task is kept as done. */
@RunWith(RobolectricTestRunner.class)
public class BeginnerTaskCompleteDialogTest {

    @Test
    public void theShownTaskIsKeptDoneAndTheDialogClosesOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeginnerTaskManager manager = (BeginnerTaskManager) QIMManager.getInstance().getManager(18);
        // The count starts at 0, so the later 1 is caused by the dialog alone.
        assertEquals(0, manager.checkTaskDone(null));

        BeginnerTaskCompleteDialog dialog = new BeginnerTaskCompleteDialog(activity);
        dialog.onTaskComplete(103);
        dialog.show();
        // Idling runs any UI work the dialog posted while showing, before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) dialog.findViewById(R.id.beginner_complete_message)).getText().toString().contains("已完成新手任务"));
        assertEquals(1, manager.checkTaskDone(null));
        // Reloading before the check means the done state must outlast loadTasks.
        manager.loadTasks();
        assertTrue(manager.getTask(103).isReady());

        dialog.findViewById(R.id.beginner_complete_confirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
