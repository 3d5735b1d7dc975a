/*
 * Click handler that removes the guide from the stored root view through the manager and, unlike
 * the filter and music guide listeners, asks for no further guide.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.guide.UserGuideManager;

public class GuideCloseClickListener
  implements View.OnClickListener
{
  final UserGuideManager manager;
  final ViewGroup rootView;
  
  public GuideCloseClickListener(UserGuideManager paramUserGuideManager, ViewGroup paramViewGroup)
  {
    this.manager = paramUserGuideManager;
    this.rootView = paramViewGroup;
  }
  
  @Override
  public void onClick(View paramView)
  {
    UserGuideManager.removeGuide(this.manager, this.rootView);
  }
}
