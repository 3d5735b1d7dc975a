/*
 * Shows an invite banner with an icon and optional text as a focusable popup at the top of the
 * activity, just below the status bar. The constructor creates the main-looper handler, then
 * setupView inflates the view and attaches the touch, click and dismiss listeners. show queues
 * message 0 after displayDuration, and dismiss removes that message before closing the popup. Taps
 * reach handleSingleTap through the static entry points, and it either opens the chat with uin
 * directly or asks for confirmation first.
 */
package com.qq.im.video.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qq.im.video.VIAManager;
import com.qq.im.video.controller.base.IVIA$IController;
import com.qq.im.video.controller.base.VIAStatus;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.text.TextUtils;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;

import unnamed.AlertHandler;
import unnamed.ClickListener;
import unnamed.DialogCallback;
import unnamed.DismissListener;
import unnamed.TouchListener;

public class InviteAlertControl
{
    BaseActivity activity;
    public Drawable icon;
    public CharSequence text;
    public String uin;
    public long displayDuration;
    PopupWindow popupWindow;

    // Entry points for the listener classes outside this package
    public static void performSingleTap(InviteAlertControl control)
    {
        control.handleSingleTap();
    }

    public static void performJumpToAio(InviteAlertControl control)
    {
        control.jumpToAio();
    }

    public InviteAlertControl(BaseActivity baseActivity, Drawable drawable, CharSequence content, long duration, String fromUin)
    {
        // Built on the main looper, so the delayed message from show is handled on the UI thread
        // whichever thread constructs the control.
        handler = new AlertHandler(this, Looper.getMainLooper());
        activity = baseActivity;
        icon = drawable;
        text = content;
        uin = fromUin;
        displayDuration = duration;
        setupView();
    }

    private static void bindTouchListener(View view) {
        if (view != null){
            view.setOnTouchListener(new TouchListener());
        }
    }

    private void setupView()
    {
        View view = activity.getLayoutInflater().inflate(2130904256, null);
        ((ImageView)view.findViewById(2131301651)).setImageDrawable(icon);
        if (text != null)
        {
            ((TextView)view.findViewById(2131297902)).setText(text);
        }
        popupWindow = new PopupWindow(view, -1, -2, true);
        popupWindow.setAnimationStyle(2131493165);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new DismissListener(this));
        bindTouchListener(view);
        view.setOnClickListener(new ClickListener(this));

    }

    public void show()
    {
        // The status bar height is used as the vertical offset, so the popup sits just below the
        // bar.
        int topOffset = ImmersiveUtils.getStatusBarHeight(activity);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), 49, 0, topOffset);
        // Message 0 is the only message this class posts or removes; dismiss cancels it, so a
        // pending message cannot arrive after a manual close.
        handler.sendEmptyMessageDelayed(0, displayDuration);
    }

    public void dismiss()
    {
        if (popupWindow != null)
        {
            handler.removeMessages(0);
            popupWindow.dismiss();
        }
    }

    private void jumpToAio()
    {
        // The application context is only a fallback: the activity becomes the intent's context
        // when present, while the start itself always goes through the application.
        Context context = BaseApplicationImpl.getApplication().getApplicationContext();
        if (activity != null)
        {
            context = activity;
        }
        Intent splashIntent = new Intent(context, SplashActivity.class);
        int flags[] = new int[1];
        flags[0] = 2;
        // The one-element flags array is passed to AIOUtils with the intent, and the intent it
        // returns is the one used from here on.
        Intent intent = AIOUtils.setOpenAIOIntent(splashIntent, flags);
        intent.putExtra("uin", uin);
        intent.putExtra("uintype", 0);
        intent.putExtra("viaFromType", 1);
        intent.putExtra("entrance", 0);
        intent.setAction("com.tencent.qim.action.MAINACTIVITY");
        BaseApplicationImpl.getApplication().startActivity(intent);
    }

    private void handleSingleTap()
    {
        boolean isInAio = false;
        boolean isViaOn;
        String peerUin;
        // Without an activity or its app there is no VIA manager to query, so the tap opens the
        // chat directly and the peer fields stay empty for the log below.
        if (activity == null || activity.app == null) {
            isViaOn = false;
            peerUin = "";
            if (QLog.isColorLevel()) {
                QLog.i("VIAManager", 2, "InviteAlertControl onSingleTapUp jumpToAIO, mactiviy or app is null");
            }
            jumpToAio();
        } else {
            VIAManager viaManager = (VIAManager)activity.app.getManager(234);
            IVIA$IController controller = viaManager.getController();
            boolean isSamePeer;
            if (controller != null) {
                peerUin = controller.getPeerUin();
                // VIA counts as on only in the LOCAL or BOTH states.
                isViaOn = controller.getStatus() == VIAStatus.LOCAL || controller.getStatus() == VIAStatus.BOTH;
                isSamePeer = !TextUtils.isEmpty((CharSequence) uin) && uin.equals(peerUin);
            } else {
                isViaOn = false;
                peerUin = "";
                isSamePeer = false;
            }
            isInAio = viaManager.isRecentLsEnabled();

            // The dialog is shown only when uin differs from the current peer, VIA is on,
            // isRecentLsEnabled is true and the activity is not finishing; for example uin "100",
            // peer "200", status BOTH and the flag true give the dialog, while uin "200" jumps
            // directly.
            if (isSamePeer || !isViaOn || !isInAio || activity.isFinishing()) {
                if (QLog.isColorLevel()) {
                    QLog.i("VIAManager", 2, "InviteAlertControl onSingleTapUp jumpToAIO, is not invia");
                }
                jumpToAio();
            } else {
                // One callback instance receives both dialog buttons; the message shows the
                // current peer's display name.
                DialogCallback dialogCallback = new DialogCallback(this);
                DialogUtil.createCustomDialog(activity, 230, null, activity.getString(2131364026, new Object[] {
                        ContactUtils.getDisplayName(activity.app, peerUin)
                }), activity.getString(2131364027), activity.getString(2131364028), dialogCallback, dialogCallback).show();
            }
        }

        if (QLog.isColorLevel()) {
            QLog.i("VIAManager", 2, (new StringBuilder()).append("InviteAlertControl onSingleTapUp, mFromUin").append(uin).append(", perruin=").append(peerUin).append(", isVIAOn=").append(isViaOn).append(", isInAio=").append(isInAio).toString());
        }
        // The popup is dismissed on every tap path, including when only the dialog is shown.
        dismiss();

    }

    public Handler handler;
}
