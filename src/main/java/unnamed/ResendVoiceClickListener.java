/*
 * Resends a voice message from an action sheet. It prepares the old message, builds a resend
 * record, and sends the audio under that record's uniseq. It then refreshes the chat list and
 * closes the sheet. The button index is never read, so any button starts the resend.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.mobileqq.activity.ChatActivityFacade;
import com.tencent.mobileqq.data.MessageForPtt;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

/**
 * 重发语音消息点击监听器
 * — 文件名: unnamed/ResendVoiceClickListener.java
 */
class ResendVoiceClickListener implements ActionSheet$OnButtonClickListener {

    final PttMenuController outer;
    final MessageForPtt ptt;
    final ActionSheet sheet;

    ResendVoiceClickListener(PttMenuController outer, MessageForPtt ptt, ActionSheet sheet) {
        this.outer = outer;
        this.ptt = ptt;
        this.sheet = sheet;
    }

    @Override
    public void OnClick(View v, int which) {
        PttMenuController pmc = this.outer;

        ChatActivityFacade.preparePttResend(pmc.control.app, ptt);

        MessageRecord mr = ChatActivityFacade.createResendRecord(pmc.control.app, pmc.control.sessionInfo, ptt);
        if (mr != null) {
            // The original message takes the new record's uniseq, so both refer to the same entry
            // from here on.
            ptt.uniseq = mr.uniseq;
            // A ClassCastException from the cast below is also a RuntimeException, so it lands in
            // the catch and its message is shown as a toast.
            try {
                ((MessageForPtt) mr).c2cViaOffline = true;
                Bundle extras = new Bundle();
                extras.putInt("DiyTextId", ((MessageRecord) mr).vipBubbleDiyTextId);
                ChatActivityFacade.sendPtt(
                    pmc.control.app, ptt.istroop, ptt.frienduin,
                    ptt.getLocalFilePath(), ((MessageRecord) mr).uniseq,
                    true, ptt.voiceLength * 1000, ptt.voiceType,
                    true, ptt.voiceChangeFlag, 0, true,
                    ((MessageRecord) mr).vipSubBubbleId, extras
                );
            } catch (RuntimeException e) {
                e.printStackTrace();
                Toast.makeText(pmc.control.context, e.getMessage(), 0).show();
            }
        }
        // The refresh and the dismiss run even when no resend record was created.
        pmc.control.adapter.notifyDataSetChanged();
        this.sheet.dismiss();
    }
}
