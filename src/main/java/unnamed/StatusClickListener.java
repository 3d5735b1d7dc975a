/*
 * Click listener for the status icon of a comment row. CommentRows maps the tapped view back to
 * its CommentEntry, and the presenter comes from the adapter's reference.
 */
package unnamed;

import android.view.View;

import com.qq.story.model.StoryPopCommentDetailPresenter;
import com.qq.story.view.StoryCommentAdapter;
import com.tencent.biz.qqstory.database.CommentEntry;

/** A tap on a failed comment's icon sends it again. */
public class StatusClickListener
  implements View.OnClickListener
{
  private final StoryCommentAdapter adapter;

  public StatusClickListener(StoryCommentAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onClick(View view)
  {
    CommentEntry entry = CommentRows.entryAt(this.adapter, view);
    // The reference itself may be null, or its get may return null; either case leaves presenter
    // null.
    StoryPopCommentDetailPresenter presenter = StoryCommentAdapter.getPresenterRef(this.adapter) == null ? null : (StoryPopCommentDetailPresenter)StoryCommentAdapter.getPresenterRef(this.adapter).get();
    // Both an entry and a presenter are needed; otherwise the tap does nothing.
    if ((entry != null) && (presenter != null)) {
      presenter.resendComment(entry);
    }
  }
}
