/*
 * Builds and updates the card shown for a live-stream message. initViews creates the rounded video
 * view and a hidden, centred play button; bind attaches an app, live item and message and picks a
 * status; updateStatus draws the live badge and fills the caption and nickname views found in the
 * parent. bind chooses status 1 (living), 2 (watch live) or 3 (watch replay) from the live
 * manager's state and whether the item has a replay URL. Sender names are looked up once per uin
 * and kept in nameCache for later updates.
 */
package com.tencent.biz.now;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.structmsg.StructMsgItemLive;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.mobileqq.utils.StringUtil;

import java.util.HashMap;

import unnamed.NowLiveState;

public class NowVideoLayout extends RelativeLayout {
    /**
     * Created by initViews; bind only touches it if initViews ran first.
     */
    NowVideoView videoView;
    QQAppInterface appInterface;
    StructMsgItemLive liveItem;
    MessageRecord messageRecord;

    /**
     * Maps a sender uin to the name shown in the caption, so contacts are looked up once per
     * layout.
     */
    HashMap nameCache = new HashMap();

    public NowVideoLayout(Context context) {
        super(context);
    }

    public void initViews() {
        Resources res = getContext().getResources();
        videoView = new NowVideoView(getContext());

        videoView.setId(R.id.now_video_view);
        videoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The corner radius reuses the chat item padding dimension.
        videoView.setUseRadiusRound(true, getContext().getResources().getDimensionPixelSize(R.dimen.chat_item_content_layout_padding));
        videoView.setContentDescription(getContext().getResources().getText(R.string.accessibility_live_video));

        // Fixed size of 156 by 209 dp for the video area.
        RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(AIOUtils.dp2px(156.0F, res), AIOUtils.dp2px(209.0F, res));

        addView(videoView, vp);

        ImageView playImage = new ImageView(getContext());
        playImage.setImageResource(R.drawable.now_play_btn);
        playImage.setId(R.id.now_play_image_button);
        // Starts hidden; the video view receives it through setPlayButton below.
        playImage.setVisibility(GONE);
        int pixel = AIOUtils.dp2px(60.0F, getResources());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(pixel, pixel);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        addView(playImage, lp);

        videoView.setPlayButton(playImage);

    }

    public void bind(QQAppInterface app, StructMsgItemLive live, MessageRecord msg) {
        this.liveItem = live;
        this.appInterface = app;
        this.messageRecord = msg;
        if (videoView != null) {
            // With no app only the static cover is shown, in idle state; live must be non-null
            // here because its cover fields are read.
            if (app == null) {
                URLDrawable drawable = URLDrawable.getDrawable(live.coverUrl, live.coverWidth, live.coverHeight);
                videoView.setImageDrawable(drawable);
                videoView.setPlayState(videoView.idleState);
            } else {
                videoView.bind(app, live, msg);
            }
        }

        boolean isLive = false;

        NowLiveState nowLiveState = null;

        if (app != null) {
            // Live state is queried by friend uin and message time, so msg must be non-null when
            // an app is given.
            NowLiveManager manager = ((NowLiveManager) appInterface.getManager(170));
            isLive = manager.isLiving(msg.frienduin, msg.time);
            nowLiveState = manager.getLiveState(msg.frienduin, msg.time);
        }

        // Worked cases: living with state 1 or 2 gives 3 with a replay URL and 2 without; living
        // with any other state gives 1; not living gives 3 with a replay URL, else 2.
        if (isLive) {
            if ((nowLiveState != null) && ((nowLiveState.state == 1) || (nowLiveState.state == 2))) {
                if ((this.liveItem != null) && (!TextUtils.isEmpty(this.liveItem.replayUrl))) {
                    updateStatus(3, msg.senderuin);
                } else {
                    updateStatus(2, msg.senderuin);
                }
            } else {
                updateStatus(1, msg.senderuin);
            }
        } else if ((this.liveItem != null) && (!TextUtils.isEmpty(this.liveItem.replayUrl))) {
            updateStatus(3, msg.senderuin);
        } else {
            updateStatus(2, msg.senderuin);
        }
    }

    public void updateStatus(int status, String uin) {
        // The badge is created once and found by id on later calls, so repeated updates never add
        // a second icon.
        View liveIcon = findViewById(R.id.now_live_icon);
        ImageView ivLiveIcon = null;
        if (liveIcon == null) {
            ivLiveIcon = new ImageView(getContext());
            ivLiveIcon.setId(R.id.now_live_icon);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.setMargins(AIOUtils.dp2px(10.0F, getResources()), AIOUtils.dp2px(10.0F, getResources()), 0, 0);
            ivLiveIcon.setImageResource(R.drawable.now_live_small_icon);
            addView(ivLiveIcon, params);
        } else {
            ivLiveIcon = (ImageView) liveIcon;
        }

        ViewParent viewGroup = getParent();

        String name = (String) this.nameCache.get(uin);

        TextView txv = null;
        TextView nick = null;

        // Caption and nickname views sit beside this layout in a LinearLayout parent; with any
        // other parent only the badge changes.
        if ((viewGroup instanceof LinearLayout)) {
            txv = (TextView) ((LinearLayout) viewGroup).findViewById(R.id.now_live_play_info);
            nick = (TextView) ((LinearLayout) viewGroup).findViewById(R.id.now_nick_name);
        }
        String liveNick = this.liveItem == null ? "" : this.liveItem.nickName;

        // A null name is stored too but reads back as null, so it is looked up again next time;
        // names other than the raw uin are cut to 10 characters.
        if (name == null) {
            name = ContactUtils.getNickName(appInterface, uin);
            if ((name != null) && (!name.equals(uin))) {
                name = StringUtil.truncate(name, 10);
            }
            this.nameCache.put(uin, name);
        }
        // Default caption, kept by status 0 when not living and by unknown statuses: replay text
        // if the item has a replay URL, live text otherwise.
        String str = (this.liveItem != null) && (!TextUtils.isEmpty(this.liveItem.replayUrl)) ? name + getContext().getText(R.string.now_live_watch_replay).toString() : name + getContext().getText(R.string.now_live_watch_live).toString();

        // The short-circuit leaves messageRecord unread when no app is bound.
        boolean isLive = (appInterface != null) && ((NowLiveManager) appInterface.getManager(170)).isLiving(messageRecord.frienduin, messageRecord.time);
        switch (status) {
            // Status 0 hides the badge but still reports living if the manager says so.
            case 0:
                ivLiveIcon.setVisibility(View.INVISIBLE);
                if (isLive) {
                    str = name + getContext().getText(R.string.now_live_is_living);
                }
                break;
            case 1:
                ivLiveIcon.setVisibility(View.VISIBLE);
                str = name + getContext().getText(R.string.now_live_is_living);
                break;
            case 2:
                ivLiveIcon.setVisibility(View.VISIBLE);
                str = name + getContext().getText(R.string.now_live_watch_live).toString();
                break;
            case 3:
                ivLiveIcon.setVisibility(View.VISIBLE);
                str = name + getContext().getText(R.string.now_live_watch_replay).toString();
                break;
            default:
                ivLiveIcon.setVisibility(View.INVISIBLE);
                break;
        }

        // When the live item has a nickname it is shown on its own and the caption gains a
        // trailing colon; otherwise the nickname view is hidden.
        if (nick != null) {
            if (!TextUtils.isEmpty(liveNick)) {
                nick.setText(liveNick);
                str = str + ":";
                nick.setVisibility(View.VISIBLE);
            } else {
                nick.setVisibility(View.GONE);
            }
        }


        if (txv != null) {
            txv.setText(str);
        }
    }

}
