/*
 * Shows recommended friend cards in a RecyclerView section, one row per BestFriendCard with an
 * avatar, a name, a description and an add button. The adapter is also the click listener for both
 * the row and the button. Each view's tag starts with the card position followed by an underscore,
 * and onClick parses that prefix to find the card again. Clicking the add button starts one of
 * three flows depending on the card state, and clicking a row opens the profile of any card that
 * is not hidden. Both clicks report an event whose slots depend on tabType, and removeFriend drops
 * a card by uid and rebinds the rows after it so their position tags stay correct.
 */
package com.qq.friendstory.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.friendstory.data.BestFriendCard;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.utils.BitmapUtils;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.mobileqq.activity.DOVAddFriendVerifyActivity;
import com.tencent.mobileqq.activity.DOVFriendApplyActivity;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;
import com.tencent.mobileqq.activity.contact.newfriend.AddFriendListOperatorBuilder$QQFriendListAdapter;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.vlayout.DelegateAdapter$Adapter;
import com.tencent.widget.vlayout.LayoutHelper;
import com.tencent.widget.vlayout.VirtualLayoutManager$LayoutParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendFriendViewHolder;

public class RecommendFriendAdapter extends DelegateAdapter$Adapter
        implements View.OnClickListener {
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager$LayoutParams layoutParams;
    /**
     * The four-argument constructor stores the caller's list reference itself, so setCards and
     * removeFriend change that same list.
     */
    private List cards = new ArrayList();
    /**
     * 0 selects the "snap_tab" report slots and 1 selects "add_fri"; with any other value, clicks
     * report nothing.
     */
    private int tabType = 0;

    public RecommendFriendAdapter(Context context, LayoutHelper layoutHelper) {
        // Rows default to full width and 66dp high, and the card list starts empty.
        this(context, layoutHelper,
                new VirtualLayoutManager$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(context, 66.0F)),
                new ArrayList());
    }

    public RecommendFriendAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager$LayoutParams layoutParams, List cards) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.cards = cards;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return this.layoutHelper;
    }

    /**
     * Refills the existing list in place instead of replacing it. No change notification is sent
     * here, so the view only refreshes when something else notifies.
     */
    public void setCards(List list) {
        this.cards.clear();
        this.cards.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares view type 2, which is distinct from the header adapter's type 1.
        return 2;
    }

    public RecommendFriendViewHolder createFriendViewHolder(ViewGroup parent, int viewType) {
        return new RecommendFriendViewHolder(LayoutInflater.from(context).inflate(2130904374, parent, false));
    }

    public void bindFriendCard(RecommendFriendViewHolder viewHolder, int position) {
        VirtualLayoutManager$LayoutParams layoutParams = new VirtualLayoutManager$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(this.context, 66.0F));
        viewHolder.itemView.setLayoutParams(layoutParams);
        BestFriendCard card = (BestFriendCard) this.cards.get(position);
        // A card without a userItem keeps its slot but is hidden with GONE. Its views are cleared
        // so a recycled holder shows no stale data, and the null tags make onClick ignore it.
        if (card.userItem != null) {
            viewHolder.itemView.setVisibility(View.VISIBLE);
            viewHolder.addButton.setOnClickListener(this);
            // The tag holds only the position, for example "3_", and onClick reads index 0 of the
            // split.
            viewHolder.itemView.setTag(position + "_");
            viewHolder.itemView.setOnClickListener(this);

            // This assumes the context is a BaseActivity whose runtime is a QQAppInterface; any
            // other context fails the cast.
            QQAppInterface app = (QQAppInterface) ((BaseActivity) this.context).getAppRuntime();
            Bitmap bitmap = app.getFaceBitmap(card.userItem.getUnionId(), (byte) 3, true);
            // The default face is used when the bitmap is missing or has zero size. This also
            // keeps the width divisor below from being zero.
            if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                bitmap = ImageUtil.getDefaultFaceBitmap();
            }
            // The scale factor is the 40dp target in pixels divided by the bitmap width, so a
            // 120px target on a 240px face gives 0.5.
            bitmap = BitmapUtils.scaleBitmap(bitmap, (float) UIUtils.dip2px(this.context, 40.0F) / bitmap.getWidth(), false);
            viewHolder.avatarView.setImageBitmap(bitmap);
            viewHolder.nameView.setText(card.userItem.getName());
            // Hidden cards show fixed text instead of the recommendation word.
            if (card.hidden) {
                viewHolder.descView.setText("你的QQ好友");
            } else {
                viewHolder.descView.setText(card.userItem.mRcmdWord);
            }
            // The tag is "position_uid", for example "3_12345", but only the position part is read
            // back.
            viewHolder.addButton.setTag(position + "_" + card.userItem.uid);
            viewHolder.addButton.setOnClickListener(this);
        } else {
            viewHolder.itemView.setVisibility(View.GONE);
            viewHolder.itemView.setTag(null);
            viewHolder.addButton.setTag(null);
            viewHolder.avatarView.setImageBitmap(null);
            viewHolder.nameView.setText("");
            viewHolder.descView.setText("");
        }
    }

    /**
     * Removes the first card whose userItem uid equals the given uid and returns how many cards
     * remain. A null or empty uid, or a uid with no match, leaves the list unchanged.
     */
    public int removeFriend(String uid) {
        if (!StringUtil.isEmpty(uid)) {
            for (int i = 0; i < this.cards.size(); i++) {
                // Cards with a null userItem are skipped, as in bindFriendCard.
                BestFriendCard current = (BestFriendCard) this.cards.get(i);
                if (current.userItem != null && current.userItem.uid.compareTo(uid) == 0) {
                    this.cards.remove(i);
                    notifyItemRemoved(i);
                    // Rebinding the rows after the removed one rewrites their tags with the
                    // shifted positions, so later clicks still resolve to the right card.
                    notifyItemRangeChanged(i, cards.size() - i);
                    break;
                }
            }
            return this.cards.size();
        }
        return this.cards.size();
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFriendCard((RecommendFriendViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFriendViewHolder(parent, viewType);
    }

    @Override
    public void onClick(View view) {
        // The add button's id matches the case, and every other clicked view, such as the row
        // itself, falls through to default.
        switch (view.getId()) {
            case 2131302026:
                if (view.getTag() != null) {
                    String str[] = view.getTag().toString().split("_");
                    // Tags are only set on cards with a userItem, so that field is non-null here.
                    // Long.parseLong throws if the uid is not numeric.
                    BestFriendCard card = (BestFriendCard) this.cards.get(Integer.parseInt(str[0]));
                    long lUin = Long.parseLong(card.userItem.uid);
                    if (QLog.isColorLevel()) {
                        QLog.d("RecommendFriendAdapter", 2, "add friend " + lUin + " is undecide:" + card.selected);
                    }
                    // The value is reported in slot P: 1 for the verify flow, 2 for the friend
                    // apply flow, and for hidden cards the result of inviteFriend (0, 1 or 3).
                    int itemType = 1;
                    if (card.selected) {
                        itemType = 2;
                        DOVFriendApplyActivity.startFriendApply(QQStoryContext.getAppInterface(), (Activity) this.context, 1112, 1, lUin, "", 3909, 2, "", true, "", 0, "", 1, 0L);
                    } else if (card.hidden) {
                        itemType = inviteFriend(card.userItem.uid);
                    } else {
                        DOVAddFriendVerifyActivity.launchVerify(QQStoryContext.getAppInterface(), (Activity) this.context, 1111, 1, lUin, "", 3909, 2, card.userItem.nickName, card.userItem.gender, card.userItem.mRcmdWord);
                    }
                    // Tab 0 reports include the itemType in slot P, while tab 1 reports leave it
                    // out.
                    if (this.tabType == 0) {
                        QIMReportController.report(DOVReportItem.create().setSlotL("snap_tab").setSlotM("supplement").setSlotN("clk_may_plus").setSlotU("3909.0").setSlotP(String.valueOf(itemType)));
                        return;
                    }
                    if (this.tabType == 1) {
                        QIMReportController.report(DOVReportItem.create().setSlotL("add_fri").setSlotM("may").setSlotN("clk_may_plus").setSlotU("3909.0"));
                    }
                }
                return;
            default:
                if (view.getTag() != null) {
                    String str[] = view.getTag().toString().split("_");
                    BestFriendCard card = (BestFriendCard) this.cards.get(Integer.parseInt(str[0]));
                    // The reported userType is 3 for hidden cards, which open no profile, 2 for
                    // selected cards and 1 for all others.
                    int userType = 1;
                    if (card.hidden) {
                        userType = 3;
                    } else {
                        userType = card.selected ? 2 : 1;
                        ProfileActivity$AllInOne profileParam = new ProfileActivity$AllInOne(card.userItem.getUnionId(), 52);
                        ProfileActivity.openProfileCard(this.context, profileParam);
                    }
                    if (this.tabType == 0) {
                        QIMReportController.report(DOVReportItem.create().setSlotL("snap_tab").setSlotM("supplement").setSlotN("clk_may").setSlotP(String.valueOf(userType)));
                        return;
                    }
                    if (this.tabType == 1){
                        QIMReportController.report(DOVReportItem.create().setSlotL("add_fri").setSlotM("may").setSlotN("clk_row"));
                    }
                }
                return;
        }
    }

    /**
     * Finds the first linked friend whose qimFlag or uin, as a string, equals the uid, and acts on
     * it by sort rank. It returns 3 after sending an invite, 1 after opening verification, and 0
     * when no action was taken.
     */
    private int inviteFriend(String uid) {
        List<LinkedQQFriendManager$FriendInfo> friendInfos = LinkedQQFriendManager.getInstance().getFriendInfos();
        if (friendInfos != null && friendInfos.size() > 0 && !StringUtil.isEmpty(uid)) {
            for (LinkedQQFriendManager$FriendInfo friendInfo : friendInfos) {
                if (uid.equals(String.valueOf(friendInfo.qimFlag)) || uid.equals(String.valueOf(friendInfo.uin))) {
                    long selfUin = 0L;
                    try {
                        // If the account uin cannot be parsed, selfUin stays 0, which makes the
                        // next check skip every matching entry.
                        selfUin = Long.valueOf(QQStoryContext.getAppInterface().getCurrentAccountUin());
                    } catch (Exception e) {
                        if (QLog.isColorLevel()) {
                            QLog.d("RecommendFriendAdapter", 2, "convert string uin to long error", e);
                        }
                    }
                    // Skipped entries let the loop continue, so a later entry with the same id can
                    // still be handled.
                    if (selfUin == 0L || (friendInfo.uin == 0L && friendInfo.qimFlag == 0L)) {
                        continue;
                    }
                    int sourceType = friendInfo.getSortRank();
                    if (sourceType == 103) {
                        if (Friends.isValidUin(friendInfo.uin)) {
                            LinkedQQFriendManager.inviteFriend(context, QQStoryContext.getAppInterface(), friendInfo, null);
                            return 3;
                        }
                    } else if (sourceType == 101 && friendInfo.qimFlag != 0L) {
                        AddFriendListOperatorBuilder$QQFriendListAdapter.openVerifyActivity(QQStoryContext.getAppInterface(), context, friendInfo);
                        return 1;
                    }
                    // A match with another rank, an invalid uin for rank 103, or a zero qimFlag
                    // for rank 101 returns 0 without logging.
                    return 0;
                }
            }
        }
        // Reached only when no entry matched or every match was skipped. The log shows null or the
        // list size.
        QLog.e("RecommendFriendAdapter", 2, "invite " + uid + " failed, friendInfos=" + (friendInfos == null ? friendInfos : friendInfos.size()));
        return 0;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
