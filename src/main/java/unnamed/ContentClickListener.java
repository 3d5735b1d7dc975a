/*
 * Click handler that focuses the comment input of the adapter's DetailCommentHelper, reached
 * through the adapter's helper reference. If the reference is missing or no longer holds a helper,
 * the click does nothing.
 */
package unnamed;

import android.view.View;

import com.qq.story.view.StoryCommentAdapter;
import com.tencent.biz.qqstory.storyHome.detail.model.cmment.DetailCommentHelper;

/** A tap on a comment's text puts the focus in the comment input. */
public class ContentClickListener
  implements View.OnClickListener
{
  private final StoryCommentAdapter adapter;

  public ContentClickListener(StoryCommentAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onClick(View view)
  {
    DetailCommentHelper helper = StoryCommentAdapter.getHelperRef(this.adapter) == null ? null : (DetailCommentHelper)StoryCommentAdapter.getHelperRef(this.adapter).get();
    if (helper != null) {
      helper.commentInput.requestFocus();
    }
  }
}
