/*
 * Logs each live-cover state change with its url under the StoryMemoryFrame tag. The check comes
 * first, so the message string is only built when color-level logging is on.
 */
package unnamed;

import com.tencent.qphone.base.util.QLog;

/** The memory tab's live covers report here how their video loads and plays; it is logged. */
public class StoryDrawableListener {
    public void onStateChange(String url, int state) {
        if (QLog.isColorLevel()) {
            QLog.d("StoryMemoryFrame", 2, "live cover " + url + " state " + state);
        }
    }
}
