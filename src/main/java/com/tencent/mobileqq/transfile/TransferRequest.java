/*
 * Plain public fields filled by the caller before transfer. url is written by the upload processor
 * when the server answers.
 */
package com.tencent.mobileqq.transfile;

/**
 * One file to move: up (an upload) or down, its local path, when it was asked for, its kind
 * (55 a profile cover video), and once uploaded the URL the server keeps it under.
 */
public class TransferRequest
{
  public boolean isUp;
  public String localPath;
  public long timestamp;
  public int fileType;
  public String url;
}
