/*
 * Moves the control to the adapter's next index and shows that stage, and does nothing once
 * running is false.
 */
package unnamed;

import com.tencent.mobileqq.hotchat.HotChatPttStageControl;

/**
 * 刷新下一条战报
 * — 文件名: unnamed/StageRefreshRunnable.java
 */
public class StageRefreshRunnable implements Runnable {

    final HotChatPttStageControl control;

    public StageRefreshRunnable(HotChatPttStageControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        final HotChatPttStageControl c = this.control;
        if (c.running) {
            // currentIndex is written before showStage, so the shared index matches the stage
            // being shown.
            c.currentIndex = c.adapter.getNextIndex(c.currentIndex);
            HotChatPttStageControl.showStage(c, c.currentIndex);
        }
    }
}
