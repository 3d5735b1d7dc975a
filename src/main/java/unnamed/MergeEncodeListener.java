package unnamed;

import com.qq.im.capture.textmode.MergeVideoTask;
import com.qq.im.capture.textmode.TextModeEncodeFilterRenderer;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.qphone.base.util.QLog;

/**
 * MergeVideoTask's encode events, on the recorder's thread: sets the overlay up at the start; at
 * the end forks the clip to 10 s, adds the music, and wakes the task with the result.
 */
public class MergeEncodeListener implements HWEncodeListener
{
  private final MergeVideoTask task;
  private final TextModeEncodeFilterRenderer filterRenderer;
  private final int[] size;

  public MergeEncodeListener(MergeVideoTask task, TextModeEncodeFilterRenderer filterRenderer, int[] size)
  {
    this.task = task;
    this.filterRenderer = filterRenderer;
    this.size = size;
  }

  public void onEncodeStart()
  {
    filterRenderer.init(size[0], size[1]);
  }

  public void onEncodeFrame()
  {
  }

  public void onEncodeFinish(String path)
  {
    filterRenderer.release();
    MergeVideoTask.setSegmentPath(task, path);
    String output = MergeVideoTask.mixMusic(task, MergeVideoTask.forkVideo(task, path));
    synchronized (MergeVideoTask.getLock(task))
    {
      MergeVideoTask.setOutputPath(task, output);
      // errorCode -400: the music could not be muxed, so the output is missing or broken.
      MergeVideoTask.setCompleted(task, MergeVideoTask.getErrorCode(task) == 0);
      MergeVideoTask.setFailed(task, MergeVideoTask.getErrorCode(task) != 0);
      MergeVideoTask.getLock(task).notifyAll();
    }
  }

  public void onEncodeError(int code, Throwable t)
  {
    QLog.e("MergeVideoTask", 1, "encode error " + code, t);
    filterRenderer.release();
    synchronized (MergeVideoTask.getLock(task))
    {
      MergeVideoTask.setFailed(task, true);
      MergeVideoTask.getLock(task).notifyAll();
    }
  }
}
