/*
 * Forwards the cover observer's callbacks to QIMChooseCoverActivity by posting each one to the UI
 * handler. Whatever thread a callback arrives on, the activity only touches its views on the main
 * thread. Download results and progress are passed on per cover. Video and image results share one
 * path that reports only whether the cover was set.
 */
package unnamed;

import com.qq.im.profile.QIMChooseCoverActivity;
import com.qq.im.profile.QIMProfileResult;
import com.qq.im.profile.cover.QIMCoverObserver;
import com.qq.im.profile.cover.QIMDynamicCover;
import com.tencent.mobileqq.app.ThreadManager;

/** The cover chooser's cover observer: downloads and uploads reach the screen on the UI thread. */
public class ChooseCoverObserver extends QIMCoverObserver {
    final QIMChooseCoverActivity activity;

    public ChooseCoverObserver(QIMChooseCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCoverResult(final QIMDynamicCover cover, final QIMProfileResult result, String path) {
        ThreadManager.getUIHandler().post(new Runnable() {
            public void run() {
                activity.onCoverDownloaded(cover, result.success, result.errorMessage);
            }
        });
    }

    @Override
    public void onCoverProgress(final QIMDynamicCover cover, final int progress) {
        ThreadManager.getUIHandler().post(new Runnable() {
            public void run() {
                activity.onCoverProgress(cover, progress);
            }
        });
    }

    @Override
    public void onVideoResult(QIMProfileResult result) {
        onSet(result);
    }

    @Override
    public void onImageResult(QIMProfileResult result) {
        onSet(result);
    }

    /**
     * Video and image results both end here, so the activity gets the same call for either kind of
     * cover.
     */
    private void onSet(final QIMProfileResult result) {
        ThreadManager.getUIHandler().post(new Runnable() {
            public void run() {
                activity.onCoverSet(result.success, result.errorMessage);
            }
        });
    }
}
