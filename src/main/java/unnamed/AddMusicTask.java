/*
 * The task meets the encode through the task's music lock. The AAC path is set and notifyAll is
 * called inside the same synchronized block, so a waiter that checks the path under that lock
 * cannot miss the wake-up. The nanoTime suffix keeps each run's temporary pcm and m4a names apart.
 */
package unnamed;

import com.qq.im.capture.textmode.Mp3ToMp4Util;
import com.qq.im.capture.textmode.MergeVideoTask;
import com.qq.im.capture.textmode.TextModeEncoder;

/**
 * Beside the encode: turns the 10 s of music from the offset the templates give (held as the
 * task's durationMillis) into an AAC track, and hands its path to the waiting task.
 */
public class AddMusicTask implements Runnable
{
  private final MergeVideoTask task;

  public AddMusicTask(MergeVideoTask task)
  {
    this.task = task;
  }

  public void run()
  {
    String music = MergeVideoTask.getMusicPath(task);
    // With no music path, no audio path is set and no waiter is notified.
    if (music == null)
      return;
    Mp3ToMp4Util util = new Mp3ToMp4Util();
    String base = TextModeEncoder.tempDir + System.nanoTime();
    new java.io.File(TextModeEncoder.tempDir).mkdirs();
    util.decodeToPcm(music, MergeVideoTask.getDurationMillis(task), 10000L, base + ".pcm");
    util.encodePcmToMp4(base + ".pcm", util.getAudioChannelCount(music), base + ".m4a");
    synchronized (MergeVideoTask.getMusicLock(task))
    {
      MergeVideoTask.setAudioPath(task, base + ".m4a");
      MergeVideoTask.getMusicLock(task).notifyAll();
    }
  }
}
