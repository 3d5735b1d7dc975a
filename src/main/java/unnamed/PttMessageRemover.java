package unnamed;

import com.tencent.mobileqq.data.MessageForPtt;
import com.tencent.mobileqq.hotchat.HotChatPttStageControl;

/**
 * Removes one voice message, identified by its uniseq, from the stage control's message list. Then
 * it rebinds the adapter and shows the empty background once the list runs out.
 */
public class PttMessageRemover implements Runnable {
    final HotChatPttStageControl control;
    final long uniseq;

    public PttMessageRemover(HotChatPttStageControl control, long uniseq) {
        this.control = control;
        this.uniseq = uniseq;
    }

    @Override
    public void run() {
        // A null or empty list leaves everything untouched.
        if (control.messageList != null && control.messageList.size() > 0) {
            int idx = -1;
            // A linear scan that stops at the first match, so if a uniseq appears twice, only its
            // first entry is removed. Every element must be a MessageForPtt.
            for (int i = 0; i < control.messageList.size(); i++) {
                MessageForPtt msg = (MessageForPtt)control.messageList.get(i);
                if (msg != null && msg.uniseq == uniseq) {
                    idx = i;
                    break;
                }
            }
            if (idx >= 0) {
                control.messageList.remove(idx);
                if (control.messageList.isEmpty()) {
                    control.emptyView.setBackgroundResource(2130841462);
                }
                // The list is handed back and notifyDataSetChanged is called only when something
                // was removed.
                control.pttAdapter.setData(control.messageList, false);
                control.pttAdapter.notifyDataSetChanged();
            }
        }
    }
}
