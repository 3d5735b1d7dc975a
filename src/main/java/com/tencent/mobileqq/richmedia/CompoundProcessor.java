/*
 * Tracks one video job through states idle (0), started (1) and cancelled (103), under the key its
 * controller issued. The controller creates the processor and holds it in its map. start stores
 * the recording's folder, length and frame count and marks the job started. handleCommand with 103
 * marks it cancelled, releases the encoder and has the controller drop it.
 */
package com.tencent.mobileqq.richmedia;

import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;
import com.tencent.qphone.base.util.QLog;

/**
 * One short video being made while it is recorded (for the chat of its session): it is started
 * with the finished recording, can be cancelled (command 103), and keeps its state.
 */
public class CompoundProcessor
{
  public static final int CMD_CANCEL = 103;
  public static final int STATE_IDLE = 0;
  public static final int STATE_STARTED = 1;
  /**
   * Equal to CMD_CANCEL, so the cancel command and the state it leaves share one value.
   */
  public static final int STATE_CANCELLED = 103;
  private final String key;
  private final SVHwEncoder encoder;
  public final SessionInfo sessionInfo;
  public final int type;
  private final VideoCompoundController controller;
  private int state = STATE_IDLE;
  public String saveDir;
  public int duration;
  public int frames;

  CompoundProcessor(VideoCompoundController controller, String key, SVHwEncoder encoder, SessionInfo sessionInfo, int type)
  {
    this.controller = controller;
    this.key = key;
    this.encoder = encoder;
    this.sessionInfo = sessionInfo;
    this.type = type;
  }

  public String getKey()
  {
    return this.key;
  }

  public int getState()
  {
    return this.state;
  }

  public void setState(int state)
  {
    this.state = state;
  }

  /** The recording is done: its folder, length (ms) and frames are taken and the making goes on. */
  public void start(String saveDir, int duration, int frames, long endTime, int recordType, boolean flag)
  {
    this.saveDir = saveDir;
    this.duration = duration;
    this.frames = frames;
    this.state = STATE_STARTED;
    // The start is logged only at color log level.
    if (QLog.isColorLevel()) {
      QLog.d("CompoundProcessor", 2, "start " + this.key + " duration=" + duration + " frames=" + frames);
    }
  }

  /** Command 103 cancels: the encoder is let go and the processor forgotten. */
  public void handleCommand(int command)
  {
    if (command == CMD_CANCEL)
    {
      this.state = STATE_CANCELLED;
      // The encoder may be null and is released only when present.
      if (this.encoder != null) {
        this.encoder.release();
      }
      // After removal, getProcessor with this key returns null, though holders of this object
      // still read state 103.
      this.controller.remove(this.key);
    }
  }
}
