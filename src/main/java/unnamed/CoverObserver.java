/*
 * Cover observer bound to a QIMProfileFragment whose image and video result callbacks are both
 * empty, so cover results reaching it change nothing.
 */
package unnamed;

import com.qq.im.profile.QIMProfileResult;
import com.qq.im.profile.cover.QIMCoverObserver;
import com.qq.im.profile.views.QIMProfileFragment;

public class CoverObserver
  extends QIMCoverObserver
{
  final QIMProfileFragment fragment;
  
  public CoverObserver(QIMProfileFragment paramQIMProfileFragment)
  {
    this.fragment = paramQIMProfileFragment;
  }
  
  @Override
  public void onImageResult(QIMProfileResult paramQIMProfileResult) {}
  
  @Override
  public void onVideoResult(QIMProfileResult paramQIMProfileResult) {}
}
