/*
 * Progress controller that passes every start, resume and update call to the base class with the
 * segment index forced to 0. The split progress bar therefore always advances its first segment,
 * whatever position the caller gives.
 */
package com.qq.story.view;

import com.tencent.biz.qqstory.playvideo.ProgressControler;
import com.tencent.biz.qqstory.playvideo.player.IVideoView;
import com.tencent.biz.qqstory.view.SplitedProgressBar;

/**
 * QIM进度条控制类，始终按第一段处理
 */
public class QIMProgressControler extends ProgressControler {

    public QIMProgressControler(final SplitedProgressBar pb) {
        super(pb);
    }

    @Override
    protected void startProgress(final int position, final long pos) {
        super.startProgress(0, pos);
    }

    @Override
    public void resumeProgress(final int position, final long userTime) {
        super.resumeProgress(0, userTime);
    }

    @Override
    public void updateProgress(final int position, final long userTime, final long posTs,
                  final IVideoView videoView) {
        super.updateProgress(0, userTime, posTs, videoView);
    }

}
