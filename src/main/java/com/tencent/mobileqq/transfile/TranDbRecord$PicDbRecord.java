package com.tencent.mobileqq.transfile;

/** A kept picture transfer's values. */
public class TranDbRecord$PicDbRecord
{
  /** A picture sent as it is (not as a flash or raw picture). */
  public static final int DEFAULT_SEND_TYPE = 0;
}
