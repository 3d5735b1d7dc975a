/*
 * An abstract swipe-right menu builder that fills a list row's menu area. For each of menuCount
 * slots, it copies the type and id from getRightMenuItems into the holder. It then reuses the
 * slot's existing view, pops a cached view of that type, or creates a new one, binds it, and adds
 * its width to a total. The total is stored as tag -3 on the row and returned, and 0 is returned
 * when the preconditions fail.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.widget.SwipRightMenuBuilder$SwipItemBaseHolder;
import com.tencent.widget.SwipRightMenuBuilder$SwipRightMenuItem;
import com.tencent.widget.SwipTextViewMenuBuilder;

public abstract class StorySwipeTextViewMenuBuilder extends SwipTextViewMenuBuilder {
   public StorySwipeTextViewMenuBuilder(int count, int typeCount, int[] widths, int height, int[] texts, int[] ids, int[] backgrounds) {
      super(count, typeCount, widths, height, texts, ids, backgrounds);
   }

   @Override
   public int updateRightMenuView(Context context, View convertView, int position, Object data, SwipRightMenuBuilder$SwipItemBaseHolder holder, View.OnClickListener listener) {
      int result = 0;
      // Requires a LinearLayout row and a holder with between 1 and menuCount menu items;
      // otherwise nothing is touched and 0 is returned.
      if(convertView instanceof LinearLayout && holder != null && holder.menuItems != null && holder.menuItems.length != 0 && holder.menuItems.length <= this.menuCount) {
         LinearLayout layout = (LinearLayout)convertView;
         this.getRightMenuItems(position, data, this.rightMenuItems);
         int totalWidth = 0;
         int viewIndex = 0;
         int count = this.menuCount;

         for(int i = 0; i < count; ++i) {
            // When a slot's type changes and more than one type cache exists, the old view is
            // handed to recycleMenuView before the slot is reused.
            if(this.menuViewCaches.length > 1 && holder.menuItems[i].menuType != this.rightMenuItems[i].menuType) {
               this.recycleMenuView(holder.menuItems[i]);
            }

            holder.menuItems[i].menuType = this.rightMenuItems[i].menuType;
            holder.menuItems[i].menuId = this.rightMenuItems[i].menuId;
            holder.menuItems[i].menuWidth = 0;
            // The width starts at 0 for bindRightMenuItem to fill in. A height of -1 equals
            // LayoutParams.MATCH_PARENT once addMenuView applies it.
            holder.menuItems[i].menuHeight = -1;
            int menuType = holder.menuItems[i].menuType;
            boolean isNewView = false;
            View menuView = holder.menuItems[i].menuView;
            // A type outside the cache range means the slot is unused: any existing view is hidden
            // but still counted in viewIndex, so later insert positions stay aligned with the
            // children.
            if(menuType >= 0 && menuType < this.menuViewCaches.length) {
               if(menuView == null) {
                  // The caches are shared across rows, so popping is synchronized on the cache
                  // array.
                  synchronized(this.menuViewCaches) {
                     if(!this.menuViewCaches[menuType].isEmpty()) {
                        menuView = this.menuViewCaches[menuType].pop();
                     }
                  }

                  if(menuView == null) {
                     menuView = this.createRightMenuView(context, menuType);
                  }

                  // A null view, even after createRightMenuView, is treated as a hard error.
                  if(menuView == null) {
                     throw new NullPointerException("updateRightMenuView menuView is null");
                  }

                  holder.menuItems[i].menuView = menuView;
                  isNewView = true;
               }

               this.bindRightMenuItem(position, data, holder.menuItems[i], listener);
               // A negative width after binding would corrupt the total, so it throws instead.
               if(holder.menuItems[i].menuWidth < 0) {
                  throw new IllegalArgumentException("updateRightMenuView, menuWidth = " + holder.menuItems[i].menuWidth);
               }

               totalWidth += holder.menuItems[i].menuWidth;
               // viewIndex is incremented before use, so the first menu view is inserted at child
               // index 1, after whatever sits at index 0.
               ++viewIndex;
               menuView.setVisibility(View.VISIBLE);
               // Reused views are already children of the layout; only new ones are added.
               if(isNewView) {
                  this.addMenuView(layout, menuView, holder.menuItems[i], viewIndex);
               }
            } else if(menuView != null) {
               menuView.setVisibility(View.GONE);
               ++viewIndex;
            }
         }

         // The row also keeps the total menu width as a tag under key -3.
         convertView.setTag(-3, Integer.valueOf(totalWidth));
         result = totalWidth;
      }

      return result;
   }

   public void addMenuView(ViewGroup parent, View menuView, SwipRightMenuBuilder$SwipRightMenuItem item, int index) {
      // Existing layout params are updated in place rather than replaced, and every menu view is
      // vertically centred in the row.
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)menuView.getLayoutParams();
      if(params == null) {
         params = new LinearLayout.LayoutParams(item.menuWidth, item.menuHeight);
         menuView.setLayoutParams(params);
      } else {
         params.width = item.menuWidth;
         params.height = item.menuHeight;
      }

      params.gravity = Gravity.CENTER_VERTICAL;
      parent.addView(menuView, index);
   }
}
