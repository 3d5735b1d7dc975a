/*
 * Hands each element of a list to a PttShowRoomMng in iteration order when run, so a whole batch
 * can be queued as a single Runnable.
 */
package unnamed;

import com.tencent.mobileqq.data.MessageForPtt;
import com.tencent.mobileqq.hotchat.HotChatPttStageControl;
import com.tencent.mobileqq.hotchat.PttShowRoomMng;

import java.util.Iterator;
import java.util.List;

/**
 * PTT 批量显示任务
 * — 文件名: unnamed/PttBatchRunnable.java
 */
public class PttBatchRunnable implements Runnable {

    final HotChatPttStageControl control;
    final List pttList;
    final PttShowRoomMng showRoomMng;

    public PttBatchRunnable(HotChatPttStageControl control, List pttList, PttShowRoomMng showRoomMng) {
        this.control = control;
        this.pttList = pttList;
        this.showRoomMng = showRoomMng;
    }

    @Override
    public void run() {
        Iterator it = this.pttList.iterator();
        while (it.hasNext()) {
            // Each element is cast to MessageForPtt, so a list holding any other type throws
            // ClassCastException partway through, after the earlier items were already added.
            this.showRoomMng.addPtt((MessageForPtt) it.next());
        }
    }
}
