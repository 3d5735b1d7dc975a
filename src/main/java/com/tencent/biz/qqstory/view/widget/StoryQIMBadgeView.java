/*
 * An ImageView showing a user's badge icon that opens a browser page for the badge when clicked.
 * With QIM enabled, visibility comes from a static LRU cache keyed by QQ number that holds Boolean
 * values. On a cache miss the view hides itself, unless forceRefresh is set, and asks
 * FriendListHandler for friend info, while a QIMBadgeFriendListObserver created in the
 * constructors stays registered on the AppInterface between attach and detach. With QIM disabled,
 * visibility follows the user's isVipButNoFriend.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.boundaries.StoryDepends;
import com.tencent.biz.qqstory.boundaries.StoryDepends$QimUtil;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendListObserver;

import unnamed.QIMBadgeFriendListObserver;

public class StoryQIMBadgeView extends ImageView implements View.OnClickListener {
   /**
    * Shared by all instances and holds at most 50 entries. Values are read back as Boolean, so
    * anything stored here must be a Boolean.
    */
   private static final LruCache badgeCache = new LruCache<>(50);
   private AppInterface appInterface;
   private String badgeText;
   /**
    * When true, bindUser ignores the cache and keeps the current visibility while it requests
    * fresh friend info.
    */
   private boolean forceRefresh;
   private FriendListObserver friendObserver;
   private QQUserUIItem userItem;

   public StoryQIMBadgeView(Context context) {
      super(context);
      this.initFriendObserver();
   }

   public StoryQIMBadgeView(Context context, AttributeSet set) {
      super(context, set);
      this.initFriendObserver();
   }

   public StoryQIMBadgeView(Context context, AttributeSet set, int defStyle) {
      super(context, set, defStyle);
      this.initFriendObserver();
   }

   public static LruCache getBadgeCache() {
      return badgeCache;
   }

   /**
    * Static accessor for the bound user item.
    */
   public static QQUserUIItem getViewUserItem(StoryQIMBadgeView view) {
      return view.userItem;
   }

   protected void initFriendObserver() {
      if(StoryDepends.isQimEnabled()) {
         this.friendObserver = new QIMBadgeFriendListObserver(this);
      }

   }

   public void bindUser(QQUserUIItem item) {
      // A null item or one without a QQ number hides the badge and leaves the previously bound
      // user in place.
      if(item != null && !TextUtils.isEmpty(item.qq)) {
         this.userItem = item;
         if(StoryDepends.isQimEnabled()) {
            if(!this.forceRefresh && badgeCache.get(this.userItem.qq) != null) {
               this.updateBadgeVisibility(((Boolean)badgeCache.get(this.userItem.qq)).booleanValue());
            } else {
               if(!this.forceRefresh) {
                  // 8 is View.GONE, so the badge stays hidden until a result arrives.
                  this.setVisibility(8);
               }

               AppInterface app = QQStoryContext.getAppInterface();
               if(app != null) {
                  FriendListHandler handler = (FriendListHandler)app.getBusinessHandler(1);
                  if(handler != null) {
                     // The false argument and business handler id 1 are passed through unchanged.
                     handler.requestFriendInfo(this.userItem.qq, false);
                  }
               }
            }
         } else {
            this.updateBadgeVisibility(this.userItem.isVipButNoFriend());
         }
      } else {
         this.setVisibility(8);
      }

   }

   public void onClick(View view) {
      // Clicks are ignored until a user has been bound.
      if(this.userItem != null) {
         Context context = view.getContext();
         String url = StoryDepends$QimUtil.getBadgeJumpUrl(this.userItem);
         Intent intent = new Intent(context, QQBrowserActivity.class);
         intent.putExtra("url", url);
         intent.putExtra("hide_operation_bar", true);
         context.startActivity(intent);
      }

   }

   public void setForceRefresh(boolean forceRefresh) {
      this.forceRefresh = forceRefresh;
   }

   public void updateBadgeVisibility(boolean show) {
      // The image is reset first, so a hidden badge does not keep an old icon.
      UIUtils.resetImageView(this);
      UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
      if(show) {
         // badgeText is looked up only while it is empty and is then reused. If the lookup also
         // returns empty, the method returns without changing visibility.
         if(TextUtils.isEmpty(this.badgeText)) {
            this.badgeText = StoryDepends$QimUtil.getBadgeIconUrl(this.userItem);
            if(TextUtils.isEmpty(this.badgeText)) {
               return;
            }
         }

         // Uses the current measured size, which is zero before the first layout pass.
         UIUtils.setImageUrl(this, this.badgeText, this.getMeasuredWidth(), this.getMeasuredHeight(), null, null);
      }

      // 0 and 8 are View.VISIBLE and View.GONE.
      byte visibility;
      if(show) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.setVisibility(visibility);
   }

   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if(StoryDepends.isQimEnabled()) {
         this.appInterface = QQStoryContext.getAppInterface();
         if(this.appInterface != null && this.friendObserver != null) {
            this.appInterface.addObserver(this.friendObserver);
         }
      }

   }

   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if(StoryDepends.isQimEnabled() && this.appInterface != null && this.friendObserver != null) {
         this.appInterface.removeObserver(this.friendObserver);
         // Clearing the reference makes a second detach a no-op until the next attach fetches the
         // AppInterface again.
         this.appInterface = null;
      }

   }

   /**
    * Empties the shared cache, so every view re-queries friend info on its next bindUser.
    */
   public static void clearBadgeCache() {
      badgeCache.evictAll();
   }

}
