package unnamed;

import com.tencent.mobileqq.hotchat.HotChatPttStageControl;

/**
 * Runnable that refreshes the stage only if the stage is active, the voice message is ready, and
 * the stage check allows showing.
 */
class PttStageCheckTask implements Runnable {
    final PttStageHolder2 holder;

    PttStageCheckTask(PttStageHolder2 holder) {
        this.holder = holder;
    }

    public void run() {
        if (holder.control.isStageActive && holder.control.isPttReady) {
            if (holder.control.stageCheck.canShow()) {
                HotChatPttStageControl.updateStage(holder.control);
            }
        }
    }
}
