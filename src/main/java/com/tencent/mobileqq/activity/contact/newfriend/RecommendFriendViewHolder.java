/*
 * Holds the views of one recommended-friend row, fills them from a MayKnowRecommend, and handles
 * the add, chat and remark controls on it. inflate2 must run before bind, because it creates the
 * layout, the default cover drawable, the rounded-corner parameters and every view reference that
 * bind uses. The visible controls follow recommend.state: clicks change that state on the shared
 * recommendation object and call adapter.notifyDataSetChanged, so the list rebinds and bind picks
 * the matching control set. Add requests go through the relation handler with an observer
 * registered per request, and remark edits use a dialog whose listeners call back into this
 * holder.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.Friend.FriendFromQQProfile$VideoItem;
import com.qq.im.activityfeeds.ActivityFeedsManager;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.data.MayKnowRecommend;
import com.tencent.mobileqq.newfriend.RecommendFriendMessage;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.widget.RemarkModifyDialog;
import com.tencent.mobileqq.widget.RemarkModifyTextView;
import com.tencent.qphone.base.util.QLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;

import unnamed.RecommendAddFriendObserver;
import unnamed.RecommendRemarkConfirmListener;
import unnamed.RecommendRemarkDismissListener;
import unnamed.RecommendRemarkFlashListener;

/*
    消息列表上的推荐好友信息
 */
public class RecommendFriendViewHolder implements View.OnClickListener {

    // 推荐的人
    public MayKnowRecommend recommend;

    private BaseActivity activity;
    private View rootView;
    public BaseAdapter adapter;

    private TextView nickText;
    private TextView ageText;
    private ImageView genderIcon;
    private TextView reasonText;
    private ImageView avatarView;

    private LinearLayout coversLayout;
    private List coverViews;
    private int[] coverCorners;
    ImageView addButton;
    private LinearLayout contentLayout;
    ImageView removeButton;
    ImageView chatButton;
    LinearLayout actionLayout;
    RemarkModifyTextView remarkText;
    private Drawable defaultDrawable;

    /**
     * Public static accessors let code outside this class, such as the listener objects built with
     * this holder, reach its private activity and exitModifyRemark.
     */
    public static BaseActivity getActivity(RecommendFriendViewHolder viewHolder) {
        return viewHolder.activity;
    }

    public static void exitRemarkModify(RecommendFriendViewHolder viewHolder, MayKnowRecommend recommend) {
        viewHolder.exitModifyRemark(recommend);
    }

    public RecommendFriendViewHolder(BaseAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * Besides inflating, this prepares the state shared by all binds of this holder: the default
     * drawable used while covers load or fail, and corner parameters computed once from the cover
     * dimensions with a radius of 12.
     */
    public View inflate2(BaseActivity activity) {
        rootView = LayoutInflater.from(activity).inflate(2130903372, null);
        this.activity = activity;

        if (defaultDrawable == null) {
            defaultDrawable = this.activity.getResources().getDrawable(2130843359);
        }

        int width = (int) this.activity.getResources().getDimension(2131558943);
        int height = (int) this.activity.getResources().getDimension(2131558944);

        if (QLog.isColorLevel()) {
            QLog.i("RecommendFriendViewHolder", 2, "inflate: invoked." + "  width: " + width +
                    " height: " + height);
        }

        if (coverCorners == null) {
            coverCorners = URLDrawableDecodeHandler.makeRoundCornerParams(width, height, 12);
        }
        initViews(rootView);
        return rootView;
    }

    public void bindMessage(RecommendFriendMessage message) {
        bind(message.recommend);
    }

    /**
     * A null recommend leaves every view untouched, so a recycled row keeps the previous
     * recommendation's content and tag.
     */
    public void bind(MayKnowRecommend recommend) {

        if (recommend != null) {
            // 储存recommend  易于后续操作取出
            this.recommend = recommend;

            // 显示年龄
            if (recommend.dovAge > 0) {
                ageText.setVisibility(View.VISIBLE);
                String age = String.valueOf(recommend.dovAge) + "岁";
                ageText.setText(age);
            } else {
                ageText.setVisibility(View.GONE);
            }

            nickText.setText(recommend.nick);

            /*
                显示备注
             */
            if (!TextUtils.isEmpty(recommend.tmpRemark)) {
                // A non-empty temporary remark replaces the nickname just set, so the remark wins
                // over the nick.
                nickText.setText(recommend.tmpRemark);
            }
            // 推荐理由
            reasonText.setText(recommend.recommendReason);

            // 头像图片
            avatarView.setImageDrawable(getFaceDrawable(recommend.uin));

            // 1-4张图片
            decorateVideoCovers(recommend.videoItems);

            //显示性别,隐藏性别,默认隐藏
            if (recommend.gender == 2) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(2130840843);
            } else if (recommend.gender == 1) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(2130840831);
            } else {
                genderIcon.setVisibility(View.INVISIBLE);
            }

            /*
                储存recommend到按钮上
             */
            addButton.setTag(recommend);
            // The buttons carry the recommendation as their tag because the holder's single
            // onClick serves all of them and recovers the target from the clicked view.
            chatButton.setTag(recommend);
            remarkText.setTag(recommend);
            /*
                按钮状态设置，所有状态存储在recommend里面
             */
            addButton.setEnabled(true);
            // 初始状态：显示加好友按钮
            if (recommend.state == 1) {
                actionLayout.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.INVISIBLE);
                chatButton.setVisibility(View.INVISIBLE);
                remarkText.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.VISIBLE);
                // 已发送加好友请求：加好友按钮不可用
            } else if (recommend.state == 2) {

                actionLayout.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.INVISIBLE);
                chatButton.setVisibility(View.INVISIBLE);
                remarkText.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.VISIBLE);
                // State 2 differs from state 1 only here, which stops repeated add requests while
                // one is pending.
                addButton.setEnabled(false);

                // 显示聊天按钮
            } else if (recommend.state == 3) {

                actionLayout.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.INVISIBLE);
                remarkText.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.INVISIBLE);
                chatButton.setVisibility(View.VISIBLE);


                // 显示备注
            } else if (recommend.state == 4) {

                actionLayout.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.INVISIBLE);
                chatButton.setVisibility(View.INVISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                remarkText.setVisibility(View.VISIBLE);
                // Copies the nick text already resolved above, so it shows the remark if one was
                // set, else the nickname.
                remarkText.setText(nickText.getText());

                // The flag is cleared before starting, so the flash plays once per request even
                // though bind runs again on every list refresh.
                if (recommend.shouldStartRemarkAnimation) {
                    recommend.shouldStartRemarkAnimation = false;
                    remarkText.startFlash(new RecommendRemarkFlashListener(this, recommend));
                }

            }

        }
    }
    private void decorateVideoCovers(List items) {

        // Null or empty cover lists hide the whole strip rather than showing four empty slots.
        if (items == null || items.size() == 0) {
            coversLayout.setVisibility(View.GONE);
            return;
        }

        coversLayout.setVisibility(View.VISIBLE);

        // 设置图片
        for(int i=0;i<4;i++){
            ImageView imageView = (ImageView)coverViews.get(i);
            if(items.size() <= i){
                imageView.setVisibility(View.GONE);
            }else{
                imageView.setVisibility(View.VISIBLE);
                FriendFromQQProfile$VideoItem videoItem = (FriendFromQQProfile$VideoItem) items.get(i);
                if (QLog.isColorLevel()) {
                    QLog.i("RecommendFriendViewHolder", 2, "decorateVideoCovers: invoked. Message: videoItem: " + videoItem);
                }
                stickCoverDrawable(imageView,videoItem);
            }
        }

    }
    private void stickCoverDrawable(ImageView imageView, FriendFromQQProfile$VideoItem videoItem) {

        // If the URL is malformed the exception is only logged and the slot keeps whatever
        // drawable it had before.
        URLDrawable drawable = null;
        try {
            // 开始组装创造url并且放入到图片中
            URL url = new URL(videoItem.coverUrl);

            URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
            options.mFailedDrawable = defaultDrawable;
            options.mLoadingDrawable = defaultDrawable;

            // url -> drawable -> setDecodeHandler -> setImage
            drawable = URLDrawable.getDrawable(url, options);
            // The corner parameters travel as the drawable's tag for the round-corner decoder set
            // on the next line.
            drawable.setTag(coverCorners);
            drawable.setDecodeHandler(URLDrawableDecodeHandler.roundCornerDecoder);


            // For these two status codes the download is restarted, so a cached drawable in either
            // status is fetched again instead of staying as it is.
            if(drawable.getStatus() == 2 || drawable.getStatus() == 3){
                drawable.restartDownload();
            }

            // drawable到图片展示
            imageView.setImageDrawable(drawable);

        } catch (MalformedURLException e) {
            if(QLog.isColorLevel()){
                QLog.e("RecommendFriendViewHolder",2,"stickCoverDrawable: failed. Message: exception: "+e);
            }

        }
    }


    /**
     * The same default drawable is passed for both fallback slots of the face drawable, shown
     * until the avatar for the uin is available.
     */
    private Drawable getFaceDrawable(String uin){
        Drawable defaultDrawable = FaceDrawable.getDefaultDrawable(1,2);

        return FaceDrawable.getFaceDrawable(activity.app,
                1,uin,2,defaultDrawable,defaultDrawable,null);
    }


    private void initViews(View rootView) {
        contentLayout = (LinearLayout) rootView.findViewById(R.id.recommendlayout_content);
        nickText = (TextView) rootView.findViewById(R.id.TextView_recommend_nick);
        ageText = (TextView) rootView.findViewById(R.id.TextView_recommend_age);
        genderIcon = (ImageView) rootView.findViewById(R.id.ImageView_recommend_gender);
        reasonText = (TextView) rootView.findViewById(R.id.TextView_recommend_reason);
        avatarView = (ImageView) rootView.findViewById(R.id.ImageView_avatar);
        coversLayout = (LinearLayout) rootView.findViewById(R.id.LinearLayout_recommend_covers);
        // 视频的四张图片
        ImageView imageView1 = (ImageView) coversLayout.findViewById(R.id.ImageView_recommend_cover_1);
        ImageView imageView2 = (ImageView) coversLayout.findViewById(R.id.ImageView_recommend_cover_2);
        ImageView imageView3 = (ImageView) coversLayout.findViewById(R.id.ImageView_recommend_cover_3);
        ImageView imageView4 = (ImageView) coversLayout.findViewById(R.id.ImageView_recommend_cover_4);
        // Ordered list of the four cover slots; decorateVideoCovers indexes it 0 to 3, so all four
        // must be added in this order.
        coverViews  = new ArrayList();
        coverViews.add(imageView1);
        coverViews.add(imageView2);
        coverViews.add(imageView3);
        coverViews.add(imageView4);

        addButton = (ImageView) rootView.findViewById(R.id.ia_add);
        removeButton = (ImageView) rootView.findViewById(R.id.ia_remove);
        chatButton = (ImageView) rootView.findViewById(R.id.ia_swipe_chat);
        remarkText = (RemarkModifyTextView) rootView.findViewById(R.id.remark_text);
        actionLayout = (LinearLayout) rootView.findViewById(R.id.LinearLayout_recommend_button);

        // The remove button gets no listener here, so clicks on it are not handled by this holder.
        addButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        remarkText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ia_add) {
            Object tag = v.getTag();
            if (tag instanceof MayKnowRecommend) {
                // 加好友
                MayKnowRecommend mayKnowRecommend = (MayKnowRecommend) tag;
                addFriend(activity, String.valueOf(mayKnowRecommend.uin), mayKnowRecommend);

                // The state changes before the server replies, and the refresh below rebinds the
                // row with the add button disabled.
                mayKnowRecommend.state = 2;

                adapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.remark_text) {

            Object tag = v.getTag();
            if (tag instanceof MayKnowRecommend) {
                final MayKnowRecommend contact2 = (MayKnowRecommend) tag;
                FaceDrawable avatarDrawable = FaceDrawable.getFaceDrawable(activity.app, String.valueOf(contact2.uin), (byte) 2);
                String realNick = contact2.nick;
                // Falls back to the uin so the remark dialog never starts with empty input.
                if (TextUtils.isEmpty(realNick)) {
                    realNick = String.valueOf(contact2.uin);
                }
                showRemarkDialog(activity, avatarDrawable, realNick, String.valueOf(contact2.uin), contact2);
                // Stops the flash that bind starts in state 4 once the user has opened the dialog.
                if (v instanceof RemarkModifyTextView) {
                    ((RemarkModifyTextView) v).stopFlash();
                }
            }

            // 聊天
        } else if (v.getId() == R.id.ia_swipe_chat) {
            Object tag = v.getTag();
            if (tag instanceof MayKnowRecommend) {
                MayKnowRecommend mayKnowRecommend = (MayKnowRecommend) tag;
                String realNick = mayKnowRecommend.nick;
                if (TextUtils.isEmpty(realNick)) {
                    realNick = String.valueOf(mayKnowRecommend.uin);
                }

                // Opens the chat screen through SplashActivity with chat extras; the empty
                // nickname falls back to the uin as for the remark dialog.
                Intent intent = new Intent(activity, SplashActivity.class);
                intent = AIOUtils.setOpenAIOIntent(intent, null);
                intent.putExtra("uin", mayKnowRecommend.uin);
                intent.putExtra("uintype", 0);
                intent.putExtra("uinname", realNick);
                intent.putExtra("entrance", 0);
                activity.startActivity(intent);
            }

        }

    }


    private void exitModifyRemark(MayKnowRecommend recommend) {
        if (QLog.isColorLevel()) {
            QLog.d("RecommendFriendViewHolder", 2, "exitModifyRemark");
        }
        // State 3 makes the next rebind hide the remark text and show the chat button.
        recommend.state = 3;
        adapter.notifyDataSetChanged();
    }


    // 显示备注的对话框
    private void showRemarkDialog(Context context , Drawable avatarDrawable,
                                  String nick, String uin,
                                  final MayKnowRecommend recommend) {
        // A null avatar is replaced by the default face bitmap so the dialog always has an image.
        if (avatarDrawable == null) {
            Bitmap avatar = ImageUtil.getDefaultFaceBitmap();
            avatarDrawable = new BitmapDrawable(avatar);
        }

        RemarkModifyDialog remarkModifyDialog = new RemarkModifyDialog(context);
        remarkModifyDialog.setAvatar(avatarDrawable);
        remarkModifyDialog.setInputText(nick);
        remarkModifyDialog.setConfirmListener(new RecommendRemarkConfirmListener(this, recommend, uin));
        remarkModifyDialog.setOnDismissListener(new RecommendRemarkDismissListener(this, recommend));

        // A failure to show the dialog is logged rather than thrown, leaving the row in its
        // current state.
        try {
            remarkModifyDialog.show();
        } catch (Exception e) {
            QLog.d("RecommendFriendViewHolder", 1, "modifyRemark fail.", e);
        }
    }

    public void addFriend(final BaseActivity activity, final String frienduin, final MayKnowRecommend recommend) {
        // The current time in milliseconds serves as the request id, given to both the observer
        // and the request so the reply can be matched to this call.
        final String reqID = String.valueOf(System.currentTimeMillis());
        if (QLog.isColorLevel()) {
            QLog.d("RecommendFriendViewHolder", 2, "addFriend frienduin = "
                    + frienduin + ",reqID = " + reqID);
        }
        RecommendAddFriendObserver observer = new RecommendAddFriendObserver(this, reqID, activity, frienduin, recommend);
        ArrayList friendInfo = new ArrayList();
        cmd0xa7d$OneAddFriendInfo info = new cmd0xa7d$OneAddFriendInfo();
        // Long.parseLong throws NumberFormatException for a non-numeric uin, before the observer
        // is registered or any request is sent.
        info.uint64_uin.set(Long.parseLong(frienduin));
        friendInfo.add(info);
        RelationRecommendHandler hd = (RelationRecommendHandler) activity.app.getBusinessHandler(61);
        long uin = Long.valueOf(activity.app.getAccount());
        ActivityFeedsManager.getInstance().addAddFriendUin(frienduin);
        // The observer is added before the request is sent, so a reply cannot arrive before
        // anything listens for it.
        activity.app.addObserver(observer,false);
        hd.requestAddFriends(uin, friendInfo, reqID, 3909, 2);
    }
}
