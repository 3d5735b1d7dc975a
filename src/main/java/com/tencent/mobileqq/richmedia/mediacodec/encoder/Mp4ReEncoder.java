/*
 * The recorder drives the loop. startEncode starts an HWVideoRecorder with this object as its
 * listener, and the recorder's onEncodeStart callback opens the input and the decoder. Each
 * onEncodeFrame callback frees the previous frame's texture and decodes the next one, so only one
 * decoded texture is pending at a time. Decoded I420 output is converted on the CPU to a bitmap,
 * uploaded as a texture, optionally filtered, and handed to the recorder with its time in
 * nanoseconds. At end of stream the recorder is stopped. Its finish or error callback releases the
 * decoder and extractor, then forwards to the caller's listener; a failure while opening the input
 * is reported as code -2.
 */
package com.tencent.mobileqq.richmedia.mediacodec.encoder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.GLES20;

import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWVideoRecorder;
import com.tencent.mobileqq.richmedia.mediacodec.utils.GlUtil;
import com.tencent.mobileqq.richmedia.mediacodec.videodecoder.DecodeConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Re-encodes the video track of an MP4: each frame is decoded (MediaExtractor, MediaCodec, I420
 * output), put into a texture, passed through the filter render and encoded by an HWVideoRecorder
 * at its own time.
 */
public class Mp4ReEncoder implements HWEncodeListener
{
  private final HWVideoRecorder recorder = new HWVideoRecorder();
  private DecodeConfig decodeConfig;
  private HWEncodeListener listener;
  private Mp4ReEncoder$EncodeFilterRender filterRender;
  private MediaExtractor extractor;
  private MediaCodec decoder;
  private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
  private boolean inputDone;
  private int pendingTexture;
  private int width;
  private int height;
  private ArrayList stickerParams;
  /**
   * Set only when opening the input fails. From then on both end callbacks report error -2 with
   * this exception instead of the recorder's own result.
   */
  private Exception startError;

  public void setDynamicStickerParams(ArrayList params)
  {
    stickerParams = params;
  }

  public void startEncode(DecodeConfig decodeConfig, EncodeConfig encodeConfig, HWEncodeListener listener, Mp4ReEncoder$EncodeFilterRender filterRender)
  {
    this.decodeConfig = decodeConfig;
    this.listener = listener;
    this.filterRender = filterRender;
    // Returns before anything is decoded; decoding begins when the recorder calls onEncodeStart.
    recorder.startRecording(encodeConfig, this);
  }

  public MediaFormat getOutputFormat()
  {
    return recorder.getOutputFormat();
  }

  public int getVideoOrientation()
  {
    return recorder.getVideoOrientation();
  }

  public void onEncodeStart()
  {
    try
    {
      extractor = new MediaExtractor();
      extractor.setDataSource(decodeConfig.inputFilePath);
      // Only the first track whose MIME type starts with "video/" is selected. Its width and
      // height are what toBitmap uses to lay out the planes.
      for (int i = 0; i < extractor.getTrackCount(); i++)
      {
        MediaFormat format = extractor.getTrackFormat(i);
        String mime = format.getString(MediaFormat.KEY_MIME);
        if (mime != null && mime.startsWith("video/"))
        {
          extractor.selectTrack(i);
          width = format.getInteger(MediaFormat.KEY_WIDTH);
          height = format.getInteger(MediaFormat.KEY_HEIGHT);
          decoder = MediaCodec.createDecoderByType(mime);
          // No output surface is given, so decoded frames arrive as byte buffers that toBitmap can
          // read.
          decoder.configure(format, null, null, 0);
          decoder.start();
          break;
        }
      }
      if (decoder == null)
        throw new IllegalArgumentException("no video track in " + decodeConfig.inputFilePath);
    }
    catch (Exception e)
    {
      // Stopping the recorder releases its encoder, muxer, surface and thread; its end reports this error.
      startError = e;
      recorder.stopRecording();
      return;
    }
    listener.onEncodeStart();
    nextFrame();
  }

  /** Decodes until a frame comes out and hands it to the recorder, or stops the recorder at the end. */
  private void nextFrame()
  {
    while (true)
    {
      if (!inputDone)
      {
        // Waits at most 10 ms (10000 µs). One sample is fed per pass until readSampleData returns
        // a negative size; that pass queues an empty buffer flagged end of stream.
        int in = decoder.dequeueInputBuffer(10000L);
        if (in >= 0)
        {
          int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
          inputDone = size < 0;
          decoder.queueInputBuffer(in, 0, Math.max(size, 0), extractor.getSampleTime(), inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
          extractor.advance();
        }
      }
      // A negative index (timeout or a format or buffer change) just loops again. The loop exits
      // only once a frame with data is out or end of stream is seen.
      int out = decoder.dequeueOutputBuffer(info, 10000L);
      if (out >= 0)
      {
        boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
        if (info.size > 0)
        {
          ByteBuffer buffer = decoder.getOutputBuffer(out);
          // The frame is converted before the output buffer is released, since the decoder reuses
          // that buffer afterwards.
          int tex = GlUtil.createTexture(GLES20.GL_TEXTURE_2D, toBitmap(buffer, info.size));
          decoder.releaseOutputBuffer(out, false);
          // Microseconds to nanoseconds: for example 33333 µs becomes 33,333,000 ns.
          long ptsNs = info.presentationTimeUs * 1000L;
          recorder.encodeFrame(GLES20.GL_TEXTURE_2D, filterRender != null ? filterRender.onDrawFrame(tex, ptsNs) : tex, null, null, ptsNs);
          // Kept so that onEncodeFrame deletes it after the recorder has used it. A texture
          // returned by the filter is not deleted here.
          pendingTexture = tex;
          return;
        }
        // Buffers with no data, such as the end-of-stream marker, are released without being
        // encoded; only the end-of-stream flag stops the recorder.
        decoder.releaseOutputBuffer(out, false);
        if (end)
        {
          recorder.stopRecording();
          return;
        }
      }
    }
  }

  /** An I420 frame as ARGB (BT.601). */
  private Bitmap toBitmap(ByteBuffer yuv, int size)
  {
    int w = width, h = height, frame = w * h;
    // The array is at least one full I420 frame (w·h luma plus w·h/2 chroma), so shorter output
    // leaves zeros instead of indexing past the end. For 640x480, frame is 307200 and the array
    // holds 460800 bytes.
    byte[] b = new byte[Math.max(size, frame * 3 / 2)];
    yuv.get(b, 0, Math.min(size, yuv.remaining()));
    int[] argb = new int[frame];
    for (int j = 0; j < h; j++)
      for (int i = 0; i < w; i++)
      {
        // Each 2x2 pixel block shares one U and one V sample; the U plane starts at frame and the
        // V plane at frame + frame/4. With w = 4, pixel (3, 1) gives c = 0·2 + 1 = 1.
        int c = (j / 2) * (w / 2) + i / 2;
        int y = (b[j * w + i] & 0xff) - 16, u = (b[frame + c] & 0xff) - 128, v = (b[frame + frame / 4 + c] & 0xff) - 128;
        // Fixed-point with 8 fractional bits. White luma 235 with neutral chroma gives y = 219, so
        // r = (298·219 + 128) >> 8 = 65390 >> 8 = 255.
        int r = clamp((298 * y + 409 * v + 128) >> 8), g = clamp((298 * y - 100 * u - 208 * v + 128) >> 8), bl = clamp((298 * y + 516 * u + 128) >> 8);
        argb[j * w + i] = 0xff000000 | (r << 16) | (g << 8) | bl;
      }
    return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
  }

  private static int clamp(int v)
  {
    return v < 0 ? 0 : (v > 255 ? 255 : v);
  }

  public void onEncodeFrame()
  {
    listener.onEncodeFrame();
    // Zero means no texture is waiting to be deleted.
    if (pendingTexture != 0)
    {
      GlUtil.deleteTexture(pendingTexture);
      pendingTexture = 0;
    }
    nextFrame();
  }

  public void onEncodeFinish(String path)
  {
    // A finish that follows a failed open is turned into an error, so the listener never gets a
    // success for an input that could not be read.
    if (startError != null)
    {
      onEncodeError(-2, startError);
      return;
    }
    // The decoder and extractor are freed before the listener hears of the end.
    release();
    listener.onEncodeFinish(path);
  }

  public void onEncodeError(int code, Throwable t)
  {
    release();
    if (startError != null)
      listener.onEncodeError(-2, startError);
    else
      listener.onEncodeError(code, t);
  }

  private void release()
  {
    if (decoder != null)
      decoder.release();
    if (extractor != null)
      extractor.release();
    decoder = null;
    extractor = null;
  }
}
