/*
 * Supplies a header section above the recommended-friend list, holding either one row or none.
 * Each bind reports an exposure event chosen by reportType. With type 0, the recommended cards
 * from BestFriendManager are first summed up as a code for the mix of hidden, selected and plain
 * cards. After reporting, the bind applies the configured top margin in dp to the header
 * container, and setHeaderVisible switches the item count between one and zero.
 */
package com.qq.friendstory.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.friendstory.data.BestFriendCard;
import com.qq.im.capture.QIMManager;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.widget.vlayout.DelegateAdapter$Adapter;
import com.tencent.widget.vlayout.LayoutHelper;
import com.tencent.widget.vlayout.VirtualLayoutManager$LayoutParams;
import com.tencent.widget.vlayout.VirtualLayoutManager$InflateLayoutParams;

import java.util.List;

import unnamed.RecommendFriendHeaderViewHolder;

public class RecommendFriendHeaderAdapter extends DelegateAdapter$Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager$LayoutParams layoutParams;
    /**
     * This is either 1 or 0 and is driven by setHeaderVisible.
     */
    private int itemCount = 1;
    /**
     * The value is in dp and is converted to pixels on each bind.
     */
    private int topMargin = 20;
    /**
     * 0 sends the detailed "snap_tab" exposure, 1 sends the "add_fri" exposure, and any other
     * value sends nothing.
     */
    private int reportType = 0;

    public RecommendFriendHeaderAdapter(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, new VirtualLayoutManager$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RecommendFriendHeaderAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager$LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public RecommendFriendHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new RecommendFriendHeaderViewHolder(LayoutInflater.from(context).inflate(2130904373, parent, false));
    }

    public void bindHeader(RecommendFriendHeaderViewHolder viewHolder, int position) {
        if (reportType == 0) {
            // Each card counts once, as hidden first, then selected, and otherwise plain.
            BestFriendManager mgr = (BestFriendManager) QIMManager.getInstance().getManager(22);
            List<BestFriendCard> cards = mgr.getRecommendCards();
            boolean isHidden = false;
            boolean isSelected = false;
            boolean isNone = false;
            for (BestFriendCard card : cards) {
                if (card.hidden) {
                    isHidden = true;
                } else if (card.selected) {
                    isSelected = true;
                } else {
                    isNone = true;
                }
            }

            // report code for the mix of card kinds shown
            int type = -1;
            // The codes are: plain only 1, selected only 2, hidden only 3, plain and selected 4,
            // plain and hidden 5, selected and hidden 6, and all three 7. An empty card list keeps
            // -1.
            if (isNone) {
                if (isSelected) {
                    type = isHidden ? 7 : 4;
                } else {
                    type = isHidden ? 5 : 1;
                }
            } else {
                if (isSelected) {
                    type = isHidden ? 6 : 2;
                } else {
                    type = isHidden ? 3 : type;
                }
            }

            QIMReportController.report(DOVReportItem.create().setSlotL("snap_tab")
                    .setSlotM("supplement")
                    .setSlotN("exp_may")
                    .setSlotP(String.valueOf(type)));
        } else if (reportType == 1) {
            QIMReportController.report(DOVReportItem.create().setSlotL("add_fri").setSlotM("may").setSlotN("exp"));
        }
        RelativeLayout headerContainer = (RelativeLayout) viewHolder.itemView.findViewById(2131302025);
        // This assumes the container's layout params are InflateLayoutParams; any other kind fails
        // the cast.
        VirtualLayoutManager$InflateLayoutParams inflateLayoutParams =
                (VirtualLayoutManager$InflateLayoutParams) headerContainer.getLayoutParams();
        // The dp value becomes pixels with the current resources, so the default of 20 gives 20dp
        // of space above the header.
        inflateLayoutParams.setMargins(0, AIOUtils.dp2px(this.topMargin, this.context.getResources()), 0, 0);
        headerContainer.setLayoutParams(inflateLayoutParams);
    }

    public void setHeaderVisible(int visible) {
        // Only 0, the value of View.VISIBLE, shows the header, and any other value such as
        // View.GONE removes it. A full data change is then notified.
        this.itemCount = visible == 0 ? 1 : 0;
        notifyDataSetChanged();
    }

    public void setTopMargin(int topMargin) {
        // Negative values are ignored. No rebind is triggered, so a new margin takes effect on the
        // next bind.
        if (topMargin >= 0) {
            this.topMargin = topMargin;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((RecommendFriendHeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
