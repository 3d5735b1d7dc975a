/*
 * When accessPrepareCoverResource returns false, the cover picture is taken from the video frame
 * at 0. If there is no frame, the manager is told of the failure and no upload starts. Otherwise,
 * including after a frame is set, the video upload is sent.
 */
package unnamed;

import com.qq.im.profile.cover.QIMCoverManager;

/**
 * Readies a cover video (the bundled default, or a picked video whose first frame becomes the
 * cover picture) and uploads the video; a video without a frame ends the session as failed.
 */
public class VideoCoverPrepareTask implements Runnable {

    final QIMCoverManager manager;

    public VideoCoverPrepareTask(QIMCoverManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // A true result skips the frame step and goes straight to the upload.
        if (!QIMCoverManager.accessPrepareCoverResource(manager)) {
            String frame = QIMCoverManager.accessVideoFramePath(manager, 0);
            if (frame == null) {
                QIMCoverManager.accessNotifyResult(manager, false, "视频读取失败");
                // Returning here is what stops a video with no readable frame from being uploaded.
                return;
            }
            QIMCoverManager.accessSetCoverPath(manager, frame);
        }
        QIMCoverManager.accessSendVideoUpload(manager);
    }
}
