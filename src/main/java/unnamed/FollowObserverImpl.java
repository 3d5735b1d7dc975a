/*
 * Redraws the fans list whenever a follow-status query or a profile-save answer arrives, whether
 * or not it succeeded, so every row is bound again from the adapter's data.
 */
package unnamed;

import com.qq.im.contact.FansContactFragment;
import com.qq.im.contact.adapter.FansListAdapter;
import com.qq.im.follow.FollowObserver;

import java.util.List;

/** The fans page's follow observer: after a follow or unfollow answer the rows are redrawn (followed / follow button). */
public class FollowObserverImpl
  extends FollowObserver
{
  final FansContactFragment fragment;

  public FollowObserverImpl(FansContactFragment fragment)
  {
    this.fragment = fragment;
  }

  private void redraw()
  {
    // The adapter read from the fragment may be null; the redraw is then skipped.
    FansListAdapter adapter = FansContactFragment.adapterOf(this.fragment);
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onFollowStatusQueried(boolean isSuccess, List careInfos, Object extra, int resultCode)
  {
    redraw();
  }

  @Override
  public void onFollowProfilesSaved(boolean isSuccess, List uins, List phones)
  {
    redraw();
  }
}
