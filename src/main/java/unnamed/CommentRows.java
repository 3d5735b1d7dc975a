/*
 * Maps a row view back to its CommentEntry, using the view's Integer tag as an index into the feed
 * item's comment list. Any missing piece gives null: no feed item, a tag that is not an Integer,
 * or an index outside the list, such as tag 3 with 3 comments.
 */
package unnamed;

import android.view.View;

import com.qq.story.view.StoryCommentAdapter;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.storyHome.detail.model.DetailFeedItem;

import java.util.List;

/** The comment a row view of the popup's adapter shows (its position tag). */
public class CommentRows
{
  public static CommentEntry entryAt(StoryCommentAdapter adapter, View view)
  {
    DetailFeedItem item = StoryCommentAdapter.getFeedItem(adapter);
    if ((item == null) || (!(view.getTag() instanceof Integer))) {
      return null;
    }
    int position = (Integer)view.getTag();
    List list = item.getCommentList(true);
    return (position >= 0) && (position < list.size()) ? (CommentEntry)list.get(position) : null;
  }
}
