/*
 * Shows a full-screen page of friend cards built from a serialized profile list passed in the
 * intent, then opens the recommendation list when it finishes. doOnCreate trims the list to at
 * most seven profiles that have a usable first video, collects their video ids, and builds a
 * circular avatar entry for each kept profile. It then sets up the ViewPager and posts a delayed
 * animation task on the container. Helper classes reach the shared index, view pager, video id
 * lists, request cache and pause flag through the static accessors. Pause and destroy remove that
 * task, and the video paths run only while both mVideoView and mVideoHandler are set.
 */
package com.qq.im.Friend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.BlurManager;
import com.qq.im.profile.views.ScrollableViewPager;
import com.tencent.biz.qqstory.playmode.util.ViewPagerScroller;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.mobileqq.activity.registerGuideLogin.GuideVideoHandler;
import com.tencent.mobileqq.activity.registerGuideLogin.GuideVideoHandler$GuideVideoCallBack;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.shortvideo.ShortVideoUtils;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.VersionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mqq.os.MqqHandler;

import unnamed.AnimationTask;
import unnamed.BlurResultListener;
import unnamed.FriendListListener;
import unnamed.PageChangeListener;
import unnamed.ScaleTransformer;
import unnamed.ViewPagerAdapter;

/**
 * Serves as its own Handler.Callback for mHandler, as the click listener for the confirm button,
 * and as the video callback target.
 */
public class FriendFromQQActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, GuideVideoHandler$GuideVideoCallBack {
    /**
     * Holds the bitmap from the latest message handled by case 101, and is replaced each time such
     * a message arrives.
     */
    private Bitmap mFirstBitmap;
    private View mVideoView;

    /**
     * Counts playback restarts in handleMessage; it is capped at 10 and reset to zero on pause or
     * when the cap is reached.
     */
    private int mRetryCount;

    /**
     * Delivers its messages to handleMessage, because this activity is passed as the callback.
     */
    MqqHandler mHandler = new MqqHandler(this);
    /**
     * Filled in doOnCreate in profile order, one entry per kept non-null profile; faceMap indexes
     * the same entries by uin string, so a repeated uin gives two list entries but only one map
     * entry.
     */
    public ArrayList faces = new ArrayList();	// 好友推荐头像的数据集合
    public Map faceMap = new HashMap();
    /**
     * Position shared with helper classes through incrementIndex, setIndex and getIndex.
     */
    private int mIndex;
    /**
     * Maps each collected video id to its owner's uin in insertion order; a repeated id keeps one
     * map entry while videoIds lists it twice.
     */
    private Map vidToUin = new LinkedHashMap();
    private List videoIds = new ArrayList();
    private RelativeLayout mContainer;

    private String mWording;	// 推荐语
    private int faceCount;	//  好友头像的个数
    private List mPicWallFriendFromQQProfile;
    private boolean isPause;
    private ScrollableViewPager mViewPager;
    private RelativeLayout mFooter;
    private GuideVideoHandler mVideoHandler;

    /**
     * Registered through addObserver in doOnCreate.
     */
    private FriendListObserver friendListObserver = new FriendListListener(this);

    /**
     * Reached only through getRequestCache by helper classes.
     */
    private Map mRequestCache = new ArrayMap();

    /**
     * Posted on mContainer by beginAnimation, removed by stopAnimation, and nulled in doOnDestroy.
     */
    private Runnable mAnimationTask = new AnimationTask(this); // 启动动画task

    // 供监听器等辅助类访问的方法
    public static int incrementIndex(FriendFromQQActivity activity) {
        // Post-increment: the index from before the step is returned, so a value of 3 returns 3
        // and leaves mIndex at 4.
        return activity.mIndex++;
    }

    public static int setIndex(FriendFromQQActivity activity, int index) {
        // Returns the value just stored, so callers can use it directly.
        activity.mIndex = index;
        return index;
    }

    public static RelativeLayout getContainer(FriendFromQQActivity activity) {
        return activity.mContainer;
    }

    public static ScrollableViewPager getViewPager(FriendFromQQActivity activity) {
        return activity.mViewPager;
    }

    public static Runnable getAnimationTask(FriendFromQQActivity activity) {
        return activity.mAnimationTask;
    }

    /**
     * Returns the activity's own list rather than a copy, so helpers read and change the same
     * data.
     */
    public static List getVideoIds(FriendFromQQActivity activity) {
        return activity.videoIds;
    }

    public static Map getVidToUin(FriendFromQQActivity activity) {
        return activity.vidToUin;
    }

    public static boolean isPaused(FriendFromQQActivity activity) {
        return activity.isPause;
    }

    public static int getIndex(FriendFromQQActivity activity) {
        return activity.mIndex;
    }

    public static List getProfiles(FriendFromQQActivity activity) {
        return activity.mPicWallFriendFromQQProfile;
    }

    public static Map getRequestCache(FriendFromQQActivity activity) {
        return activity.mRequestCache;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Always returns true, so every message counts as handled, including unknown what values.
        switch (msg.what) {
            case 101:
                if (mFirstBitmap != null) {
                    mFirstBitmap = null;
                }

                // Case 101 keeps the bitmap carried in obj; a message with a null obj leaves
                // mFirstBitmap null.
                if (msg.obj != null) {
                    mFirstBitmap = (Bitmap) msg.obj;
                }
                if (QLog.isColorLevel()) {
                    QLog.d("FriendFromQQActivity", 2, "handleMessage mVideoView=" + mVideoView + " mFirstBitmap" + mFirstBitmap);
                }
                break;
            case 102:
                if (QLog.isColorLevel()) {
                    QLog.d("FriendFromQQActivity", 2, "handleMessage count=" + mRetryCount);
                }
                // Case 102 restarts playback up to 10 times. Counts 0 through 9 each trigger a
                // restart, and the next message sees 10, resets the count and releases the video
                // through onVideoError.
                if (null != mVideoView && null != mVideoHandler && mRetryCount < 10) {
                    mRetryCount++;
                    mVideoHandler.startPlay();
                } else { // 如果视频无法修复则隐藏该视频控件
                    // When the view or handler is missing and fewer than 10 retries were made, the
                    // message is ignored.
                    if (mRetryCount >= 10) {
                        mRetryCount = 0;
                        onVideoError();
                    }

                }
                break;
            case 104:
                // Case 104 restarts playback without touching the retry count.
                if (null != mVideoHandler) {
                    mVideoHandler.startPlay();
                }
                break;
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();

        if (QLog.isColorLevel()) {
            QLog.i("FriendFromQQActivity", 2, "finish");
        }

        // allowShow is reset after super.finish. The recommend list is launched only when a static
        // list exists and has not been shown yet.
        FriendRecommendListActivity.allowShow = true;

        if (FriendRecommendListActivity.sRecommendList != null && !FriendRecommendListActivity.hasShown) {
            FriendRecommendListActivity.launch(this, FriendRecommendListActivity.sRecommendList);
        }
    }

    /**
     * Reads mPicWallFriendFromQQProfile, so it must run after doOnCreate has trimmed that list. It
     * takes at most the first two videos of each profile, so seven profiles yield at most fourteen
     * ids.
     */
    private void collectVideoIds() {
        /*
		 * 收集qq视频的id
		 */
        for (Iterator iterator = mPicWallFriendFromQQProfile.iterator(); iterator.hasNext(); ) {
            FriendFromQQProfile friendFromQQProfile = (FriendFromQQProfile) iterator.next();
            String uin = String.valueOf(friendFromQQProfile.uin);
            ArrayList videoItems = friendFromQQProfile.videoItems;
            // 获取当前用户的第一个qq视频的id
            if (videoItems.size() >= 1) {
                FriendFromQQProfile$VideoItem videoItem = (FriendFromQQProfile$VideoItem) videoItems.get(0);
                videoIds.add(videoItem.vid);
                vidToUin.put(videoItem.vid, uin);
            }

            // 获取当前用户的第二个qq视频的id
            if (videoItems.size() >= 2) {
                FriendFromQQProfile$VideoItem videoItem1 = (FriendFromQQProfile$VideoItem) videoItems.get(1);
                videoIds.add(videoItem1.vid);
                vidToUin.put(videoItem1.vid, uin);
            }

        }

    }

    @Override
    protected boolean doOnCreate(Bundle savedInstanceState) {

        // The layout is set before super.doOnCreate, and every view looked up below depends on it.
        super.setContentView(R.layout.friend_from_qq_jump);

        super.doOnCreate(savedInstanceState);

        if (QLog.isColorLevel()) {
            QLog.i("FriendFromQQActivity", 2, "doOnCreate");
        }

        addObserver(friendListObserver);

        Intent intent = getIntent();
        mWording = intent.getStringExtra("wording");
        if (QLog.isColorLevel()) {
            QLog.i("FriendFromQQActivity", 2, "doOnCreate: invoked. info: from intent. mWording: " + mWording);
        }
        // A missing or empty list skips all face building, which leaves faces empty and faceCount
        // at zero.
        mPicWallFriendFromQQProfile = (List) intent.getSerializableExtra("list");

        int size;
        if (null != mPicWallFriendFromQQProfile && !mPicWallFriendFromQQProfile.isEmpty()) {
            // The count comes from the full list before trimming, so 12 incoming profiles read as
            // 12 even though at most seven cards are built.
            mWording = String.format(Locale.CHINA, "%d位好友已在DOV\n看看他们的精彩世界", mPicWallFriendFromQQProfile.size());

            ArrayList list = new ArrayList();
            // Keeps the first seven profiles, in order, whose first video has a non-empty vid. A
            // profile with no videos or an empty first vid is skipped and does not count toward
            // the seven.
            for (Iterator iterator = mPicWallFriendFromQQProfile.iterator(); list.size() < 7 && iterator.hasNext(); ) {
                FriendFromQQProfile item = (FriendFromQQProfile) iterator.next();
                if (item.videoItems.isEmpty() || TextUtils.isEmpty(((FriendFromQQProfile$VideoItem) item.videoItems.get(0)).vid)) {
                    continue;
                }
                list.add(item);
            }
            mPicWallFriendFromQQProfile = list;

            collectVideoIds();

            int i = 0;
            size = mPicWallFriendFromQQProfile.size();
            while (i < size) {
                FriendFromQQProfile friendFromQQProfile = (FriendFromQQProfile) mPicWallFriendFromQQProfile.get(i);

                if (QLog.isColorLevel()) {
                    QLog.i("FriendFromQQActivity", 2, "doOnCreate: invoked. info: picWallFriendFromQQProfile: " + friendFromQQProfile);
                }

                if (friendFromQQProfile != null) {
                    if (QLog.isColorLevel()) {
                        QLog.i("FriendFromQQActivity", 2, "doOnCreate: uin=" + String.valueOf(friendFromQQProfile.uin));
                    }

                    // When no cached face is found, the bundled icon is used instead, so every
                    // kept profile gets an avatar.
                    Bitmap bitmap = app.getFaceBitmap(String.valueOf(friendFromQQProfile.uin), (byte) 1, true);

                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.qq_icon);
                    }

                    FriendFromQQProfile$FriendFace face = new FriendFromQQProfile$FriendFace();
                    face.wording = friendFromQQProfile.wording;
                    face.uin = String.valueOf(friendFromQQProfile.uin);

                    // Crops the avatar to a centered circle; see toCircleBitmap.
                    Bitmap roundBitmap = toCircleBitmap(bitmap);
                    face.icon = roundBitmap;

                    faces.add(face);
                    faceMap.put(face.uin, face);
                }
                i++;
            }
        }

        faceCount = faces.size(); //好友头像的个数

        // 初始化业务视图
        mViewPager = ((ScrollableViewPager) findViewById(R.id.band));
        initViewPager();
        mContainer = ((RelativeLayout) findViewById(R.id.card_bg));
        mFooter = ((RelativeLayout) findViewById(R.id.bottom_layer));

        // The stored path is cleared before blurring, so each saved path is blurred only once; the
        // result goes to BlurResultListener.
        String targetPath = SharedPreUtils.getFilePath(this, app.getAccount());
        if (!TextUtils.isEmpty(targetPath)) {
            if (QLog.isColorLevel()) {
                QLog.i("FriendFromQQActivity", 2, "filePath: " + targetPath);
            }
            SharedPreUtils.setFilePath(this, app.getAccount(), "");
            BlurManager.blur(targetPath, this, 25.0F)
                    .setListener(new BlurResultListener(this));
        }

        // Like every video branch, this runs only when both the video view and its handler exist.
        if (mVideoView != null && mVideoHandler != null) {
            mVideoHandler.startPlay();
        }


        // An empty wording keeps the layout's default text.
        if (!TextUtils.isEmpty(mWording)) {
            ((TextView) findViewById(R.id.card_desc)).setText(mWording);
        }

        ((Button) this.findViewById(R.id.btn_ok)).setOnClickListener(this);

        // Runs last because it posts on mContainer, which must already be assigned.
        beginAnimation();

        return true;
    }

    @Override
    protected void doOnResume() {

        // The orientation is requested before the base resume work runs.
        setRequestedOrientation(1);

        super.doOnResume();

        if (QLog.isColorLevel()) {
            QLog.d("main", 2, "onResume");
        }

        if (mVideoView != null && mVideoHandler != null) {
            mVideoHandler.startPlay();
        }
    }

    @Override
    protected void doOnPause() {

        if (mVideoView != null && mVideoHandler != null) {
            // Resetting the retry count lets restarts begin again from zero after the next resume.
            mRetryCount = 0;
            mVideoHandler.pausePlay();
        }

        super.doOnPause();

        // Sets isPause, which helpers read through isPaused, and removes any pending animation
        // post.
        stopAnimation();
    }

    @Override
    protected void doOnDestroy() {

        // The task is removed from the container before it is nulled, so a pending post cannot run
        // after destroy.
        stopAnimation();

        releaseVideo();

        mAnimationTask = null;

        super.doOnDestroy();

    }

    @Override
    protected void doOnSaveInstanceState(Bundle outState) {

        super.doOnSaveInstanceState(outState);

        // The playback position is saved only while a video is active; doOnRestoreInstanceState
        // seeks back to it, with 0 as the default.
        if (mVideoView != null && mVideoHandler != null && outState != null) {
            // 记录播放位置
            outState.putLong("save_video_current_position", mVideoHandler.getCurrentPosition());

        }

    }

    @Override
    protected void doOnRestoreInstanceState(Bundle savedInstanceState) {

        super.doOnRestoreInstanceState(savedInstanceState);

        if (mVideoView != null && mVideoHandler != null && savedInstanceState != null) {
            long videoPosition = savedInstanceState.getLong("save_video_current_position", 0);

            mVideoHandler.seekTo(videoPosition);
        }

    }

    @Override
    public void doOnWindowFocusChanged(boolean hasFocus) {

        super.doOnWindowFocusChanged(hasFocus);

        // Applied again on every focus change.
        applyFullscreenUi();

    }

    private void applyFullscreenUi() {

        if (QLog.isColorLevel()) {
            QLog.d("FriendFromQQActivity", 2, "setSystemUiVisibility has been called.");
        }
        // Requires system UI support, fullscreen not disabled and an assigned container; otherwise
        // the flags are left unchanged.
        if ((VersionUtils.hasSystemUiSupport() && !ShortVideoUtils.isFullscreenDisabled()) && mContainer != null)
            mContainer.setSystemUiVisibility(1284);

    }

    protected boolean isWrapContent() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The only listener registered here is on the confirm button, so a tap finishes the page
        // and starts the hand-off in finish.
        finish();
    }

    private void releaseVideo() {
        // Does nothing unless both the view and the handler exist. Nulling them afterwards turns
        // later video branches and repeated calls into no-ops.
        if (null != mVideoView && mVideoHandler != null) {
            mContainer.removeView(mVideoView);
            mVideoHandler.release();
            mVideoHandler = null;
            mVideoView = null;
        }

    }

    @Override
    public void onVideoError() {
        releaseVideo();
    }

    @Override
    public void onVideoEvent(int percent, Object obj) {

    }

    /*
     * 初始化viewpager
     */
    private void initViewPager() {

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);

        // The pager width is 69.3% of the screen width and its height is 1.6 times that width, so
        // a 1080-pixel-wide screen gives 748 by 1196.
        float scale = 0.693F;
        int targetWidth = (int) (UIUtils.getScreenWidth(this) * scale);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.width = targetWidth;
        layoutParams.height = (int)(targetWidth * 1.6f);
        mViewPager.setLayoutParams(layoutParams);

        mViewPager.setPageTransformer(false, new ScaleTransformer(0.85F, 0.5F));
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(1500);
        scroller.attachTo(mViewPager);
        mViewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /*
     * 获取圆形头像
     */
    public static Bitmap toCircleBitmap(Bitmap input) {
        // Picks the largest centered square. For 200x100 the square runs from left 50, top 0 to
        // right 150, bottom 100, with radius 50. Integer halving rounds odd sides down, so a side
        // of 101 gives a radius of 50.
        int width = input.getWidth();
        int height = input.getHeight();
        float roundPx;
        int left, top, right, bottom;
        if (width > height) {
            left = (width - height) / 2;
            top = 0;
            right = left + height;
            bottom = height;
            roundPx = height / 2;
        } else if (height > width) {
            left = 0;
            top = (height - width) / 2;
            right = width;
            bottom = top + width;
            roundPx = width / 2;
        } else {
            left = 0;
            top = 0;
            right = width;
            bottom = height;
            roundPx = width / 2;
        }

        // The output keeps the input's size, and pixels outside the circle stay transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect(left, top, right, bottom);
        RectF rectF = new RectF(src);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Draws an opaque circle as a mask. With SRC_IN, the input is then kept only where the
        // mask was drawn, so only the paint's alpha matters.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Using src for both source and destination copies the square region in place.
        canvas.drawBitmap(input, src, src, paint);
        return output;
    }


    public void beginAnimation() {
        if (QLog.isColorLevel()) {
            QLog.i("FriendFromQQActivity", 2,
                    "beginAnimation: invoked. Message: TAG: FriendFromQQActivity");
        }
        isPause = false;
        // Posts the task after 1000 ms; mContainer must already be assigned.
        mContainer.postDelayed(mAnimationTask, 1000);
    }

    public void stopAnimation() {
        // Sets the pause flag before removing the pending task.
        isPause = true;
        mContainer.removeCallbacks(mAnimationTask);
    }
}
