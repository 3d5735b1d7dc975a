/*
 * Plays a frame-by-frame animation from drawable resource ids, loading each frame on first use and
 * caching it. setFrames takes the ids and the index to loop back to, and loads frame 0; start then
 * sends message 10 to a handler on ThreadManager's sub-thread looper. Each message advances
 * currentIndex, loads that frame on the sub-thread, posts a FrameUpdateTask to the UI handler and
 * schedules the next message, while draw paints the current frame into this drawable's bounds.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import unnamed.FrameUpdateTask;

public class CustomAnimationDrawable extends Drawable implements Animatable, Handler.Callback
{
    private Context context;
    /**
     * Time in ms for one pass over all frames; frameDelay is duration / frameCount.
     */
    private long duration = 1000L;
    private Drawable currentFrame;
    private int[] frameResIds;
    private Drawable[] frames;
    private int currentIndex;
    private int frameCount;
    private long frameDelay;
    private boolean repeatFromStart;
    private int restartFrame;
    private Handler handler = null;
    private volatile boolean running = false;

    public CustomAnimationDrawable(Context paramContext) {
        this.context = paramContext;
        this.handler = new Handler(ThreadManager.getSubThreadLooper(), this);
    }

    @Override
    public void start() {
        if (!this.running) {
            this.running = true;
            this.handler.removeMessages(10);
            this.handler.sendEmptyMessage(10);
        }
    }

    @Override
    public void stop() {
        // Only the index resets and the last frame stays drawn; since handleMessage increments
        // before loading, the next start shows frame 1.
        if (this.running) {
            this.running = false;
            this.handler.removeMessages(10);
            this.currentIndex = 0;
        }
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    public void setFrames(int[] paramArrayOfInt, int paramInt) {
        stop();
        this.frameResIds = paramArrayOfInt;
        this.restartFrame = paramInt;
        this.frameCount = (this.frameResIds == null ? 0 : this.frameResIds.length);
        this.frames = new Drawable[this.frameCount];
        // Restart 9 with 15 frames is kept; restart 20 falls back to 0.
        if (this.restartFrame > this.frameCount - 1) {
            this.restartFrame = 0;
        }
        this.currentIndex = 0;
        // Integer division, or 0 without frames: 2000 ms over 15 frames gives 133 ms.
        this.frameDelay = (this.frameCount == 0 ? 0L : this.duration / this.frameCount);
        updateCurrentFrame();
    }

    /**
     * Recomputes frameDelay from the stored ids, so it works before or after setFrames.
     */
    public void setDuration(long paramLong) {
        this.duration = paramLong;
        this.frameCount = (this.frameResIds == null ? 0 : this.frameResIds.length);
        this.frameDelay = (this.frameCount == 0 ? 0L : this.duration / this.frameCount);
    }

    public void setRepeatFromStart(boolean paramBoolean) {
        this.repeatFromStart = paramBoolean;
    }

    private void updateCurrentFrame() {
        if ((this.currentIndex >= 0) && (this.currentIndex < this.frameCount))
            try {
                Drawable frame = this.frames[this.currentIndex];
                if (frame == null) {
                    int i = this.frameResIds[this.currentIndex];
                    frame = this.context.getResources().getDrawable(i);
                }
                if (frame != null) {
                    this.frames[this.currentIndex] = frame;
                    this.currentFrame = frame;
                    ThreadManager.getUIHandler().post(new FrameUpdateTask(this));
                }
            } catch (Exception localException) {
                QLog.e("CustomAnimationDrawable", 2, "updateCurBitmap fail.", localException);
            }
    }

    @Override
    public void draw(Canvas paramCanvas)
    {
        if ((paramCanvas != null) && (this.currentFrame != null)) {
            this.currentFrame.setBounds(getBounds());
            this.currentFrame.draw(paramCanvas);
        }
    }

    @Override
    public void setAlpha(int paramInt)
    {
    }

    @Override
    public void setColorFilter(ColorFilter paramColorFilter)
    {
    }

    @Override
    public int getOpacity()
    {
        return -3;
    }

    @Override
    public boolean handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 10:
                this.currentIndex += 1;
                // With 11 frames and restartFrame 5, index 11 becomes 5, so frames 5 to 10 loop;
                // without repeat, 11 is out of range and the run ends.
                if ((this.currentIndex == this.frameCount) && (this.repeatFromStart))
                    this.currentIndex = this.restartFrame;
                if ((this.currentIndex >= 0) && (this.currentIndex < this.frameCount)) {
                    // Load time is subtracted from the delay: a 136 ms delay and a 20 ms load give
                    // 116 ms, never below 0.
                    long l = System.currentTimeMillis();
                    updateCurrentFrame();
                    // Checked after loading, so a stop() during the load ends the chain.
                    if (this.running) {
                        l = System.currentTimeMillis() - l;
                        l = Math.max(this.frameDelay - l, 0L);
                        this.handler.sendEmptyMessageDelayed(10, l);
                    }
                } else {
                    this.running = false;
                    // The next start() plays again from frame 0.
                    this.currentIndex = -1;
                }
            default:
                break;
        }
        
        return true;
    }
}
