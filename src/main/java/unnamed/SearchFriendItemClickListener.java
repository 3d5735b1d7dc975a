/*
 * Click handler for one row of friend search results: it records the contact's uin with the given
 * name in the search history, then opens that contact's profile.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.mobileqq.app.SearchHistoryManager;
import com.tencent.mobileqq.search.dovsearch.ui.view.holder.SearchFriendItemHolder;
import com.tencent.mobileqq.search.dovsearch.ui.view.holder.SearchFriendItemHolder$FriendItem;

/** A tap on a found contact: it goes into the search history and its profile opens. */
public class SearchFriendItemClickListener
  implements View.OnClickListener
{
  final SearchFriendItemHolder holder;
  final SearchFriendItemHolder$FriendItem item;
  /**
   * Text saved alongside the uin in the history entry.
   */
  final String name;
  
  public SearchFriendItemClickListener(SearchFriendItemHolder holder, SearchFriendItemHolder$FriendItem item, String name)
  {
    this.holder = holder;
    this.item = item;
    this.name = name;
  }
  
  public void onClick(View view)
  {
    String uin = this.item.getUinText();
    // Without a uin or an app the click does nothing, because both the history entry and the
    // profile launch need them.
    if (TextUtils.isEmpty(uin) || (this.holder.getApp() == null)) {
      return;
    }
    ((SearchHistoryManager)this.holder.getApp().getManager(54)).addHistory(uin, this.name);
    QIMProfileActivity.launch(this.holder.getApp(), this.holder.getContext(), uin, 30);
  }
}
