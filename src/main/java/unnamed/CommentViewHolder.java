/*
 * Looks up a comment row's five child views by id, once, when the holder is made. The adapter can
 * then set them through the public fields on every bind without searching the view tree again. The
 * lookups are not checked, so a row layout that lacks one of these ids leaves that field null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.qq.story.view.StoryCommentAdapter;
import com.tencent.biz.qqstory.view.widget.StoryCommentTextView;
import com.tencent.biz.qqstory.view.widget.StoryNickTextView;
import com.tencent.qim.R;

/** A comment row of the popup: avatar, name, text, and the failed icon or the sending spinner. */
public class CommentViewHolder
  extends RecyclerView.ViewHolder
{
  public final ImageView avatarView;
  public final StoryNickTextView nickView;
  public final StoryCommentTextView contentView;
  public final ImageView statusView;
  public final View loadingView;

  public CommentViewHolder(StoryCommentAdapter adapter, View itemView)
  {
    super(itemView);
    this.avatarView = (ImageView)itemView.findViewById(R.id.story_pop_comment_avatar);
    this.nickView = (StoryNickTextView)itemView.findViewById(R.id.story_pop_comment_nick);
    this.contentView = (StoryCommentTextView)itemView.findViewById(R.id.story_pop_comment_content);
    this.statusView = (ImageView)itemView.findViewById(R.id.story_pop_comment_status);
    // Kept as a plain View, so any view type can serve as the loading indicator.
    this.loadingView = itemView.findViewById(R.id.story_pop_comment_loading);
  }
}
