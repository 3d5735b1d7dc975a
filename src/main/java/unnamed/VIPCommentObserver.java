/*
 * Ties the user-info result to the comment view. A successful fetch only asks the view's comment
 * adapter to redraw its rows. The users list passed in is not read here, and a failed fetch leaves
 * the rows as they were.
 */
package unnamed;

import com.tencent.biz.qqstory.base.QQStoryObserver;
import com.tencent.biz.qqstory.pgc.model.UserInfo;
import com.tencent.biz.qqstory.playvideo.viewpager.QQStoryVIPCommentLikeView;

import java.util.List;

/**
 * On the public comment page, fetched story accounts (names of commenters known by union id)
 * redraw the rows.
 */
public class VIPCommentObserver
  extends QQStoryObserver
{
  private final QQStoryVIPCommentLikeView view;

  public VIPCommentObserver(QQStoryVIPCommentLikeView view)
  {
    this.view = view;
  }

  @Override
  public void onGetUserInfo(boolean isSuccess, List<UserInfo> users)
  {
    if (isSuccess) {
      this.view.commentAdapter.notifyDataSetChanged();
    }
  }
}
