/*
 * Binds a year heading row in the memories timeline: the year label from the item's time, a
 * formatted video count, and a divider whose visibility depends on the third bind argument.
 * Night-mode colors are applied once, in the constructor.
 */
package com.tencent.biz.qqstory.storyHome.memories.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem;
import com.tencent.biz.qqstory.utils.DateUtils;
import com.tencent.mobileqq.theme.ThemeUtil;

public class MyMemoriesListAdapter$YearCollectionViewHolder
        extends BaseStoryTimeLineAdapter$BaseViewHolder {
    public TextView countText;
    public View dividerView;
    final MyMemoriesListAdapter owner;
    public TextView yearText;

    public MyMemoriesListAdapter$YearCollectionViewHolder(MyMemoriesListAdapter paramAdapter, View paramView) {
        super();
        this.owner = paramAdapter;
        // View type 0 matches the year case in MyMemoriesListAdapter.createItemView.
        this.viewType = 0;
        this.yearText = ((TextView) paramView.findViewById(2131366817));
        this.countText = ((TextView) paramView.findViewById(2131366818));
        this.dividerView = paramView.findViewById(2131368558);
        QQStoryContext.getInstance();
        if (ThemeUtil.isInNightMode(QQStoryContext.getAppInterface())) {
            this.countText.setTextColor(Color.parseColor("#44608a"));
            this.yearText.setTextColor(Color.parseColor("#6991b8"));
            this.dividerView.setBackgroundColor(Color.parseColor("#0c284e"));
        }
    }

    @Override
    public void bindCollectionItem(VideoCollectionItem paramVideoCollectionItem, View paramView, int paramInt) {
        this.yearText.setText(DateUtils.getYearLabel(paramVideoCollectionItem.collectionTime));
        // A count of zero or less blanks the count text instead of formatting it.
        if (paramVideoCollectionItem.collectionCount <= 0) {
            this.countText.setText("");
        } else {
            this.countText.setText(this.owner.context.getString(2131438682, new Object[]{Integer.valueOf(paramVideoCollectionItem.collectionCount)}));
        }
        // The parameters are reused as locals. The divider is INVISIBLE (4) when the third
        // argument is 1 and VISIBLE (0) otherwise.
        paramView = this.dividerView;
        if (paramInt == 1) {
            paramInt = 4;
        } else {
            paramInt = 0;
        }
        paramView.setVisibility(paramInt);
    }
}
