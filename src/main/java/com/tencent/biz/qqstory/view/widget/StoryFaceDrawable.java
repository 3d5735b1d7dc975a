/*
 * An avatar drawable that loads one story user's head picture asynchronously. The constructor
 * picks a source. Users flagged isVipButNoFriend or isNotDovUser use a head URL, and all other
 * users use the QQ face for their qq number. When the needed data is missing, it first requests
 * user info, and onGetUserInfo makes the same choice again with the refreshed item. curState is 0
 * while a request is pending, 1 once a drawable is set up and 2 on failure. setupDrawable and
 * applyFailedState both copy the wrapper's alpha, color filter, visibility and bounds onto the new
 * inner drawable.
 */
package com.tencent.biz.qqstory.view.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.biz.bmqq.util.BmqqSegmentUtil;
import com.tencent.biz.common.util.HttpUtil;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler$OnGetUserInfoCallback;
import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler$UpdateUserInfoEvent;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.utils.GetUserInfoBatchHandler;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.util.AsynLoadDrawable;
import com.tencent.mobileqq.util.FaceDrawable;

import java.util.Iterator;

import unnamed.FaceDrawableCallback;
import unnamed.FaceUrlDrawableListener;
import unnamed.UidHeadLoadTask;

public class StoryFaceDrawable
  extends AsynLoadDrawable
  implements GetUserInfoHandler$OnGetUserInfoCallback
{
  /**
   * Passed unchanged as the face type and face style arguments to FaceDrawable.getFaceDrawable.
   */
  private int faceType = 1;
  private QQUserUIItem userItem;
  /**
   * Defaults to the class name and is passed as the tag to UIUtils.getUrlDrawable.
   */
  private String urlTag = getClass().getName();
  private int faceStyle = 3;
  /**
   * Default request size for URL drawables, replaceable through setWidth and setHeight.
   */
  private int width = 68;
  private int height = 68;
  
  /**
   * Static accessors that let helper classes read the user item and run the private setup.
   */
  public static QQUserUIItem getUserItemOf(StoryFaceDrawable drawable)
  {
    return drawable.userItem;
  }
  
  public static void setupDrawableFor(StoryFaceDrawable drawable, int type)
  {
    drawable.setupDrawable(type);
  }
  
  protected StoryFaceDrawable(QQUserUIItem item)
  {
    super(BaseApplicationImpl.getApplication().getResources().getDrawable(2130841802), BaseApplicationImpl.getApplication().getResources().getDrawable(2130841802));
    this.userItem = item;
    // Order for flagged users: a valid headUrl is used directly, then a uid request, then a qq
    // request, and failure if none of the three is usable.
    if ((this.userItem.isVipButNoFriend()) || (this.userItem.isNotDovUser()))
    {
      if (HttpUtil.isValidUrl(this.userItem.headUrl))
      {
        SLog.debug("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to UrlDrawable with headUrl. headUrl = %s.", this.userItem.headUrl);
        setupDrawable(2);
      }
      else if (!TextUtils.isEmpty(this.userItem.uid))
      {
        SLog.debug("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to UrlDrawable while headUrl is empty. request headUrl with uid = %s.", this.userItem.uid);
        this.curState = 0;
        // Registers this drawable as the batch callback; onGetUserInfo then finishes the setup.
        GetUserInfoBatchHandler.getInstance().requestUserInfoByUid(this.userItem.uid, this);
      }
      else if (BmqqSegmentUtil.isValidUin(this.userItem.qq))
      {
        SLog.debug("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to UrlDrawable while headUrl is empty. request headUrl with qq = %s.", this.userItem.qq);
        this.curState = 0;
        GetUserInfoBatchHandler.getInstance().requestUserInfoByQQ(this.userItem.qq, this);
      }
      else
      {
        SLog.e("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to UrlDrawable error because headUrl, uid and qq are all invalidate. headUrl = %s, uid = %s, qq = %s.", this.userItem.headUrl, this.userItem.uid, this.userItem.qq);
        applyFailedState();
      }
    }
    else if (BmqqSegmentUtil.isValidUin(this.userItem.qq))
    {
      SLog.debug("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to FaceDrawable with qq. qq = %s.", this.userItem.qq);
      setupDrawable(1);
    }
    else if (!TextUtils.isEmpty(this.userItem.uid))
    {
      SLog.debug("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to FaceDrawable with uid. uid = %s.", this.userItem.uid);
      this.curState = 0;
      // Unflagged users with no valid qq but a uid go through a separate head-load task instead of
      // the batch handler.
      requestHeadByUid(this.userItem.uid);
    }
    else
    {
      SLog.e("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to FaceDrawable error becuase uid and qq are all invalidate. uid = %s, qq = %s.", this.userItem.uid, this.userItem.qq);
      applyFailedState();
    }
  }
  
  // type 1 loads the QQ face by qq number, any other type loads the head url
  private void setupDrawable(int type)
  {
    // Type 1 means a face drawable by qq number; every other value means a URL drawable from
    // headUrl. The state is set to 1 before the inner drawable is built.
    this.curState = 1;
    if (type == 1)
    {
      this.currentDrawable = FaceDrawable.getFaceDrawable(QQStoryContext.getAppInterface(), this.faceType, this.userItem.qq, this.faceStyle, this.syncLoad, this.failedDrawable, new FaceDrawableCallback(this));
    }
    else
    {
      this.currentDrawable = UIUtils.getUrlDrawable(BaseApplicationImpl.getContext(), this.userItem.headUrl, this.width, this.height, this.syncLoad, this.urlTag);
      ((URLDrawable)this.currentDrawable).setURLDrawableListener(new FaceUrlDrawableListener(this));
    }
    // An alpha of -1 is treated as not set, so the inner drawable keeps its own alpha.
    if (this.alpha != -1) {
      this.currentDrawable.setAlpha(this.alpha);
    }
    if (this.colorFilter != null) {
      this.currentDrawable.setColorFilter(this.colorFilter);
    }
    // The inner drawable may be created after bounds were last set, so it takes the current
    // visibility and bounds here.
    this.currentDrawable.setVisible(isVisible(), true);
    this.currentDrawable.setBounds(getBounds());
  }
  
  private void applyFailedState()
  {
    this.curState = 2;
    // With no failed drawable the state still becomes 2, but nothing is prepared for drawing.
    if (this.failedDrawable != null)
    {
      if (this.alpha != -1) {
        this.failedDrawable.setAlpha(this.alpha);
      }
      if (this.colorFilter != null) {
        this.failedDrawable.setColorFilter(this.colorFilter);
      }
      this.failedDrawable.setVisible(isVisible(), true);
      this.failedDrawable.setBounds(getBounds());
    }
  }
  
  public static StoryFaceDrawable create(QQUserUIItem item)
  {
    return new StoryFaceDrawable(item);
  }
  
  /**
   * Non-positive sizes are ignored, and the setters return this for chaining. The constructor may
   * already have built a URL drawable with the defaults, so new sizes only apply to drawables set
   * up afterwards.
   */
  public StoryFaceDrawable setHeight(int height)
  {
    if (height > 0) {
      this.height = height;
    }
    return this;
  }
  
  public StoryFaceDrawable setUrlTag(String urlTag)
  {
    if (!TextUtils.isEmpty(urlTag)) {
      this.urlTag = urlTag;
    }
    return this;
  }
  
  public StoryFaceDrawable setWidth(int width)
  {
    if (width > 0) {
      this.width = width;
    }
    return this;
  }
  
  @Override
  public void onGetUserInfo(GetUserInfoHandler$UpdateUserInfoEvent event)
  {
    // take over the refreshed item that matches this user by uid, or by qq when there is no uid
    if ((event.errorInfo.isSuccess()) && (event.userInfoResult != null))
    {
      if (!TextUtils.isEmpty(this.userItem.uid))
      {
        Iterator iterator = event.userItems.iterator();
        while (iterator.hasNext())
        {
          QQUserUIItem item = (QQUserUIItem)iterator.next();
          if (TextUtils.equals(item.uid, this.userItem.uid))
          {
            this.userItem = item;
            break;
          }
        }
      }
      else
      {
        if (!BmqqSegmentUtil.isValidUin(this.userItem.qq)) {
          // With neither a uid nor a valid qq, it returns early; curState is unchanged and no
          // redraw is requested.
          return;
        }
        Iterator iterator = event.userItems.iterator();
        while (iterator.hasNext())
        {
          QQUserUIItem item = (QQUserUIItem)iterator.next();
          if (TextUtils.equals(item.qq, this.userItem.qq))
          {
            this.userItem = item;
            break;
          }
        }
      }
    }
    // Repeats the constructor's choice but makes no further request, so missing data now leads
    // straight to the failed state. For example, an unflagged user with a uid but no valid qq who
    // gets back an item with a valid qq moves to a face drawable.
    if ((!this.userItem.isVipButNoFriend()) && (!this.userItem.isNotDovUser()))
    {
      if (BmqqSegmentUtil.isValidUin(this.userItem.qq))
      {
        SLog.debug("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to FaceDrawable with qq. qq = %s.", this.userItem.qq);
        setupDrawable(1);
      }
      else
      {
        SLog.e("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to FaceDrawable error becuase uid and qq are all invalidate. uid = %s, qq = %s.", this.userItem.uid, this.userItem.qq);
        applyFailedState();
      }
    }
    else if (HttpUtil.isValidUrl(this.userItem.headUrl))
    {
      SLog.debug("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to UrlDrawable with headUrl. headUrl = %s.", this.userItem.headUrl);
      setupDrawable(2);
    }
    else
    {
      SLog.e("Q.qqstory.widget.StoryFaceDrawable", "initialize StoryFaceDrawable to UrlDrawable error because headUrl, uid and qq are all invalidate. headUrl = %s, uid = %s, qq = %s.", this.userItem.headUrl, this.userItem.uid, this.userItem.qq);
      applyFailedState();
    }
    // Asks the host to redraw so the newly chosen drawable appears.
    invalidateSelf();
  }
  
  @Override
  protected void onBoundsChange(Rect rect)
  {
    SLog.info("Q.qqstory.widget.StoryFaceDrawable", "StoryFaceDrawable[%d] onBoundsChange. bounds = %s. mCurState = %d.", Integer.valueOf(hashCode()), rect, Integer.valueOf(this.curState));
    // Passes the new bounds to whatever getCurrentDrawable returns; it can be null, and then
    // nothing is resized.
    Drawable drawable = getCurrentDrawable();
    if (drawable != null) {
      drawable.setBounds(rect);
    }
  }
  
  public void requestHeadByUid(String uid)
  {
    // Posts a UidHeadLoadTask for this drawable and uid to ThreadManager. The constructor sets
    // curState to 0 before calling it.
    ThreadManager.post(new UidHeadLoadTask(this, uid), 5, null, false);
  }
}
