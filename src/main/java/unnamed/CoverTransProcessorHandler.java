/*
 * Watches the transfer processor's status messages and reports the upload's result through
 * QIMCoverManager.accessNotifyResult: success with no message, or failure with a fixed failure
 * text.
 */
package unnamed;

import android.os.Message;

import com.qq.im.profile.cover.QIMCoverManager;
import com.tencent.mobileqq.transfile.TransProcessorHandler;

/**
 * Ends the manager's upload session when its upload finishes or fails.
 */
public class CoverTransProcessorHandler extends TransProcessorHandler {

    final QIMCoverManager manager;

    public CoverTransProcessorHandler(QIMCoverManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the finished and error states are acted on; progress and every other status are
        // ignored.
        if (msg.what == STATUS_FINISHED) {
            QIMCoverManager.accessNotifyResult(manager, true, null);
        } else if (msg.what == STATUS_ERROR) {
            QIMCoverManager.accessNotifyResult(manager, false, "上传失败");
        }
    }
}
