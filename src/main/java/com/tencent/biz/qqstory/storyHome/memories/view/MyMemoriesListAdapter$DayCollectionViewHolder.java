/*
 * Binds one row of the memories timeline for a single collection, in one of three modes picked by
 * the item's key: a blank spacer ("local_empty_item"), a description row ("local_desc_item"), or a
 * real day row with date labels, a nested video list, a count line, a share icon and an address.
 * The constructor looks up the child views once, gives the nested list's adapter the outer
 * adapter's owner id and listener, and applies night-mode colors. bindCollectionItem runs on every
 * reuse and sets each visibility and layout parameter it depends on, because a holder can move
 * between modes. Real day rows register themselves in the owner's dayHolders map under their
 * collectionId, so MyMemoriesListAdapter.updateCollectionData can later reach this holder's inner
 * list.
 */
package com.tencent.biz.qqstory.storyHome.memories.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem;
import com.tencent.biz.qqstory.utils.DateUtils;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.mobileqq.theme.ThemeUtil;
import com.tencent.mobileqq.util.AccessibilityUtil;

import java.lang.ref.WeakReference;

import unnamed.DefaultClickListener;
import unnamed.ShareClickListener;

public class MyMemoriesListAdapter$DayCollectionViewHolder
        extends BaseStoryTimeLineAdapter$BaseViewHolder {
    public VideoCollectionItem collectionItem;
    public TextView countText;
    public TextView dayText;
    public View descriptionView;
    /**
     * The two click listeners are built once per holder, then attached to or detached from
     * countText and shareIcon on each bind, depending on whether sharing applies.
     */
    private View.OnClickListener defaultClickListener = new DefaultClickListener(this);
    public RelativeLayout listContainer;
    public TextView monthText;
    /**
     * The owning adapter supplies the context, ownerId, listener, the isShareEnabled check and the
     * dayHolders map used during binding.
     */
    public final MyMemoriesListAdapter owner;
    private View.OnClickListener shareClickListener = new ShareClickListener(this);
    public ImageView discoverIcon;
    public ImageView shareIcon;
    public MemoriesInnerListView innerList;
    public View topDivider;
    public View contentArea;
    public ImageView backgroundImage;
    public TextView addressText;

    public MyMemoriesListAdapter$DayCollectionViewHolder(MyMemoriesListAdapter paramAdapter, View paramView,
                                                         MemoriesInnerListView$OnInnerListRefreshListener paramOnInnerListRefreshListener) {
        super();
        this.owner = paramAdapter;
        // View type 1 matches the case in MyMemoriesListAdapter.createItemView that builds this
        // holder.
        this.viewType = 1;
        this.listContainer = ((RelativeLayout) paramView.findViewById(2131365297));
        this.dayText = ((TextView) paramView.findViewById(2131368560));
        this.monthText = ((TextView) paramView.findViewById(2131368561));
        this.countText = ((TextView) paramView.findViewById(2131368564));
        this.discoverIcon = ((ImageView) paramView.findViewById(2131368563));
        this.shareIcon = ((ImageView) paramView.findViewById(2131368565));
        this.innerList = ((MemoriesInnerListView) paramView.findViewById(2131368566));
        this.innerList.setSelection(0);
        // The nested list is hidden from accessibility and made non-focusable, and its refresh
        // callbacks go to the listener the adapter passed in.
        AccessibilityUtil.setAccessibilityEnabled(this.innerList, false);
        this.innerList.setFocusable(false);
        this.innerList.refreshListener = paramOnInnerListRefreshListener;
        // The cast assumes the inner list's adapter is a MemoriesInnerListAdapter and throws
        // ClassCastException if it is not.
        MemoriesInnerListAdapter localAdapter = (MemoriesInnerListAdapter) this.innerList.getInnerAdapter();
        localAdapter.setOwnerId(paramAdapter.ownerId);
        localAdapter.setListener(paramAdapter.listener);
        this.topDivider = paramView.findViewById(2131368558);
        this.contentArea = paramView.findViewById(2131368559);
        this.backgroundImage = ((ImageView) paramView.findViewById(2131368562));
        this.addressText = ((TextView) paramView.findViewById(2131368369));
        this.descriptionView = paramView.findViewById(2131368567);
        this.shareIcon.setContentDescription("分享");
        // getInstance is called before the static getAppInterface lookup. Night mode is checked
        // only here, so a theme change affects only holders created after it.
        QQStoryContext.getInstance();
        if (ThemeUtil.isInNightMode(QQStoryContext.getAppInterface())) {
            this.shareIcon.setImageResource(2130841559);
            this.topDivider.setBackgroundColor(Color.parseColor("#0c284e"));
            this.contentArea.setBackgroundColor(Color.parseColor("#0c284e"));
            this.backgroundImage.setBackgroundResource(2130841555);
            this.countText.setTextColor(Color.parseColor("#44608a"));
            this.dayText.setTextColor(Color.parseColor("#6991b8"));
            this.monthText.setTextColor(Color.parseColor("#6991b8"));
        }
    }

    /**
     * Chooses the row mode from the item's key, then for real rows fills the date labels, inner
     * list, count text, share controls, address and content height. The third argument changes the
     * margins and the content height.
     */
    @Override
    public void bindCollectionItem(VideoCollectionItem paramVideoCollectionItem, View paramView, int paramInt) {
        this.collectionItem = paramVideoCollectionItem;
        // Spacer rows store their pixel height in collectionId, for example "120" gives a 120 px
        // content area. A non-numeric id throws NumberFormatException from Integer.valueOf.
        if (TextUtils.equals(paramVideoCollectionItem.key, "local_empty_item")) {
            this.listContainer.setVisibility(8);
            this.innerList.setVisibility(8);
            this.topDivider.setVisibility(8);
            this.descriptionView.setVisibility(8);
            RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) this.contentArea.getLayoutParams();
            localLayoutParams.height = Integer.valueOf(paramVideoCollectionItem.collectionId).intValue();
            this.contentArea.setLayoutParams(localLayoutParams);
            this.contentArea.setVisibility(0);
            return;
        }
        // A description row shows only descriptionView and hides every part of the day layout.
        if (TextUtils.equals(paramVideoCollectionItem.key, "local_desc_item")) {
            this.listContainer.setVisibility(8);
            this.innerList.setVisibility(8);
            this.topDivider.setVisibility(8);
            this.contentArea.setVisibility(8);
            this.descriptionView.setVisibility(0);
            return;
        }

        // These three views may have been hidden by an earlier spacer or description bind of this
        // recycled holder, so they are shown again here.
        this.descriptionView.setVisibility(8);
        this.listContainer.setVisibility(0);
        this.innerList.setVisibility(0);

        // A weak reference lets the map point at the holder without keeping a discarded holder
        // alive. Binding another holder to the same collectionId replaces the entry.
        this.owner.dayHolders.put(paramVideoCollectionItem.collectionId, new WeakReference(this));

        // From the way the labels are used, index 1 is the day text and index 0 is the month text,
        // which may be empty.
        String[] dateString = DateUtils.getDayLabels(paramVideoCollectionItem.collectionTime);
        this.dayText.setText(dateString[1]);
        // With a month label, the day is drawn at 32 dp with a -8 dp top margin that pulls it up
        // toward the month, and the container's margins are cleared.
        if (!TextUtils.isEmpty(dateString[0])) {
            this.monthText.setText(dateString[0]);
            this.monthText.setVisibility(0);
            this.dayText.setTextSize(1, 32.0F);
            LinearLayout.LayoutParams localTextParams = (LinearLayout.LayoutParams) this.dayText.getLayoutParams();
            localTextParams.setMargins(0, UIUtils.dp2px(this.owner.context, -8.0F), 0, 0);
            this.dayText.setLayoutParams(localTextParams);
            RelativeLayout.LayoutParams localContainerParams = (RelativeLayout.LayoutParams) this.listContainer.getLayoutParams();
            localContainerParams.setMargins(0, 0, 0, 0);
            this.listContainer.setLayoutParams(localContainerParams);
        } else {
            // Without a month label, the day shrinks to 20 dp and the container gets a 7 dp bottom
            // margin.
            this.monthText.setVisibility(8);
            this.dayText.setTextSize(1, 20.0F);
            LinearLayout.LayoutParams localTextParams = (LinearLayout.LayoutParams) this.dayText.getLayoutParams();
            localTextParams.setMargins(0, 0, 0, 0);
            this.dayText.setLayoutParams(localTextParams);
            RelativeLayout.LayoutParams localContainerParams = (RelativeLayout.LayoutParams) this.listContainer.getLayoutParams();
            // Only when the third argument is 3 and the day label is "昨天" does the container also
            // get a 10 dp top margin.
            if ((paramInt == 3) && (TextUtils.equals(dateString[1], "昨天"))) {
                localContainerParams.setMargins(0, UIUtils.dp2px(this.owner.context, 10.0F), 0, UIUtils.dp2px(this.owner.context, 7.0F));
            } else {
                localContainerParams.setMargins(0, 0, 0, UIUtils.dp2px(this.owner.context, 7.0F));
            }
            this.listContainer.setLayoutParams(localContainerParams);
        }
        // The scroll position and offset are reset before the new videos are set, so a recycled
        // row does not keep the scroll position of its previous collection.
        this.innerList.setSelection(0);
        this.innerList.setInitialOffset(0);
        this.innerList.setDate(paramVideoCollectionItem.collectionVideoUIItemList, paramVideoCollectionItem.collectionId);
        RelativeLayout.LayoutParams localCountParams = (RelativeLayout.LayoutParams) this.countText.getLayoutParams();
        // The discover icon appears only when sharing is enabled and hasShareToDiscover is
        // positive. In that case the count text moves from an 80 dp to a 100 dp left margin to
        // make room for it.
        if ((this.owner.isShareEnabled()) && (paramVideoCollectionItem.hasShareToDiscover > 0)) {
            this.discoverIcon.setVisibility(0);
            localCountParams.leftMargin = UIUtils.dp2px(this.owner.context, 100.0F);
        } else {
            this.discoverIcon.setVisibility(8);
            localCountParams.leftMargin = UIUtils.dp2px(this.owner.context, 80.0F);
        }
        this.countText.setLayoutParams(localCountParams);
        // A count of zero or less shows the prompt text. When sharing is enabled and the view
        // count is positive, the count and view count are formatted together. Otherwise only the
        // count is formatted.
        if (paramVideoCollectionItem.collectionCount <= 0) {
            this.countText.setText("点击拍摄，和好友分享你的一天");
        } else if ((this.owner.isShareEnabled()) && (paramVideoCollectionItem.viewTimes > 0)) {
            this.countText.setText(this.owner.context.getString(2131438681, new Object[]{Integer.valueOf(paramVideoCollectionItem.collectionCount), Integer.valueOf(paramVideoCollectionItem.viewTimes)}));
        } else {
            this.countText.setText(this.owner.context.getString(2131438680, new Object[]{Integer.valueOf(paramVideoCollectionItem.collectionCount)}));
        }
        // The listeners are cleared, not just left alone, so a recycled row cannot keep a share
        // click from a previous collection.
        if ((this.owner.isShareEnabled()) && (paramVideoCollectionItem.collectionCount > 0)) {
            this.countText.setOnClickListener(this.shareClickListener);
            this.shareIcon.setOnClickListener(this.shareClickListener);
            this.shareIcon.setVisibility(0);
        } else {
            this.countText.setOnClickListener(null);
            this.shareIcon.setOnClickListener(null);
            this.shareIcon.setVisibility(8);
        }
        if (TextUtils.isEmpty(paramVideoCollectionItem.address)) {
            // INVISIBLE keeps the address slot's space, unlike GONE.
            this.addressText.setVisibility(4);
        } else {
            // The comma replacement is written back into the item, so the item itself changes.
            // Repeated binds give the same text.
            paramVideoCollectionItem.address = paramVideoCollectionItem.address.replace('，', '‧');
            this.addressText.setText(paramVideoCollectionItem.address);
            this.addressText.setVisibility(0);
        }
        // Real rows always hide the top divider and show the content area, whatever an earlier
        // bind set.
        this.topDivider.setVisibility(8);
        this.contentArea.setVisibility(0);
        RelativeLayout.LayoutParams localContentParams = (RelativeLayout.LayoutParams) this.contentArea.getLayoutParams();
        // Content height: 150 dp when the third argument is 2, else 172 dp for the "昨天" row and
        // 176 dp for all other rows.
        if (paramInt == 2) {
            localContentParams.height = UIUtils.dp2px(this.owner.context, 150.0F);
        } else if (TextUtils.equals(dateString[1], "昨天")) {
            localContentParams.height = UIUtils.dp2px(this.owner.context, 172.0F);
        } else {
            localContentParams.height = UIUtils.dp2px(this.owner.context, 176.0F);
        }
        this.contentArea.setLayoutParams(localContentParams);
    }
}
