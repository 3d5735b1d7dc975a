/*
 * Sends one prepared HTTP request through the AV network engine's shared instance when run, so any
 * thread or executor that runs this task starts the download.
 */
package unnamed;

import com.qq.im.profile.cover.QIMCoverManager;
import com.tencent.av.AVNetEngine;
import com.tencent.mobileqq.transfile.HttpNetReq;

/**
 * Starts a cover video download; the manager is the request's listener.
 */
public class CoverDownloadTask implements Runnable {

    final QIMCoverManager manager;
    final HttpNetReq req;

    public CoverDownloadTask(QIMCoverManager manager, HttpNetReq req) {
        this.manager = manager;
        this.req = req;
    }

    @Override
    public void run() {
        // The engine is looked up on every run rather than held, so each run uses whatever
        // instance getInstance returns at that moment.
        AVNetEngine.getInstance().sendReq(req);
    }
}
