/*
 * Runnable that hides the given view with visibility 8 (View.GONE). It then passes that same view
 * and value to ArkAppView.updateViewVisibility.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.aio.item.ArkAppView;

public class ArkViewHideTask
  implements Runnable
{
  final ArkAppView arkAppView;
  final View view;

  public ArkViewHideTask(ArkAppView paramArkAppView, View paramView)
  {
    this.arkAppView = paramArkAppView;
    this.view = paramView;
  }

  @Override
  public void run()
  {
    this.view.setVisibility(8);
    ArkAppView.updateViewVisibility(this.arkAppView, this.view, 8);
  }
}
