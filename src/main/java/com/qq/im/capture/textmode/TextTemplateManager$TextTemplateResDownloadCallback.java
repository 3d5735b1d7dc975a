/*
 * Receives progress values and a success flag for template resource downloads.
 */
package com.qq.im.capture.textmode;

public abstract interface TextTemplateManager$TextTemplateResDownloadCallback
{
  public abstract void onComplete(boolean paramBoolean, String paramString);
  
  public abstract void onProgress(float paramFloat, String paramString);
}
