/*
 * Copies compressed video samples from each clip into one MediaMuxer without decoding them,
 * shifting each clip's timestamps to follow the previous clip. The muxer's single track is created
 * from the first video format found, and later clips' samples are written under that format. Audio
 * tracks are skipped. setMaxDuration must be called before mergeSegments for the cap to apply, and
 * the cap is checked per sample.
 */
package com.tencent.biz.qqstory.utils.ffmpeg;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.tencent.qphone.base.util.QLog;

import java.nio.ByteBuffer;
import java.util.List;

/** Joins the video tracks of clips one after another into one MP4, cut at the longest duration. */
public class QimSegmentMergeUtil
{
  private long maxDurationMs = Long.MAX_VALUE;

  public void setMaxDuration(long maxDurationMs)
  {
    this.maxDurationMs = maxDurationMs;
  }

  /** Returns 0 when the file was written, -1 when a clip could not be read or written. */
  public int mergeSegments(List<String> segments, String outputPath, int width, int height, int orientation)
  {
    MediaMuxer muxer = null;
    try
    {
      muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      muxer.setOrientationHint(orientation);
      // One sample must fit in width*height*3 bytes; the buffer and the info object are reused for
      // every sample.
      ByteBuffer buffer = ByteBuffer.allocate(width * height * 3);
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      int track = -1;
      // Long.MAX_VALUE means no cap and is kept as it is, since multiplying it by 1000 would
      // overflow.
      long offsetUs = 0, maxUs = maxDurationMs == Long.MAX_VALUE ? Long.MAX_VALUE : maxDurationMs * 1000L;
      for (String segment : segments)
      {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(segment);
        for (int i = 0; i < extractor.getTrackCount(); i++)
        {
          MediaFormat format = extractor.getTrackFormat(i);
          if (format.getString(MediaFormat.KEY_MIME).startsWith("video/"))
          {
            extractor.selectTrack(i);
            // Only the first video track found creates the muxer track, and start() follows
            // addTrack so that it runs before any sample is written.
            if (track < 0)
            {
              track = muxer.addTrack(format);
              muxer.start();
            }
            break;
          }
        }
        long first = -1, last = 0;
        int samples = 0;
        // The sample is read before the check, so a clip stops at its end (size -1) or once the
        // sample's output time would reach the cap.
        while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && offsetUs + extractor.getSampleTime() - Math.max(first, 0) < maxUs)
        {
          long time = extractor.getSampleTime();
          if (first < 0)
            first = time;
          last = time;
          samples++;
          info.offset = 0;
          // Each clip's timestamps are rebased to its first sample and placed after offsetUs.
          info.presentationTimeUs = offsetUs + time - first;
          info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
          muxer.writeSampleData(track, buffer, info);
          extractor.advance();
        }
        // Worked example: samples at 0, 33333 and 66666 µs give a span of 66666 plus an average
        // gap of 33333, so the next clip starts 99999 µs later. A clip of one sample, or of none,
        // adds 40000 µs.
        extractor.release();
        // the next clip starts one frame after this one's last
        offsetUs += last - Math.max(first, 0) + (samples > 1 ? (last - first) / (samples - 1) : 40000L);
      }
      // If no clip had a video track, the muxer never started; stop() then throws, which returns
      // -1.
      muxer.stop();
      return 0;
    }
    catch (Exception e)
    {
      QLog.e("QimSegmentMergeUtil", 1, "mergeSegments failed", e);
      return -1;
    }
    finally
    {
      // The muxer is released on success and on failure alike.
      if (muxer != null)
        muxer.release();
    }
  }
}
