/*
 * Merge listener of one template; start and progress are ignored. Both outcomes build a
 * TextModeVideoResult and hand it to the template's controller.
 */
package unnamed;

import com.qq.im.capture.textmode.CaptureTextController;
import com.qq.im.capture.textmode.CaptureTextTemplate;
import com.qq.im.capture.textmode.MergeVideoTask$MergeVideoListener;
import com.qq.im.capture.textmode.TextModeVideoResult;

/** A special template's merge: its video (or the failure, status -1) goes to the controller. */
public class MergeProgressCallback implements MergeVideoTask$MergeVideoListener
{
  private final CaptureTextTemplate template;
  private final boolean musicChanged;

  public MergeProgressCallback(CaptureTextTemplate template, boolean musicChanged)
  {
    this.template = template;
    this.musicChanged = musicChanged;
  }

  public void onStart()
  {
  }

  public void onProgress(int progress)
  {
  }

  public void onSuccess(String retPath, String mCurrentVideoPath)
  {
    TextModeVideoResult result = new TextModeVideoResult();
    result.status = 1;
    result.videoPath = retPath;
    // When the music was changed, no current music path is passed, but the current offset still
    // is. For example, unchanged music with a current path gives hasMusic true.
    result.musicPath = musicChanged ? null : CaptureTextController.getCurrentMusicPath();
    result.musicOffset = CaptureTextController.getCurrentMusicOffset();
    result.hasMusic = result.musicPath != null;
    template.controller.onVideoGenerated(result);
  }

  public void onError()
  {
    TextModeVideoResult result = new TextModeVideoResult();
    // The error result carries only its status; no path or music field is set.
    result.status = -1;
    template.controller.onVideoGenerated(result);
  }
}
