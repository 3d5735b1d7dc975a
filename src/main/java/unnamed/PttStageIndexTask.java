package unnamed;

import com.tencent.mobileqq.hotchat.HotChatPttStageControl;

/**
 * Runnable that records a requested stage index and refreshes the stage. Both happen only if the
 * stage is active, the message is ready, and the stage check allows showing.
 */
class PttStageIndexTask implements Runnable {
    final PttStageHolder2 holder;
    final int stageIndex;

    PttStageIndexTask(PttStageHolder2 holder, int stageIndex) {
        this.holder = holder;
        this.stageIndex = stageIndex;
    }

    public void run() {
        if (holder.control.isStageActive && holder.control.isPttReady) {
            if (holder.control.stageCheck.canShow()) {
                // Stored before updateStage is called. When any check fails, the index is
                // discarded.
                holder.control.pendingStageIndex = stageIndex;
                HotChatPttStageControl.updateStage(holder.control);
            }
        }
    }
}
