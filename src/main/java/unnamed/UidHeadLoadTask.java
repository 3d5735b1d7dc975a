/*
 * Looks up the uid in the story UserManager. With a stored user whose qq passes isValidUin, it
 * writes that number into the drawable's user item and posts setup and invalidate to the UI
 * handler; otherwise it asks GetUserInfoBatchHandler, passing the drawable to receive the answer.
 */
package unnamed;

import com.tencent.biz.bmqq.util.BmqqSegmentUtil;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.utils.GetUserInfoBatchHandler;
import com.tencent.biz.qqstory.view.widget.StoryFaceDrawable;
import com.tencent.mobileqq.app.ThreadManager;

/**
 * Finds the account number of a story face's user: from the stored user when it is known, else from
 * the server (the face then takes the answer itself).
 */
public class UidHeadLoadTask
  implements Runnable
{
  private final StoryFaceDrawable drawable;
  private final String uid;

  public UidHeadLoadTask(StoryFaceDrawable drawable, String uid)
  {
    this.drawable = drawable;
    this.uid = uid;
  }

  public void run()
  {
    QQUserUIItem stored = ((UserManager)SuperManager.getInstance().getManager(2)).loadUserItem(this.uid);
    if (stored != null && BmqqSegmentUtil.isValidUin(stored.qq))
    {
      StoryFaceDrawable.getUserItemOf(this.drawable).qq = stored.qq;
      // Setting up and invalidating the drawable affect what is drawn, so they go through the UI
      // handler instead of running on this thread.
      ThreadManager.getUIHandler().post(new Runnable()
      {
        public void run()
        {
          StoryFaceDrawable.setupDrawableFor(UidHeadLoadTask.this.drawable, 1);
          UidHeadLoadTask.this.drawable.invalidateSelf();
        }
      });
      return;
    }
    GetUserInfoBatchHandler.getInstance().requestUserInfoByUid(this.uid, this.drawable);
  }
}
