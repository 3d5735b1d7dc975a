/*
 * Lets code set a row's face image without knowing the row's concrete class.
 */
package com.tencent.mobileqq.search.view;

import android.widget.ImageView;

/** A row that shows a face. */
public interface IFaceView
  extends IView
{
  public abstract ImageView getFaceView();
}
