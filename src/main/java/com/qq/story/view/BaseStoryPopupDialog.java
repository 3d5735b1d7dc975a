/*
 * Full-width popup dialog base that sizes its own window when constructed and, once a layout is
 * set, looks up the header, title, subtitle, like list, recycler view and close button by resource
 * id. The window is pinned near the top of the screen and lets touches outside it reach whatever
 * lies behind, while touches on the dialog outside its content area close it. Feed and refresh
 * hooks are empty here and are filled in by subclasses such as the comment popup.
 */
package com.qq.story.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.storyHome.detail.model.DetailFeedItem;
import com.tencent.biz.qqstory.takevideo.doodle.util.DisplayUtil;
import com.tencent.biz.qqstory.view.widget.StoryLikeListTextView;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

import unnamed.DialogCloseListener;

public class BaseStoryPopupDialog extends Dialog {
    private static boolean legacyWindowMode;
    protected View headerView;
    protected TextView subtitleView;
    /**
     * 评论详情标题头
     */
    protected TextView titleView;
    /**
     * 已点赞的人列表
     */
    protected StoryLikeListTextView likeListView;

    /**
     * 评论列表
     */
    protected RecyclerView recyclerView;
    /**
     * 关闭按钮
     */
    protected ImageView closeButton;
    /**
     * 上下文对象
     */
    protected Context context;

    static {
        legacyWindowMode = Build.MODEL.contains("vivo")
                ? Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                : Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Reused for every touch event so that onTouchEvent does not allocate; it holds the decor
     * view's hit rectangle with the top cut off.
     */
    Rect touchBounds = new Rect();

    public BaseStoryPopupDialog(final Context context
                               ) {
        super(context, 2131493182);
        this.context = context;
        initWindow();
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        headerView = findViewById(2131296896);
        if (headerView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            // Pushes the header down by 4% of the screen height plus 50dp; for example, a
            // 1920px-high screen at density 3 gives 1920*4/100 = 76 (integer division) + 150 =
            // 226px.
            params.topMargin = 4 * ScreenUtil.screenHeight / 100 + ScreenUtil.dip2px(50.0F);
            headerView.setLayoutParams(params);
        }
        titleView = (TextView) findViewById(2131297224);
        likeListView = (StoryLikeListTextView) findViewById(2131297225);
        if (likeListView != null) {
            // The like list starts hidden; the comment subclass shows it only when there are
            // likes.
            likeListView.setVisibility(View.GONE);
            likeListView.setInPopDialog();
        }
        recyclerView = (RecyclerView) findViewById(2131297795);
        subtitleView = (TextView) findViewById(2131304347);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        closeButton = (ImageView) findViewById(2131297226);
        // The close button is not null-checked, so every layout passed here must contain it.
        closeButton.setOnClickListener(new DialogCloseListener(this));
    }

    /**
     * Only valid after setContentView has found the recycler view.
     */
    public void setAdapter(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setTitle(final CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setSubtitle(final CharSequence subtitle) {
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    /**
     * Runs from the constructor, before any content view exists, so it changes only window
     * attributes.
     */
    private void initWindow() {
        Window window = super.getWindow();
        WindowManager.LayoutParams windowparams = window.getAttributes();
        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowparams.height = DisplayUtil.getScreenHeight(getContext());
        // NOT_TOUCH_MODAL lets touches outside the window go to the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still reports those touches to this window as outside events.
        windowparams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        windowparams.gravity = Gravity.TOP;
        // With top gravity, this moves the window 91dp down from the top edge of the screen.
        windowparams.y = AIOUtils.dpToPx(
                91.0F,
                context.getResources());
        // The keyboard resizes the window instead of panning it, and it stays hidden when the
        // dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.setAttributes(windowparams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Empty hooks; the comment popup subclass overrides them to push feed data into its views.
     */
    public void onFeedItemBound(final DetailFeedItem item, final boolean useCache) {
    }

    public void onFeedShown() {
    }

    public void onRefreshRequested() {
    }

    public void onFeedItemUpdated(final boolean hasPrev, final DetailFeedItem item,
                                  final boolean useCache) {
    }

    public void onRefreshFinished() {
    }

    public void onScrollToPosition(final int position) {
    }

    public void onLoadStart() {
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // 点击位置不在内容区域（去掉顶部70dp）内则关闭窗口
        getWindow().getDecorView().getHitRect(touchBounds);
        // Cuts 70dp off the top of the decor rectangle, so a touch in that top strip also counts
        // as outside and dismisses the dialog.
        touchBounds.top += ScreenUtil.dip2px(70.0F);
        if (!touchBounds.contains((int) event.getX(), (int) event.getY())) {
            dismiss();
        }
        // Consumes every event, whether or not it dismissed the dialog.
        return true;
    }
}
