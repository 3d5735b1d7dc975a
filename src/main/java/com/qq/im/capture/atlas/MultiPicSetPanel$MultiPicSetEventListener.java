/*
 * Receives the panel's notices when a merge starts or ends, and when an item is previewed with a
 * copy of the selection.
 */
package com.qq.im.capture.atlas;

import java.util.List;

public interface MultiPicSetPanel$MultiPicSetEventListener {
    void onCreateStarted();

    void onCreateFinished();

    void onItemMoved(int fromPosition, int toPosition);

    void onPreview(int position, List items);
}
