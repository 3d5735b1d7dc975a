/*
 * The view is held weakly, so a pending message does not keep it alive. The callback runs on the
 * main looper whatever thread sent the message, and it is skipped once the view is gone or has no
 * callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mobileqq.troop.widget.AutoLocationMapView;

import java.lang.ref.WeakReference;

/**
 * Tells AutoLocationMapView's callback of a located point: a message carries the status in arg1
 * and the GeoPoint as its object.
 */
public class AutoLocationMapHandler extends Handler
{
  private final WeakReference<AutoLocationMapView> viewRef;

  public AutoLocationMapHandler(AutoLocationMapView view)
  {
    super(Looper.getMainLooper());
    this.viewRef = new WeakReference<AutoLocationMapView>(view);
  }

  @Override
  public void handleMessage(Message msg)
  {
    AutoLocationMapView view = this.viewRef.get();
    if (view != null && view.locationCallback != null) {
      // The message's obj must be a GeoPoint or null for this cast.
      view.locationCallback.onLocationChanged(msg.arg1, (GeoPoint)msg.obj);
    }
  }
}
