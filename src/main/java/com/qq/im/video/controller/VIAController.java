/*
 * Runs a video overlay inside a one-to-one chat screen: it takes views from the FriendChatPie,
 * builds a VIASession for the peer, and moves between the VIAStatus values NORMAL, LOCAL, REMOTE
 * and BOTH. Status changes come from session callbacks or from user taps, and all of them pass
 * through changeStatus. That method reports timing, runs one enter*State method that applies a
 * fixed sequence of numbered layout steps in applyLayoutState, then sets the wake lock, the
 * progress dialog and the microphone. The host forwards lifecycle, key, panel, back and message
 * events, which the controller either consumes or lets through. During LOCAL and REMOTE, touches
 * on the chat list fade it out and back in through posted runnables, and the static access*
 * methods expose private state to helper listener and runnable classes.
 */
package com.qq.im.video.controller;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.QIMProfileObserver;
import com.qq.im.video.VIAManager;
import com.qq.im.video.controller.base.IVIA$IController;
import com.qq.im.video.controller.base.IVIA$IVIALifeCycle;
import com.qq.im.video.controller.base.VIAStatus;
import com.qq.im.video.statistics.VIAReporter;
import com.qq.im.video.utils.AudioUtils;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.aio.rebuild.FriendChatPie;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.data.MessageForPtt;
import com.tencent.mobileqq.data.MessageForText;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.dinifly.LottieComposition;
import com.tencent.mobileqq.dinifly.LottieDrawable;
import com.tencent.mobileqq.graytip.MessageForUniteGrayTip;
import com.tencent.mobileqq.graytip.UniteGrayTipParam;
import com.tencent.mobileqq.graytip.UniteGrayTipUtil;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ListView;

import unnamed.StartAnimationLoadListener;
import unnamed.NoopTouchListener;
import unnamed.MoveTouchListener;
import unnamed.SwipeTouchListener;
import unnamed.TipTimeoutRunnable;
import unnamed.TipResourceTimeoutRunnable;
import unnamed.ButtonLabelShowRunnable;
import unnamed.ButtonLabelHideRunnable;
import unnamed.MicRefreshRunnable;
import unnamed.SpeakerRefreshRunnable;
import unnamed.CameraRefreshRunnable;
import unnamed.JoinAnimationLoadListener;
import unnamed.ProgressTimeoutRunnable;
import unnamed.VIAFadeAnimatorListener;
import unnamed.FadeInRunnable;
import unnamed.FadeOutRunnable;
import unnamed.ProfileObserver;
import unnamed.PanelChangeRunnable;
import unnamed.BackPressDialogListener;
import unnamed.LocalStateDelayRunnable;
import unnamed.RemoteStateDelayRunnable;
import unnamed.StartDialogCancelListener;
import unnamed.StartDialogConfirmListener;
import unnamed.NoticeDialogListener;

/**
 * One controller serves one chat pie. onCreate must run before most other methods, because it
 * finds the views and builds the handlers, animators and session that later code uses without null
 * checks. When the app reference is null, onCreate, onStart, onResume and onDestroy skip their
 * work.
 */
public final class VIAController implements Handler.Callback,
        View.OnClickListener,
        View.OnTouchListener,
        VIASession$SessionCallback,
        IVIA$IController,
        IVIA$IVIALifeCycle {

    private static final String TAG = "VIAController";

    /**
     * Screen size is read once, when the class loads. Every scaled constant below derives from
     * these two values, so they stay fixed for the life of the process.
     */
    private static final int SCREEN_WIDTH = ScreenUtil.SCREEN_WIDTH;
    private static final int SCREEN_HEIGHT = ScreenUtil.SCREEN_HEIGHT;

    /**
     * scaleHeight(0) is 0 on any screen.
     */
    private static final float ZERO_OFFSET = scaleHeight(0);
    /**
     * The integer division happens before the widening to float, so an odd height loses the half
     * pixel: a height of 1335 gives 667.0, not 667.5.
     */
    private static final float HALF_HEIGHT = SCREEN_HEIGHT / 2;
    /**
     * A height on a 1334-pixel-tall design reference, scaled to this screen. On a 1920-pixel-tall
     * screen, 178 * 1920 / 1334 truncates to 256.
     */
    private static final float BOTTOM_PANEL_HEIGHT = scaleHeight(178);
    private static final float BOTH_STATE_VIEW_HEIGHT = SCREEN_HEIGHT / 2;
    /**
     * The local preview is 200 and the remote view 400 reference units tall. Each is cast to int
     * where steps 13 and 14 apply it.
     */
    private static final float LOCAL_VIDEO_HEIGHT = scaleHeight(200);
    private static final float REMOTE_VIDEO_HEIGHT = scaleHeight(400);
    /**
     * Side padding for the call button row, scaled against a 750-pixel-wide reference. On a
     * 1080-wide screen, 92 becomes 132 and 152 becomes 218.
     */
    private static final float SMALL_SIDE_PADDING = scaleWidth(92);
    private static final float LARGE_SIDE_PADDING = scaleWidth(152);

    private Activity activity;
    /**
     * Uptime in milliseconds at construction, stored as text. It tags the profile requests queued
     * in requestProfileGender, and helpers read it through accessSessionId.
     */
    private String sessionId = String.valueOf(SystemClock.uptimeMillis());

    private View chatBackground;
    private FrameLayout chatContainer;
    private View inputLayout;
    private ListView chatListView;
    private View peerContainerView;
    private View panelLayout;

    private RelativeLayout localVideoContainer;
    private View bottomBar;
    private ImageView localVideoView;
    private ImageView remoteVideoView;
    private RelativeLayout videoBackground;
    private LinearLayout controlPanel;
    private TextView tipTextView;

    private TextView titleTextView;

    private ImageButton cameraToggleButton;
    private ImageButton micButton;
    private ImageButton speakerButton;
    private ImageButton endCallButton;

    private TextView cameraLabel;
    private TextView micLabel;
    private TextView speakerLabel;
    private TextView endCallLabel;

    private ImageView centerButtonIcon;
    private View centerButtonBackground;

    private ViewGroup callButtonContainer;
    private View cameraButtonView;
    private View micView;
    private View speakerView;
    private View endCallView;

    /**
     * Set only when a gender lookup is needed; onDestroy removes it from the app when it is set.
     */
    private QIMProfileObserver profileObserver;
    /**
     * Both drawables get their compositions asynchronously, through the load listeners started in
     * onCreate. Steps 22 and 24 place them in the center button.
     */
    private LottieDrawable startAnimation;
    private LottieDrawable joinAnimation;
    /**
     * Created lazily by showProgress and reused for every later progress message.
     */
    private QQProgressDialog progressDialog;
    /**
     * In this class timerHandler carries only tip timeouts and progressHandler only the progress
     * timeout, so each queue can be cleared wholesale without touching the other.
     */
    private Handler timerHandler;
    private Handler progressHandler;
    private Handler workerHandler;

    /**
     * powerManager is fetched once. wakeLock is set to null on release, so the next acquire builds
     * a fresh lock.
     */
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    private FriendChatPie chatPie;
    private QQAppInterface app;

    private VIAManager viaManager;
    private VIASession session;

    /**
     * Pixel size of a dimension resource, read in onCreate. It is the chat container's top margin
     * in most layout steps and the progress dialog's top offset.
     */
    private int topMarginPx;
    /**
     * Platform touch slop in pixels. ACTION_MOVE compares movement against it before cancelling
     * pending fades.
     */
    private int touchSlop;
    /**
     * False while a finger is down or moving on the chat list in LOCAL or REMOTE. True after up,
     * cancel or any other action. Helpers read it through accessTouchActive.
     */
    private boolean touchActive;
    /**
     * Raw Y of the previous touch event. Because ACTION_MOVE compares against it, the slop test
     * measures movement since the last event, not since the down.
     */
    private float lastTouchY;
    /**
     * Written only by helper classes through accessSetListVisibleFlag. ACTION_UP fades the list
     * back in when it is true and resets alpha directly otherwise; ACTION_MOVE cancels pending
     * fades only while it is false.
     */
    private boolean listVisibleFlag;
    /**
     * Set when the launching intent carries viaFromType 1. onResume consumes it to show a progress
     * dialog once.
     */
    private boolean mNeedShowProgressWhenRemote;

    /**
     * Built by initAnimators and posted on the shared UI handler by onTouch. Every path that
     * resets the list alpha also removes both, so a stale fade cannot run afterwards.
     */
    private Runnable fadeInRunnable;
    private Runnable fadeOutRunnable;

    /**
     * Volatile, so reads from any thread see the latest value. Writes happen in changeStatus and
     * the enter*State methods.
     */
    private volatile VIAStatus status;
    private volatile VIAStatus previousStatus;

    /**
     * Wall-clock time of the last call action, used for the 300 ms debounce in performCallAction.
     */
    private long lastClickTime;
    /**
     * Uptime at which each status was last entered. reportStatusChange picks the value for the
     * status being left to measure how long it lasted.
     */
    private long normalStateTime;
    private long localStateTime;
    private long remoteStateTime;
    private long bothStateTime;
    /**
     * Cleared when NORMAL is entered. Set by onRemoteUserEntryRoom and by entering REMOTE or BOTH.
     * A LOCAL-to-NORMAL change while it is still false triggers an extra report.
     */
    private boolean remoteUserEntered;

    /* Accessors used by the listener and runnable classes in the unnamed package */

    public static TextView accessTipTextView(VIAController controller) {
        // Helper classes outside this class cannot reach private members. Each static accessor
        // therefore returns or changes one piece of state, or calls one private method, on the
        // given controller.
        return controller.tipTextView;
    }

    public static VIASession accessSession(VIAController controller) {
        return controller.session;
    }

    public static VIAStatus accessStatus(VIAController controller) {
        return controller.status;
    }

    public static FriendChatPie accessChatPie(VIAController controller) {
        return controller.chatPie;
    }

    public static QQAppInterface accessApp(VIAController controller) {
        return controller.app;
    }

    public static ListView accessChatListView(VIAController controller) {
        return controller.chatListView;
    }

    public static LottieDrawable accessStartAnimation(VIAController controller) {
        return controller.startAnimation;
    }

    public static QQProgressDialog accessProgressDialog(VIAController controller) {
        return controller.progressDialog;
    }

    public static Runnable accessFadeOutRunnable(VIAController controller) {
        return controller.fadeOutRunnable;
    }

    public static String accessSessionId(VIAController controller) {
        return controller.sessionId;
    }

    public static void accessPerformCallAction(VIAController controller) {
        controller.performCallAction();
    }

    public static void accessApplyLayoutState(VIAController controller, int state) {
        controller.applyLayoutState(state);
    }

    public static boolean accessTouchActive(VIAController controller) {
        return controller.touchActive;
    }

    /**
     * Returns the value it stores, so a caller can assign the flag and test it in one expression.
     */
    public static boolean accessSetListVisibleFlag(VIAController controller, boolean flag) {
        controller.listVisibleFlag = flag;
        return flag;
    }

    public static LottieDrawable accessJoinAnimation(VIAController controller) {
        return controller.joinAnimation;
    }

    public static Runnable accessFadeInRunnable(VIAController controller) {
        return controller.fadeInRunnable;
    }

    public static void accessDismissProgress(VIAController controller) {
        controller.dismissProgress();
    }

    /**
     * Returns the result of resetListAlpha, which tells the caller whether pending fades should be
     * cancelled.
     */
    public static boolean accessResetListAlpha(VIAController controller) {
        return controller.resetListAlpha();
    }

    /**
     * Multiplies before dividing and truncates the result, which keeps precision. For example, 200
     * on a 1920-tall screen gives 287, whereas dividing 200 by 1334 first would give 0.
     */
    private static int scaleHeight(int offset) {
        return offset * SCREEN_HEIGHT / 1334;
    }

    /**
     * The width counterpart, using the 750-pixel reference: 92 on a 1080-wide screen gives 132.
     */
    private static int scaleWidth(int offset) {
        return offset * SCREEN_WIDTH / 750;
    }

    /**
     * Copies the chat pie, app and activity, and sets both status fields to NORMAL. Because of
     * this, the first changeStatus call in onCreate has to be forced to lay anything out.
     */
    public VIAController(FriendChatPie pie) {

        this.chatPie = pie;
        this.app = pie.app;
        this.status = VIAStatus.NORMAL;
        this.previousStatus = VIAStatus.NORMAL;
        this.activity = chatPie.activity;

        if (isAppAvailable()) {
            // Without an app there is no VIAManager. The isAppAvailable guards in the lifecycle
            // methods keep them from reaching a null manager.
            this.viaManager = VIAManager.fromApp(app);
        }

        // checkAssertion only logs a stack trace and never throws, so construction continues even
        // with a null activity.
        checkAssertion(activity != null);
    }

    /**
     * Applies a new status only when it differs from the current one or bForced is set. Example:
     * BOTH to LOCAL with doDelay true records BOTH as previous and reports the BOTH duration, then
     * runs enterLocalState. It then holds the wake lock, dismisses any progress dialog, raises a
     * muted music stream to 1 with the speaker on, and opens the mic through updateAudioRoute.
     * doDelay matters only for LOCAL and REMOTE, where it schedules a follow-up runnable 100 ms
     * later.
     */
    public void changeStatus(VIAStatus status, boolean doDelay, boolean bForced) {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController changeState " + status.toString());
        }
        // bForced lets a caller re-apply the current status. onCreate needs it because the
        // constructor already set NORMAL, so an unforced first layout pass would do nothing.
        if (this.status != status || bForced) {

            // Must come before reportStatusChange and the enter methods, which read previousStatus
            // to pick durations, tips and audio changes.
            this.previousStatus = this.status;

            /* Update stats */
            reportStatusChange(status);

            /* Modify VIAController status */
            switch (status) {

                // Each enter method assigns this.status first, so the checks after the switch read
                // the new status.
                case NORMAL:
                    enterNormalState();
                    break;

                case LOCAL:
                    enterLocalState(doDelay);
                    break;

                case REMOTE:
                    enterRemoteState(doDelay);
                    break;

                case BOTH:
                    enterBothState();
                    break;
            }

            /* Update auxiliary status */
            if (this.status != VIAStatus.NORMAL) {
                // Keeps the screen on for as long as a call mode is active. onResume takes the
                // lock again after onPause releases it.
                acquireWakeLock();
                // A pending progress dialog closes as soon as a non-NORMAL status arrives,
                // including the one performCallAction shows when connecting from NORMAL.
                dismissProgress();
                // BOTH keeps the current volume and speaker state. LOCAL and REMOTE raise a zero
                // music volume to 1 and turn the speaker on.
                if (this.status != VIAStatus.BOTH) {
                    restoreAudioVolume();
                }
                // Also receives the old status, because BOTH opens the mic only when it is reached
                // from REMOTE.
                updateAudioRoute(this.status, previousStatus);
            } else {
                // Returning to NORMAL lets the screen turn off again.
                releaseWakeLock();
            }
        }
    }

    /**
     * Setup runs in a fixed order: views and listeners, handlers, registration with the manager,
     * Lottie loads, the session, the fade animators, and only then a forced NORMAL status. The
     * forced status comes last because the layout steps touch those views and remove the fade
     * runnables. The method ends by reading the launch flag and requesting any missing genders.
     */
    @Override
    public void onCreate() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController doOnCreate " + toString());
        }

        // Only logs when called off the main thread; the view work below still runs.
        checkUiThread();

        if (isAppAvailable()) {

            // Assertions here only log and never stop execution.
            checkAssertion(this.chatPie.rootView != null);

            /* Preset top margin of chat area */
            this.topMarginPx = this.activity.getResources().getDimensionPixelSize(2131558428);

            /* Find all views */
            this.videoBackground = chatPie.rootView.findViewById(R.id.selfLayout);
            this.bottomBar = chatPie.rootView.findViewById(2131297396);
            this.localVideoView = chatPie.rootView.findViewById(R.id.image_self);
            this.remoteVideoView = chatPie.rootView.findViewById(R.id.image_peer);
            this.localVideoContainer = chatPie.rootView.findViewById(R.id.image_background);
            this.controlPanel = chatPie.rootView.findViewById(R.id.ll_via_controller_bottom_container);

            /* Find and setup chat area views */
            this.peerContainerView = chatPie.contentContainer;
            // The list, chat container, background, panel bar, input bar and title all belong to
            // the chat pie. The layout steps resize, hide or fade them.
            this.chatListView = chatPie.listView;
            // onTouch acts only when the touched view's id is chat_item_content_layout, so this
            // listener drives the fade logic only while the list carries that id.
            this.chatListView.setClickable(true);
            this.chatListView.setFocusable(true);
            this.chatListView.setOnTouchListener(this);
            this.chatContainer = chatPie.rootView.findViewById(R.id.fl_chat_content);
            this.chatBackground = chatPie.chatBackgroundView;
            // Step 8 sets this back to true, and step 9 clears it when a call mode starts.
            this.chatPie.normalChatMode = true;
            this.panelLayout = chatPie.panelIconLayout;
            this.inputLayout = chatPie.inputBar;
            this.titleTextView = chatPie.titleView;

            /* Setup buttons */
            this.cameraToggleButton = chatPie.rootView.findViewById(R.id.bt_via_toggle_camera);
            this.micButton = chatPie.rootView.findViewById(R.id.bt_via_toggle_mic);
            this.speakerButton = chatPie.rootView.findViewById(R.id.bt_via_toggle_speaker);
            this.endCallButton = chatPie.rootView.findViewById(R.id.bt_via_hangup);

            /* Setup text labels */
            this.cameraLabel = chatPie.rootView.findViewById(R.id.tv_via_toggle_camera_label);
            this.micLabel = chatPie.rootView.findViewById(R.id.tv_via_toggle_mic_label);
            this.speakerLabel = chatPie.rootView.findViewById(R.id.tv_via_toggle_speaker_label);
            this.endCallLabel = chatPie.rootView.findViewById(R.id.tv_via_hangup_label);

            /* Setup call/hangup button */
            this.centerButtonIcon = chatPie.rootView.findViewById(R.id.tv_via_call);
            // The center button is both tapped (onClick) and swiped (SwipeTouchListener). Its icon
            // starts as a static image, and steps 22 to 24 replace it.
            this.centerButtonIcon.setVisibility(View.VISIBLE);
            this.centerButtonIcon.setImageResource(2130844772);
            setSwipeTouchListener(this.centerButtonIcon);
            this.centerButtonIcon.setOnClickListener(this);

            this.centerButtonBackground = chatPie.rootView.findViewById(R.id.via_center_container);

            /* Setup button container */
            this.callButtonContainer = chatPie.rootView.findViewById(R.id.ll_via_bt_container);
            // Clicks go to these four containers, not to the image buttons inside them, and
            // onClick switches on the container ids.
            this.cameraButtonView = chatPie.rootView.findViewById(R.id.rl_via_toggle_camera_container);
            this.micView = chatPie.rootView.findViewById(R.id.rl_via_toggle_mic_container);
            this.speakerView = chatPie.rootView.findViewById(R.id.rl_via_toggle_speaker_container);
            this.endCallView = chatPie.rootView.findViewById(R.id.rl_via_hangup_container);

            /* Setup tip text */
            this.tipTextView = chatPie.rootView.findViewById(R.id.tv_via_controller_tip_text);

            /* Setup click events */
            cameraButtonView.setOnClickListener(this);
            // All four containers report to onClick, which decides what a tap does from the
            // current status.
            micView.setOnClickListener(this);
            speakerView.setOnClickListener(this);
            endCallView.setOnClickListener(this);

            /* Setup touch listeners */
            setNoopTouchListener(cameraButtonView);
            // Each container also gets a NoopTouchListener; the start dialog's buttons get one
            // too.
            setNoopTouchListener(micView);
            setNoopTouchListener(speakerView);
            setNoopTouchListener(endCallView);

            // Both handlers use the main looper with this as callback. handleMessage returns
            // false, so only posted runnables do any work.
            this.timerHandler = new Handler(Looper.getMainLooper(), this);
            this.progressHandler = new Handler(Looper.getMainLooper(), this);
            // Uses the shared sub-thread looper. onDestroy clears its queue along with the other
            // two.
            this.workerHandler = new Handler(ThreadManager.getSubThreadLooper(), this);

            /* Set self to VIA manager */
            viaManager.setController(this);

            /* Setup local video container touch listener */
            checkAssertion(localVideoContainer != null);
            // The drag listener is attached only when the chat pie has a root layout.
            setMoveTouchListener(localVideoContainer);

            // These checks only log, so a missing view is not caught here.
            checkAssertion(this.peerContainerView != null);
            checkAssertion(this.chatListView != null);
            checkAssertion(this.panelLayout != null);
            checkAssertion(this.inputLayout != null);
            checkAssertion(this.titleTextView != null);
            checkAssertion(this.centerButtonIcon != null);
            checkAssertion(this.centerButtonBackground != null);

            // The compositions load asynchronously through listeners that receive this controller.
            // initAnimators, further down, must run before the forced changeStatus, because step
            // 27 removes the fade runnables it creates.
            this.startAnimation = new LottieDrawable();
            this.joinAnimation = new LottieDrawable();
            this.startAnimation.setImagesAssetsFolder("lottie/via/images/");
            LottieComposition.Factory.fromAssetFileName(activity, "lottie/via/via_anim_start.json", new StartAnimationLoadListener(this));
            this.joinAnimation.setImagesAssetsFolder("lottie/via/images/");
            LottieComposition.Factory.fromAssetFileName(activity, "lottie/via/via_anim_join.json", new JoinAnimationLoadListener(this));

            /* Create session */
            createSession();

            /* Setup touch slop to judge need FadeIn/FadeOut chat area */
            this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

            /* Setup animators for fade in and fade out */
            initAnimators();

            /* Apply normal state as default state */
            changeStatus(VIAStatus.NORMAL, true, true);

            /* Check how the activity was opened */
            mNeedShowProgressWhenRemote = activity.getIntent().getIntExtra("viaFromType", 0) == 1 ? true : false;
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "onCreate: mNeedShowProgressWhenRemote = " + mNeedShowProgressWhenRemote);
            }
            // Returns without a request when both genders are already known.
            requestProfileGender();
        }
    }

    /**
     * Reads viaFromType from the activity's current intent again whenever a new intent arrives, so
     * the next onResume shows the progress dialog if the value is 1.
     */
    @Override
    public void onNewIntent(Intent intent) {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController doOnNewIntent");
        }
        mNeedShowProgressWhenRemote = activity.getIntent().getIntExtra("viaFromType", 0) == 1 ? true : false;
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "OnNewIntent: mNeedShowProgressWhenRemote = " + mNeedShowProgressWhenRemote);
        }
    }

    /**
     * Only in NORMAL: step 24 refreshes the center button and replays the start animation when the
     * manager reports the first show of the day.
     */
    @Override
    public void onStart() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController doOnStart");
        }

        if (isAppAvailable()) {
            if (this.status == VIAStatus.NORMAL) {
                /* Reset the center call button */
                this.applyLayoutState(24);
            }
        }
    }

    @Override
    public void onResume() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController doOnResume");
        }

        if (isAppAvailable()) {

            // onPause released the lock, so an active call mode needs it again.
            if (status != VIAStatus.NORMAL) {
                acquireWakeLock();
            }

            if (session != null) {
                // Reconnects on every resume, passing false. The user-initiated connections in
                // performCallAction and onClick pass true.
                session.connectVIA(false);
                // Consumed once: the flag is cleared after the dialog is shown with a 10-second
                // timeout. Later resumes skip the dialog unless onCreate or onNewIntent sets the
                // flag again.
                if (mNeedShowProgressWhenRemote) {
                    showProgress(this.activity.getString(2131364044), 10000L);
                    mNeedShowProgressWhenRemote = false;
                }
            }
        }
    }

    @Override
    public void onPause() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController doOnPause");
        }

        // Disconnects only when the app reports a video chat in progress; otherwise the session
        // stays connected until onStop.
        if (app != null && app.isVideoChatting() && session != null) {
            session.disconnectVIA();
            session.resetUserStatus();
        }

        if (isAppAvailable()) {
            // Released on every pause. onResume takes it again when a call mode is active.
            releaseWakeLock();
        }
    }

    @Override
    public void onStop() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController doOnStop");
        }

        // Unlike onPause, this disconnects whenever a session exists, and it runs even when the
        // app reference is null.
        if (session != null) {
            session.disconnectVIA();
            session.resetUserStatus();
        }
    }

    @Override
    public void onDestroy() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController doOnDestroy " + toString());
        }

        if (isAppAvailable()) {

            // Not forced, so nothing happens if the status is already NORMAL. Otherwise the last
            // call mode's duration is reported, the layout is restored and the wake lock is
            // released.
            changeStatus(VIAStatus.NORMAL, true, false);

            // Clearing the three handler queues drops any pending tip timeout, progress timeout or
            // worker runnable. Runnables posted on the shared UI handler are not removed here.
            if (this.timerHandler != null) {
                this.timerHandler.removeCallbacksAndMessages(null);
            }

            if (this.progressHandler != null) {
                this.progressHandler.removeCallbacksAndMessages(null);
            }
            // The progress timeout is dropped before the dialog itself is closed.
            dismissProgress();

            if (this.workerHandler != null) {
                this.workerHandler.removeCallbacksAndMessages(null);
            }

            /* Unset self to VIA manager */
            viaManager.unsetController(this);
            // Both animations' bitmaps are recycled only after the controller has been unset from
            // the manager.
            if (startAnimation != null) {
                startAnimation.recycleBitmaps();
            }

            if (joinAnimation != null) {
                joinAnimation.recycleBitmaps();
            }

            // destroySession disconnects before destroying; the session field keeps its reference.
            destroySession();
            releaseWakeLock();
            // Pairs with the addObserver call in requestProfileGender. The field is null when no
            // lookup was needed.
            if (profileObserver != null) {
                app.removeObserver(profileObserver);
            }
        }
    }

    /**
     * During a call mode, volume-down is consumed once the music volume is 1 or 0, and a volume of
     * 0 is raised to 1. Example: at volume 3 the key passes through and the system lowers it to 2;
     * at volume 1 the key is consumed and the volume stays 1. The key alone therefore never mutes
     * the music stream.
     */
    @Override
    public boolean onInterceptKeyDown(int keyCode, KeyEvent event) {

        boolean isIntercept = false;

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onInterceptKeyDown keyCode=" + keyCode + " event=" + event);
        }

        if (this.session != null) {
            if (this.status != VIAStatus.NORMAL) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    int volume = AudioUtils.getVolume(this.activity, AudioManager.STREAM_MUSIC);
                    if (volume <= 1) {
                        if (volume == 0) {
                            AudioUtils.setVolume(this.activity, AudioManager.STREAM_MUSIC, 1, 0);
                        }
                        isIntercept = true;
                    }
                }
            }
        }

        return isIntercept;
    }

    /**
     * Applies the same test as onInterceptKeyDown, so the key-up of a consumed volume-down is
     * consumed too.
     */
    @Override
    public boolean onInterceptKeyUp(int keyCode, KeyEvent event) {

        boolean isIntercept = false;

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onInterceptKeyUp keyCode=" + keyCode + " event=" + event);
        }

        if (this.session != null) {
            if (this.status != VIAStatus.NORMAL) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    int volume = AudioUtils.getVolume(this.activity, AudioManager.STREAM_MUSIC);
                    if (volume <= 1) {
                        isIntercept = true;
                    }
                }
            }
        }

        return isIntercept;
    }

    @Override
    public void onPanelChanged(int oldId, int newId) {
        boolean open = false;

        // Counts as open when the new panel id is nonzero, or when it is 0 but isPanelOpen still
        // sees the keyboard or a current panel.
        if ((newId == 0) && !isPanelOpen()) {
            open = false;
        } else {
            open = true;
        }
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController onPanelChanged old = " + oldId + " new = " + newId + " panelOpen = " + open);
        }
        // The runnable runs 10 ms later on the UI handler, after this callback has returned.
        ThreadManager.getUIHandler().postDelayed(new PanelChangeRunnable(this, open), 10);
    }

    @Override
    public void onHideAllPanel() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController onHideAllPanel");
        }
    }

    @Override
    public void onCreatePanel(int id, View view) {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController onCreatePanel " + id);
        }
    }

    @Override
    public boolean onInterceptPanelIconClick(int id) {

        boolean isIntercept = false;

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController onInterceptPanelIconClick " + id);
        }

        // Only a switch to a different panel is checked. In any call mode, panel ids 2 and 6 are
        // refused with a toast and the click is consumed. The enter*State methods also close those
        // two panels when a call starts from NORMAL.
        if (chatPie.panelManager != null) {
            if (chatPie.panelManager.getCurrentPanel() != id) {
                boolean viaConflict = status != VIAStatus.NORMAL && (id == 2 || id == 6);
                if (viaConflict) {
                    QQToast.makeText(activity, 2131364039, 1).show();
                    isIntercept = true;
                }
            }
        }

        return isIntercept;
    }

    @Override
    public boolean onInterceptPlusIconClick(int msg, Runnable runnable) {

        boolean isIntercept = false;

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController onInterceptPlusIconClick, what = " + msg);
        }

        // In a call mode the session is disconnected first and the requested runnable is deferred:
        // 500 ms when msg is 0, 200 ms otherwise. Returning true marks the request as handled
        // here; in NORMAL nothing is intercepted.
        if (this.status != VIAStatus.NORMAL) {

            /* Disconnect the camera */
            if (session != null) {
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "VIAController prepare to disconnectVIA, reason: [release camera for other case, what = " + msg + "]");
                }
                session.disconnectVIA();
            }

            final int period = (msg == 0) ? (500) : (200);

            /* Intercept the request */
            ThreadManager.getUIHandler().postDelayed(runnable, period);

            isIntercept = true;
        }

        return isIntercept;
    }

    @Override
    public boolean onInterceptBackEvent() {

        boolean isIntercept = false;

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController onInterceptBackEvent");
        }

        // Only with panel 0 or 1 current; with any other panel, back is never intercepted.
        if (chatPie.getCurrentPanel() == 0 || chatPie.getCurrentPanel() == 1) {

            // REMOTE only reports and lets back proceed, and NORMAL does nothing. BOTH and LOCAL
            // ask for confirmation first.
            if (status != VIAStatus.BOTH && status != VIAStatus.LOCAL) {
                if (status == VIAStatus.REMOTE) {
                    VIAReporter.reportBackInRemote();
                }
            } else {
                // The same listener instance handles both buttons of the dialog.
                DialogInterface.OnClickListener negativeListener = new BackPressDialogListener(this);
                DialogInterface.OnClickListener positiveListener = negativeListener;

                // The dialog message includes the peer's nickname. Returning true keeps the host
                // from handling this back event while the dialog is up.
                Dialog dialog = DialogUtil.createCustomDialog(activity, 230, null,
                        activity.getString(2131364026, ContactUtils.getNickName(app, getPeerUin())),
                        activity.getString(2131364027),
                        activity.getString(2131364028), negativeListener, positiveListener);

                dialog.show();

                isIntercept = true;
            }
        }

        return isIntercept;
    }

    @Override
    public void onMessageUpdate(MessageRecord message) {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onMessageUpdate");
        }

        // Only MessageForText, MessageForPic and MessageForPtt records sent from this device
        // qualify; a null message never does.
        boolean shouldWarn = message != null &&
                message.isSendFromLocal() &&
                (message instanceof MessageForText || message instanceof MessageForPic || message instanceof MessageForPtt);

        // Warns only in LOCAL or REMOTE. The manager check decides whether the notice appears, and
        // the guide flag is updated before the dialog is shown.
        if (shouldWarn && (status == VIAStatus.REMOTE || status == VIAStatus.LOCAL)) {
            // Triggered when a message is sent during a call
            if (viaManager.checkHideAioUserGuide(activity)) {
                viaManager.hideAioUserGuide(activity);
                showNoticeDialog();
            }
        }
    }

    public Context getContext() {
        return this.activity;
    }

    /**
     * Any exception, for example from a null sessionInfo, yields an empty string. createSession
     * then fails to parse it and leaves session null.
     */
    @Override
    public String getPeerUin() {
        String result = "";
        try {
            result = this.chatPie.sessionInfo.friendUin;
        }catch(Exception e) {

        }

        return  result;
    }

    public RelativeLayout getLocalContainer() {
        return this.localVideoContainer;
    }

    /**
     * Returns null when the chat pie's peer container is missing or is not a RelativeLayout.
     */
    public RelativeLayout getPeerContainer() {
        RelativeLayout container = null;

        if (this.chatPie.peerVideoContainer != null && this.chatPie.peerVideoContainer instanceof RelativeLayout) {
            container = (RelativeLayout) this.chatPie.peerVideoContainer;
        }

        return container;
    }

    @Override
    public VIAStatus getStatus() {
        return this.status;
    }

    /**
     * Makes the same reconnect call as onResume, without the progress dialog.
     */
    @Override
    public void onConnectVIA() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "VIAController connectVIA interface");
        }

        if (session != null) {
            session.connectVIA(false);
        }
    }

    // ------------------------------------------------------------

    @Override
    public void onSessionStatusChanged(VIASession$SessionStatus status, boolean needTip) {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, String.format("onConnectStatusChanged status=%s isForce=%s", status, needTip));
        }

        // Only FAIL has any effect: the progress dialog closes, a toast appears if needTip is set,
        // and the session resets its user status. Other values are only logged.
        if (status == VIASession$SessionStatus.FAIL) {
            dismissProgress();
        }

        if (needTip && status == VIASession$SessionStatus.FAIL) {
            QQToast.makeText(activity, 2131364055, 1).show();
        }

        if (session != null && status == VIASession$SessionStatus.FAIL) {
            session.resetUserStatus();
        }
    }

    @Override
    public void onVIAStatusChanged(VIAStatus status) {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, String.format("onVIAStatusChanged status=%s", status));
        }

        // Not forced, so a repeat of the current status changes nothing. requestViewLayerLayout
        // still runs either way.
        changeStatus(status, true, false);

        if (session != null) {
            session.requestViewLayerLayout();
        }
    }

    @Override
    public void onRemoteUserEntryRoom() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onRemoteUserEntryRoom");
        }

        // Read by reportStatusChange when LOCAL ends in NORMAL.
        remoteUserEntered = true;
    }

    @Override
    public void onRemoteUserStatusChanged(VIASession$UserStatus status) {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, String.format("onRemoteUserStatusChanged status=%s", status));
        }
    }


    @Override
    public void onMicStatusChanged(boolean open) {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, String.format("onRemoteUserMicStatusChanged open=%s", open));
        }

        // showMicTip shows a tip only in BOTH. In other statuses the change is only logged.
        showMicTip(open);
    }

    @Override
    public void onSameFrameEnded() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onEndVIANotified");
        }

        // The session's user status is reset whenever this notification arrives.
        if (session != null) {
            session.resetUserStatus();
        }
    }

    @Override
    public void onHeartBeatResult(boolean succ) {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onHeartBeat " + succ);
        }

        // On a failed heartbeat the user status is reset and a gray tip, marked read, is inserted
        // into the chat.
        if (!succ) {
            if (session != null) {
                session.resetUserStatus();
            }
            sendGrayTip(this.activity.getString(2131364047), true);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // The checks run in order: report the tap, refuse without network, refuse during a
            // video chat, then either show the one-time start dialog (only from NORMAL on first
            // use) or run performCallAction. A failed check breaks out before the status-specific
            // reports below.
            case R.id.tv_via_call:
                QIMReportController.report(DOVReportItem.create().setSlotL("aio").setSlotM("chat").setSlotN("clk_btn"));
                if (!NetworkUtil.isNetworkAvailable(this.activity)) {
                    QQToast.makeText(activity, 2131365976, 1).show();
                    break;
                }
                if (app.isVideoChatting()) {
                    QQToast.makeText(activity, 2131364056, 1).show();
                    break;
                }
                // The first-use flag is cleared before the dialog is shown, so the dialog appears
                // only once even if it is dismissed.
                if (viaManager.checkFirstUse(this.activity) && status == VIAStatus.NORMAL) {
                    viaManager.clearFirstUse(this.activity);
                    showStartDialog();
                } else {
                    performCallAction();
                }

                // The per-status click is reported even when the start dialog was shown instead of
                // an action.
                if (status == VIAStatus.NORMAL) {
                    VIAReporter.reportStartClick();
                } else if (status == VIAStatus.REMOTE) {
                    VIAReporter.reportJoinClick();
                } else if (status == VIAStatus.BOTH) {
                    VIAReporter.reportBothExitClick();
                } else if (status == VIAStatus.LOCAL) {
                    VIAReporter.reportLocalExitClick();
                }
                break;

            // In LOCAL and BOTH this container switches the camera. In REMOTE, where steps 18 and
            // 19 hide the speaker container, it toggles the speaker instead.
            case R.id.rl_via_toggle_camera_container:
                switch (status) {

                    case LOCAL:
                        if (session != null) {
                            session.switchCamera();
                        }
                        scheduleCameraRefresh();
                        break;

                    case BOTH:
                        if (session != null) {
                            session.switchCamera();
                        }
                        scheduleCameraRefresh();
                        break;

                    case REMOTE:
                        if (session != null) {
                            session.openSpeaker(!session.isSpeakerOpen());
                        }
                        hideButtonLabelDelayed(cameraToggleButton, cameraLabel);
                        scheduleSpeakerRefresh();
                        break;
                }
                break;

            // BOTH toggles the speaker. LOCAL disconnects the session and reports a local exit.
            // Other statuses ignore the tap.
            case R.id.rl_via_toggle_speaker_container:
                switch (status) {

                    case BOTH:
                        if (session != null) {
                            session.openSpeaker(!session.isSpeakerOpen());
                        }
                        hideButtonLabelDelayed(speakerButton, speakerLabel);
                        scheduleSpeakerRefresh();
                        break;

                    case LOCAL:
                        if (session != null) {
                            session.disconnectVIA();
                        }
                        VIAReporter.reportLocalExitClick();
                        break;
                }
                break;

            // BOTH and LOCAL toggle the mic and show its label after 300 ms. REMOTE connects with
            // connectVIA(true) and reports the join button.
            case R.id.rl_via_toggle_mic_container:
                switch (status) {

                    case BOTH:
                        if (session != null) {
                            session.openMic(!session.isMicOpen());
                        }
                        showButtonLabelDelayed(micButton, micLabel);
                        scheduleMicRefresh();
                        break;

                    case LOCAL:
                        if (session != null) {
                            session.openMic(!session.isMicOpen());
                        }
                        showButtonLabelDelayed(micButton, micLabel);
                        scheduleMicRefresh();
                        break;

                    case REMOTE:
                        if (session != null) {
                            session.connectVIA(true);
                        }
                        VIAReporter.reportJoinButtonClick();
                        break;
                }
                break;

            // Only BOTH acts, by taking a picture; every other status ignores the tap.
            case R.id.rl_via_hangup_container:
                switch (status) {

                    case BOTH:
                        if (session != null) {
                            session.takePicture();
                        }
                        VIAReporter.reportTakePictureClick();
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        boolean isIntercept = false;

        // Only the view with id chat_item_content_layout is handled. For any other view the method
        // returns false and does not forward the event.
        if (view.getId() == R.id.chat_item_content_layout) {

            // Outside LOCAL and REMOTE the list is kept fully opaque. Pending fades are cancelled
            // only when the alpha actually had to be reset.
            if (status != VIAStatus.LOCAL && status != VIAStatus.REMOTE) {
                if (resetListAlpha()) {
                    ThreadManager.getUIHandler().removeCallbacks(fadeOutRunnable);
                    ThreadManager.getUIHandler().removeCallbacks(fadeInRunnable);
                }
            } else {
                switch (event.getAction()) {

                    // Example with a slop of 16: a 20 px move between two events cancels the
                    // fade-out scheduled by ACTION_DOWN. Moves of 5 px per event never cancel it,
                    // because lastTouchY is updated on every event. Nothing is cancelled while
                    // listVisibleFlag is true.
                    case MotionEvent.ACTION_MOVE:
                        boolean longEnough = Math.abs(event.getRawY() - lastTouchY) >= touchSlop;
                        if (!listVisibleFlag && longEnough) {
                            ThreadManager.getUIHandler().removeCallbacks(fadeOutRunnable);
                            ThreadManager.getUIHandler().removeCallbacks(fadeInRunnable);
                        }
                        lastTouchY = event.getRawY();
                        touchActive = false;
                        break;

                    case MotionEvent.ACTION_DOWN:
                        // Holding the finger for 300 ms without a large move lets the list fade
                        // out.
                        ThreadManager.getUIHandler().postDelayed(fadeOutRunnable, 300);
                        lastTouchY = event.getRawY();
                        touchActive = false;
                        break;

                    // On lift, the list fades back in when listVisibleFlag is set; otherwise its
                    // alpha snaps back to 1 without animation.
                    case MotionEvent.ACTION_UP:
                        if (listVisibleFlag) {
                            ThreadManager.getUIHandler().post(fadeInRunnable);
                        } else {
                            resetListAlpha();
                        }
                        lastTouchY = event.getRawY();
                        touchActive = true;
                        break;

                    // A cancelled gesture restores full opacity and drops any pending fades.
                    case MotionEvent.ACTION_CANCEL:
                        if (resetListAlpha()) {
                            ThreadManager.getUIHandler().removeCallbacks(fadeOutRunnable);
                            ThreadManager.getUIHandler().removeCallbacks(fadeInRunnable);
                        }
                        lastTouchY = event.getRawY();
                        touchActive = true;
                        break;

                    default:
                        lastTouchY = event.getRawY();
                        touchActive = true;
                        break;
                }
            }

            // The chat pie still receives every event for this view, and its result decides
            // whether the event is consumed.
            isIntercept = chatPie.onTouch(view, event);
        }

        return isIntercept;
    }

    /**
     * Undoes every call-mode change. Step 12 hides the video views, 8 restores normal chat mode, 0
     * gives the chat container full height with the bottom bar, and 15 hides and unanchors the
     * control panel. Step 24 resets the center button, 25 hides the video background and 27 clears
     * the list alpha.
     */
    private void enterNormalState() {

        this.status = VIAStatus.NORMAL;
        // Marks the start of the NORMAL period; the next reportStatusChange measures from here.
        this.normalStateTime = SystemClock.uptimeMillis();
        // Cleared so that the next LOCAL period starts without a remote user.
        this.remoteUserEntered = false;

        applyLayoutState(12);
        applyLayoutState(8);
        applyLayoutState(0);
        applyLayoutState(10);
        applyLayoutState(15);
        applyLayoutState(24);
        applyLayoutState(25);
        applyLayoutState(27);
    }

    private void enterLocalState(boolean doDelay) {

        this.status = VIAStatus.LOCAL;
        this.localStateTime = SystemClock.uptimeMillis();

        // Coming from NORMAL with panel 6 or 2 open, the panel is closed.
        // onInterceptPanelIconClick refuses the same two panels during a call.
        if (previousStatus == VIAStatus.NORMAL && (chatPie.getCurrentPanel() == 6 || chatPie.getCurrentPanel() == 2)) {
            this.chatPie.hidePanel();
        }

        // Step 13 shows the local and remote video views at their scaled heights. Step 9 leaves
        // normal chat mode and hides the chat background.
        applyLayoutState(13);
        applyLayoutState(9);
        applyLayoutState(11);

        // Panel opened?
        if (isPanelOpen()) {
            // An open keyboard or panel selects the full-height chat container with a scroll bar
            // (3); otherwise the content-wrapping container without one is used (2). Steps 16 and
            // 17 both anchor the control panel above the input bar with small side padding.
            applyLayoutState(3);
            applyLayoutState(17);
        } else {
            applyLayoutState(2);
            applyLayoutState(16);
        }

        // Step 23 sets the static call icon and 26 the video background. Step 28 picks a tip by
        // previousStatus: a gray tip from NORMAL, a timed tip naming the peer from BOTH.
        applyLayoutState(23);
        applyLayoutState(26);
        applyLayoutState(28);

        // The follow-up runnable runs 100 ms later and is skipped when doDelay is false.
        if (doDelay) {
            ThreadManager.getUIHandler().postDelayed(new LocalStateDelayRunnable(this), 100);
        }
    }

    private void enterRemoteState(boolean doDelay) {

        this.status = VIAStatus.REMOTE;
        this.remoteStateTime = SystemClock.uptimeMillis();
        // Being in REMOTE counts as the remote user having entered, for the LOCAL-to-NORMAL
        // report.
        this.remoteUserEntered = true;

        // Same panel closing as in LOCAL: panels 6 and 2 close when the call starts from NORMAL.
        if (previousStatus == VIAStatus.NORMAL && (chatPie.getCurrentPanel() == 6 || chatPie.getCurrentPanel() == 2)) {
            this.chatPie.hidePanel();
        }

        // The same video and chat-mode steps as in LOCAL.
        applyLayoutState(13);
        applyLayoutState(9);
        applyLayoutState(11);

        // Makes the same panel choice as LOCAL, but steps 18 and 19 show only the camera and mic
        // containers, with wider side padding.
        if (isPanelOpen()) {
            applyLayoutState(5);
            applyLayoutState(19);
        } else {
            applyLayoutState(4);
            applyLayoutState(18);
        }

        // Step 22 plays the join animation on the center button, 26 shows the background, and 29
        // handles tips, doing nothing when coming from NORMAL.
        applyLayoutState(22);
        applyLayoutState(26);
        applyLayoutState(29);

        if (doDelay) {
            ThreadManager.getUIHandler().postDelayed(new RemoteStateDelayRunnable(this), 100);
        }
    }

    private void enterBothState() {

        this.status = VIAStatus.BOTH;
        this.bothStateTime = SystemClock.uptimeMillis();
        // Reaching BOTH also counts as the remote user having entered.
        this.remoteUserEntered = true;

        if (previousStatus == VIAStatus.NORMAL && (chatPie.getCurrentPanel() == 6 || chatPie.getCurrentPanel() == 2)) {
            this.chatPie.hidePanel();
        }

        // Step 14 shrinks the local container to half the screen and hides the remote view; step
        // 23 sets the call icon.
        applyLayoutState(14);
        applyLayoutState(9);
        applyLayoutState(11);
        applyLayoutState(23);

        // With a panel or the keyboard open, the chat keeps its normal top margin and the control
        // panel turns INVISIBLE (7, 21). Otherwise the chat starts at half height and the control
        // panel sits above the local container (6, 20).
        if (isPanelOpen()) {
            applyLayoutState(7);
            applyLayoutState(21);
        } else {
            applyLayoutState(6);
            applyLayoutState(20);
        }

        // Step 26 shows the background. Step 30 resets the alpha and shows a tip naming the peer
        // when coming from LOCAL, or a resource tip when coming from REMOTE.
        applyLayoutState(26);
        applyLayoutState(30);
    }

    /**
     * Each button listener receives the dialog so it can close it. The window background and
     * gravity are set after show, and only when getWindow returns a window.
     */
    private void showStartDialog() {
        View view = activity.getLayoutInflater().inflate(2130905112, null, false);
        Button leftButton = (Button) view.findViewById(R.id.bt_id_left_btn);
        Button rightButton = (Button) view.findViewById(R.id.bt_id_right_btn);
        setNoopTouchListener(leftButton);
        setNoopTouchListener(rightButton);
        final Dialog dialog = new Dialog(this.activity);
        dialog.setContentView(view);
        leftButton.setOnClickListener(new StartDialogCancelListener(this, dialog));
        rightButton.setOnClickListener(new StartDialogConfirmListener(this, dialog));
        dialog.show();
        Window win = dialog.getWindow();
        if (win != null) {
            win.setBackgroundDrawableResource(android.R.color.transparent);
            win.setGravity(Gravity.CENTER);
        }
    }

    /**
     * A single-button notice built the same way as the start dialog.
     */
    private void showNoticeDialog() {
        View view = activity.getLayoutInflater().inflate(2130905111, null, false);
        Button confirmButton = (Button) view.findViewById(R.id.bt_id_left_btn);
        setNoopTouchListener(confirmButton);
        final Dialog dialog = new Dialog(this.activity);
        dialog.setContentView(view);
        confirmButton.setOnClickListener(new NoticeDialogListener(this, dialog));
        dialog.show();
        Window win = dialog.getWindow();
        if (win != null) {
            win.setBackgroundDrawableResource(android.R.color.transparent);
            win.setGravity(Gravity.CENTER);
        }
    }

    /**
     * From NORMAL it connects and shows a progress dialog with a 10-second timeout. From LOCAL or
     * BOTH it disconnects. From REMOTE it connects without a dialog.
     */
    private void performCallAction() {

        long delta = System.currentTimeMillis() - lastClickTime;
        // lastClickTime is updated even for ignored taps, so a burst of taps keeps being
        // swallowed. Taps at 0, 200 and 400 ms run only the first, because each later delta is 200
        // ms. The very first tap sees lastClickTime 0 and always passes.
        lastClickTime = System.currentTimeMillis();
        if (delta < 300) {
            return;
        }

        switch (status) {

            case NORMAL:
                if (session != null) {
                    session.connectVIA(true);
                }
                showProgress(this.activity.getString(2131364043), 10000L);
                break;

            case BOTH:
                if (session != null) {
                    session.disconnectVIA();
                }
                break;

            case LOCAL:
                if (session != null) {
                    session.disconnectVIA();
                }
                break;

            case REMOTE:
                if (session != null) {
                    session.connectVIA(true);
                }
                break;
        }
    }

    /**
     * Static and tolerant of a null view.
     */
    private static void setNoopTouchListener(View view) {
        if (view != null) {
            view.setOnTouchListener(new NoopTouchListener());
        }
    }

    /**
     * Attaches nothing when the chat pie has no root layout or the view is null.
     */
    private void setMoveTouchListener(View view) {
        if (chatPie.rootLayout != null && view != null) {
            view.setOnTouchListener(new MoveTouchListener(this));
        }
    }

    /**
     * Used for the center call button; does nothing for a null view.
     */
    private void setSwipeTouchListener(View view) {
        if (view != null) {
            view.setOnTouchListener(new SwipeTouchListener(this));
        }
    }

    /**
     * Restore the layout of VIA view. This method is operating UI element,
     * *MUST* running in UI thread.
     *
     * @param state layout step to apply
     */
    private void applyLayoutState(int state) {

        /* Check running in UI thread */
        checkUiThread();

        // Values without a case leave the layout untouched. Steps 0 to 7 size the chat container,
        // 8 and 9 switch chat mode, and 12 to 14 size the video views. Steps 15 to 21 lay out the
        // control panel, 22 to 24 set the center button, 25 and 26 set the video background, and
        // 27 to 30 reset alpha and show tips.
        switch (state) {

            // Full-height chat with the bottom bar visible. It differs from step 1 only in leaving
            // clipToPadding off.
            case 0: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.chatContainer.getLayoutParams();
                params.topMargin = this.topMarginPx;
                params.bottomMargin = 0;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.chatContainer.setLayoutParams(params);
                this.chatContainer.setPadding(0, 0, 0, 0);
                this.chatListView.setClipToPadding(false);
                this.chatListView.setVerticalScrollBarEnabled(true);
                this.bottomBar.setVisibility(View.VISIBLE);
                break;
            }

            case 1: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.chatContainer.getLayoutParams();
                params.topMargin = this.topMarginPx;
                params.bottomMargin = 0;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.chatContainer.setLayoutParams(params);
                this.chatContainer.setPadding(0, 0, 0, 0);
                this.chatListView.setClipToPadding(true);
                this.chatListView.setVerticalScrollBarEnabled(true);
                this.bottomBar.setVisibility(View.VISIBLE);
                break;
            }

            // The bottom margin reserves room for the control panel, which steps 16 to 19 size to
            // the same BOTTOM_PANEL_HEIGHT.
            case 2: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.chatContainer.getLayoutParams();
                params.topMargin = this.topMarginPx;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.bottomMargin = (int) BOTTOM_PANEL_HEIGHT;
                this.chatContainer.setLayoutParams(params);
                this.chatContainer.setPadding(0, 0, 0, 0);
                this.chatListView.setClipToPadding(true);
                this.chatListView.setVerticalScrollBarEnabled(false);
                this.bottomBar.setVisibility(View.GONE);
                break;
            }

            // Like step 2 but full height, with the scroll bar enabled.
            case 3: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.chatContainer.getLayoutParams();
                params.topMargin = this.topMarginPx;
                params.bottomMargin = (int) BOTTOM_PANEL_HEIGHT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.chatContainer.setLayoutParams(params);
                this.chatContainer.setPadding(0, 0, 0, 0);
                this.chatListView.setClipToPadding(true);
                this.chatListView.setVerticalScrollBarEnabled(true);
                this.bottomBar.setVisibility(View.GONE);
                break;
            }

            // Same settings as step 2, used when entering REMOTE.
            case 4: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.chatContainer.getLayoutParams();
                params.topMargin = this.topMarginPx;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.bottomMargin = (int) BOTTOM_PANEL_HEIGHT;
                this.chatContainer.setLayoutParams(params);
                this.chatContainer.setPadding(0, 0, 0, 0);
                this.chatListView.setClipToPadding(true);
                this.chatListView.setVerticalScrollBarEnabled(false);
                this.bottomBar.setVisibility(View.GONE);
                break;
            }

            // Same settings as step 3, used when entering REMOTE.
            case 5: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.chatContainer.getLayoutParams();
                params.topMargin = this.topMarginPx;
                params.bottomMargin = (int) BOTTOM_PANEL_HEIGHT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.chatContainer.setLayoutParams(params);
                this.chatContainer.setPadding(0, 0, 0, 0);
                this.chatListView.setClipToPadding(true);
                this.chatListView.setVerticalScrollBarEnabled(true);
                this.bottomBar.setVisibility(View.GONE);
                break;
            }

            // The half-screen top margin equals BOTH_STATE_VIEW_HEIGHT, the local container height
            // that step 14 sets.
            case 6: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.chatContainer.getLayoutParams();
                params.topMargin = (int) (HALF_HEIGHT);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.bottomMargin = 0;
                this.chatContainer.setLayoutParams(params);
                this.chatContainer.setPadding(0, 0, 0, 0);
                this.chatListView.setClipToPadding(true);
                this.chatListView.setVerticalScrollBarEnabled(false);
                this.bottomBar.setVisibility(View.GONE);
                break;
            }

            // Full height with the bottom bar gone; the extra-info helper is also hidden.
            case 7: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.chatContainer.getLayoutParams();
                params.topMargin = this.topMarginPx;
                params.bottomMargin = 0;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.chatContainer.setLayoutParams(params);
                this.chatContainer.setPadding(0, 0, 0, 0);
                this.chatListView.setClipToPadding(true);
                this.chatListView.setVerticalScrollBarEnabled(true);
                this.bottomBar.setVisibility(View.GONE);
                if (this.chatPie.extraInfoHelper != null) {
                    this.chatPie.extraInfoHelper.hide();
                }
                break;
            }

            case 8: {
                this.chatPie.normalChatMode = true;
                break;
            }

            case 9: {
                this.chatPie.normalChatMode = false;
                this.chatBackground.setVisibility(View.GONE);
                break;
            }

            // MATCH_PARENT is restored before hiding, so the half-screen height from step 14 does
            // not remain.
            case 12: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.localVideoContainer.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.localVideoContainer.setLayoutParams(params);
                this.localVideoContainer.setVisibility(View.GONE);
                this.localVideoView.setVisibility(View.GONE);
                this.remoteVideoView.setVisibility(View.GONE);
                break;
            }

            // The local view gets 200 and the remote view 400 reference units of height, both
            // scaled.
            case 13: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.localVideoContainer.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.localVideoContainer.setLayoutParams(params);
                this.localVideoContainer.setVisibility(View.VISIBLE);
                this.localVideoView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams localVideoParams = (FrameLayout.LayoutParams) this.localVideoView.getLayoutParams();
                localVideoParams.height = (int) LOCAL_VIDEO_HEIGHT;
                this.localVideoView.setLayoutParams(localVideoParams);
                this.remoteVideoView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams remoteVideoParams = (FrameLayout.LayoutParams) this.remoteVideoView.getLayoutParams();
                remoteVideoParams.height = (int) REMOTE_VIDEO_HEIGHT;
                this.remoteVideoView.setLayoutParams(remoteVideoParams);
                break;
            }

            // On a 1334-pixel-tall screen the container becomes 667 px tall.
            case 14: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.localVideoContainer.getLayoutParams();
                params.height = (int) (BOTH_STATE_VIEW_HEIGHT);
                this.localVideoContainer.setLayoutParams(params);
                this.localVideoContainer.setVisibility(View.VISIBLE);
                this.localVideoView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams localVideoParams = (FrameLayout.LayoutParams) this.localVideoView.getLayoutParams();
                localVideoParams.height = (int) LOCAL_VIDEO_HEIGHT;
                this.localVideoView.setLayoutParams(localVideoParams);
                this.remoteVideoView.setVisibility(View.GONE);
                break;
            }

            // All four vertical anchoring rules are removed and the height reset, so later steps
            // start from a clean rule set. removeRule requires API level 17 or later.
            case 15: {
                this.controlPanel.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.controlPanel.getLayoutParams();
                params.removeRule(RelativeLayout.ABOVE);
                params.removeRule(RelativeLayout.BELOW);
                params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.topMargin = 0;
                this.controlPanel.setLayoutParams(params);
                break;
            }

            // Camera, mic and speaker containers are visible and the hangup container is gone. The
            // mic label appears after 300 ms, and the panel is anchored above pnl_input_outter.
            case 16: {
                // Change layout
                this.controlPanel.setVisibility(View.VISIBLE);
                this.cameraButtonView.setVisibility(View.VISIBLE);
                this.micView.setVisibility(View.VISIBLE);
                this.speakerView.setVisibility(View.VISIBLE);
                this.endCallView.setVisibility(View.GONE);

                // Change labels
                this.cameraToggleButton.setImageResource(2130844759);
                this.cameraLabel.setText(2131364051);
                this.showButtonLabelDelayed(micButton, micLabel);
                this.speakerButton.setImageResource(2130844758);
                this.speakerLabel.setText(2131364054);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.controlPanel.getLayoutParams();
                params.addRule(RelativeLayout.ABOVE, R.id.pnl_input_outter);
                params.removeRule(RelativeLayout.BELOW);
                params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.height = (int) BOTTOM_PANEL_HEIGHT;
                params.topMargin = 0;
                this.controlPanel.setLayoutParams(params);
                this.callButtonContainer.setPadding((int) SMALL_SIDE_PADDING, 0, (int) SMALL_SIDE_PADDING, 0);
                break;
            }

            case 17: {
                // Change layout
                this.controlPanel.setVisibility(View.VISIBLE);
                this.cameraButtonView.setVisibility(View.VISIBLE);
                this.micView.setVisibility(View.VISIBLE);
                this.speakerView.setVisibility(View.VISIBLE);
                this.endCallView.setVisibility(View.GONE);

                // Change labels
                this.cameraToggleButton.setImageResource(2130844759);
                this.cameraLabel.setText(2131364051);
                this.showButtonLabelDelayed(micButton, micLabel);
                this.speakerButton.setImageResource(2130844758);
                this.speakerLabel.setText(2131364054);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.controlPanel.getLayoutParams();
                params.addRule(RelativeLayout.ABOVE, R.id.pnl_input_outter);
                params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                params.removeRule(RelativeLayout.BELOW);
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.height = (int) BOTTOM_PANEL_HEIGHT;
                params.topMargin = 0;
                this.controlPanel.setLayoutParams(params);
                this.callButtonContainer.setPadding((int) SMALL_SIDE_PADDING, 0, (int) SMALL_SIDE_PADDING, 0);
                break;
            }

            // Only the camera and mic containers are shown. The camera label hides after 300 ms,
            // and the row gets the larger side padding.
            case 18: {
                // Change layout
                this.controlPanel.setVisibility(View.VISIBLE);
                this.cameraButtonView.setVisibility(View.VISIBLE);
                this.micView.setVisibility(View.VISIBLE);
                this.speakerView.setVisibility(View.GONE);
                this.endCallView.setVisibility(View.GONE);

                // Change labels
                this.hideButtonLabelDelayed(cameraToggleButton, cameraLabel);
                this.micButton.setImageResource(2130844757);
                this.micLabel.setText(2131364048);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.controlPanel.getLayoutParams();
                params.addRule(RelativeLayout.ABOVE, R.id.pnl_input_outter);
                params.removeRule(RelativeLayout.BELOW);
                params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.height = (int) BOTTOM_PANEL_HEIGHT;
                params.topMargin = 0;
                this.controlPanel.setLayoutParams(params);
                this.callButtonContainer.setPadding((int) LARGE_SIDE_PADDING, 0, (int) LARGE_SIDE_PADDING, 0);
                break;
            }

            case 19: {
                // Change layout
                this.controlPanel.setVisibility(View.VISIBLE);
                this.cameraButtonView.setVisibility(View.VISIBLE);
                this.micView.setVisibility(View.VISIBLE);
                this.speakerView.setVisibility(View.GONE);
                this.endCallView.setVisibility(View.GONE);

                // Change labels
                this.hideButtonLabelDelayed(cameraToggleButton, cameraLabel);
                this.micButton.setImageResource(2130844757);
                this.micLabel.setText(2131364048);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.controlPanel.getLayoutParams();
                params.addRule(RelativeLayout.ABOVE, R.id.pnl_input_outter);
                params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                params.removeRule(RelativeLayout.BELOW);
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.height = (int) BOTTOM_PANEL_HEIGHT;
                params.topMargin = 0;
                this.controlPanel.setLayoutParams(params);
                this.callButtonContainer.setPadding((int) LARGE_SIDE_PADDING, 0, (int) LARGE_SIDE_PADDING, 0);
                break;
            }

            // The panel is anchored above image_background. Example: on a 1334-pixel-tall screen
            // the top margin is 667 - 178 = 489.
            case 20: {
                // Change layout
                this.controlPanel.setVisibility(View.VISIBLE);
                this.cameraButtonView.setVisibility(View.VISIBLE);
                this.micView.setVisibility(View.VISIBLE);
                this.speakerView.setVisibility(View.VISIBLE);
                this.endCallView.setVisibility(View.VISIBLE);

                // Change labels
                this.cameraToggleButton.setImageResource(2130844759);
                this.cameraLabel.setText(2131364051);
                this.showButtonLabelDelayed(micButton, micLabel);
                this.hideButtonLabelDelayed(speakerButton, speakerLabel);

                // Change buttons
                this.endCallButton.setImageResource(2130844760);
                this.endCallLabel.setText(2131364053);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.controlPanel.getLayoutParams();
                params.addRule(RelativeLayout.ABOVE, R.id.image_background);
                params.removeRule(RelativeLayout.BELOW);
                params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                params.removeRule(RelativeLayout.ALIGN_TOP);
                this.callButtonContainer.setPadding(0, 0, 0, 0);
                params.height = (int) BOTTOM_PANEL_HEIGHT;
                params.topMargin = (int) HALF_HEIGHT - (int) BOTTOM_PANEL_HEIGHT;
                this.controlPanel.setLayoutParams(params);
                break;
            }

            // INVISIBLE keeps the panel's space in the layout, unlike GONE.
            case 21: {
                this.controlPanel.setVisibility(View.INVISIBLE);
                break;
            }

            // The Lottie drawable replaces the icon and starts playing.
            case 22: {
                this.centerButtonIcon.setImageDrawable(this.joinAnimation);
                this.joinAnimation.playAnimation();
                this.centerButtonBackground.setBackgroundResource(2130844682);
                break;
            }

            case 23: {
                this.centerButtonIcon.setImageResource(2130844771);
                this.centerButtonBackground.setBackgroundResource(2130844682);
                break;
            }

            // The start animation plays only when the manager reports the first display of the
            // day; otherwise the static icon is shown.
            case 24: {
                if (viaManager.checkFirstShowToday(this.activity)) {
                    this.centerButtonIcon.setImageDrawable(this.startAnimation);
                    this.startAnimation.playAnimation();
                } else {
                    this.centerButtonIcon.setImageResource(2130844772);
                }
                this.centerButtonBackground.setBackgroundResource(2130844680);
                break;
            }

            // Resource id 0 clears the background.
            case 25: {
                // Update background image
                this.videoBackground.setVisibility(View.GONE);
                this.videoBackground.setBackgroundResource(0);
                break;
            }

            case 26: {
                this.videoBackground.setVisibility(View.VISIBLE);
                this.videoBackground.setBackgroundResource(2130841489);
                break;
            }

            // Cancels pending fades only if the alpha actually differed from 1.
            case 27: {
                // Clear list alpha
                if (this.resetListAlpha()) {
                    ThreadManager.getUIHandler().removeCallbacks(fadeOutRunnable);
                    ThreadManager.getUIHandler().removeCallbacks(fadeInRunnable);
                }
                break;
            }

            // The tip depends on previousStatus. From NORMAL a read gray tip goes into the chat;
            // from BOTH a 3-second tip names the peer; otherwise the tip is hidden.
            case 28: {
                if (this.chatPie.extraInfoHelper != null) {
                    this.chatPie.extraInfoHelper.hide();
                }
                if (this.chatPie.replyHelper != null) {
                    this.chatPie.replyHelper.hide();
                }
                if (previousStatus == VIAStatus.NORMAL) {
                    // Insert a gray tip message
                    sendGrayTip(this.activity.getString(2131364034), true);
                } else if (previousStatus == VIAStatus.BOTH) {
                    showTip(this.activity.getString(2131364035, ContactUtils.getNickName(this.app, getPeerUin())), 3000);
                } else {
                    hideTip();
                }
                break;
            }

            // Nothing happens from NORMAL. From BOTH a gray tip is inserted; from any other status
            // the tip is hidden.
            case 29: {
                if (this.chatPie.extraInfoHelper != null) {
                    this.chatPie.extraInfoHelper.hide();
                }
                if (this.chatPie.replyHelper != null) {
                    this.chatPie.replyHelper.hide();
                }
                if (previousStatus != VIAStatus.NORMAL) {
                    if (previousStatus == VIAStatus.BOTH) {
                        sendGrayTip(this.activity.getString(2131364038), true);
                    } else {
                        hideTip();
                    }
                }
                break;
            }

            // Resets the alpha first, then hides both helpers. From LOCAL it shows a 3-second tip
            // naming the peer, from REMOTE a 3-second resource tip; otherwise the tip is hidden.
            case 30: {
                if (this.resetListAlpha()) {
                    ThreadManager.getUIHandler().removeCallbacks(fadeOutRunnable);
                    ThreadManager.getUIHandler().removeCallbacks(fadeInRunnable);
                }

                if (this.chatPie.extraInfoHelper != null) {
                    this.chatPie.extraInfoHelper.hide();
                }

                if (this.chatPie.replyHelper != null) {
                    this.chatPie.replyHelper.hide();
                }

                if (previousStatus == VIAStatus.LOCAL) {
                    showTip(this.activity.getString(2131364036, ContactUtils.getNickName(this.app, getPeerUin())), 3000);
                } else if (previousStatus == VIAStatus.REMOTE) {
                    showTipById(2131364037, 3000);
                } else {
                    hideTip();
                }
                break;
            }
        }
    }

    /**
     * The peer uin must parse as a long. For example, an empty uin throws here, which leaves
     * session null, and the null-checked session calls elsewhere then do nothing.
     */
    private void createSession() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "createSession");
        }

        Context context = getContext();
        String peerUin = getPeerUin();
        RelativeLayout localView = getLocalContainer();
        long userId;

        try {
            userId = Long.parseLong(peerUin);
        } catch (Exception e) {
            QLog.e(TAG, QLog.USR, "VIAController peer uin error");
            session = null;
            return;
        }

        // The peer container comes from getPeerContainer and may be null.
        session = new VIASession(app, context, userId, this, localView, getPeerContainer());
    }

    /**
     * Destroy VIA session.
     */
    private void destroySession() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "destroySession");
        }

        // Disconnects before destroying; both calls are skipped when no session was created.
        if (session != null) {
            session.disconnectVIA();
            session.destroy();
        }
    }

    private void hideTip() {
        this.tipTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * A negative period keeps the tip until something hides it. Otherwise every pending timer
     * message is cleared first, so only the newest tip's timeout can hide it.
     */
    private void showTip(String text, int period) {
        this.tipTextView.setVisibility(View.VISIBLE);
        this.tipTextView.setText(text);
        if (period >= 0) {
            this.timerHandler.removeCallbacksAndMessages(null);
            this.timerHandler.postDelayed(new TipTimeoutRunnable(this), period);
        }
    }

    /**
     * Same timing rules as showTip, with the text taken from a string resource.
     */
    private void showTipById(int textId, int period) {
        this.tipTextView.setVisibility(View.VISIBLE);
        this.tipTextView.setText(this.activity.getString(textId));
        if (period >= 0) {
            this.timerHandler.removeCallbacksAndMessages(null);
            this.timerHandler.postDelayed(new TipResourceTimeoutRunnable(this), period);
        }
    }

    /**
     * Label changes run 300 ms later on the shared UI handler.
     */
    private void showButtonLabelDelayed(final ImageButton button, final TextView label) {
        ThreadManager.getUIHandler().postDelayed(new ButtonLabelShowRunnable(this, button, label), 300);
    }

    private void hideButtonLabelDelayed(final ImageButton button, final TextView label) {
        ThreadManager.getUIHandler().postDelayed(new ButtonLabelHideRunnable(this, button, label), 300);
    }

    /**
     * Only BOTH shows a 3-second tip, choosing one of two strings by openFlag.
     */
    private void showMicTip(boolean openFlag) {
        if (this.status == VIAStatus.BOTH) {
            int resId = openFlag ? 2131364045 : 2131364046;
            showTipById(resId, 3000);
        }
    }

    /**
     * Each refresh runs 300 ms after the toggle, on the shared UI handler.
     */
    private void scheduleMicRefresh() {
        ThreadManager.getUIHandler().postDelayed(new MicRefreshRunnable(this), 300);
    }

    private void scheduleSpeakerRefresh() {
        ThreadManager.getUIHandler().postDelayed(new SpeakerRefreshRunnable(this), 300);
    }

    private void scheduleCameraRefresh() {
        ThreadManager.getUIHandler().postDelayed(new CameraRefreshRunnable(this), 300);
    }

    /**
     * True when the keyboard appears visible or the chat pie reports any panel other than 0.
     */
    private boolean isPanelOpen() {
        boolean open = isSoftKeyboardVisible();

        if (!open) {
            if (this.chatPie.getCurrentPanel() != 0) {
                open = true;
            } else {
                open = false;
            }
        }

        return open;
    }

    /**
     * Compares the decor height with the bottom of the visible frame. Example on a 1920-pixel
     * screen: the threshold is 384, and a visible bottom of 1100 leaves a gap of 820, so the
     * keyboard counts as visible.
     */
    private boolean isSoftKeyboardVisible() {

        int height = this.activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();

        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return Math.abs(height - rect.bottom) > SCREEN_HEIGHT / 5;
    }

    private void acquireWakeLock() {

        if (powerManager == null && activity != null) {
            powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        }
        // A lock that is already held is left alone, so repeated status changes do not stack
        // acquisitions. When none is held, a new lock object is created and acquired.
        if (wakeLock == null || !wakeLock.isHeld()) {
            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(
                        PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                        "dov.via:VIAController");
            }
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "tryAcquireWakeLock done lock = " + wakeLock);
            }
        }
    }

    private void releaseWakeLock() {

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "tryReleaseWakeLock lock = " + wakeLock);
        }

        // Releases only a held lock, then drops the reference so acquireWakeLock builds a new one.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void updateAudioRoute(VIAStatus status, VIAStatus previousStatus) {

        // Without a session the mic is left as it is.
        if (session == null) {
            return;
        }

        // REMOTE always closes the mic. BOTH opens it only when coming from REMOTE, and LOCAL
        // always opens it; every other transition leaves the mic unchanged.
        if (status == VIAStatus.REMOTE) {
            session.openMic(false);
        } else if (status == VIAStatus.BOTH && previousStatus == VIAStatus.REMOTE) {
            session.openMic(true);
            showButtonLabelDelayed(micButton, micLabel);
        } else if (status == VIAStatus.LOCAL) {
            session.openMic(true);
            showButtonLabelDelayed(micButton, micLabel);
        }
    }

    private void sendGrayTip(String content, boolean isRead) {

        // Both uin arguments are the peer uin. The numeric type values are passed as given, and
        // the timestamp is the server time.
        UniteGrayTipParam tipParams = new UniteGrayTipParam
                (getPeerUin(),
                        getPeerUin(),
                        content,
                        0,
                        -5040,
                        2621441,
                        NetConnInfoCenter.getServerTime());

        MessageForUniteGrayTip msg = new MessageForUniteGrayTip();
        msg.initGrayTipMsg(app, tipParams);
        // hasRead is always 0, while isread follows the argument.
        msg.hasRead = 0;
        msg.isread = isRead;

        UniteGrayTipUtil.addGrayTip(app, msg);
    }

    private void showProgress(String text, long duration) {

        // One dialog is reused for every message. A dialog already showing is dismissed before the
        // new text is shown.
        if (progressDialog == null) {
            progressDialog = new QQProgressDialog(this.activity);
        }

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog.setTopOffset(topMarginPx);
        progressDialog.setMessage(text);
        progressDialog.show();

        // Example: a duration of 10000 replaces any earlier timeout with a new 10-second one. A
        // negative duration shows the dialog with no timeout.
        if (duration >= 0) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler.postDelayed(new ProgressTimeoutRunnable(this), duration);
        }
    }

    /**
     * Only closes the dialog; a pending timeout stays queued.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    private void restoreAudioVolume() {
        // Raises a muted music stream to 1, then turns the session speaker on.
        if (AudioUtils.getVolume(activity, AudioManager.STREAM_MUSIC) == 0) {
            AudioUtils.setVolume(activity, AudioManager.STREAM_MUSIC, 1, 0);
        }
        session.openSpeaker(true);
    }

    private void initAnimators() {

        VIAFadeAnimatorListener listener = new VIAFadeAnimatorListener(this);
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(this.chatListView, "alpha", 0.0f, 1.0f);
        inAnimator.setDuration(300);
        inAnimator.setRepeatCount(0);
        // With setAutoCancel, starting one animator cancels a running animator on the same target
        // and property, so a fade-in interrupts a fade-out and the reverse.
        inAnimator.setAutoCancel(true);

        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(this.chatListView, "alpha", 1.0f, 0.0f);
        outAnimator.setDuration(300);
        outAnimator.setRepeatCount(0);
        outAnimator.setAutoCancel(true);
        // Only the fade-out animator has the listener attached.
        outAnimator.addListener(listener);

        fadeInRunnable = new FadeInRunnable(this, inAnimator);
        fadeOutRunnable = new FadeOutRunnable(this, outAnimator);
    }

    private void reportStatusChange(VIAStatus status) {

        long time = 0;

        // Picks the entry time of the status being left. Example: LOCAL entered at uptime 10000
        // and BOTH reached at 75500 gives 65 seconds, reported as a local duration.
        switch (previousStatus) {

            case NORMAL:
                time = normalStateTime;
                break;

            case LOCAL:
                time = localStateTime;
                break;

            case REMOTE:
                time = remoteStateTime;
                break;

            case BOTH:
                time = bothStateTime;
                break;
        }

        reportStateDuration(previousStatus, time, status, SystemClock.uptimeMillis());

        // A LOCAL period that ends in NORMAL before any remote user entered is reported
        // separately.
        if (previousStatus == VIAStatus.LOCAL && status == VIAStatus.NORMAL && !remoteUserEntered) {
            VIAReporter.reportLocalEndedWithoutRemote();
        }

        // Entering LOCAL or REMOTE reports the same entry; entering BOTH reports with the peer
        // uin.
        switch (status) {

            case LOCAL:
                VIAReporter.reportEnterVIA();
                break;

            case REMOTE:
                VIAReporter.reportEnterVIA();
                break;

            case BOTH:
                VIAReporter.reportEnterBoth(app, getPeerUin());
                break;
        }
    }

    private void reportStateDuration(VIAStatus previousState, long previousTime,
                                     VIAStatus currentState, long currentTime) {

        // Skips unchanged statuses and zero or negative elapsed time. The forced NORMAL-to-NORMAL
        // pass in onCreate is skipped for this reason.
        if (previousState != currentState && currentTime - previousTime > 0) {

            // Whole seconds, truncated: 65500 ms becomes 65.
            long duration = (currentTime - previousTime) / 1000;

            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "viaTimeReport time: " + duration + ", will check if need report");
            }

            // Only these five transitions are reported. Time spent in REMOTE or NORMAL never
            // produces a duration report.
            if (previousState == VIAStatus.LOCAL && currentState == VIAStatus.BOTH) {
                VIAReporter.reportLocalDuration(duration);
            } else if (previousState == VIAStatus.BOTH && currentState == VIAStatus.NORMAL) {
                VIAReporter.reportBothDuration(duration);
            } else if (previousState == VIAStatus.BOTH && currentState == VIAStatus.LOCAL) {
                VIAReporter.reportBothDuration(duration);
            } else if (previousState == VIAStatus.BOTH && currentState == VIAStatus.REMOTE) {
                VIAReporter.reportBothDuration(duration);
            } else if (previousState == VIAStatus.LOCAL && currentState == VIAStatus.NORMAL) {
                VIAReporter.reportLocalDuration(duration);
            }
        }
    }

    private void requestProfileGender() {

        if (!isAppAvailable()) {
            return;
        }

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "try requestProfile gender");
        }

        String selfUin = app.getCurrentAccountUin();
        String peerUin = getPeerUin();

        int selfGender = ContactUtils.getGender(app, selfUin);
        int peerGender = ContactUtils.getGender(app, peerUin);

        // A gender of 1 or 2 counts as known; any other value triggers a lookup.
        boolean selfFound = selfGender == 1 || selfGender == 2;
        boolean peerFound = peerGender == 1 || peerGender == 2;

        if (!selfFound || !peerFound) {

            // The observer is registered even when no profile handler is available, and onDestroy
            // removes it.
            profileObserver = new ProfileObserver(this);
            app.addObserver(profileObserver);

            QIMProfileHandler profileHandler = (QIMProfileHandler)
                    app.getBusinessHandler(112);

            if (profileHandler != null) {
                if (!selfFound) {
                    // Each request is tagged with this controller's sessionId.
                    profileHandler.queueProfileInfoRequest(1L, selfUin, this.sessionId);
                }
                if (!peerFound) {
                    profileHandler.queueProfileInfoRequest(1L, peerUin, this.sessionId);
                }
            }
        }
    }

    private boolean resetListAlpha() {

        boolean needAnimate = false;

        if (chatListView != null) {
            // Uses a 1e-5 tolerance. Example: alpha 0.4 is set to 1 and the method returns true;
            // an alpha of 1 returns false, and callers then skip cancelling fades.
            if (Math.abs(chatListView.getAlpha() - 1.0f) > 1e-5) {
                chatListView.setAlpha(1.0f);
                needAnimate = true;
            }
        }

        return needAnimate;
    }

    private boolean isAppAvailable() {

        // Logs each time the app reference is missing; callers use the result to skip their work.
        if (app == null) {
            QLog.e(TAG, QLog.USR, "AppInterface is null");
        }

        return app != null;
    }

    private void checkUiThread() {
        // Only logs on the wrong thread and never stops the caller.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            QLog.e(TAG, QLog.USR, "This method must be invoked by UI thread");
        }
    }

    private void checkAssertion(boolean condition) {
        // Logs a stack trace only at color log level and never throws.
        if (!condition && QLog.isColorLevel()) {
            RuntimeException e = new RuntimeException("assert failed, Stack trace for VIA");
            QLog.e(TAG, 2, e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message. In this class the handlers built in onCreate are used
        // only with posted runnables.
        return false;
    }
}
