/*
 * Shows a uin's face as a drawable that swaps what it draws as loading ends. The constructor looks
 * in the app image cache first. On a hit it starts at STATE_SUCCESS. Otherwise it draws the
 * loading or default drawable and runs load(), either at once or on FaceDecoder's executor, with
 * the result posted to FaceDecoder's main handler. onLoaded moves LOADING to SUCCESS or FAILED,
 * cancel moves it to CANCELED, and any later result is dropped. Drawing, bounds, alpha and filter
 * calls all go to the drawable that setCurrent installs.
 */
package com.tencent.mobileqq.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.ImageUtil;

import java.io.IOException;
import java.util.concurrent.Future;

/**
 * The face of a uin as a drawable: the loading drawable until FaceDecoder has the face, then the
 * face, or the failed drawable.
 */
public class FaceDrawable extends Drawable implements Drawable.Callback {
    /**
     * A drawable leaves STATE_LOADING at most once, to SUCCESS, FAILED or CANCELED. A cache hit
     * starts at SUCCESS without ever passing through LOADING.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_CANCELED = 3;

    private final int type;
    private final String uin;
    private final int shape;
    /**
     * Shown when the load gives no bitmap. When both failed and loading are null it stays null,
     * and the default face stays up after a failure.
     */
    private final Drawable failedDrawable;
    private final FaceDrawable$OnLoadingStateChangeListener listener;
    /**
     * The drawable that all drawing and sizing go to; change it only through setCurrent so that
     * callbacks, bounds, alpha and filter follow it.
     */
    private Drawable current;
    private int state;
    /**
     * Set only for an asynchronous load, and used only by cancel; it stays null for cache hits and
     * syncLoad.
     */
    private Future<?> task;
    /**
     * Kept so that each drawable setCurrent installs gets the same alpha and color filter as the
     * one before it.
     */
    private int alpha = 255;
    private ColorFilter colorFilter;

    private FaceDrawable(int type, String uin, int shape, Drawable loading, Drawable failed, boolean syncLoad,
            FaceDrawable$OnLoadingStateChangeListener listener) {
        this.type = type;
        this.uin = uin;
        this.shape = shape;
        this.failedDrawable = failed != null ? failed : loading;
        this.listener = listener;
        // A bitmap cached under FaceDecoder's key for this type, uin and shape skips loading
        // altogether, and the listener is never called.
        Object cached = BaseApplicationImpl.sImageCache.get(FaceDecoder.cacheKey(type, uin, shape));
        if (cached instanceof Bitmap) {
            this.state = STATE_SUCCESS;
            setCurrent(new BitmapDrawable(BaseApplicationImpl.getContext().getResources(), (Bitmap) cached));
            return;
        }
        this.state = STATE_LOADING;
        setCurrent(loading != null ? loading : getDefaultDrawable(type, shape));
        // With syncLoad the face is read on the calling thread and onLoaded runs inside the
        // constructor, so the listener hears SUCCESS or FAILED before getFaceDrawable returns.
        if (syncLoad) {
            onLoaded(load());
        } else {
            // The load runs on FaceDecoder's executor, but onLoaded is posted to its main handler,
            // so state and the current drawable only change on that thread.
            this.task = FaceDecoder.sFaceExecutor.submit(() -> {
                Bitmap face = load();
                FaceDecoder.sMainHandler.post(() -> onLoaded(face));
            });
        }
    }

    private Bitmap load() {
        try {
            // Any IOException becomes null, which onLoaded treats as FAILED.
            return FaceDecoder.loadFace(BaseApplicationImpl.getContext(), this.type, this.uin, this.shape, true);
        } catch (IOException e) {
            return null;
        }
    }

    public static FaceDrawable getFaceDrawable(AppInterface app, int type, String uin, int shape, Drawable loading, Drawable failed,
            FaceDrawable$OnLoadingStateChangeListener listener) {
        return new FaceDrawable(type, uin, shape, loading, failed, false, listener);
    }

    public static FaceDrawable getFaceDrawable(AppInterface app, int type, String uin, int shape, Drawable loading, Drawable failed) {
        return getFaceDrawable(app, type, uin, shape, loading, failed, null);
    }

    /** syncLoad: the face is read at once on the calling thread. */
    public static FaceDrawable getFaceDrawable(AppInterface app, int type, String uin, int shape, boolean syncLoad, Drawable failed,
            FaceDrawable$OnLoadingStateChangeListener listener) {
        return new FaceDrawable(type, uin, shape, null, failed, syncLoad, listener);
    }

    /**
     * Uses shape 0 and the default loading drawable, with no failed drawable and no listener.
     */
    public static FaceDrawable getFaceDrawable(AppInterface app, int type, String uin) {
        return getFaceDrawable(app, type, uin, 0, null, null, null);
    }

    /** The face of a linked uin (type 1). */
    public static FaceDrawable getFaceDrawable(AppInterface app, String uin, byte shape) {
        // The byte shape is widened to the int shape used in the cache key.
        return getFaceDrawable(app, 1, uin, shape, null, null, null);
    }

    /** The face shown before (or instead of) a uin's own face; shape 1 square, others round. */
    public static Drawable getDefaultDrawable(int type, int shape) {
        // Each call wraps the one shared default face bitmap in a new BitmapDrawable, so bounds
        // and alpha set on one do not touch another.
        return ImageUtil.getDefaultFaceDrawable();
    }

    /** Stops a load still running; the drawable keeps what it shows. */
    public void cancel() {
        // Only a load still in LOADING can be canceled; after SUCCESS or FAILED, or on a second
        // call, nothing happens.
        if (this.state == STATE_LOADING) {
            if (this.task != null) {
                // cancel(false) does not interrupt a load already running; if that load still
                // finishes, onLoaded finds CANCELED and drops the bitmap.
                this.task.cancel(false);
            }
            changeState(STATE_CANCELED);
        }
    }

    private void onLoaded(Bitmap face) {
        // A result that arrives after the state has left LOADING, for example after cancel, is
        // ignored.
        if (this.state != STATE_LOADING) {
            return;
        }
        // The current drawable is swapped before the listener is called, so a listener that reads
        // this drawable already sees the face.
        if (face != null) {
            setCurrent(new BitmapDrawable(BaseApplicationImpl.getContext().getResources(), face));
            changeState(STATE_SUCCESS);
        } else {
            if (this.failedDrawable != null) {
                setCurrent(this.failedDrawable);
            }
            changeState(STATE_FAILED);
        }
        // This only asks for a redraw. The intrinsic size now comes from the new drawable, so
        // callers that size by it must ask again.
        invalidateSelf();
    }

    /**
     * The listener gets the previous and the new state, e.g. (0, 1) when a face arrives and (0, 3)
     * on cancel.
     */
    private void changeState(int newState) {
        int old = this.state;
        this.state = newState;
        if (this.listener != null) {
            this.listener.onLoadingStateChanged(old, newState);
        }
    }

    private void setCurrent(Drawable drawable) {
        if (this.current != null) {
            // Detaching the old drawable stops its invalidations and schedules from reaching this
            // drawable after the swap.
            this.current.setCallback(null);
        }
        this.current = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            // Bounds, alpha and filter are copied over so that the swap keeps the size and look
            // already set on this drawable.
            drawable.setBounds(getBounds());
            drawable.setAlpha(this.alpha);
            // A null filter leaves the new drawable's own filter in place.
            if (this.colorFilter != null) {
                drawable.setColorFilter(this.colorFilter);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.current != null) {
            this.current.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (this.current != null) {
            this.current.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // Returns -1, the Drawable value for no intrinsic size, when nothing is current.
        return this.current != null ? this.current.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.current != null ? this.current.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (this.current != null) {
            this.current.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (this.current != null) {
            this.current.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT whatever the current drawable is, so views never treat it as
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The child's invalidate and schedule calls are passed up to this drawable's own callback,
     * which keeps animated loading drawables running.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
