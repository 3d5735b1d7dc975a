/*
 * Wires a feed detail's send button to its input. The constructor finds both views in rootView and
 * registers itself as the button's listener. Each tap trims the input and passes it to the
 * presenter's addComment.
 */
package com.tencent.biz.qqstory.storyHome.detail.model.cmment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.qq.story.model.StoryPopCommentDetailPresenter;
import com.tencent.biz.qqstory.storyHome.detail.model.DetailFeedItem;
import com.tencent.qim.R;

/** The comment input of a feed's detail: send writes the input as a comment through the presenter. */
public class DetailCommentHelper
  implements View.OnClickListener
{
  public final EditText commentInput;
  private final StoryPopCommentDetailPresenter presenter;
  public DetailFeedItem feedItem;
  public final int commentMode;

  public DetailCommentHelper(Context context, View rootView, DetailFeedItem feedItem, int commentMode, StoryPopCommentDetailPresenter presenter)
  {
    this.feedItem = feedItem;
    this.commentMode = commentMode;
    this.presenter = presenter;
    this.commentInput = (EditText)rootView.findViewById(R.id.story_comment_input);
    rootView.findViewById(R.id.story_comment_send).setOnClickListener(this);
  }

  public void onClick(View view)
  {
    String content = this.commentInput.getText().toString().trim();
    // Blank or whitespace-only input sends nothing and leaves the field as it is.
    if (content.length() == 0) {
      return;
    }
    // The field is cleared before the presenter call, so it is already empty whatever addComment
    // then does.
    this.commentInput.setText("");
    this.presenter.addComment(content);
  }
}
