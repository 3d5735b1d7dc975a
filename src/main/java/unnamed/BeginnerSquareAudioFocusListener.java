/*
 * Only a permanent loss pauses and only a gain resumes; transient losses, including ducking,
 * change nothing. The player is read again on each call, and nothing happens while it is null.
 */
package unnamed;

import android.media.AudioManager;

import com.qq.story.QIMBeginnerSquareActivity;

/** The square loses the sound to another app: its video pauses; it gets it back: the video goes on. */
public class BeginnerSquareAudioFocusListener
  implements AudioManager.OnAudioFocusChangeListener
{
  private final QIMBeginnerSquareActivity activity;

  public BeginnerSquareAudioFocusListener(QIMBeginnerSquareActivity activity)
  {
    this.activity = activity;
  }

  public void onAudioFocusChange(int focusChange)
  {
    if (QIMBeginnerSquareActivity.getVideoPlayer(this.activity) == null) {
      return;
    }
    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
      QIMBeginnerSquareActivity.getVideoPlayer(this.activity).onPause();
    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
      QIMBeginnerSquareActivity.getVideoPlayer(this.activity).onResume();
    }
  }
}
