/*
 * Reload click handler for an ArkAppView. It asks the view model of mViewImpl to reinitialize its
 * ark container, and the click has no effect when there is no view model.
 */
package unnamed;

import android.view.View;

import com.tencent.ark.ArkViewModel;
import com.tencent.mobileqq.activity.aio.item.ArkAppView;

public class ArkViewReloadListener
  implements View.OnClickListener
{
  final ArkAppView arkAppView;

  public ArkViewReloadListener(ArkAppView paramArkAppView)
  {
    this.arkAppView = paramArkAppView;
  }

  @Override
  public void onClick(View paramView)
  {
    ArkViewModel localArkViewModel = this.arkAppView.mViewImpl.getViewModel();
    if (localArkViewModel != null) {
      localArkViewModel.reinitArkContainer();
    }
  }
}
