/*
 * Holds the playback state that CustomFrameAnimationDrawable instances share through newDrawable.
 * It contains the frame list, the queue of decoded bitmaps, the current and decoded frame
 * counters, the flags and the paint. Because of this, alpha, color filter and position are shared
 * by every drawable built from one state.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class CustomFrameAnimationDrawable$FrameAnimationState extends Drawable.ConstantState {
    public ArrayList cachedBitmaps = new ArrayList();
    int currentFrame = -1;
    int decodedFrame = 0;
    int density = 160;
    public ArrayList frames = new ArrayList();

    final Paint paint = new Paint(6);

    boolean flipped = false;
    public boolean finished = true;
    boolean playOnce = false;
    public boolean running = false;

    public CustomFrameAnimationDrawable$FrameAnimationState() {
        // The constructor overrides the field initializers, so playback starts at frame 0 and
        // finished starts false.
        this.currentFrame = 0;
        this.running = false;
        this.finished = false;
        this.playOnce = false;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        // The new drawable shares this exact state object rather than a copy.
        return new CustomFrameAnimationDrawable(this, null);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources) {
        return new CustomFrameAnimationDrawable(this, resources);
    }
}
