/*
 * Fills one selection row from a selected item, taking its checked state from the shared key map.
 * Share-group items get a group head image and a name width limit that depends on the row's
 * measured width. If the row has not been laid out yet, that width step is posted to run after
 * layout. Other items get the default face bitmap as the icon background.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.biz.qqstory.boundaries.StoryDepends$StoryShareGroup;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.ViewUtils;

import unnamed.ShareGroupItemBindRunnable;

public class StoryMultiSelectController$StoryShareGroupBinder {
    public StoryMultiSelectController$SelectedItemMap selectedMap;
    public BaseActivity activity;

    public StoryMultiSelectController$StoryShareGroupBinder(BaseActivity activity, StoryMultiSelectController$SelectedItemMap map) {
        this.activity = activity;
        this.selectedMap = map;
    }

    public void bind(StoryMultiSelectController$ViewHolder holder, MutilSelectManager$SelectedItem item) {
        String name = item.displayName;
        // The checked state is looked up by key, so a recycled row shows the state of the item now
        // bound to it rather than the previous one.
        holder.checkBox.setChecked(this.selectedMap.containsItem(item));
        holder.item = item;
        holder.nameText.setText(name);

        if ((item instanceof StoryMultiSelectController$StoryShareGroupSelectedItem)) {
            StoryMultiSelectController$StoryShareGroupSelectedItem shareGroupItem = (StoryMultiSelectController$StoryShareGroupSelectedItem) item;

            String nameDisplay = String.format("%s", name);
            Drawable drawable = StoryDepends$StoryShareGroup.getGroupHeadDrawable(shareGroupItem.headerUnionIds);
            holder.icon.setImageDrawable(drawable);
            holder.nameText.setText(nameDisplay);
            // the container has no width before layout, so measure after it is laid out
            if (holder.container.getWidth() <= 0) {
                holder.container.post(new ShareGroupItemBindRunnable(this, holder, shareGroupItem));
            } else {
                bindShareGroupItem(holder, shareGroupItem);
            }

        } else {
            holder.icon.setBackground(new BitmapDrawable(this.activity.getResources(), ImageUtil.getDefaultFaceBitmap()));
        }
    }

    /**
     * Caps the name width to the container width, minus 37 dp when the promotion layout is shown
     * so the name does not run under it. For a 300 px container where 37 dp converts to 111 px,
     * the cap is 189 px.
     */
    public void bindShareGroupItem(StoryMultiSelectController$ViewHolder holder, StoryMultiSelectController$StoryShareGroupSelectedItem item) {
        int width = holder.container.getWidth();

        if (item.promotion) {
            holder.promotionLayout.setVisibility(View.VISIBLE);
            int maxWidth = width - ViewUtils.dpToPx(37.0F);
            SLog.infoFormat("StoryShareGroupBinder", "setMaxWidth(%d) Promotion=%b", Integer.valueOf(maxWidth), Boolean.valueOf(item.promotion));
            holder.nameText.setMaxWidth(maxWidth);
        } else {
            holder.promotionLayout.setVisibility(View.GONE);
            SLog.infoFormat("StoryShareGroupBinder", "setMaxWidth(%d) Promotion=%b", Integer.valueOf(width), Boolean.valueOf(item.promotion));
            holder.nameText.setMaxWidth(width);
        }
    }
}
