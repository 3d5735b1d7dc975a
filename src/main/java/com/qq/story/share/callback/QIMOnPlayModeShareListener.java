/*
 * Share listener that first lets the base class handle a completed share, then tells the play mode
 * it was built with. It holds the play mode only weakly, so a play mode that has been released is
 * skipped rather than kept alive.
 */
package com.qq.story.share.callback;

import com.qq.story.playmode.util.QIMVideoPlayModeBase;
import com.tencent.biz.qqstory.newshare.callback.OnSimpleShareListener;

import java.lang.ref.WeakReference;

/**
 * 播放模式分享回调
 */
public class QIMOnPlayModeShareListener extends OnSimpleShareListener {
    private final WeakReference<QIMVideoPlayModeBase> playModeRef;

    public QIMOnPlayModeShareListener(final QIMVideoPlayModeBase playMode) {
        this.playModeRef = new WeakReference<>(playMode);
    }

    @Override
    public void onShareCompleted() {
        super.onShareCompleted();
        final QIMVideoPlayModeBase playMode = playModeRef.get();
        if (playMode != null) {
            playMode.onShareFinished();
        }
    }
}
