/*
 * Shows the stage at the current index again, but only while the control is running and its stage
 * helper reports it is not busy; otherwise the run does nothing.
 */
package unnamed;

import com.tencent.mobileqq.hotchat.HotChatPttStageControl;

/**
 * 战报检查任务
 * — 文件名: unnamed/StageCheckRunnable.java
 */
public class StageCheckRunnable implements Runnable {

    final HotChatPttStageControl control;

    public StageCheckRunnable(HotChatPttStageControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        final HotChatPttStageControl c = this.control;
        if (c.running && !c.stageHelper.isBusy()) {
            HotChatPttStageControl.showStage(c, c.currentIndex);
        }
    }
}
