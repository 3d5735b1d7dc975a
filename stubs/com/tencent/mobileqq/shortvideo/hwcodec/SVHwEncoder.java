/*
 * Setters fill public fields; startEncode stores the processor and config and marks it encoding,
 * stop and release clear that, and only release sets isReleased, for good. setFrameRate drops its
 * second argument.
 */
package com.tencent.mobileqq.shortvideo.hwcodec;

import com.tencent.mobileqq.richmedia.CompoundProcessor;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.EncodeConfig;

/**
 * The recording's hardware (MediaCodec) encoder as the flow camera sets it up: output folder and
 * size, video and audio parameters, location and zoom metadata, frame rate. MediaCodec is a device
 * here: the encoder keeps its settings and its run state, and encodes nothing itself.
 */
public class SVHwEncoder
{
  public String outputDir;
  public int width;
  public int height;
  public int iFrameInterval;
  public int bitRate;
  public int sampleRate;
  public int channels;
  public int audioBitRate;
  public int bytesPerSample;
  public double latitude;
  public double longitude;
  public float zoom;
  public int rotation;
  public float frameRate;
  public CompoundProcessor processor;
  public EncodeConfig encodeConfig;
  private boolean encoding;
  private boolean released;

  public void setVideoOutput(String outputDir, int width, int height)
  {
    this.outputDir = outputDir;
    this.width = width;
    this.height = height;
  }

  public void setVideoParams(int iFrameInterval, int bitRate)
  {
    this.iFrameInterval = iFrameInterval;
    this.bitRate = bitRate;
  }

  public void setAudioParams(int sampleRate, int channels, int bitRate, int bytesPerSample)
  {
    this.sampleRate = sampleRate;
    this.channels = channels;
    this.audioBitRate = bitRate;
    this.bytesPerSample = bytesPerSample;
  }

  public void setMetadata(double latitude, double longitude, float zoom, int rotation)
  {
    this.latitude = latitude;
    this.longitude = longitude;
    this.zoom = zoom;
    this.rotation = rotation;
  }

  public void setFrameRate(float frameRate, int unused)
  {
    this.frameRate = frameRate;
  }

  public void startEncode(CompoundProcessor processor, Object audioSource, EncodeConfig config)
  {
    this.processor = processor;
    this.encodeConfig = config;
    this.encoding = true;
  }

  public void stop()
  {
    this.encoding = false;
  }

  public void release()
  {
    this.encoding = false;
    this.released = true;
  }

  public boolean isReleased()
  {
    return this.released;
  }
}
