/*
 * A popup anchored at the top of the screen that shows a friend's avatar, name, message and an
 * optional icon, closes itself after a delay, and opens that friend's chat when its content area
 * is tapped. The constructor inflates and sizes the layout; callers then chain the setters and
 * show the popup. setDuration and setUin matter only if called before show and before any tap,
 * since the dismiss timer and the click handler read those fields at that moment. The content
 * area's click listener is a WindowClickListener, dispatchViewClick gives outside helpers access
 * to handleViewClick, and scheduleDismiss posts a WindowDismissRunnable for the timed close.
 */
package com.tencent.mobileqq.activity.aio.presence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qim.R;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.text.QQText;

import unnamed.WindowClickListener;
import unnamed.WindowDismissRunnable;

public class PresenceNotificationWindow extends PopupWindow {

    /**
     * Display time in ms; zero or a negative value falls back to 3500 when show schedules the
     * dismiss.
     */
    private int durationMs;

    /**
     * The chat to open on a tap; it stays null unless setUin is called.
     */
    private String uin;

    private FrameLayout rootLayout;
    private FrameLayout contentLayout;

    private ImageView iconView;
    private ImageView avatarView;

    private TextView messageView;
    private TextView nicknameView;

    private final Activity activity;
    private final Resources resources;

    // static accessor for helper classes outside this package
    public static void dispatchViewClick(PresenceNotificationWindow window, View view) {
        window.handleViewClick(view);
    }

    public PresenceNotificationWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        this.resources = activity.getResources();

        initView();
    }
    /**
     * Reads the platform's status_bar_height dimension; if the lookup throws, it falls back to 25
     * dp rounded, for example density 2.625 gives (int)(65.625 + 0.5) = 66 px.
     */
    private static int getStatusBarHeight(Context context) {
        int height;
        try {
            height = Resources.getSystem()
                    .getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
        }
        catch (Exception ex)
        {
            height = (int) (context.getResources().getDisplayMetrics().density * 25.0F + 0.5);
        }
        return height;
    }
    /**
     * Builds the same SplashActivity intent as PresenceNotification.postNotification but starts it
     * directly from the given context.
     */
    static void openChat(Context context, String uin) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent = AIOUtils.prepareIntent(intent, new int[] {2});
        // common intent fileds
        intent.putExtra("uin", uin);
        intent.putExtra("uintype", 0);
        intent.putExtra("entrance", 0);
        intent.setAction("com.tencent.qim.action.MAINACTIVITY");
        context.startActivity(intent);
    }
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dropView = inflater.inflate(2130903499, null);
        setContentView(dropView);

        // A transparent window background leaves only the layout's own background visible.
        setBackgroundDrawable(new ColorDrawable(0));

        // The height is twice one dimension plus another, in pixels; a width of -1 is
        // MATCH_PARENT, so the window spans the screen.
        float height = resources.getDimension(2131558959) * 2;
        height += resources.getDimension(2131558957);

        setWidth(-1);
        setHeight((int) height);
        setAnimationStyle(2131493170);
        avatarView = (ImageView) dropView.findViewById(R.id.avater);
        nicknameView = (TextView) dropView.findViewById(R.id.nickname);
        messageView = (TextView) dropView.findViewById(R.id.message);

        iconView = (ImageView) dropView.findViewById(R.id.icon);
        // Hidden until setIcon gives it an image.
        iconView.setVisibility(View.GONE);

        contentLayout = (FrameLayout) dropView.findViewById(R.id.window_content);
        rootLayout = (FrameLayout) dropView.findViewById(R.id.root);
        contentLayout.setOnClickListener(new WindowClickListener(this));
    }

    public void show()
    {
        // Anchored to the activity's content view and offset by the status bar height, so the
        // popup sits just below the status bar; the background set here is cleared again in
        // dismiss.
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootLayout.setBackgroundResource(2130839563);
        showAtLocation(rootView, Gravity.TOP, 0, getStatusBarHeight(activity));
        scheduleDismiss(rootView);
    }

    void startIconAnimation() {
        Drawable icon = iconView.getDrawable();
        if (icon instanceof AnimationDrawable) {
            final AnimationDrawable anim = (AnimationDrawable) icon;
            anim.setVisible(true, true);
            anim.start();
        }
    }

    @Override
    public void dismiss() {
        // Any exception from super.dismiss is ignored, so the background reset below always runs.
        try {
            super.dismiss();
        } catch (Exception e) {}
        rootLayout.setBackgroundColor(0);
    }

    private void scheduleDismiss(View rootView) {
        if (durationMs <= 0) {
            durationMs = 3500;
        }
        // Posted on the content view, so the delayed close runs on the UI thread through that
        // view's handler.
        rootView.postDelayed(new WindowDismissRunnable(this), durationMs);
    }

    private void handleViewClick(View view) {
        // Only taps on the content area act: they open the chat for uin, then close the window.
        switch (view.getId()) {
        case R.id.window_content:
            {
                openChat(activity, uin);
                dismiss();
            }
        }
    }

    // setters

    public PresenceNotificationWindow setDuration(int duration) {
        // Read only when show schedules the dismiss, so changing it after show has no effect.
        this.durationMs = duration;
        return this;
    }

    public PresenceNotificationWindow setTitle(CharSequence text) {
        this.nicknameView.setText(text);
        return this;
    }

    public PresenceNotificationWindow setUin(String uin) {
        this.uin = uin;
        return this;
    }

    public PresenceNotificationWindow setAvatar(Bitmap avatar) {
        this.avatarView.setImageBitmap(avatar);
        return this;
    }

    public PresenceNotificationWindow setMessageText(String message) {
        this.messageView.setText(message);
        return this;
    }

    public PresenceNotificationWindow setMessageRich(QQText message) {
        // Keeps the QQText spans instead of flattening them to a plain string.
        this.messageView.setText(message);
        return this;
    }

    public PresenceNotificationWindow setIcon(int iconResId) {
        // Also makes the icon visible; startIconAnimation animates only when this resource turns
        // out to be an AnimationDrawable.
        iconView.setImageResource(iconResId);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }
}
