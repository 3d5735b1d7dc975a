/*
 * Shows a dialog confirming that a beginner task is finished. The constructor builds the layout,
 * onTaskComplete records the task through the task manager and sets the message, and the confirm
 * button dismisses the dialog. The dialog never shows itself; callers call show().
 */
package com.qq.story.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qq.im.beginner.BeginnerTaskManager;
import com.qq.im.capture.QIMManager;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

/**
 * 新手任务完成弹窗
 */
public class BeginnerTaskCompleteDialog extends Dialog
    implements View.OnClickListener {
    private TextView messageText;

    private Button confirmButton;

    public BeginnerTaskCompleteDialog(Context context) {
        super(context, 2131493168);
        View rootView = LayoutInflater.from(context).inflate(2130903322, null);

        messageText = (TextView) rootView.findViewById(2131298046);
        confirmButton = (Button) rootView.findViewById(2131298047);
        confirmButton.setOnClickListener(this);

        // The width is the screen width minus 60dp. For example, a 1080px screen at density 3
        // gives 1080 - 180 = 900px.
        int dialogWidth = ScreenUtil.SCREEN_WIDTH - AIOUtils.dp2px(60.0F, context.getResources());

        addContentView(rootView, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touching outside does not close the dialog, so the confirm button is the in-dialog way
        // to close it.
        setCanceledOnTouchOutside(false);
    }

    public void onTaskComplete(int type) {
        BeginnerTaskManager taskManager =
            (BeginnerTaskManager) QIMManager.getInstance().findManager(18);
        // If the manager is missing, only the task recording is skipped; the message is still set.
        if (taskManager != null) {
            taskManager.completeTask(type);
        }

        messageText.setText("已完成新手任务，解锁发现频道。在这里发现有趣的人和事！");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131298047:
                dismiss();
                break;
        }
    }
}
