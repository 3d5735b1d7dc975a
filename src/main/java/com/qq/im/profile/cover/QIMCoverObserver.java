/*
 * Callback base class with empty defaults; a subclass overrides only the hooks it needs and
 * registers through QIMCoverManager.addObserver, whose notifyResult, notifyCoverResult and
 * notifyCoverProgress call them.
 */
package com.qq.im.profile.cover;

import com.qq.im.profile.QIMProfileResult;

public class QIMCoverObserver
{
  public void onVideoResult(QIMProfileResult paramQIMProfileResult)
  {
  }

  public void onImageResult(QIMProfileResult paramQIMProfileResult)
  {
  }

  public void onCoverResult(QIMDynamicCover paramQIMDynamicCover, QIMProfileResult paramQIMProfileResult, String paramString)
  {
  }

  public void onCoverProgress(QIMDynamicCover paramQIMDynamicCover, int paramInt)
  {
  }
}
