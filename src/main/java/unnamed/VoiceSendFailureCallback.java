/*
 * Receives file transfer updates and, while the control has voiceSending set, shows the
 * voice-publish failure toast for one status code on fileType 2 messages. All other updates are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.aio.FileTransferManager$Callback;
import com.tencent.mobileqq.hotchat.HotChatPttStageControl;
import com.tencent.mobileqq.transfile.FileMsg;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * 语音发送失败回调
 * — 文件名: unnamed/VoiceSendFailureCallback.java
 */
public class VoiceSendFailureCallback implements FileTransferManager$Callback {

    final HotChatPttStageControl control;

    public VoiceSendFailureCallback(HotChatPttStageControl control) {
        this.control = control;
    }

    @Override
    public void onUpdate(View view, FileMsg fileMsg, int what, int extra) {
        final HotChatPttStageControl c = this.control;
        if (c.voiceSending && fileMsg.fileType == 2) {
            // Once what must equal 1005, the three inequality tests cannot change the outcome, so
            // the toast fires for that single value only.
            if (what != 2002 && what != 1002 && what != 2001 && what == 1005) {
                int offset = c.context.getResources().getDimensionPixelSize(2131558428);
                QQToast.makeText(
                    BaseApplication.getContext(), 1,
                    "语音消息发布失败，请重试。", // "语音消息发布失败，请重试。"
                    0
                ).show(offset);
            }
        }
    }
}
