/*
 * Click handler that closes the current guide in the stored root view and asks the same manager to
 * show the next one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.guide.UserGuideManager;

public class MusicGuideClickListener
  implements View.OnClickListener
{
  final UserGuideManager manager;
  final ViewGroup rootView;
  final Context context;
  
  public MusicGuideClickListener(UserGuideManager paramUserGuideManager, ViewGroup paramViewGroup, Context paramContext)
  {
    this.manager = paramUserGuideManager;
    this.rootView = paramViewGroup;
    this.context = paramContext;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Removal runs first, so the next guide is requested only once this one is gone.
    UserGuideManager.removeGuide(this.manager, this.rootView);
    this.manager.showNextGuide(this.rootView, this.context);
  }
}
