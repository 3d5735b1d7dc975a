/*
 * On failure only the tip is shown and the videos are not passed on. On success the list and the
 * isFirst flag go to onGetDataOnUIThread, with success passed through as true.
 */
package unnamed;

import com.qq.story.playmode.QIMSingleVidMode;
import com.tencent.biz.qqstory.playmode.util.BatchGetVideoInfoHandler$IBatchGetVideoInfoCallback;

import java.util.List;

/** The single-vid mode's video info answer: the vid's video is shown, a failure shows the tip. */
public class BatchInfoCallbackListener implements BatchGetVideoInfoHandler$IBatchGetVideoInfoCallback
{
  private final QIMSingleVidMode mode;

  public BatchInfoCallbackListener(QIMSingleVidMode mode)
  {
    this.mode = mode;
  }

  @Override
  public void onGetVideoInfo(boolean success, List videos, boolean isFirst)
  {
    if (!success)
    {
      this.mode.showErrorTips();
      return;
    }
    this.mode.onGetDataOnUIThread(videos, success, isFirst);
  }
}
