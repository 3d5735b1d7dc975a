/*
 * Picks a drawable for the collection's cover from the activity's thumb URL on a worker thread and
 * posts it to the activity's main handler, which sets it on the cover image; an empty URL or no
 * usable drawable leaves the cover as it was.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.qq.im.profile.collection.CollectionFinishActivity;
import com.tencent.image.URLDrawable;

import java.io.File;

/**
 * Loads the collection's cover off the UI thread: a local file is decoded here, a URL becomes a
 * URLDrawable; either is then shown on the UI thread.
 */
public class CoverLoadRunnable implements Runnable
{
  final CollectionFinishActivity activity;

  public CoverLoadRunnable(CollectionFinishActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    String thumbUrl = CollectionFinishActivity.getThumbUrl(this.activity);
    // A null or empty URL changes nothing and posts nothing.
    if (TextUtils.isEmpty(thumbUrl)) {
      return;
    }
    Drawable cover = null;
    // A path that exists on disk is checked before the scheme tests, so an existing local file is
    // always decoded here directly.
    if (new File(thumbUrl).exists())
    {
      Bitmap bitmap = BitmapFactory.decodeFile(thumbUrl);
      // A file that exists but is not a decodable image gives null and leaves the cover unchanged.
      if (bitmap != null) {
        cover = new BitmapDrawable(this.activity.getResources(), bitmap);
      }
    }
    else if (thumbUrl.startsWith("http") || thumbUrl.startsWith("file"))
    {
      // Only strings starting with http or file get here; any other string that is not an existing
      // file produces no drawable.
      cover = URLDrawable.getDrawable(thumbUrl);
    }
    if (cover == null) {
      return;
    }
    // Copied into a final local so the posted Runnable can capture it.
    final Drawable drawable = cover;
    // setImageDrawable touches a view, so it is posted to mainHandler instead of being called on
    // this worker thread.
    this.activity.mainHandler.post(new Runnable()
    {
      public void run()
      {
        CollectionFinishActivity.getCoverImage(CoverLoadRunnable.this.activity).setImageDrawable(drawable);
      }
    });
  }
}
