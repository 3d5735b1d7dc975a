/*
 * Adds bindFace, which puts a bitmap decoded after binding onto its row; SearchResultPresenter
 * treats a null bitmap as a request for a cache lookup.
 */
package com.tencent.mobileqq.search.presenter;

import android.graphics.Bitmap;

import com.tencent.mobileqq.search.model.IFaceModel;
import com.tencent.mobileqq.search.view.IFaceView;

/** A presenter whose rows show faces that are decoded after the row is bound. */
public interface IFacePresenter
  extends IPresenter
{
  public abstract void bindFace(IFaceModel paramIFaceModel, IFaceView paramIFaceView, Bitmap paramBitmap);
}
