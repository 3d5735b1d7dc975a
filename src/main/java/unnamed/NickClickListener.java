/*
 * On a click, looks up the comment entry for the tapped view and opens the profile page of that
 * entry's authorUnionId through StoryApi.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.qq.story.view.StoryCommentAdapter;
import com.tencent.biz.qqstory.boundaries.StoryApi;
import com.tencent.biz.qqstory.database.CommentEntry;

/** A tap on a comment's nick opens its author's profile. */
public class NickClickListener
  implements View.OnClickListener
{
  private final StoryCommentAdapter adapter;

  public NickClickListener(StoryCommentAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onClick(View view)
  {
    CommentEntry entry = CommentRows.entryAt(this.adapter, view);
    // Nothing happens when no entry is found or when the adapter's context is not an Activity,
    // since openProfilePage takes an Activity.
    if ((entry != null) && (StoryCommentAdapter.getContext(this.adapter) instanceof Activity)) {
      StoryApi.openProfilePage((Activity)StoryCommentAdapter.getContext(this.adapter), 2, entry.authorUnionId);
    }
  }
}
