/*
 * Turns frames into an H.264 MP4 in two ways. encodeStill runs on the caller's thread with its own
 * local codec and muxer, repeating one converted picture at the frameRate that init sets. The
 * streaming path keeps its codec, muxer and GL surface in fields and does all work on an
 * EglHandlerThread. startRecording comes first, then any number of encodeFrame calls, then
 * stopRecording, each posted in order to the same handler. Frames are converted from RGBA to YUV
 * 4:2:0 on the CPU and pushed through queue and drain into the muxer. finish releases everything
 * and reports to the listener.
 */
package com.tencent.mobileqq.richmedia.mediacodec.recorder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import android.opengl.GLES20;

import com.tencent.av.opengl.effects.OffscreenSurface;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.EglHandlerThread;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.EncodeConfig;

import java.nio.ByteBuffer;

/**
 * Encodes frames to H.264 with MediaCodec and writes them into an MP4 with MediaMuxer: a still
 * picture held for a time (encodeStill), or textures drawn one by one on the recorder's own GL
 * thread (startRecording, encodeFrame, stopRecording), each read back and queued at its time.
 */
public class HWVideoRecorder
{
  public static final String MIME = "video/avc";
  /**
   * Set only by init, to 30. encodeStill divides by it for both frame count and timestamps, so
   * init has to run first.
   */
  private int frameRate;
  private EncodeConfig config;
  private HWEncodeListener listener;
  private EglHandlerThread thread;
  private OffscreenSurface surface;
  private MediaCodec codec;
  private MediaMuxer muxer;
  private MediaFormat outputFormat;
  /**
   * The muxer's track index. It stays -1 until the first output format is known, which is also
   * when the muxer starts.
   */
  private int track = -1;
  private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

  /** Opens the encoder and the muxer on a new GL thread, then tells the listener there that it takes frames. */
  public void startRecording(final EncodeConfig config, final HWEncodeListener listener)
  {
    // Set before the thread starts, so the posted task sees these values.
    this.config = config;
    this.listener = listener;
    thread = new EglHandlerThread("HWVideoRecorder", null);
    // The thread has to be started before getHandler, which needs its looper.
    thread.start();
    thread.getHandler().post(new Runnable()
    {
      public void run()
      {
        try
        {
          // The offscreen surface keeps a GL context current on this thread. encodeFrame's
          // framebuffer reads and the listener's texture work depend on it.
          surface = new OffscreenSurface();
          surface.makeCurrent();
          MediaFormat format = MediaFormat.createVideoFormat(MIME, config.width, config.height);
          // Input buffers are filled from toYuv420's bytes, not from an input surface.
          format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
          format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
          // Fixed at 25 for the format; actual frame times come from the timestamps passed to
          // encodeFrame.
          format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
          format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
          codec = MediaCodec.createEncoderByType(MIME);
          codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
          codec.start();
          muxer = new MediaMuxer(config.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
          // Set before the muxer starts, as MediaMuxer requires.
          muxer.setOrientationHint(config.orientation);
        }
        catch (Exception e)
        {
          // On failure the listener hears onEncodeError instead of onEncodeStart, and the thread
          // quits.
          finish(e);
          return;
        }
        // Runs on the recorder thread, so a listener that starts decoding here shares this GL
        // context.
        listener.onEncodeStart();
      }
    });
  }

  /** Reads the texture back and queues it at timestampNs; the listener hears onEncodeFrame once it is taken. */
  public void encodeFrame(int target, final int texId, float[] texMatrix, float[] mvpMatrix, final long timestampNs)
  {
    // Runs after every earlier posted task, so frames are encoded in call order and never before
    // startRecording's setup.
    thread.getHandler().post(new Runnable()
    {
      public void run()
      {
        try
        {
          int w = config.width, h = config.height;
          // Four bytes per pixel, e.g. 1,228,800 bytes for 640x480.
          ByteBuffer rgba = ByteBuffer.allocateDirect(w * h * 4);
          int[] fb = new int[1];
          // A temporary framebuffer with the texture as its colour attachment lets glReadPixels
          // read the texture; it is deleted right after.
          GLES20.glGenFramebuffers(1, fb, 0);
          GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
          GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texId, 0);
          // Reads config.width by config.height pixels, so the texture is expected to be at least
          // that size.
          GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
          GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
          GLES20.glDeleteFramebuffers(1, fb, 0);
          Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
          // copyPixelsFromBuffer reads from the buffer's position, so the position is set back to
          // 0 first.
          rgba.rewind();
          frame.copyPixelsFromBuffer(rgba);
          // Odd sizes round down to even, e.g. 641x481 becomes 640x480, so each 2x2 block has one
          // chroma pair. The nanosecond time becomes microseconds, e.g. 40,000,000 ns becomes
          // 40,000 µs.
          queue(toYuv420(frame, w & ~1, h & ~1), timestampNs / 1000L, 0);
          // Frees the per-frame bitmap's pixels now instead of leaving them for the garbage
          // collector.
          frame.recycle();
        }
        catch (Exception e)
        {
          finish(e);
          return;
        }
        // Sent only after the frame is queued; this is Mp4ReEncoder's cue to free the texture and
        // decode the next frame.
        listener.onEncodeFrame();
      }
    });
  }

  /** Ends the stream, writes the file and tells the listener its path. */
  public void stopRecording()
  {
    thread.getHandler().post(new Runnable()
    {
      public void run()
      {
        try
        {
          // An empty buffer flagged end-of-stream. queue then drains until the encoder emits its
          // end flag, so every frame reaches the muxer before stop.
          queue(null, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
          muxer.stop();
          finish(null);
        }
        catch (Exception e)
        {
          finish(e);
        }
      }
    });
  }

  /**
   * Null until drain has seen the encoder's first output format.
   */
  public MediaFormat getOutputFormat()
  {
    return outputFormat;
  }

  /** The orientation the recording is written with. */
  public int getVideoOrientation()
  {
    return config.orientation;
  }

  private void queue(byte[] yuv, long ptsUs, int flags)
  {
    // Waits for a free input buffer and drains output between tries, so a full encoder can free
    // one. At most the buffer's room is copied.
    int in = -1;
    while (in < 0)
    {
      in = codec.dequeueInputBuffer(10000L);
      drain(false);
    }
    ByteBuffer buffer = codec.getInputBuffer(in);
    buffer.clear();
    if (yuv != null)
      buffer.put(yuv, 0, Math.min(yuv.length, buffer.remaining()));
    // The position after put is the byte count written, or 0 for the end-of-stream buffer.
    codec.queueInputBuffer(in, 0, buffer.position(), ptsUs, flags);
    // Only the end-of-stream call passes non-zero flags, so only that call drains to the end.
    drain(flags != 0);
  }

  /** Moves the encoded output into the muxer; with untilEnd, until the end of the stream. */
  private void drain(boolean untilEnd)
  {
    while (true)
    {
      int out = codec.dequeueOutputBuffer(info, 10000L);
      // The track is added and the muxer started on the format-change signal, or on the first real
      // buffer if that signal never came; writeSampleData needs a started muxer.
      if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || (out >= 0 && track < 0))
      {
        outputFormat = codec.getOutputFormat();
        track = muxer.addTrack(outputFormat);
        muxer.start();
      }
      if (out >= 0)
      {
        // Codec-config buffers are skipped because the muxer takes that data from the output
        // format.
        if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)
          muxer.writeSampleData(track, codec.getOutputBuffer(out), info);
        codec.releaseOutputBuffer(out, false);
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
          return;
      }
      else if (!untilEnd && out == MediaCodec.INFO_TRY_AGAIN_LATER)
        return;
    }
  }

  /**
   * Codec and surface are released in every case, then the thread is quit. quit lets the running
   * task finish, so the listener calls below still run on this thread. On error the listener gets
   * code -1; on success the muxer, already stopped, is released and the output path is reported.
   */
  private void finish(Exception error)
  {
    if (codec != null)
      codec.release();
    if (muxer != null && error != null)
      muxer.release();
    if (surface != null)
      surface.release();
    thread.quit();
    if (error != null)
      listener.onEncodeError(-1, error);
    else
    {
      muxer.release();
      listener.onEncodeFinish(config.outputPath);
    }
  }

  public void init()
  {
    // At 30 frames per second a 2000 ms still becomes 60 frames.
    frameRate = 30;
  }

  /** Encodes one still picture held for durationMs into outputPath; false when the codec fails. */
  public boolean encodeStill(Bitmap bitmap, String outputPath, long durationMs)
  {
    // Same even rounding as encodeFrame. The picture is converted once and the same bytes feed
    // every frame. The local codec and muxer hide the fields, so the recorder thread is untouched.
    int width = bitmap.getWidth() & ~1, height = bitmap.getHeight() & ~1;
    byte[] yuv = toYuv420(bitmap, width, height);
    MediaCodec codec = null;
    MediaMuxer muxer = null;
    try
    {
      MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
      format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
      format.setInteger(MediaFormat.KEY_BIT_RATE, 1200000);
      format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
      format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
      codec = MediaCodec.createEncoderByType(MIME);
      codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      codec.start();
      muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      // Example: durationMs 2000 at 30 fps gives frames = 60. Buffers 0 to 59 carry the picture
      // and buffer 60 is an empty end-of-stream one. Buffer k is timed at k*1,000,000/30 µs, e.g.
      // k = 1 gives 33,333 µs.
      int frames = (int)(durationMs * frameRate / 1000L), queued = 0, track = -1;
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      boolean done = false;
      while (!done)
      {
        // Feeding stops once the end-of-stream buffer is queued, but output keeps being drained
        // until the end flag comes out.
        if (queued <= frames)
        {
          int in = codec.dequeueInputBuffer(10000L);
          if (in >= 0)
          {
            ByteBuffer buffer = codec.getInputBuffer(in);
            buffer.clear();
            boolean last = queued == frames;
            if (!last)
              buffer.put(yuv, 0, Math.min(yuv.length, buffer.remaining()));
            codec.queueInputBuffer(in, 0, last ? 0 : buffer.position(), queued * 1000000L / frameRate, last ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            queued++;
          }
        }
        int out = codec.dequeueOutputBuffer(info, 10000L);
        // Same rule as drain: start the muxer on the format change, or on the first buffer if none
        // came.
        if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || (out >= 0 && track < 0))
        {
          track = muxer.addTrack(codec.getOutputFormat());
          muxer.start();
        }
        if (out >= 0)
        {
          if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)
            muxer.writeSampleData(track, codec.getOutputBuffer(out), info);
          // The loop ends only when an output buffer carries the end flag.
          done = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
          codec.releaseOutputBuffer(out, false);
        }
      }
      // stop writes the file; the finally block releases codec and muxer on success and on
      // failure.
      muxer.stop();
      return true;
    }
    catch (Exception e)
    {
      // Any exception, in setup or while encoding, gives false.
      return false;
    }
    finally
    {
      if (codec != null)
        codec.release();
      if (muxer != null)
        muxer.release();
    }
  }

  private static byte[] toYuv420(Bitmap bitmap, int width, int height)
  {
    // Writes a full Y plane of width*height bytes, then one interleaved pair per 2x2 block taken
    // from its top-left pixel, U first, then V. White (255, 255, 255) gives Y 235 and U and V 128.
    // For a 4x2 picture the pairs fill bytes 8 to 11 of 12.
    int[] argb = new int[width * height];
    // The stride equals width, so only the top-left width by height region is read and a dropped
    // odd column or row is never touched.
    bitmap.getPixels(argb, 0, width, 0, 0, width, height);
    byte[] yuv = new byte[width * height * 3 / 2];
    int uv = width * height;
    for (int j = 0; j < height; j++)
      for (int i = 0; i < width; i++)
      {
        int c = argb[j * width + i], r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        yuv[j * width + i] = (byte)(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
        if ((j & 1) == 0 && (i & 1) == 0)
        {
          yuv[uv++] = (byte)(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
          yuv[uv++] = (byte)(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
        }
      }
    return yuv;
  }
}
