/*
 * Binds one remote cover image to one thumbnail view. load clears any earlier retry wiring,
 * attaches the drawable and then either finishes at once from the cache state or starts a
 * download. The callbacks record the outcome in state and touch the view only while it still shows
 * this loader's drawable.
 */
package unnamed;

import android.view.View;

import com.qq.im.guide.InspirationThumImageView;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableListener;
import com.tencent.image.URLDrawable$URLDrawableOptions;

/**
 * Loads a feed row's cover into its image view: state 0 loading, 1 shown, 2 failed. While it has
 * failed the view's tag is this loader, so a tap on the cover loads it again.
 */
public class FeedItemLoader
  implements URLDrawable$URLDrawableListener
{
  private final InspirationThumImageView view;
  private final String url;
  private final View.OnClickListener retryListener;
  /**
   * Set to 0 by the adapter before load, and to 1 or 2 by the callbacks; a cancelled load is also
   * recorded as 2.
   */
  private int state;

  public FeedItemLoader(InspirationThumImageView view, String url, View.OnClickListener retryListener)
  {
    this.view = view;
    this.url = url;
    this.retryListener = retryListener;
  }

  public void setState(int state)
  {
    this.state = state;
  }

  public int getState()
  {
    return this.state;
  }

  public void load()
  {
    // The view may be recycled from a row whose load failed, so its old tag and retry click are
    // cleared before the new load starts.
    this.view.setTag(null);
    this.view.setOnClickListener(null);
    this.view.setClickable(false);
    URLDrawable drawable = URLDrawable.getDrawable(this.url, URLDrawable$URLDrawableOptions.obtain());
    drawable.setURLDrawableListener(this);
    this.view.setImageDrawable(drawable);
    // A drawable that is already finished or already failed does not call its listener again, so
    // the matching callback is invoked directly.
    if (drawable.getStatus() == URLDrawable.SUCCESSED) {
      onLoadSuccessed(drawable);
    } else if (drawable.getStatus() == URLDrawable.FAILED) {
      onLoadFialed(drawable, null);
    } else {
      drawable.startDownload();
    }
  }

  @Override
  public void onLoadSuccessed(URLDrawable drawable)
  {
    this.state = 1;
    // This identity check guards against recycled views: once the view shows another drawable,
    // this load's result must not change it.
    if (this.view.getDrawable() != drawable) {
      return;
    }
    this.view.setImageDrawable(drawable);
  }

  @Override
  public void onLoadFialed(URLDrawable drawable, Throwable cause)
  {
    this.state = 2;
    if (this.view.getDrawable() != drawable) {
      return;
    }
    // The tag and click listener are set together so the retry listener can find this loader from
    // the tapped view.
    this.view.setTag(this);
    this.view.setOnClickListener(this.retryListener);
  }

  @Override
  public void onLoadCanceled(URLDrawable drawable)
  {
    this.state = 2;
    if (this.view.getDrawable() != drawable) {
      return;
    }
    this.view.setTag(this);
    this.view.setOnClickListener(this.retryListener);
  }

  @Override
  public void onLoadProgressed(URLDrawable drawable, int progress) {}
}
