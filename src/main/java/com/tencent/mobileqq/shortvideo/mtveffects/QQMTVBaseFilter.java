/*
 * Base for filters that draw a frame into an offscreen render buffer and output either that
 * buffer's texture or the untouched input texture. Each onDrawFrame first runs queued setter
 * tasks, then makes sure the buffer exists, works out a timestamp, clears the buffer and calls
 * onDraw, whose boolean result picks the output texture. revert, setSeed and reset only queue
 * runnables under the queue's lock, so their state changes apply on the drawing thread between
 * frames. The base onDraw only refreshes the music scale and returns false, so subclasses override
 * it to draw. Surface size changes rebuild the buffer.
 */
package com.tencent.mobileqq.shortvideo.mtveffects;

import android.graphics.RectF;
import android.opengl.GLES20;

import com.tencent.mobileqq.richmedia.mediacodec.renderer.RenderBuffer;
import com.tencent.mobileqq.shortvideo.filter.QQBaseFilter;
import com.tencent.mobileqq.shortvideo.filter.QQFilterRenderManager;
import com.tencent.mobileqq.shortvideo.filter.QQSpecialAVFilter;

import java.util.LinkedList;

public class QQMTVBaseFilter extends QQBaseFilter
{
    protected RandomGenerator mRandom;
    protected int mWidth = 0;
    protected int mHeight = 0;
    private static final String TAG = "QQMTVBaseFilter";
    /**
     * Tasks queued by setters from any thread; drained in FIFO order at the start of each enabled
     * frame.
     */
    private final LinkedList<Runnable> mRunOnDraw = new LinkedList<Runnable>();
    private boolean mEnabled = true;

    private RenderBuffer mRenderFBO;
    protected float mMusicScale = 0.0f;
    private QQSpecialAVFilter.MusicWaveformSupporter mMusicWaveformSupporter;
    private long mAdjustMs = 0;
    /**
     * True until the first frame without a timestamp records its wall-clock start in mAdjustMs.
     */
    private boolean mReset = true;
    private boolean mRevert = false;

    public QQMTVBaseFilter(int filter_type, QQFilterRenderManager filterRenderManager)
    {
        super(filter_type, filterRenderManager);
        mRandom = new RandomGenerator(System.currentTimeMillis());
    }

    @Override
    public void onDrawFrame()
    {
        // While disabled, queued tasks stay pending until the filter is enabled again.
        if (mEnabled) {
            runPendingOnDrawTasks();

            if (mRenderFBO == null) {
                // Covers drawing before onSurfaceChange has sized the buffer; it then uses the
                // current mWidth and mHeight.
                mRenderFBO = new RenderBuffer(mWidth, mHeight, GLES20.GL_TEXTURE0);
            }

            // Divides the manager's timestamp by 1,000,000, e.g. 33,000,000 becomes 33.
            long pts = getQQFilterRenderManager().getOrgTimeStamp() / 1000000;
            // Without a frame timestamp, measure elapsed wall-clock time since the last reset
            if (pts == 0) {
                if (mReset) {
                    mReset = false;
                    mAdjustMs = System.currentTimeMillis();
                    pts = 0;
                } else {
                    pts = System.currentTimeMillis() - mAdjustMs;
                }
            }

            mRenderFBO.bind();
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            // Clears to transparent black so nothing from the previous frame remains before
            // onDraw.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
            mRenderFBO.unbind();

            boolean ret = onDraw(mRenderFBO, mInputTextureID, pts, mRevert);
            // A false result means nothing was drawn, so the input passes through unchanged.
            if (!ret) {
                mOutputTextureID = mInputTextureID;
            } else {
                mOutputTextureID = mRenderFBO.getTexId();
            }
        } else {
            mOutputTextureID = mInputTextureID;
        }

    }

    public static class TextParam {
        public int mGlitchID = -1;
        public boolean mChangeColor = false;
        public int mColor = 0;
        public boolean mShow = false;
        public boolean mDistortion = false;
        public RectF mRect;

        public TextParam() {
        }

        /**
         * The parameter order differs from the field order: show comes second and rect third.
         */
        public TextParam(int glitchid, boolean show, RectF rect, boolean changecolor, int color, boolean distortion) {
            mGlitchID = glitchid;
            mRect = rect;
            mChangeColor = changecolor;
            mColor = color;
            mShow = show;
            mDistortion = distortion;
        }
    }

    @Override
    public boolean isFilterWork() {
        return mEnabled;
    }

    @Override
    public void onSurfaceChange(int width, int height) {
        // Zero sizes and unchanged sizes are ignored, so the buffer is rebuilt only on a real
        // resize.
        if ((width != mWidth || height != mHeight) && width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;

            if (mRenderFBO != null) {
                LayerRenderBase.releaseRenderBuffer(mRenderFBO);
                mRenderFBO = null;
            }
            mRenderFBO = new RenderBuffer(width, height, GLES20.GL_TEXTURE0);
        }
    }

    @Override
    public void onSurfaceDestroy() {
        if (mRenderFBO != null) {
            LayerRenderBase.releaseRenderBuffer(mRenderFBO);
            mRenderFBO = null;
        }
    }

    public void enable(boolean enable) {
        mEnabled = enable;
    }

    public void revert(final boolean revert) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                mRevert = revert;
            }
        });
    }

    public void setSeed(final long seed) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                mRandom.setSeed(seed);
            }
        });
    }

    public void onMusicScale(float scale) {

    }

    /**
     * Returns whether the buffer holds a drawn frame; this base version keeps the gain only when
     * it lies in (0, 1], otherwise sets 0, e.g. 1.2 becomes 0.
     */
    public boolean onDraw(RenderBuffer buffer, int texture_id, long timestamp, boolean revert) {
        float realMusicGain = 0.0f;
        if (mMusicWaveformSupporter == null) {
            realMusicGain = getQQFilterRenderManager().getCurrentMusicGain();
        } else {
            realMusicGain = mMusicWaveformSupporter.getCurrentMusicGain();
        }
        if (realMusicGain > 0.0f && realMusicGain <= 1.0f) {
            setMusicScale(realMusicGain);
        } else {
            setMusicScale(0);
        }

        return false;
    }

    private void runPendingOnDrawTasks() {
        // The lock is held while the tasks run, so a task must not block on another thread that is
        // trying to queue.
        synchronized (mRunOnDraw) {
            while (!mRunOnDraw.isEmpty()) {
                mRunOnDraw.removeFirst().run();
            }
        }
    }

    private void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.addLast(runnable);
        }
    }

    public void setMusicScale(float scale) {

        mMusicScale = scale;
        // Hook lets subclasses react to each new scale.
        onMusicScale(mMusicScale);
    }

    public float getMusicScale() {
        return mMusicScale;
    }

    public void setMusicWaveformSupporter(QQSpecialAVFilter.MusicWaveformSupporter support) {

    }

    public void reset() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Makes the next frame without a timestamp restart elapsed time at 0.
                mReset = true;
            }
        });
    }
}
