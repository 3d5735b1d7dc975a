/*
 * Every play state is stored on the card holder. State -2 also calls refreshVideo so the card
 * redraws.
 */
package unnamed;

import com.qq.im.capture.adapter.TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder;

/**
 * Hears a template card's video: its play state is kept on the card's item (-2 failed, the
 * cover stays), and the card is shown again for it.
 */
public class VideoPlaybackListener
{
  private final TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder holder;

  public VideoPlaybackListener(TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder holder)
  {
    this.holder = holder;
  }

  public void onStateChange(int playState)
  {
    this.holder.setPlayState(playState);
    // Only -2 triggers a refresh; every other state is just stored.
    if (playState == -2) {
      this.holder.refreshVideo();
    }
  }
}
