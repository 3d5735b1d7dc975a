/*
 * Receives camera preview frames and always keeps the newest one for snapshots; while recording,
 * it appends each frame to recordPath and counts it in the current segment. segmentFrames and
 * segmentBytes grow together, one entry per startRecord, so deleteSegments can find a segment's
 * byte range in the file from the byte counts before it and cut that range out. Every public
 * method is synchronized on the instance, because frames arrive from the camera callback while the
 * UI starts, stops and deletes segments.
 */
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.tencent.mobileqq.richmedia.capture.view.CameraCaptureView;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * The camera preview as the recorder sees it: counts the frames that arrive while a segment is
 * recorded, keeps the frame count of each segment, and can be locked so no more frames count.
 * The recorded frames go raw (as the camera gives them) to the recording's file, recordPath.
 */
public class PreviewContext
  implements Camera.PreviewCallback
{
  protected final CameraProxy cameraProxy;
  public final int width;
  public final int height;
  /**
   * Frame and byte counts per segment, at the same index in both lists; the last entry is the
   * segment being recorded.
   */
  private final ArrayList<Integer> segmentFrames = new ArrayList<Integer>();
  private final ArrayList<Long> segmentBytes = new ArrayList<Long>();
  /**
   * Total frames counted across the segments still kept; deleteSegments subtracts the frames of
   * the segments it drops.
   */
  private int frameIndex;
  private boolean recording;
  private boolean locked;
  /**
   * The camera's buffer itself, not a copy, together with the preview size it arrived with.
   */
  private byte[] lastFrame;
  private int frameWidth;
  private int frameHeight;
  /** The recording's file, which the state manager names; null keeps no frames. */
  public String recordPath;

  public PreviewContext(CameraProxy cameraProxy, int width, int height)
  {
    this.cameraProxy = cameraProxy;
    this.width = width;
    this.height = height;
  }

  @Override
  public synchronized void onPreviewFrame(byte[] data, Camera camera)
  {
    if ((data != null) && (camera != null))
    {
      // The size is read for every frame, so a change of preview size shows up in getLastFrame.
      Camera.Size size = camera.getParameters().getPreviewSize();
      this.lastFrame = data;
      this.frameWidth = size.width;
      this.frameHeight = size.height;
    }
    // A locked context still keeps the newest frame but counts and writes nothing. recording is
    // true only after startRecord, which has added a segment, so the last entry always exists
    // here.
    if (this.recording && !this.locked)
    {
      this.frameIndex++;
      // Increments the last segment's count; for example counts [30, 12] become [30, 13].
      this.segmentFrames.set(this.segmentFrames.size() - 1, this.segmentFrames.get(this.segmentFrames.size() - 1) + 1);
      writeFrame(data);
    }
  }

  private void writeFrame(byte[] data)
  {
    // Without a path the frame is counted but not stored, so segmentBytes stays at 0 and
    // deleteSegments cuts nothing.
    if ((this.recordPath == null) || (data == null)) {
      return;
    }
    try
    {
      // The file is opened in append mode and closed for every frame, so it is complete up to the
      // last frame written. A failed write is only logged, and the frame stays counted without its
      // bytes.
      FileOutputStream out = new FileOutputStream(this.recordPath, true);
      try
      {
        out.write(data);
        // Bytes are added only after the write succeeds, which keeps segmentBytes in step with the
        // file for deleteSegments.
        this.segmentBytes.set(this.segmentBytes.size() - 1, this.segmentBytes.get(this.segmentBytes.size() - 1) + data.length);
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      QLog.e("PreviewContext", 1, "write frame " + this.recordPath, e);
    }
  }

  /** The last preview frame as a picture, or null before the first frame. */
  public synchronized Bitmap getLastFrame()
  {
    // Decoded as NV21, the camera's default preview format, on every call.
    return this.lastFrame == null ? null : CameraCaptureView.nv21ToBitmap(this.lastFrame, this.frameWidth, this.frameHeight);
  }

  /** Starts a new segment; the first one starts the recording's file anew. */
  public synchronized void startRecord()
  {
    // Only the first segment after construction or reset deletes the old file; later segments
    // append to it.
    if (this.segmentFrames.isEmpty() && (this.recordPath != null)) {
      new File(this.recordPath).delete();
    }
    this.recording = true;
    // Each new segment clears a lock left over from before.
    this.locked = false;
    this.segmentFrames.add(0);
    this.segmentBytes.add(0L);
  }

  public synchronized void stopRecord()
  {
    this.recording = false;
  }

  /** Frames recorded from segment fromSegment on. */
  public synchronized int getRemainedRecordFrames(int fromSegment)
  {
    // Sums the segment counts from fromSegment to the end: counts [30, 12, 20] with fromSegment 1
    // give 32, and a negative start counts from 0.
    int frames = 0;
    for (int i = Math.max(0, fromSegment); i < this.segmentFrames.size(); i++) {
      frames += this.segmentFrames.get(i);
    }
    return frames;
  }

  public synchronized int getFrameIndex()
  {
    return this.frameIndex;
  }

  /**
   * Stops counting and writing until the next startRecord, while recording stays true.
   */
  public synchronized void lockFrameSync()
  {
    this.locked = true;
  }

  public synchronized int getSegmentCount()
  {
    return this.segmentFrames.size();
  }

  /** Drops segments [from, to). */
  public synchronized void deleteSegments(int from, int to)
  {
    // The byte offset of segment from in the file is the sum of all earlier segments' bytes;
    // [1000, 500, 800] with from 1 gives 1000.
    long offset = 0;
    for (int i = 0; i < Math.max(0, from) && i < this.segmentBytes.size(); i++) {
      offset += this.segmentBytes.get(i);
    }
    long removed = 0;
    // Removes from the end downward so the lower indices stay valid, and a to past the list is
    // clipped. With from 1 and to 3 on [1000, 500, 800] bytes, 1300 bytes are cut at offset 1000.
    for (int i = Math.min(to, this.segmentFrames.size()) - 1; i >= Math.max(0, from); i--) {
      this.frameIndex -= this.segmentFrames.remove(i);
      removed += this.segmentBytes.remove(i);
    }
    // Nothing is cut when the dropped segments wrote no bytes, as happens when recordPath was
    // null.
    if ((removed > 0) && (this.recordPath != null)) {
      cutFile(offset, removed);
    }
  }

  /**
   * Shifts every byte after the removed range down by count, 8192 bytes at a time, then truncates.
   * A 2300-byte file cut at offset 1000 for 1300 bytes copies nothing and ends 1000 bytes long.
   */
  private void cutFile(long offset, long count)
  {
    try
    {
      RandomAccessFile file = new RandomAccessFile(this.recordPath, "rw");
      try
      {
        byte[] buffer = new byte[8192];
        long read = offset + count;
        long write = offset;
        int n;
        while (true)
        {
          file.seek(read);
          n = file.read(buffer);
          if (n <= 0) {
            break;
          }
          file.seek(write);
          file.write(buffer, 0, n);
          read += n;
          write += n;
        }
        // write ends at the old length minus count; min stops a range that lies past the end of
        // the file from growing it.
        file.setLength(Math.min(write, file.length()));
      }
      finally
      {
        file.close();
      }
    }
    catch (IOException e)
    {
      QLog.e("PreviewContext", 1, "cut frames " + this.recordPath, e);
    }
  }

  /**
   * Forgets all segments but keeps the file and the newest frame; the next startRecord then
   * deletes the file.
   */
  public synchronized void reset()
  {
    this.segmentFrames.clear();
    this.segmentBytes.clear();
    this.frameIndex = 0;
    this.recording = false;
    this.locked = false;
  }
}
