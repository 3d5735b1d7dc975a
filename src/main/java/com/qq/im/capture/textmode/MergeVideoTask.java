/*
 * Merges an input file with a snapshot of the text view, a dynamic sticker and an optional
 * watermark into a new video, then adds music. start posts run and an AddMusicTask to
 * ThreadManager and calls onStart. run chooses an encoder, starts encoding and blocks on lock
 * until completed, failed or aborted is set through the static setters, then posts one result
 * runnable to the UI handler. Music work meets run's output through musicLock and audioPath. The
 * static methods give other classes access to the private state and to the fork and music steps.
 */
package com.qq.im.capture.textmode;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.biz.qqstory.utils.ffmpeg.QimSegmentMergeUtil;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.richmedia.capture.util.CaptureUtil;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.EncodeConfig;
import com.tencent.mobileqq.richmedia.mediacodec.videodecoder.DecodeConfig;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.mobileqq.shortvideo.util.VideoUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddMusicTask;
import unnamed.MergeCompletedRunnable;
import unnamed.MergeEncodeListener;
import unnamed.MergeFailedRunnable;
import unnamed.MergeStoppedRunnable;
import unnamed.VideoEncoder;

public class MergeVideoTask implements Runnable
{
    public Activity activity;
    ArrayList stickers;
    Bitmap viewBitmap;
    Bitmap overlayBitmap;
    int width;
    int height;

    String inputPath;
    String musicPath;
    private String audioPath;
    long durationMillis;

    public MergeVideoTask$MergeVideoListener listener;
    private String segmentPath;
    private String outputPath;

    /**
     * run waits here without timeout; whoever sets an end flag must notify on it, or run never
     * returns.
     */
    private final Object lock = new Object();
    /**
     * setAudioPath does not notify, so its caller must also notify on this lock to wake addMusic2.
     */
    private final Object musicLock = new Object();

    private boolean completed;
    private boolean failed;
    private boolean aborted;

    private VideoEncoder encoder;

    /**
     * In this class only addMusic2 writes it, setting -400 on failure.
     */
    private int errorCode;
    private float scaleX;
    private float scaleY;

    /**
     * These static methods read or write one field or forward to a private method; each setter
     * returns the value it stores.
     */
    public static int getErrorCode(MergeVideoTask task)
    {
        return task.errorCode;
    }

    public static long getDurationMillis(MergeVideoTask task)
    {
        return task.durationMillis;
    }

    public static Object getLock(MergeVideoTask task)
    {
        return task.lock;
    }

    public static String getOutputPath(MergeVideoTask task)
    {
        return task.outputPath;
    }

    public static String setSegmentPath(MergeVideoTask task, String segmentPath)
    {
        task.segmentPath = segmentPath;
        return segmentPath;
    }

    public static boolean setCompleted(MergeVideoTask task, boolean completed)
    {
        task.completed = completed;
        return completed;
    }

    public static boolean setFailed(MergeVideoTask task, boolean failed)
    {
        task.failed = failed;
        return failed;
    }

    public static Object getMusicLock(MergeVideoTask task)
    {
        return task.musicLock;
    }

    public static String getSegmentPath(MergeVideoTask task)
    {
        return task.segmentPath;
    }

    public static String setOutputPath(MergeVideoTask task, String outputPath)
    {
        task.outputPath = outputPath;
        return outputPath;
    }

    public static boolean setAborted(MergeVideoTask task, boolean aborted)
    {
        task.aborted = aborted;
        return aborted;
    }

    public static String getMusicPath(MergeVideoTask task)
    {
        return task.musicPath;
    }

    public static String forkVideo(MergeVideoTask task, String source)
    {
        return task.makeForkVideo(source);
    }

    public static String mixMusic(MergeVideoTask task, String inputFile)
    {
        return task.addMusic2(inputFile);
    }

    public static String setAudioPath(MergeVideoTask task, String audioPath)
    {
        task.audioPath = audioPath;
        return audioPath;
    }

    MergeVideoTask()
    {

    }

    @Override
    public void run()
    {

        // Nothing is encoded and no result runnable is posted, so the listener gets no final
        // callback.
        if (activity.isFinishing() || activity.isDestroyed())
        {
            if (QLog.isColorLevel())
            {
                QLog.d("MergeVideoTask", 2, "==gli== merge video begin, but activity is destroyed");
            }
            return;
        }
        // Only paths ending in .mp4 get the decoding encoder; any other path uses the variant
        // without a decoder.
        if (inputPath.endsWith(".mp4"))
        {
            encoder = new VideoEncoderImpl();
        }
        else
        {
            encoder = new VideoEncoderImplNoDecoder();
        }
        outputPath = TextModeEncoder.newVideoPath();

        int alignedWidth = width;
        int alignedHeight = height;
        // The aligned sizes configure the encoder and are also passed to the encode listener.
        alignedWidth = CaptureUtil.alignVideoSize(alignedWidth);
        alignedHeight = CaptureUtil.alignVideoSize(alignedHeight);

        EncodeConfig encodeConfig = new EncodeConfig(outputPath, alignedWidth, alignedHeight, CodecParam.maxRate, 1, true, 0);
        // The encoded video carries no audio; addMusic2 adds it later.
        encodeConfig.needAudio = false;
        DecodeConfig decodeConfig = new DecodeConfig(inputPath, 0, false, true, 0, 0);
        decodeConfig.isLocal = true;

        encoder.setDynamicStickerParams(stickers);
        TextModeEncodeFilterRenderer filterRenderer = new TextModeEncodeFilterRenderer(viewBitmap, scaleX, scaleY, overlayBitmap);

        encoder.startEncode(decodeConfig, encodeConfig, new MergeEncodeListener(this, filterRenderer,
             new int[]{alignedWidth, alignedHeight}), filterRenderer);

        synchronized (lock)
        {
            // The flags are rechecked after each wake-up; an interrupt is only logged and waiting
            // continues.
            while (!completed && !failed && !aborted)
            {
                try
                {
                    lock.wait();
                }
                catch (InterruptedException e)
                {
                    QLog.e("MergeVideoTask", 1, "InterruptedException " + e.toString());
                }
            }
        }

        dispatchResult();
    }

    private void dispatchResult()
    {
        // If several flags are set, completed wins over failed, and failed over aborted.
        if (completed)
        {
            postCompleted();
        }
        else if (failed)
        {
            postFailed();
        }
        else
        {
            postStopped();
        }
    }

    public void start()
    {
        if (QLog.isColorLevel())
        {
            QLog.d("MergeVideoTask", 2, "==gli== MergeVideoTask start");
        }
        // onStart runs on the caller's thread right after posting, possibly before either task
        // starts; listener must be non-null.
        ThreadManager.post(this, null, true);
        ThreadManager.post(new AddMusicTask(this), null, true);
        listener.onStart();
    }

    private void postStopped()
    {
        ThreadManager.getUIHandler().post(new MergeStoppedRunnable(this));
    }

    private void postFailed()
    {
        ThreadManager.getUIHandler().post(new MergeFailedRunnable(this));
    }

    private void postCompleted()
    {
        ThreadManager.getUIHandler().post(new MergeCompletedRunnable(this));
    }

    // Repeats the source video until it covers 10 seconds
    private String makeForkVideo(String source)
    {
        // E.g. a.mp4 gives a.mp4_fork.mp4.
        String outputFile = source + "_fork.mp4";
        long duration = VideoUtil.getDurationOfVideo(source);
        QimSegmentMergeUtil segmentMerge = new QimSegmentMergeUtil();
        // Copies needed to reach 10000: a duration of 3000 gives ceil(3.33) = 4; an unknown or
        // zero duration gives 1.
        int count = duration > 0 ? (int) Math.ceil((10000) * 1.0 / duration) : 1;
        List<String> forkSrc = new ArrayList<>(count);
        for (int i = 0; i < count; i++)
        {
            forkSrc.add(source);
        }
        segmentMerge.setMaxDuration(10000);
        // Needs the encoder created in run for its orientation.
        segmentMerge.mergeSegments(forkSrc, outputFile, width, height, encoder.getVideoOrientation());
        return outputFile;
    }

    private String addMusic2(String inputFile)
    {
        if (QLog.isColorLevel())
        {
            QLog.d("MergeVideoTask", 2, "addMusic() called with: inputFile = [" + inputFile + "]," + "mMusicPath=[" + musicPath);
        }
        // Without a music path the input is returned unchanged.
        if (musicPath != null)
        {
            String outputFile = inputFile + ".final.mp4";
            long start = System.currentTimeMillis();
            try
            {
                // Wait until the music track has been encoded
                synchronized (musicLock)
                {
                    // Blocks until audioPath is set and musicLock notified; if no path ever
                    // arrives this thread keeps waiting.
                    while (audioPath == null)
                    {
                        musicLock.wait();
                    }
                }
                Mp3ToMp4Util mp3ToMp4Util = new Mp3ToMp4Util();
                if (mp3ToMp4Util.replaceAudio(inputFile, audioPath, outputFile) == null)
                {
                    // A null result records -400 but the step still returns.
                    errorCode = -400;
                }
            }
            catch (Exception e)
            {
                QLog.e("MergeVideoTask", 1, "addMusic err", e);
                errorCode = -400;
            }
            // The .final.mp4 path is returned even after a failure, so callers must check
            // getErrorCode; e.g. x.mp4 becomes x.mp4.final.mp4.
            inputFile = outputFile;
            if (QLog.isColorLevel())
            {
                QLog.d("MergeVideoTask", 2, "addMusic() cost time = [" + (System.currentTimeMillis() - start) + "] ms");
            }
        }
        return inputFile;
    }
}
