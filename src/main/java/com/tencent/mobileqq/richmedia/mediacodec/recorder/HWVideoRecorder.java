package com.tencent.mobileqq.richmedia.mediacodec.recorder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/** Encodes frames to H.264 with MediaCodec and writes them into an MP4 with MediaMuxer. */
public class HWVideoRecorder
{
  public static final String MIME = "video/avc";
  private int frameRate;

  public void init()
  {
    frameRate = 30;
  }

  /** Encodes one still picture held for durationMs into outputPath; false when the codec fails. */
  public boolean encodeStill(Bitmap bitmap, String outputPath, long durationMs)
  {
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
      int frames = (int)(durationMs * frameRate / 1000L), queued = 0, track = -1;
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      boolean done = false;
      while (!done)
      {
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
        if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || (out >= 0 && track < 0))
        {
          track = muxer.addTrack(codec.getOutputFormat());
          muxer.start();
        }
        if (out >= 0)
        {
          if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)
            muxer.writeSampleData(track, codec.getOutputBuffer(out), info);
          done = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
          codec.releaseOutputBuffer(out, false);
        }
      }
      muxer.stop();
      return true;
    }
    catch (Exception e)
    {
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
    int[] argb = new int[width * height];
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
