/*
 * Plays a frame animation by posting itself as a Runnable through scheduleSelf and waiting each
 * frame's duration between steps. It has two modes. When frameBitmaps is null and a current bitmap
 * exists, it streams. In that mode run swaps in the oldest bitmap from the shared cachedBitmaps
 * queue, posts a FrameLoadTask with that queue on the handler for the next frame, and keeps
 * replaced bitmaps in recycleList. Otherwise it shows frameBitmaps entries chosen by each
 * OneFrame's index. Frames are added with addFrame or addResourceFrame before startFromBeginning
 * or start, and recycleBitmaps releases the bitmaps it holds.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Vector;

import mqq.os.MqqHandler;

import unnamed.FrameLoadTask;

public class CustomFrameAnimationDrawable extends Drawable implements Runnable {

    /**
     * When true, the end of a streamed animation recycles the bitmaps and clears the frame list;
     * disableRecycleOnEnd turns this off.
     */
    private boolean recycleOnEnd;

    Resources resources;

    Rect srcRect;

    RectF dstRect;

    /**
     * The bitmap shown in streaming mode; run replaces it with each newly polled frame.
     */
    Bitmap currentBitmap;

    /**
     * Bitmaps for frame-list mode, picked by OneFrame.index; while null, the drawable streams if
     * currentBitmap is set.
     */
    ArrayList frameBitmaps;

    public CustomFrameAnimationDrawable$FrameAnimationState state;

    /**
     * Handler that FrameLoadTask instances are posted to; the public constructors refuse a null
     * one.
     */
    MqqHandler handler;

    /**
     * The load task last posted; run posts a new one only while this is null.
     */
    public FrameLoadTask frameLoadTask;

    CustomFrameAnimationDrawable$AnimationEndListener animationEndListener = null;

    private CustomFrameAnimationDrawable$FrameListener frameListener = null;
    private boolean tagEnabled;
    private int density = 160;
    private int intrinsicHeight;
    private int intrinsicWidth;
    /**
     * Bitmaps replaced in streaming mode, at most three, kept until recycleBitmaps.
     */
    private Vector recycleList;
    private String tagName;

    public CustomFrameAnimationDrawable(Resources resources, Bitmap bitmap, MqqHandler mqqHandler) {
        this.recycleOnEnd = true;
        this.resources = null;
        this.srcRect = new Rect();
        this.dstRect = new RectF();
        this.currentBitmap = null;
        this.frameLoadTask = null;
        if (mqqHandler == null) {
            throw new RuntimeException("MqqHandler controller should not null");
        }
        this.handler = mqqHandler;
        this.currentBitmap = bitmap;
        this.frameBitmaps = null;
        this.resources = resources;
        this.frameBitmaps = null;
        this.state = new CustomFrameAnimationDrawable$FrameAnimationState();
        this.recycleList = new Vector();
        if (this.resources != null) {
            int densityDpi = this.resources.getDisplayMetrics().densityDpi;
            // A densityDpi of 0 falls back to 160, the same default the state uses.
            this.density = densityDpi != 0 ? densityDpi : 160;
        } else {
            this.density = this.state.density;
        }
        this.state.density = this.density;
        // Example: a 100 px wide bitmap whose own density is 160 reports a width of 200 at density
        // 320. With no bitmap both sizes are -1, which Drawable treats as having no intrinsic
        // size.
        if (this.currentBitmap != null) {
            this.intrinsicWidth = this.currentBitmap.getScaledWidth(this.density);
            this.intrinsicHeight = this.currentBitmap.getScaledHeight(this.density);
            return;
        }
        this.intrinsicHeight = -1;
        this.intrinsicWidth = -1;
    }

    /**
     * Builds a drawable on an existing state for newDrawable; it gets no handler and no current
     * bitmap, and its density comes from resources, or else from the state.
     */
    CustomFrameAnimationDrawable(CustomFrameAnimationDrawable$FrameAnimationState state, Resources resources) {
        this.recycleOnEnd = true;
        this.resources = null;
        this.srcRect = new Rect();
        this.dstRect = new RectF();
        this.currentBitmap = null;
        this.frameLoadTask = null;
        this.state = state;
        initDensity(resources);
    }

    public CustomFrameAnimationDrawable(Resources resources, Bitmap bitmap, MqqHandler mqqHandler, CustomFrameAnimationDrawable$FrameAnimationState state, String tagName, boolean tagEnabled) {
        this(resources, bitmap, mqqHandler);
        // The given state replaces the one the delegated constructor made, so the density written
        // there goes to the discarded state, and the given state keeps its own.
        this.state = state;
        this.tagName = tagName;
        this.tagEnabled = tagEnabled;
        if (this.tagName != null && this.tagEnabled) {
        }
    }

    public void disableRecycleOnEnd() {
        this.recycleOnEnd = false;
    }

    private void initDensity(Resources resources) {
        if (resources != null) {
            int densityDpi = resources.getDisplayMetrics().densityDpi;
            this.density = densityDpi == 0 ? 160 : densityDpi;
        } else {
            this.density = this.state.density;
        }
        updateIntrinsicSize();
    }

    /**
     * Intrinsic size follows the first bitmap in frameBitmaps; when frameBitmaps is null the size
     * keeps its current value.
     */
    private void updateIntrinsicSize() {
        if (this.frameBitmaps != null) {
            Bitmap bitmap = this.frameBitmaps.size() == 0 ? null : (Bitmap) this.frameBitmaps.get(0);
            if (bitmap != null) {
                this.intrinsicWidth = bitmap.getScaledWidth(this.density);
                this.intrinsicHeight = bitmap.getScaledHeight(this.density);
                return;
            }
            this.intrinsicHeight = -1;
            this.intrinsicWidth = -1;
        }
    }

    public void enableFlip() {
        this.state.flipped = true;
    }

    public void setFlipped(boolean flipped) {
        this.state.flipped = flipped;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        Paint paint = this.state.paint;
        // Streaming mode draws the current bitmap stretched to the intrinsic size at the origin,
        // independent of the bounds.
        if (this.frameBitmaps == null && this.currentBitmap != null) {
            Bitmap bitmap = this.currentBitmap;
            // A recycled bitmap is skipped instead of drawn, with a log line only at color level.
            if (bitmap.isRecycled()) {
                if (QLog.isColorLevel()) {
                    QLog.d("CustomFrameAnimationDrawable", 2, "draw use recycle bitmap");
                    return;
                }
                return;
            }
            if (this.state.flipped) {
                canvas.save();
                // Mirroring horizontally around the intrinsic centre keeps the flipped image in
                // the same rectangle.
                canvas.scale(-1.0f, 1.0f, this.intrinsicWidth / 2, this.intrinsicHeight / 2);
            }
            this.srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            this.dstRect.set(0.0f, 0.0f, this.intrinsicWidth, this.intrinsicHeight);
            canvas.drawBitmap(bitmap, this.srcRect, this.dstRect, paint);
            if (this.state.flipped) {
                canvas.restore();
                return;
            }
            return;
        }
        Bitmap frameBitmap = null;
        if (this.frameBitmaps != null) {
            // A negative frame draws nothing. A frame at or past the end draws the last frame,
            // which is where currentFrame stops after a play-once run.
            if (this.state.currentFrame < 0) {
                frameBitmap = null;
            } else if (this.state.currentFrame >= this.state.frames.size()) {
                frameBitmap = (Bitmap) this.frameBitmaps.get(((CustomFrameAnimationDrawable$OneFrame) this.state.frames.get(this.state.frames.size() - 1)).index);
            } else {
                frameBitmap = (Bitmap) this.frameBitmaps.get(((CustomFrameAnimationDrawable$OneFrame) this.state.frames.get(this.state.currentFrame)).index);
            }
        }
        if (frameBitmap != null) {
            if (this.state.flipped) {
                canvas.save();
                canvas.scale(-1.0f, 1.0f, frameBitmap.getWidth() / 2, frameBitmap.getHeight() / 2);
            }
            this.srcRect.set(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
            this.dstRect.set(0.0f, 0.0f, frameBitmap.getWidth(), frameBitmap.getHeight());
            // The frame bitmap is drawn unscaled, at its own pixel size, from the origin.
            canvas.drawBitmap(frameBitmap, 0.0f, 0.0f, paint);
            if (this.state.flipped) {
                canvas.restore();
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        // The paint lives in the shared state, so alpha and color filter apply to every drawable
        // made from that state; invalidation happens only when the alpha actually changes.
        if (alpha != this.state.paint.getAlpha()) {
            this.state.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override // android.graphics.drawable.Drawable
    public int getAlpha() {
        return this.state.paint.getAlpha();
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.state.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    /**
     * Restarts at frame 0 and runs the first step at once. In streaming mode decodedFrame also
     * resets, so loading starts again from frame 1.
     */
    public void startFromBeginning() {
        unscheduleSelf(this);
        if (this.frameBitmaps == null && this.currentBitmap != null) {
            this.state.currentFrame = 0;
            this.state.decodedFrame = 0;
            invalidateSelf();
            scheduleSelf(this, 0L);
        } else if (this.state.frames.size() != 0) {
            if (this.state.frames.size() == -1 || this.state.frames.size() == 0) {
                this.state.currentFrame = -1;
            } else {
                this.state.currentFrame = 0;
            }
            scheduleSelf(this, 0L);
        }
        // These flags are set even when no step was scheduled, for example in frame-list mode with
        // no frames.
        this.state.running = true;
        this.state.finished = false;
    }

    /**
     * A fresh state has finished false, so this returns true until a run ends, even before any
     * start.
     */
    public boolean isAnimating() {
        if (this.state.running || !this.state.finished) {
            return true;
        }
        return false;
    }

    /**
     * Unlike startFromBeginning, this resumes from the current frame without resetting the
     * counters.
     */
    public void start() {
        unscheduleSelf(this);
        this.state.running = true;
        scheduleSelf(this, 0L);
    }

    /**
     * Frees decoded frames waiting in the queue and sets decodedFrame to the shown frame, so
     * loading restarts right after it on the next step; the running flag is left as it was.
     */
    public void pauseAndReleaseCache() {
        if (this.state.running) {
            unscheduleSelf(this);
        }
        if (this.frameBitmaps == null && this.currentBitmap != null) {
            int count = this.state.cachedBitmaps.size();
            // Each pass removes index 0, so count passes empty the list.
            for (int i = 0; i < count; i++) {
                ((Bitmap) this.state.cachedBitmaps.remove(0)).recycle();
            }
            this.state.cachedBitmaps.clear();
            this.state.decodedFrame = this.state.currentFrame;
        }
    }

    /**
     * Only removes the pending step; running stays true, so isAnimating still reports true.
     */
    public void stop() {
        if (this.state.running) {
            unscheduleSelf(this);
        }
    }

    /**
     * Takes the oldest decoded bitmap from the head of the queue, or null when none is ready.
     */
    public Bitmap pollCachedBitmap() {
        if (this.state.cachedBitmaps == null || this.state.cachedBitmaps.size() <= 0) {
            return null;
        }
        return (Bitmap) this.state.cachedBitmaps.remove(0);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Streaming step. Example with three looping frames: currentFrame 2 gives i = 3 % 3 = 0,
        // so frame 0 comes next. With playOnce, i stays 3, fails the check below, and the end
        // branch runs.
        if (this.frameBitmaps == null && this.currentBitmap != null) {
            int i = this.state.currentFrame + 1;
            if (!this.state.playOnce) {
                i %= this.state.frames.size();
            }
            if (i < this.state.frames.size()) {
                Bitmap nextBitmap = pollCachedBitmap();
                // If no decoded bitmap is ready, the shown frame stays and the step runs again
                // after its duration, so slow loading stalls the animation rather than skipping
                // frames.
                if (nextBitmap != null) {
                    Bitmap bitmap = this.currentBitmap;
                    // The old bitmap is kept only while the list holds two or fewer, so at most
                    // three wait for recycleBitmaps.
                    if (this.recycleList.size() <= 2) {
                        this.recycleList.add(bitmap);
                    }
                    this.currentBitmap = nextBitmap;
                    this.state.currentFrame++;
                    if (!this.state.playOnce) {
                        this.state.currentFrame %= this.state.frames.size();
                    }
                    if (this.frameListener != null) {
                        this.frameListener.onFrameChanged(this.state.currentFrame);
                    }
                    invalidateSelf();
                }
                // nextDecode is decodedFrame plus 1, or 0 after wrapping in a loop; in play-once
                // mode it reaches the frame count after the last frame and no further load is
                // posted.
                int nextDecode = this.state.decodedFrame + 1;
                if (!this.state.playOnce) {
                    nextDecode %= this.state.frames.size();
                }
                if (nextDecode < this.state.frames.size() || this.state.currentFrame < this.state.frames.size()) {
                    if (nextDecode < this.state.frames.size() && nextDecode - this.state.decodedFrame < 2) {
                        CustomFrameAnimationDrawable$OneFrame nextFrame = (CustomFrameAnimationDrawable$OneFrame) this.state.frames.get(nextDecode);
                        if (this.frameLoadTask == null) {
                            // The task gets the frame's index, its path or resource id, and the
                            // shared cachedBitmaps queue.
                            this.frameLoadTask = new FrameLoadTask(this, nextDecode, nextFrame.path, nextFrame.sourceId, this.state.cachedBitmaps);
                            this.frameLoadTask.setResources(this.resources);
                            this.handler.post(this.frameLoadTask);
                            // decodedFrame advances when the load is posted, not when it
                            // completes.
                            this.state.decodedFrame++;
                            if (!this.state.playOnce) {
                                this.state.decodedFrame %= this.state.frames.size();
                            }
                        }
                    }
                    // The next step waits for the duration of the frame now shown.
                    CustomFrameAnimationDrawable$OneFrame frame = (CustomFrameAnimationDrawable$OneFrame) this.state.frames.get(this.state.currentFrame);
                    long uptimeMillis = SystemClock.uptimeMillis() + frame.duration;
                    scheduleSelf(this, uptimeMillis);
                    if (this.tagName != null) {
                    }
                    return;
                }
                if (this.animationEndListener != null) {
                    this.animationEndListener.onAnimationEnd();
                }
                // At the end the listener runs before any recycling and before the flags change,
                // so it still sees the frames and bitmaps.
                if (this.recycleOnEnd) {
                    recycleBitmaps();
                    this.state.frames.clear();
                }
                this.state.running = false;
                this.state.finished = true;
                return;
            }
            if (this.animationEndListener != null) {
                this.animationEndListener.onAnimationEnd();
            }
            if (this.recycleOnEnd) {
                recycleBitmaps();
                this.state.frames.clear();
            }
            this.state.running = false;
            this.state.finished = true;
        } else if (this.state.frames.size() == 1) {
            invalidateSelf();
            if (this.frameListener != null) {
                this.frameListener.onFrameChanged(this.state.currentFrame);
            }
        } else if (this.state.playOnce) {
            if (this.state.currentFrame < this.state.frames.size()) {
                invalidateSelf();
                if (this.frameListener != null) {
                    this.frameListener.onFrameChanged(this.state.currentFrame);
                }
                CustomFrameAnimationDrawable$OneFrame frame = (CustomFrameAnimationDrawable$OneFrame) this.state.frames.get(this.state.currentFrame);
                long uptimeMillis = SystemClock.uptimeMillis() + frame.duration;
                scheduleSelf(this, uptimeMillis);
                // currentFrame advances after scheduling, so during the wait it points past the
                // drawn frame. When it reaches the frame count, the next step ends the run once,
                // guarded by finished.
                this.state.currentFrame++;
            } else if (!this.state.finished) {
                if (this.animationEndListener != null) {
                    this.animationEndListener.onAnimationEnd();
                }
                this.state.running = false;
                this.state.finished = true;
            }
        } else {
            // Looping wraps the counter before use; with 4 frames, a counter of 4 becomes 0.
            this.state.currentFrame %= this.state.frames.size();
            invalidateSelf();
            if (this.frameListener != null) {
                this.frameListener.onFrameChanged(this.state.currentFrame);
            }
            CustomFrameAnimationDrawable$OneFrame frame = (CustomFrameAnimationDrawable$OneFrame) this.state.frames.get(this.state.currentFrame);
            long uptimeMillis = SystemClock.uptimeMillis() + frame.duration;
            scheduleSelf(this, uptimeMillis);
            this.state.currentFrame++;
        }
    }

    public void enablePlayOnce() {
        this.state.playOnce = true;
    }

    public void setPlayOnce(boolean playOnce) {
        this.state.playOnce = playOnce;
    }

    /**
     * Setting both counters makes streaming resume loading right after the given frame.
     */
    public void setCurrentFrame(int frame) {
        this.state.currentFrame = frame;
        this.state.decodedFrame = frame;
    }

    public int getCurrentFrame() {
        return this.state.currentFrame;
    }

    /**
     * Returns -1 when there are no frames.
     */
    public int getLastFrameIndex() {
        return this.state.frames.size() - 1;
    }

    public void clearFrames() {
        if (this.state.frames != null) {
            this.state.frames.clear();
        }
    }

    public void setFrameListener(CustomFrameAnimationDrawable$FrameListener listener) {
        this.frameListener = listener;
    }

    /**
     * Returns null for an empty list or an index outside 0 to size minus 1.
     */
    public CustomFrameAnimationDrawable$OneFrame getFrame(int position) {
        if (this.state != null && this.state.frames != null && this.state.frames.size() > 0 && position >= 0 && position < this.state.frames.size()) {
            return (CustomFrameAnimationDrawable$OneFrame) this.state.frames.get(position);
        }
        return null;
    }

    /**
     * Path frames get sourceId 0; index picks the bitmap in frame-list mode.
     */
    public void addFrame(int index, int duration, String path) {
        CustomFrameAnimationDrawable$OneFrame frame = new CustomFrameAnimationDrawable$OneFrame();
        frame.index = index;
        frame.duration = duration;
        frame.path = path;
        frame.sourceId = 0;
        this.state.frames.add(frame);
    }

    /**
     * Resource frames get a null path and are identified by sourceId alone.
     */
    public void addResourceFrame(int index, int duration, int sourceId) {
        CustomFrameAnimationDrawable$OneFrame frame = new CustomFrameAnimationDrawable$OneFrame();
        frame.index = index;
        frame.duration = duration;
        frame.sourceId = sourceId;
        frame.path = null;
        this.state.frames.add(frame);
    }

    public void setAnimationEndListener(CustomFrameAnimationDrawable$AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * Recycles the current bitmap, every queued decoded bitmap and every kept old bitmap, then
     * empties the lists. After this, while frameBitmaps is null, draw paints nothing.
     */
    public void recycleBitmaps() {
        if (this.currentBitmap != null) {
            this.currentBitmap.recycle();
            this.currentBitmap = null;
        }
        ArrayList arrayList = this.state.cachedBitmaps;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((Bitmap) arrayList.get(i)).recycle();
        }
        arrayList.clear();
        if (this.recycleList != null) {
            int recycleCount = this.recycleList.size();
            for (int i = 0; i < recycleCount; i++) {
                ((Bitmap) this.recycleList.get(i)).recycle();
            }
            this.recycleList.clear();
        }
    }

    public void unschedule() {
        unscheduleSelf(this);
    }

    public void scheduleDelayed() {
        // Runs the next step 50 ms from now.
        long uptimeMillis = SystemClock.uptimeMillis() + 50;
        scheduleSelf(this, uptimeMillis);
    }

    /**
     * Gives callers the list of replaced bitmaps waiting for recycleBitmaps.
     */
    public static Vector getRecycledFrames(CustomFrameAnimationDrawable drawable) {
        return drawable.recycleList;
    }
}
