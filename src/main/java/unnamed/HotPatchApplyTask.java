/*
 * Runnable that applies a hot patch by calling HotPatchTool.applyPatch(false) when it runs, so the
 * work can be posted to a handler or thread.
 */
package unnamed;

import com.tencent.common.app.HotPatchTool;
import com.tencent.mobileqq.hotpatch.HotPatchManager;

public class HotPatchApplyTask implements Runnable {
    final HotPatchManager HotPatchManager;

    public HotPatchApplyTask(HotPatchManager hotPatchManager) {
        this.HotPatchManager = hotPatchManager;
    }

    public void run() {
        HotPatchTool.applyPatch(false);
    }
}
