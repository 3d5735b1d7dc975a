/*
 * A Runnable that starts the manager's cover upload with the picture file type.
 */
package unnamed;

import com.qq.im.profile.cover.QIMCoverManager;

/**
 * Uploads the picked picture as the cover.
 */
public class ImageCoverPrepareTask implements Runnable {

    /** The upload kind of a cover picture (a cover video is 55). */
    public static final int FILE_TYPE_COVER_IMAGE = 56;
    final QIMCoverManager manager;

    public ImageCoverPrepareTask(QIMCoverManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The manager carries out the upload itself, and this task only fixes its type to 56.
        QIMCoverManager.accessSendCoverUpload(manager, FILE_TYPE_COVER_IMAGE);
    }
}
