/*
 * Sets the control's current index to a value fixed at construction and shows it, but only if the
 * control is still running when the task executes.
 */
package unnamed;

import com.tencent.mobileqq.hotchat.HotChatPttStageControl;

/**
 * 战报更新任务 — 刷新下一条战报
 * — 文件名: unnamed/StageUpdateRunnable.java
 */
class StageUpdateRunnable implements Runnable {

    final PttStageHolder outer;
    final int newIndex;

    StageUpdateRunnable(PttStageHolder outer, int newIndex) {
        this.outer = outer;
        this.newIndex = newIndex;
    }

    @Override
    public void run() {
        if (outer.control.running) {
            outer.control.currentIndex = this.newIndex;
            HotChatPttStageControl.showCurrentStage(outer.control);
        }
    }
}
