/*
 * Binds a list of best-friend cards to recycled card views in a virtual-layout RecyclerView
 * section, and sends taps on those views to chat, profile, playback, capture or friend-adding
 * screens. bindHolder gives each card one of four looks: an empty add slot, a pending invitation
 * with a 24-hour countdown, a friend without videos, or a friend with videos. It writes string
 * tags such as "3_", "3_1" or "3_3_video" onto the clickable views, and onClick later splits them
 * on "_" to find the card and the action. The context must be a BaseActivity, because the
 * constructor and binding cast it without a check. Avatars come from the app runtime or from a
 * FaceDecoder whose completion callback rebinds every item, and rounded cover bitmaps are shared
 * through a process-wide image cache.
 */
package com.qq.friendstory.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.friendstory.data.BestFriendCard;
import com.qq.im.capture.QIMManager;
import com.qq.story.QIMStoryPlayVideoActivity;
import com.qq.story.playmode.util.QIMPlayModeUtils;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.utils.BitmapUtils;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.biz.qqstory.widget.StoryCoverView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.MainFragment;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.contact.addcontact.InviteQQFriendActivity2;
import com.tencent.mobileqq.activity.contact.newfriend.NewFriendActivity;
import com.tencent.mobileqq.activity.recent.RecentFaceDecoder;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.profile.ProfileShareManager;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.text.TextUtils;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.wxapi.WXLoginHelper;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.vlayout.DelegateAdapter$Adapter;
import com.tencent.widget.vlayout.LayoutHelper;
import com.tencent.widget.vlayout.VirtualLayoutManager$LayoutParams;
import com.tribe.async.async.Bosses;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardRefreshJob;
import unnamed.CardViewHolder;
import unnamed.CountdownCallback;
import unnamed.CoverLoadJob;
import unnamed.ShakeAnimatorListener;

/**
 * Serves as its own click listener and face-decode listener, so every view it binds and every
 * decode it requests report back to this one instance and its card list.
 */
public class CardAdapter extends DelegateAdapter$Adapter implements View.OnClickListener, FaceDecoder$DecodeTaskCompletionListener {
    /**
     * Always non-null and never replaced: setCards clears and refills this same list. onClick
     * indexes it with the position parsed from a view tag, so a tag only names the right card for
     * the contents the list had when the view was bound.
     */
    final List<BestFriendCard> cards;
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager$LayoutParams layoutParams;
    /**
     * -1 means no card shakes. bindHolder compares it with each bound position, and nothing here
     * resets it after a shake, so each rebind of that position starts the shake again.
     */
    private int highlightPosition = -1;

    /**
     * Both paddings are computed once when the class loads. For example, on a density-3 screen
     * cardPadding is 60 px and smallCardPadding is (int)(60 * 0.63) = 37 px, because the float
     * product 37.8 is truncated.
     */
    public static final int cardPadding = ViewUtils.dpToPx(20.0f);
    public static final int smallCardPadding = (int) (((float) cardPadding) * 0.63f);

    /**
     * Returns 190 dp converted to pixels on every call rather than a cached value, e.g. 570 px at
     * density 3.
     */
    public int getCardHeight() {
        return ViewUtils.dpToPx(190.0f);
    }

    private int cardStyle;
    private boolean editMode;
    private FaceDecoder faceDecoder;
    /**
     * Written only while an add slot is bound, from the current account uin modulo 2, so "12345"
     * gives 1. onClick reads it for its report, and it keeps its default 0 until some add slot has
     * been bound.
     */
    private int uinParity; // 当前账号uin的奇偶：双数为0，单数为1
    /**
     * Both flags are set to 1 by bindHolder, for the own card and for a video card whose cardType
     * is 1 respectively.
     */
    private int ownCardFlag; // 是否含有自己的学友卡
    private int teamCardFlag; // 是否含有小助手卡片

    /**
     * A static setter that also returns the value it stored. The new mode only reaches the edit
     * button when a card is bound again, and only the own card with videos shows that button.
     */
    public static boolean setEditMode(CardAdapter adapter, boolean editMode) {
        adapter.editMode = editMode;
        return editMode;
    }

    /**
     * Starts with an empty card list; callers fill it later through setCards.
     */
    public CardAdapter(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, new VirtualLayoutManager$LayoutParams(-1, -2), new ArrayList());
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter. A null list gives an empty list with capacity 10.
     */
    public CardAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager$LayoutParams layoutParams2, List<BestFriendCard> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams2;
        if (list != null) {
            this.cards = new ArrayList(list);
        } else {
            this.cards = new ArrayList(10);
        }
        // Casting the context to BaseActivity makes any other Context fail here with a
        // ClassCastException. Registering this adapter as the listener routes finished face
        // decodes into onDecodeTaskCompleted.
        this.faceDecoder = new FaceDecoder(context, (QQAppInterface) ((BaseActivity) this.context).getAppRuntime());
        this.faceDecoder.setDecodeTaskCompletionListener((FaceDecoder$DecodeTaskCompletionListener) this);
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return this.layoutHelper;
    }

    /**
     * Clears and refills the shared list in place, so the final field keeps the same instance. A
     * null argument leaves the adapter empty. The job posted next is built with this adapter.
     */
    public void setCards(List<BestFriendCard> list) {
        this.cards.clear();
        if (list != null) {
            this.cards.addAll(list);
        }

        Bosses.get().postJob(new CardRefreshJob(this));
    }

    /**
     * Compares each card's union id with the uin written as a decimal string, so 10001 matches
     * "10001". It returns the index of the first match whose user is not pending, counting every
     * card including skipped ones, and -1 when none matches.
     */
    public int findPositionByUin(long uin) {
        int pos = 0;
        if (cards != null) {
            for (BestFriendCard card : cards) {
                if (card.userItem != null && card.userItem.getUnionId().equals(uin + "")) {
                    if (!card.userItem.isPending()) {
                        return pos;
                    }
                }
                pos++;
            }
        }
        return -1;
    }

    /**
     * Only stores the position. The shake starts the next time bindHolder runs for that position,
     * so the caller must cause a rebind for it to show.
     */
    public void setHighlightPosition(int position) {
        this.highlightPosition = position;
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    /**
     * Every card uses the same single layout, so onCreateViewHolder ignores the view type.
     */
    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    /**
     * Inflates a fresh card layout into the parent without attaching it; RecyclerView attaches it
     * later.
     */
    public CardViewHolder inflateHolder(ViewGroup viewGroup, int i) {
        return new CardViewHolder(LayoutInflater.from(this.context).inflate(2130904369, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CardViewHolder) holder, position);
    }

    /**
     * Rewrites every view state it touches on each call, because holders are recycled across
     * positions. The click tags it writes are the only link between a tapped view and its card in
     * onClick, so their formats must stay in step with the parsing there.
     */
    public void bindHolder(CardViewHolder holder, int position) {
        BestFriendCard card = cards.get(position);
        holder.coverView.setOnClickListener(this);
        holder.editButton.setVisibility(View.GONE);
        holder.avatarView.setOnClickListener(this);
        holder.avatarView.setTag(position + "_");
        holder.actionIcon.setOnClickListener(this);
        holder.actionIcon.setImageDrawable(this.context.getResources().getDrawable(2130843930));
        // Tags are cleared before the branches below because a recycled holder may still carry the
        // tag of another position. The avatar gets its listener again on every bind, and
        // setOnClickListener also makes a view clickable again after the pending branch turned
        // that off.
        holder.actionButton.setTag(null);
        holder.coverView.setTag(null);
        holder.addButton.setTag(null);
        holder.unreadText.setVisibility(View.INVISIBLE);

        // A shadow radius of 0 turns the shadow off for the dark-text layouts; only the video
        // branch sets radius 10 for white text over a cover.
        holder.nameText.setShadowLayer(0, 0, 0, Color.argb(0x21, 0x0, 0x0, 0x0));
        holder.subtitleText.setShadowLayer(0, 0, 0, Color.argb(0x21, 0x0, 0x0, 0x0));


        UIUtils.expandTouchArea(holder.actionButton, 6, 6, 6, 6);

        List<StoryVideoItem> videos = card.getVideos();

        // The first test covers the cards without a user, without videos or with a pending
        // user; a card without a user is the empty add slot.
        if (videos == null || videos.size() <= 0 || card.userItem == null || card.userItem.isPending()) {
            // Reached when there are no videos, no user, or a pending user. A null user or empty
            // uid leads to the add slot, a pending user with a uid leads to the countdown card,
            // and a non-pending user with a uid but no videos falls to the last else.
            if ((card.userItem == null || card.userItem.uid.length() <= 0) || card.userItem.isPending()) {
                // Only the add slot passes here: the outer test already let through a pending user
                // with a uid, and this test sends exactly that case to the else branch.
                if (card.userItem == null || card.userItem.uid.length() <= 0 || !card.userItem.isPending()) {
                    int totalSlots = ((BestFriendManager) QIMManager.getInstance().getManager(22)).getRemainingSlots();
                    holder.coverView.setImageDrawable(this.context.getResources().getDrawable(2130838587));
                    holder.coverView.setRateLayout(null, 0, 0, 0);
                    holder.coverView.setPollLayout(null, -1, null);
                    holder.contentGroup.setVisibility(View.INVISIBLE);
                    holder.addButton.setVisibility(View.VISIBLE);
                    holder.remainingText.setText("仅剩" + totalSlots + "个席位");

                    // Both flags stay false when the context is not a BaseActivity, which always
                    // leads to tag 1 below. A WeChat account counts as bound when the helper's
                    // account string is non-empty, and a recommendation counts only when the
                    // handler returns a valid uin.
                    boolean bWxAccount = false;
                    boolean bRecommendAccount = false;
                    if (this.context instanceof BaseActivity) {
                        QQAppInterface app = ((BaseActivity) this.context).app;
                        bWxAccount = !TextUtils.isEmpty(WXLoginHelper.getInstance().account);
                        RelationRecommendHandler recom = (RelationRecommendHandler) app.getBusinessHandler(61);
                        Long uin = recom.getRecommendUin();
                        if (uin != null && Friends.isValidUin(uin.longValue())) {
                            bRecommendAccount = true;
                        }
                    }

                    holder.hintText.setText(2131366387);

                    String strCurCurrentAccoutUin = ((BaseActivity) this.context).getCurrentAccountUin();
                    if (strCurCurrentAccoutUin != null) {
                        // For example, uin "20480" gives parity 0 and "20481" gives 1. A null
                        // account uin leaves the previous parity in place.
                        uinParity = (int) (Long.valueOf(strCurCurrentAccoutUin) % 2);
                    }


                    // The Integer tag stored in each branch (2, 3 or 1) is what onClick later
                    // passes to handleAddAction. Any odd uin always lands in the last branch with
                    // tag 1, and so does an even uin that has both or neither of the two flags.
                    if (bWxAccount && !bRecommendAccount && uinParity == 0) { //绑定了微信账号且没有推荐好友，当前账号为双数
                        holder.addIcon.setImageResource(2130838570);
                        holder.addButton.setTag(2);
                    } else if (bRecommendAccount && !bWxAccount && uinParity == 0) { //有推荐好友且没有绑定微信账号，当前账号为双数
                        holder.addIcon.setImageResource(2130838569);
                        holder.addButton.setTag(3);
                    } else { //其余情况：添加新朋友
                        holder.addIcon.setImageResource(2130838573);
                        holder.addButton.setTag(1);
                    }
                    holder.addButton.setOnClickListener(this);
                    // This exposure report fires on every bind of the add slot, so scrolling it
                    // back into view reports it again.
                    QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("add_frd").setSlotN("exp"));

                } else {
                    holder.addButton.setVisibility(View.GONE);
                    holder.contentGroup.setVisibility(View.VISIBLE);
                    holder.readMark.setVisibility(View.INVISIBLE);
                    holder.statusIcon.setVisibility(View.INVISIBLE);
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.nameText.setTextColor(Color.BLACK);
                    holder.pendingGroup.setVisibility(View.VISIBLE);
                    holder.countdownView.setVisibility(View.VISIBLE);
                    holder.editButton.setVisibility(View.GONE);

                    // The name is misleading: the value is the time elapsed since the add, because
                    // mAddTime is in seconds and is scaled to milliseconds. For example, added 10
                    // hours ago gives 36,000,000 ms elapsed, and the countdown starts at
                    // 86,400,000 − 36,000,000 = 50,400,000 ms, which is 14 hours.
                    long timeLeft = NetConnInfoCenter.getServerTimeMillis() - card.userItem.mAddTime * 1000L;
                    // A recycled holder may still run a countdown for another card, so that
                    // countdown is cancelled before a new one starts or the expired text is
                    // written.
                    holder.countdownView.cancelCountdown();
                    // An add time in the future (negative elapsed) or more than 24 hours ago shows
                    // the expired text instead of a countdown.
                    if (timeLeft >= 0 && timeLeft <= 86400 * 1000) {
                        holder.countdownView.startCountdown(86400 * 1000 - timeLeft, new CountdownCallback(this, holder));
                    } else {
                        holder.countdownView.setText("已过期");
                    }

                    // mIsFriend 2 uses the runtime face of the union id. For 3, the source depends
                    // on relationType. With any other value the name and avatar keep whatever the
                    // recycled holder showed before.
                    if (card.userItem.mIsFriend == 2) {
                        holder.nameText.setText(card.userItem.getName());
                        Bitmap avatar = ((QQAppInterface) ((BaseActivity) this.context).getAppRuntime()).getFaceBitmap(card.userItem.getUnionId(), (byte) 3, true);
                        if (avatar == null || avatar.getWidth() == 0 || avatar.getHeight() == 0) {
                            avatar = ImageUtil.getDefaultFaceBitmap();
                        }
                        avatar = BitmapUtils.scaleBitmap(avatar, (float) UIUtils.dip2px(this.context, 45.0f) / ((float) avatar.getWidth()), false);
                        holder.avatarView.setImageBitmap(avatar);
                    } else if (card.userItem.mIsFriend == 3) {
                        // Pending non-friends get an avatar that cannot be tapped. The
                        // setOnClickListener call at the top of the next bind makes it clickable
                        // again.
                        holder.avatarView.setClickable(false);
                        switch (card.userItem.relationType) {
                            case 2: { //QQ的网友
                                holder.nameText.setText(card.userItem.getName());
                                String uin = card.userItem.qq;
                                // The first element of the pair is used as the face type for both
                                // the cache lookup and the decode request. On a cache miss the
                                // default face shows now, and the completion callback later
                                // rebinds everything so the cached face is found.
                                Pair facePair = RecentFaceDecoder.getFaceInfo((QQAppInterface) ((BaseActivity) this.context).getAppRuntime(), 0, uin);
                                Bitmap avatar = faceDecoder.getBitmapFromCache(((Integer) facePair.first).intValue(), uin);
                                if (avatar == null) {
                                    faceDecoder.requestDecodeFace(uin, ((Integer) facePair.first).intValue(), true);
                                    avatar = ImageUtil.getDefaultFaceBitmap();
                                }
                                avatar = BitmapUtils.scaleBitmap(avatar, (float) UIUtils.dip2px(this.context, 45.0f) / (float) avatar.getWidth(), false);
                                holder.avatarView.setImageBitmap(avatar);
                                break;
                            }

                            case 3: { //手机的网友
                                PhoneContact contact = ((PhoneContactManagerImp) ((QQAppInterface) ((BaseActivity) this.context).getAppRuntime()).getManager(10)).findContact(null, card.userItem.phone);
                                if (contact != null && !TextUtils.isEmpty(contact.name)) {
                                    holder.nameText.setText(contact.name);

                                    Bitmap avatar = faceDecoder.getBitmapFromCache(11, contact.unifiedCode);
                                    if (avatar == null) {
                                        // When the decoder is pausing, no request is made, and the
                                        // default face stays until some later bind finds the face
                                        // cached.
                                        if (!faceDecoder.isPausing()) {
                                            faceDecoder.requestDecodeFace((contact.unifiedCode), 11, true, (byte) 0);
                                        }
                                        avatar = ImageUtil.getDefaultFaceBitmap();
                                    }
                                    avatar = BitmapUtils.scaleBitmap(avatar, (float) UIUtils.dip2px(this.context, 45.0f) / ((float) avatar.getWidth()), false);
                                    holder.avatarView.setImageBitmap(avatar);
                                } else {
                                    holder.nameText.setText(card.userItem.phone);
                                    Bitmap avatar = ImageUtil.getDefaultFaceBitmap();
                                    avatar = BitmapUtils.scaleBitmap(avatar, (float) UIUtils.dip2px(this.context, 45.0f) / ((float) avatar.getWidth()), false);
                                    holder.avatarView.setImageBitmap(avatar);
                                }
                                break;
                            }

                            // A relationType other than 2, 3 or 4 matches no case and leaves the
                            // name and avatar as the recycled holder had them.
                            case 4: //微信的好友
                                holder.nameText.setText("微信好友");
                                Bitmap avatar = ImageUtil.drawableToBitmap(this.context.getResources().getDrawable(2130838572));
                                avatar = BitmapUtils.scaleBitmap(avatar, (float) UIUtils.dip2px(this.context, 45.0f) / ((float) avatar.getWidth()), false);
                                holder.avatarView.setImageBitmap(avatar);
                                break;
                        }

                    }

                    holder.avatarView.setBackgroundResource(2130838578);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.avatarView.setElevation(0);
                    }
                    holder.coverView.coverImageView.setImageResource(2130838596);
                    holder.coverView.setRateLayout(null, 0, 0, 0);
                    holder.coverView.setPollLayout(null, -1, null);
                }

            } else {
                // Friend card without videos: a solid rounded background replaces the cover, and
                // both name and subtitle use black text.
                holder.addButton.setVisibility(View.GONE);
                holder.pendingGroup.setVisibility(View.GONE);
                holder.countdownView.setVisibility(View.GONE);
                holder.contentGroup.setVisibility(View.VISIBLE);
                holder.readMark.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.INVISIBLE);
                holder.actionButton.setImageResource(2130838576);
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionIcon.setImageResource(2130843929);
                holder.nameText.setTextColor(Color.BLACK);
                holder.subtitleText.setTextColor(Color.BLACK);
                // compareTo returning 0 means the strings are equal, so this test is true exactly
                // for the signed-in account's own card.
                if (card.userItem.getUnionId().compareTo(((BaseActivity) this.context).getCurrentAccountUin()) == 0) {
                    holder.nameText.setText("我");
                    holder.readMark.setVisibility(View.VISIBLE);
                    holder.actionButton.setImageResource(2130838580);
                    holder.actionIcon.setImageDrawable(this.context.getResources().getDrawable(2130843931));
                    holder.actionButton.setTag(position + "_");
                    holder.actionButton.setOnClickListener(this);
                    // This tag splits into three parts, for example "2_2_video" gives
                    // ["2","2","video"]. onClick uses the third part to switch to the capture tab
                    // instead of playing anything.
                    holder.coverView.setTag(position + "_" + position + "_" + "video");

                    this.ownCardFlag = 1; // 置标志位说明当前含有自己的学友卡

                    Bosses.get().postJob(new CoverLoadJob(this, holder));

                } else {
                    holder.nameText.setText(card.userItem.getName());
                    holder.editButton.setVisibility(View.GONE);
                    holder.actionButton.setImageResource(2130838577);
                    holder.actionIcon.setImageDrawable(this.context.getResources().getDrawable(2130843931));
                    holder.actionButton.setTag(position + "_");
                    // The "aio" suffix makes onClick open a chat with this friend when the cover
                    // is tapped.
                    holder.coverView.setTag(position + "_" + position + "_" + "aio");
                    holder.actionButton.setOnClickListener(this);

                }
                // The background comes from four resources chosen in turn by position, so
                // positions 1 and 5 share one bitmap.
                holder.coverView.coverImageView.setImageBitmap(getRoundBackground(this.context, position));
                holder.coverView.setRateLayout(null, 0, 0, 0);
                holder.coverView.setPollLayout(null, -1, null);
                Bitmap avatar = ((QQAppInterface) ((BaseActivity) this.context).getAppRuntime()).getFaceBitmap(card.userItem.getUnionId(), (byte) 3, true);
                if (avatar == null || avatar.getWidth() == 0 || avatar.getHeight() == 0) {
                    avatar = ImageUtil.getDefaultFaceBitmap();
                }
                avatar = BitmapUtils.scaleBitmap(avatar, (float) UIUtils.dip2px(this.context, 45.0f) / ((float) avatar.getWidth()), false);
                holder.avatarView.setImageBitmap(avatar);
                holder.avatarView.setBackgroundResource(2130838578);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.avatarView.setElevation(0);
                }
                holder.nameText.setTextColor(Color.BLACK);
                // The subtitle is cleared because no video time exists to show.
                holder.subtitleText.setText("");
            }

        } else {
            // Video card: white text with a soft shadow over the cover, the avatar raised by 1 dp
            // of elevation, and a status icon that the read count below may replace.
            holder.addButton.setVisibility(View.GONE);
            holder.contentGroup.setVisibility(View.VISIBLE);
            holder.readMark.setVisibility(View.INVISIBLE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(this.context.getResources().getDrawable(2130838586));
            holder.pendingGroup.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.actionButton.setImageResource(2130838576);
            holder.nameText.setShadowLayer(10, 0, 0, Color.argb(0x21, 0x0, 0x0, 0x0));
            holder.subtitleText.setShadowLayer(10, 0, 0, Color.argb(0x21, 0x0, 0x0, 0x0));
            holder.nameText.setTextColor(Color.WHITE);
            holder.subtitleText.setTextColor(Color.WHITE);
            // 如果是自己的卡片

            boolean isOwnCard = false;
            if (card.userItem.getUnionId().compareTo(((BaseActivity) this.context).getCurrentAccountUin()) == 0) {
                holder.nameText.setText("我");
                holder.readMark.setVisibility(View.INVISIBLE);
                holder.actionButton.setImageResource(2130838580);
                holder.actionButton.setTag(position + "_");
                holder.actionButton.setOnClickListener(this);
                // Only the own card with videos reacts to edit mode; every other branch hides the
                // edit button.
                holder.editButton.setVisibility(this.editMode ? View.VISIBLE : View.GONE);

                this.ownCardFlag = 1; // 置标志位说明当前含有自己的学友卡
                isOwnCard = true;

            } else {
                // 别人的卡片
                holder.nameText.setText(card.userItem.getName());
                holder.editButton.setVisibility(View.GONE);

            }

            if (card.cardType == 1) {
                this.teamCardFlag = 1;
            }


            // Counts only the videos loaded into the card, while totalVideo comes from the card
            // itself. For example, totalVideo 5 with 3 read loaded items leaves 2 unread.
            int readVideo = 0;
            for (StoryVideoItem item : videos) {
                if (item.mHadRead == 1) {
                    readVideo += 1;
                }
            }

            if (QLog.isColorLevel()) {
                QLog.d("CardAdapter", 2, "onBindViewHolder, size=" + videos + " read:" + readVideo);
            }

            // Called only here, where videos is known to be non-empty, which pickLatestVideo needs
            // because it ends with get(selectedIndex).
            StoryVideoItem latestItem = pickLatestVideo(videos);
            Bitmap avatar = ((QQAppInterface) ((BaseActivity) this.context).getAppRuntime()).getFaceBitmap(card.userItem.getUnionId(), (byte) 3, true);
            if (avatar == null || avatar.getWidth() == 0 || avatar.getHeight() == 0) {
                avatar = ImageUtil.getDefaultFaceBitmap();
            }
            avatar = BitmapUtils.scaleBitmap(avatar, (float) UIUtils.dip2px(this.context, 45.0f) / ((float) avatar.getWidth()), false);
            holder.avatarView.setImageBitmap(avatar);
            holder.avatarView.setBackgroundResource(2130838579);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.avatarView.setElevation(UIUtils.dip2px(this.context, 1.0f));
            }
            // Must run after the avatar step only for layout reasons of the cover view; the chosen
            // item drives both the cover and the poll and rate layouts below.
            setCoverImage(holder.coverView, latestItem, card);

            holder.coverView.setPollLayout(latestItem.getPollLayout(), latestItem.mPollResult, latestItem.mPollNumbers);
            holder.coverView.setRateLayout(latestItem.getInteractLayout(), latestItem.mRateResult, latestItem.mTotalScore, latestItem.mTotalRateCount);

            // For example, card 3 with its latest video at index 2 gets "3_2". That splits into
            // two parts, so onClick plays the card's videos.
            holder.coverView.setTag(position + "_" + videos.indexOf(latestItem));

            // Only cardType 0 shows the video time; every other card type gets an empty subtitle.
            if (card.cardType == 0) {
                holder.subtitleText.setText(QIMPlayModeUtils.getVideoTimeText(latestItem, latestItem.mStoryType, true));
            } else {
                holder.subtitleText.setText("");
            }

            if (QLog.isColorLevel()) {
                QLog.d("CardAdapter", 2, "check time" + latestItem.id + " " + latestItem.mVideoSource + " " + latestItem.mTimeZoneOffsetMillis + " " + latestItem.mCreateTime + " " + latestItem.mLocalCreateTime);
            }

            // A count of zero or less means everything known is read: the read icon replaces the
            // status icon and the action button also becomes a play target. Otherwise, for
            // example, 5 total with 3 read shows "2条未读" (2 unread).
            if (card.totalVideo - readVideo <= 0) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageDrawable(this.context.getResources().getDrawable(2130838585));
                holder.nameText.setTextColor(Color.WHITE);
                holder.subtitleText.setTextColor(Color.WHITE);
                if (isOwnCard) {
                    holder.readMark.setVisibility(View.INVISIBLE);
                } else {
                    holder.readMark.setVisibility(View.VISIBLE);
                }
                // Giving the action button the same "position_index" form as the cover lets a tap
                // on it take the same play path in onClick.
                holder.actionButton.setTag(position + "_" + videos.indexOf(latestItem));
                holder.actionButton.setOnClickListener(this);
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionIcon.setImageResource(2130843930);
                if (card.userItem.getUnionId().compareTo(((BaseActivity) this.context).getCurrentAccountUin()) != 0) {
                    holder.actionButton.setImageResource(2130838577);
                } else {
                    holder.actionButton.setImageResource(2130838580);
                }
            } else {
                holder.unreadText.setText(card.totalVideo - readVideo + "条未读");
                holder.unreadText.setVisibility(View.VISIBLE);
            }
        }

        // Recycled holders may still carry a shake from another position, so it is cancelled and
        // dropped before deciding whether this position shakes.
        if (holder.animator != null) {
            holder.animator.cancel();
            holder.animator = null;
        }

        if (this.highlightPosition != -1 && this.highlightPosition == position) {

            // Rotates between 3 and −3 degrees. Repeat count 20 means 21 runs of 50 ms each, about
            // 1050 ms in all. With REVERSE mode and an odd number of runs, the last run goes
            // forward and ends at −3 degrees.
            ObjectAnimator anim = ObjectAnimator.ofFloat(holder.cardView, "rotation", 3, -3);
            anim.setDuration(50);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setRepeatCount(20);
            anim.setRepeatMode(ValueAnimator.REVERSE);
            holder.animator = anim;
            final View view = holder.cardView;
            anim.addListener(new ShakeAnimatorListener(this, view));
            anim.start();
            if (QLog.isColorLevel()) {
                QLog.d("CardAdapter", 2, "onBindViewHolder start anim");
            }
        }
    }


    /**
     * The own card prefers the local thumbnail while no remote URL exists, for example right after
     * recording. Every other card uses the card-level thumbnail URL, whichever video was picked.
     */
    private void setCoverImage(StoryCoverView coverView, StoryVideoItem latestItem, BestFriendCard card){

        if (card.userItem.getUnionId().compareTo(((BaseActivity) this.context).getCurrentAccountUin()) == 0) {
            if (latestItem.mVideoThumbnailUrl == null) {
                Bitmap cacheBitmap = decodeCachedBitmap(latestItem.mVideoLocalThumbnailPath);
                coverView.coverImageView.setImageBitmap(cacheBitmap);
            } else {
                coverView.setCoverUrl(latestItem.mVideoThumbnailUrl,
                        CardViewHolder.coverWidth(), CardViewHolder.coverHeight(),
                        CardViewHolder.cornerRadius());

            }
        } else {
            coverView.setCoverUrl(card.thumbnailUrl, CardViewHolder.coverWidth(),
                    CardViewHolder.coverHeight(), CardViewHolder.cornerRadius());
        }

    }

    /**
     * Uses the given string both as the cache key and as a file path. On a miss it decodes the
     * file once, rounds the corners to the cover size, and stores the result, so later binds of
     * the same path skip decoding.
     */
    public static Bitmap decodeCachedBitmap(String url){
        Bitmap cacheBitmap = null;
        if (BaseApplicationImpl.sImageCache.get(url) != null) {
            cacheBitmap = (Bitmap) BaseApplicationImpl.sImageCache.get(url);
        } else {
            cacheBitmap = BitmapFactory.decodeFile(url);
            cacheBitmap = UIUtils.getRoundedCornerBitmap(cacheBitmap, CardViewHolder.cornerRadius(), CardViewHolder.coverWidth(),
                    CardViewHolder.coverHeight());

            BaseApplicationImpl.sImageCache.put(url, cacheBitmap);
        }
        return cacheBitmap;
    }


    /**
     * Returns the first item that failed to upload or is uploading, without looking further.
     * Otherwise it returns the one with the largest mCreateTime, keeping the earlier index on
     * ties, so times [100, 300, 300] give index 1. When no time is above 0, index 0 is returned.
     */
    private StoryVideoItem pickLatestVideo(List<StoryVideoItem> sortedVideos) {
        long lastTime = 0;

        int selectedIndex = 0;
        for (int i = 0; i < sortedVideos.size(); i++) {
            StoryVideoItem videoItem = sortedVideos.get(i);
            // 上传失败或上传中的视频直接返回
            if (videoItem.isUploadFail() || videoItem.isUploading()) {
                return videoItem;
            }
            if (videoItem.mCreateTime > lastTime) {
                selectedIndex = i;
                lastTime = videoItem.mCreateTime;
            }
        }
        return sortedVideos.get(selectedIndex);
    }

    /**
     * Four backgrounds used in turn by card position; changing the count changes which card gets
     * which background.
     */
    private static int[] roundBgResIds = {
            2130838590, 2130838591, 2130838592, 2130838593};

    /**
     * The resource index is position modulo 4, so position 6 uses index 2. The cache key combines
     * a fixed prefix with the resource id, so each background is decoded and rounded once and then
     * shared by all cards using it.
     */
    public static Bitmap getRoundBackground(Context context, int position) {
        int resId = roundBgResIds[position % roundBgResIds.length];

        Bitmap cacheBitmap = null;
        if (BaseApplicationImpl.sImageCache.get("Card_Round_Bg_" + resId) != null) {
            cacheBitmap = (Bitmap) BaseApplicationImpl.sImageCache.get("Card_Round_Bg_" + resId);
        } else {

            cacheBitmap = UIUtils.decodeSampledBitmap(context.getResources(), resId, CardViewHolder.coverWidth(), CardViewHolder.coverHeight());

            cacheBitmap = UIUtils.getRoundedCornerBitmap(cacheBitmap,CardViewHolder.cornerRadius(), CardViewHolder.coverWidth(),
                    CardViewHolder.coverHeight());
            BaseApplicationImpl.sImageCache.put("Card_Round_Bg_" + resId, cacheBitmap);
        }
        return cacheBitmap;
    }

    /**
     * Tag 1 opens the new-friend list, 3 opens the invite screen, and 2 shares the profile. Any
     * other value does nothing.
     */
    private void handleAddAction(final int action) {
        if (action == 1) {

            final Intent intent = new Intent(this.context, NewFriendActivity.class);
            intent.putExtra("type", NewFriendActivity.defaultType);
            intent.putExtra("entrance_type", 1);
            intent.setFlags(67108864);
            this.context.startActivity(intent);

        } else if (action == 3) {
            // Only the invite path checks the network first; without it a toast is shown and no
            // screen opens.
            if (!NetworkUtil.isNetworkAvailable(this.context)) {
                QQToast.makeText(this.context, 0, "当前网络不可用，请检查网络设置。", 0).show();
            } else {
                final Intent intent = new Intent(this.context, InviteQQFriendActivity2.class);
                intent.putExtra("entrance", 1);
                intent.setFlags(67108864);
                this.context.startActivity(intent);
            }

        } else if ((action == 2) && (this.context instanceof BaseActivity)) {
            // The share needs both a BaseActivity context and a non-null app; otherwise the tap
            // does nothing beyond the reports in onClick.
            if (((BaseActivity) this.context).app != null) {
                QQAppInterface app = ((BaseActivity) this.context).app;
                ProfileShareManager manager = (ProfileShareManager) app.getManager(233);
                // The current time in milliseconds is passed as a string, so each share call gets
                // a different value.
                manager.shareProfile(this.context, app, String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Dispatches on the view id and reads card positions back out of the tags written by
     * bindHolder. A tap on a view whose tag was cleared in bindHolder is ignored in the branches
     * that check for null.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131302016) {
            QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("add_frd").setSlotN("clk"));

            // The tag is cast to int, which only works for the Integer tags 1, 2 or 3 that
            // bindHolder puts on the add button.
            int addType = (int) view.getTag();
            handleAddAction(addType);
            // The report uses "2" for an even uin and "1" for an odd one, the reverse of the 0/1
            // stored in uinParity.
            String strReportParity = "1"; //用来上报的参数
            if (this.uinParity == 0) {
                strReportParity = "2";
            }

            QIMReportController.report(DOVReportItem.create().setSlotL("snap_tab").setSlotM("card_list").setSlotN("clk_card").setSlotP(String.valueOf(addType)).setSlotU(strReportParity));

        } else if (id == 2131301969) {
            if (view.getTag() != null) {
                // split drops trailing empty strings, so a tag like "4_" gives ["4"]; only the
                // first part is read here.
                String[] info = view.getTag().toString().split("_");

                BestFriendCard data = this.cards.get(Integer.parseInt(info[0]));
                if (data.userItem.getUnionId().compareTo( ((BaseActivity) this.context).getCurrentAccountUin()) != 0) {
                    if (data.getVideos().size() == 0) {
                        QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("nosnap_card").setSlotN("clk_profile"));
                    } else {
                        QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("frd_card").setSlotN("clk_profile"));
                    }
                }

                // The profile opens for every card, including the own card; only the report above
                // is limited to other users' cards.
                ProfileActivity$AllInOne param = new ProfileActivity$AllInOne(data.userItem.getUnionId(), 1);
                ProfileActivity.openProfileCard(this.context, param);
            }
        } else if (id == 2131302014) {
            if (view.getTag() != null) {
                String[] info = view.getTag().toString().split("_");
                BestFriendCard data = this.cards.get(Integer.parseInt(info[0]));
                // Other users' cards open a chat, with the report telling apart cards with and
                // without videos. The own card instead reports and tries to switch to the capture
                // tab.
                if (data.userItem.getUnionId().compareTo(((BaseActivity) this.context).getCurrentAccountUin()) != 0) {
                    if (data.getVideos().size() > 0) {
                        QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("frd_card").setSlotN("clk_chat"));
                    } else {
                        QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("nosnap_card").setSlotN("clk_chat"));
                    }
                    Intent intent = new Intent(this.context, SplashActivity.class);
                    intent = AIOUtils.setOpenAIOIntent(intent, new int[]{2});
                    intent.putExtra("uin", data.userItem.getUnionId());

                    // The uin type passed to the chat depends only on cardType: 1 gets its own
                    // value, and every other type gets 0.
                    if (data.cardType == 1) {
                        intent.putExtra("uintype", 10004);
                    } else {
                        intent.putExtra("uintype", 0);
                    }
                    intent.putExtra("uinname", data.userItem.getName());
                    this.context.startActivity(intent);
                } else {
                    QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("own_card").setSlotN("post"));

                    // Outside SplashActivity the tab switch is skipped and only the report is
                    // sent.
                    if (this.context instanceof SplashActivity) {
                        ((MainFragment) ((SplashActivity) this.context).getSupportFragmentManager()
                                .findFragmentByTag(MainFragment.class.getName())).switchTab(MainFragment.captureTabIndex, true);
                    }
                }
            }
        } else if (id == 2131302004) {
            if (view.getTag() != null) {

                String[] info = view.getTag().toString().split("_");
                BestFriendCard data;
                // Only the three-part tags written for cards without videos ("p_p_video" or
                // "p_p_aio") reach this branch; a third part that is neither does nothing.
                if (info.length == 3) {
                    if (info[2].compareTo("video") == 0) {
                        QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("own_card").setSlotN("post"));

                        if (this.context instanceof SplashActivity) {
                            ((MainFragment) ((SplashActivity) this.context).getSupportFragmentManager()
                                    .findFragmentByTag(MainFragment.class.getName())).switchTab(MainFragment.captureTabIndex, true);
                        }

                    } else if (info[2].compareTo("aio") == 0) {
                        QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("nosnap_card").setSlotN("clk_chat"));

                        data = this.cards.get(Integer.parseInt(info[0]));
                        Intent intent = new Intent(this.context, SplashActivity.class);
                        intent = AIOUtils.setOpenAIOIntent(intent, new int[]{2});
                        intent.putExtra("uin", data.userItem.getUnionId());

                        if (data.cardType == 1) {
                            intent.putExtra("uintype", 10004);
                        }  else {
                            intent.putExtra("uintype", 0);

                        }
                        intent.putExtra("uinname", data.userItem.getName());
                        this.context.startActivity(intent);
                    }
                } else {
                    // One- or two-part tags come from video cards, so the tap always plays the
                    // card; only the first part, the position, is used.
                    data = this.cards.get(Integer.parseInt(info[0]));

                    if (data.userItem.getUnionId().compareTo(((BaseActivity) this.context).getCurrentAccountUin()) == 0) {
                        QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("own_card").setSlotN("play"));

                    } else {

                        // The read count decides the report value: "2" when every counted video is
                        // read against totalVideo, "1" otherwise.
                        int readVideo = 0;
                        for (StoryVideoItem item : (List<StoryVideoItem>) data.getVideos()) {
                            if (item.mHadRead == 1) {
                                readVideo += 1;
                            }
                        }

                        if(readVideo >= data.totalVideo){
                            QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("frd_card").setSlotN("play").setSlotU("2"));
                        } else {
                            QIMReportController.report(DOVReportItem.create().setSlotL("snap_list").setSlotM("frd_card").setSlotN("play").setSlotU("1"));
                        }
                    }

                    // The play mode starts at 1. Cards of cardType 1 switch to 2 when the manager
                    // reports registration within the last 24 hours, and to 3 otherwise.
                    int cardType = 1;
                    if (data.cardType == 1) {
                        QIMReportController.report(DOVReportItem.create().setSlotL("team_dov").setSlotM("play_video").setSlotN("clk_card"));
                        BestFriendManager bestFriendManager = (BestFriendManager) QIMManager.getInstance().getManager(22);
                        if (bestFriendManager.isInRegister24Hours()) {
                            cardType = 2;
                        } else {
                            cardType = 3;
                        }
                    }
                    // Passing the tapped view gives the player the on-screen view the playback
                    // started from.
                    QIMStoryPlayVideoActivity.startPlay((Activity) this.context, data.userItem, cardType, view);
                }

            }
        }
    }

    /**
     * Ignores the decoded bitmap and rebinds every item; each bind then finds the face in the
     * decoder cache instead of the default.
     */
    @Override
    public void onDecodeTaskCompleted(int facetype, int uintype, String uin, Bitmap bitmap) {
        notifyDataSetChanged();
    }

    /**
     * Stores the value only; nothing in binding or click handling reads it.
     */
    public void setCardStyle(int enterType) {
        this.cardStyle = enterType;
    }

}
