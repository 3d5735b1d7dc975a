/*
 * Decodes the image at the source path (bounded to 720x1280), rotates it upright when the file
 * reports a multiple of 90 degrees, and uploads it as a texture on an offscreen GL surface. The
 * texture is drawn through a QQFilterRenderManager at a fixed 720x1280, read back, flipped and
 * saved as a JPEG-named file. Callers chain setSourcePath and setListener, then start, which runs
 * the work on a background thread. The outcome is delivered once to the listener on the UI thread,
 * and cancel only takes effect if set before run begins.
 */
package com.tencent.biz.qqstory.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import com.tencent.av.opengl.effects.OffscreenSurface;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.richmedia.mediacodec.utils.GlUtil;
import com.tencent.mobileqq.shortvideo.filter.QQBaseFilter;
import com.tencent.mobileqq.shortvideo.filter.QQFilterRenderManager;
import com.tencent.mobileqq.shortvideo.filter.QQImage2FrameFilter;
import com.tencent.mobileqq.util.BitmapManager;
import com.tencent.mobileqq.utils.ImageUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

//高斯模糊处理，此类只提供高斯模糊处理，并不负责高斯模糊的合理性之类的判断
public class FitCenterGaussTransformer implements Runnable {

    private final Context mContext;
    private String mSourcePath;
    private Listener mListener;
    /**
     * Set from the caller's thread and read on the worker and UI threads.
     */
    private AtomicBoolean mCancelled = new AtomicBoolean(false);
    /**
     * Set only after the frame has been saved; postResult checks it first, so a late cancel still
     * reports onSaved.
     */
    private boolean mFinished;
    private String mOutputPath;

    public interface Listener {
        /**
         * 转换高斯模糊文件成功
         */
        void onSaved(String gaussFile);

        /**
         * 处理任务已停止，但不一定成功处理，当取消处理动作时，以次事件为准
         */
        void onDone();

        /**
         * Reached when the work stopped without saving and cancel was not requested, such as a
         * missing file or a failed decode.
         */
        void onError();
    }

    public FitCenterGaussTransformer(Context context) {
        mContext = context;
    }

    public static FitCenterGaussTransformer create(Context context) {
        // Keeps the application context rather than the caller's, so an Activity is not held by
        // the background task.
        return new FitCenterGaussTransformer(context.getApplicationContext());
    }

    public FitCenterGaussTransformer setSourcePath(String sourcePath) {
        mSourcePath = sourcePath;
        return this;
    }

    public FitCenterGaussTransformer setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public FitCenterGaussTransformer start() {
        ThreadManager.runInBackground(this, null, false);
        return this;
    }

    public FitCenterGaussTransformer cancel() {
        mCancelled.set(true);
        return this;
    }

    @Override
    public void run() {
        // Cancellation is checked only here; once past this point the whole render runs to
        // completion.
        if (mCancelled.get()) {
            postResult();
            return;
        }
        File photo = new File(mSourcePath);
        if (!photo.exists()) {
            postResult();
            return;
        }
        // For a source named a.png this yields BASE_PATH + "textmode/a.png_gauss.jpg", so each
        // source name maps to one output file.
        mOutputPath = AppConstants.BASE_PATH + "textmode" + "/" + photo.getName() + "_gauss.jpg";
        com.tencent.mobileqq.utils.FileUtils.prepareFile(mOutputPath);
        Bitmap bitmap = BitmapManager.decodeFile(mSourcePath, 720, 1280);
        if (bitmap == null) {
            postResult();
            return;
        }
        int degree = ImageUtil.getRotationDegree(mSourcePath);
        // Only nonzero multiples of 90 are applied, so 0 and any other value leave the bitmap as
        // decoded.
        if (degree != 0 && (degree % 90) == 0) {
            Matrix m = new Matrix();
            m.postRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            Bitmap bt = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            bitmap.recycle();
            bitmap = bt;
        }
        OffscreenSurface surface = new OffscreenSurface();
        // The GL context must be current before createTexture and every later GL call on this
        // thread.
        surface.makeCurrent();
        int texture = GlUtil.createTexture(GLES20.GL_TEXTURE_2D, bitmap);

        QQFilterRenderManager qqFilterRenderManager = new QQFilterRenderManager();
        qqFilterRenderManager.setImage2FrameFilter();
        qqFilterRenderManager.surfaceCreate(720, 1280, 720, 1280);
        qqFilterRenderManager.surfaceChange(720, 1280, 720, 1280);
        List<QQBaseFilter> group = qqFilterRenderManager.getQQFilters(170);
        // The first filter gets the rotated bitmap's size, which can differ from the 720x1280
        // surface.
        if (group != null && group.size() > 0 && group.get(0) instanceof QQImage2FrameFilter) {
            ((QQImage2FrameFilter) group.get(0)).setImageSize(bitmap.getWidth(), bitmap.getHeight());
        }
        int textFure = qqFilterRenderManager.drawFrame(texture);
        saveFrame(textFure, 720, 1280);
        qqFilterRenderManager.surfaceDestroyed();
        // Releases the GL objects before the surface, while the context is still current.
        if (texture > 0) {
            GlUtil.deleteTexture(texture);
        }
        surface.release();
        mFinished = true;
        postResult();
    }

    private void postResult() {
        ThreadManager.getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                // Order matters: saved beats cancelled, and anything else is reported as an error.
                if (mFinished) {
                    mListener.onSaved(mOutputPath);
                } else if (mCancelled.get()) {
                    mListener.onDone();
                } else {
                    mListener.onError();
                }
            }
        });
    }

    private void saveFrame(int texId, int width, int height) {
        // One RGBA byte each for 720x1280 pixels, i.e. 3,686,400 bytes.
        ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(width * height * 4);
        int[] frameBuffers = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texId, 0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
        frameBuffers[0] = 0;
        pixelBuffer.rewind();
        byte[] bytes = pixelBuffer.array();
        byte[] lineBytes = new byte[width * 4];
        // GL reads rows bottom-up; flip vertically before building the bitmap
        for (int i = 0; i < height / 2; i++) {
            System.arraycopy(bytes, i * width * 4, lineBytes, 0, lineBytes.length);
            System.arraycopy(bytes, (height - 1 - i) * width * 4, bytes, i * width * 4, lineBytes.length);
            System.arraycopy(lineBytes, 0, bytes, (height - 1 - i) * width * 4, lineBytes.length);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The flip wrote through the backing array, so the buffer is rewound to copy from its
        // start.
        pixelBuffer.rewind();
        bitmap.copyPixelsFromBuffer(pixelBuffer);
        BitmapUtils.saveBitmap(bitmap, mOutputPath);
    }
}
