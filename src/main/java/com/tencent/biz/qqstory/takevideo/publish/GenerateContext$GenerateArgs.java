/*
 * Plain fields that generation steps fill in about the output file; they start as false and null.
 */
package com.tencent.biz.qqstory.takevideo.publish;

/**
 * What a publish made of the edited source: whether it was edited and where the edited file is,
 * whether the original is sent, and the copy kept on the device (localPath).
 */
public class GenerateContext$GenerateArgs
{
  public boolean edited;
  public String editedPath;
  public boolean sendOrigin;
  public String localPath;
}
