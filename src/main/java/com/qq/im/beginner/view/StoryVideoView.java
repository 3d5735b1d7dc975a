/*
 * Shows one short video in a frame that stacks the player SDK's video surface under a cover image,
 * shadows, a selection overlay and two hidden bars, and drives a player created alongside it.
 * setVideo loads the cover and records the URL. The first playVideo opens and starts the stream.
 * The prepared callback then sets the prepared flag and, through a sub-thread Handler, marks the
 * view ready and notifies the listener. Later play, pause, stop, mute, view-update and release
 * calls either act at once or post a numbered message that handleMessage routes back to the same
 * method with immediate true.
 */
package com.qq.im.beginner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.im.beginner.data.VideoInfo;
import com.tencent.biz.qqstory.playvideo.player.VideoViewFactory;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import mqq.app.AppRuntime;

import unnamed.StoryVideoOutlineProvider;
import unnamed.StoryVideoStartTask;

/**
 * 短视频播放窗口
 */
public class StoryVideoView extends FrameLayout
    implements Handler.Callback, TVK_IMediaPlayer.OnCompletionListener, TVK_IMediaPlayer.OnDownloadCallbackListener,
    TVK_IMediaPlayer.OnErrorListener, TVK_IMediaPlayer.OnInfoListener,
    TVK_IMediaPlayer.OnSeekCompleteListener, TVK_IMediaPlayer.OnVideoPreparedListener,
    TVK_IMediaPlayer.OnVideoSizeChangedListener
{
    /**
     * Drawable resource shown on the cover until setVideo runs, and used by setVideo as both the
     * loading and the failure image of the cover download.
     */
    private static final int LOADING_IMAGE_DRAWABLE = 2130837505;
    /**
     * Holds 0 after construction or setVideo. handleMessage sets 1 when the ready listener is
     * told, and playVideo, pauseVideo and stopVideo set 2, 3 and 4. It is volatile because the
     * Handler's sub-thread writes it while callers on other threads read it.
     */
    private volatile int state = 0;
    private BaseActivity activity;
    private Handler handler;
    private QQAppInterface appInterface;
    private IVideoViewBase videoViewBase;
    private TVK_IMediaPlayer mediaPlayer;
    private TVK_PlayerVideoInfo playerVideoInfo;
    /**
     * Both flags start from the XML attributes. loopback is pushed to the player again before
     * every start; startMuted is applied at creation and afterwards only while the view is idle.
     */
    private boolean loopback;
    private boolean startMuted;

    // 播放器View
    private View videoContainer;

    // 选中时的阴影图
    private View selectedOverlay;

    // 视频封面
    private ImageView coverImage;

    // 视频圆角半径
    private int cornerRadius;

    /**
     * Static read access to the corner radius for code that only holds a view reference.
     */
    public static int getCornerRadius(StoryVideoView view)
    {
        return view.cornerRadius;
    }

    /**
     * Static access to the cover ImageView for code that only holds a view reference.
     */
    public static ImageView getCoverImage(StoryVideoView view)
    {
        return view.coverImage;
    }

    // 视频是否已准备好
    private volatile boolean prepared;

    /**
     * Video id from setVideo, sent with the index in every play_video report.
     */
    private String videoKey;

    // 视频地址
    private String videoUrl;

    private View topBar;

    private View bottomBar;

    /**
     * Set by setVideo and invoked from message 2, so it runs on the Handler's sub-thread once
     * after each prepared callback.
     */
    private volatile OnPlayerReadyListener playerReadyListener;

    /**
     * Position given to setVideo, reported as a string next to videoKey.
     */
    private int index;

    public StoryVideoView(Context context)
    {
        this(context, null);
    }

    public StoryVideoView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Reads three styleable attributes by index: loopback, start muted and corner radius in
     * pixels, defaulting to false, false and 0. They must be read before initViews, which applies
     * the two flags to the new player. recycle hands the TypedArray back, so it must follow the
     * last read.
     */
    public StoryVideoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StoryVideoView);

        loopback = a.getBoolean(0, false);
        startMuted = a.getBoolean(1, false);
        cornerRadius = a.getDimensionPixelSize(2, 0);

        a.recycle();

        initViews(context);

        // On API 21 and up the frame clips itself and its children to the outline supplied by a
        // StoryVideoOutlineProvider built with this view. Below API 21, initViews adds an extra
        // full-size bottom shadow view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            setOutlineProvider(new StoryVideoOutlineProvider(this));
            setClipToOutline(true);
        }
    }

    /**
     * Stores the flag and pushes it to the player at once. playVideo and onVideoPrepared call this
     * again so the player holds the current value when playback starts.
     */
    public synchronized void setLoopback(boolean loopback)
    {
        this.loopback = loopback;

        mediaPlayer.setLoopback(loopback);
    }

    /**
     * Touches the player only while the view is idle (state 0). Once active, only the field
     * changes and sound is switched through setMute.
     */
    public synchronized void setStartWithMute(boolean startMuted)
    {
        this.startMuted = startMuted;

        if (!isActive())
        {
            mediaPlayer.setOutputMute(startMuted);
        }
    }

    /**
     * The context must be a BaseActivity. Its app field supplies the app interface, and when that
     * is null the application runtime is used if it is a QQAppInterface.
     */
    private void initViews(Context context)
    {
        if (context instanceof BaseActivity)
        {
            activity = (BaseActivity) context;
            appInterface = activity.app;
        }
        else
        {
            logInitError("StoryVideoView's Context must extends from BaseActivity");
        }

        if (appInterface == null)
        {
            AppRuntime runtime = BaseApplicationImpl.getApplication().getRuntime();
            if (runtime != null && runtime instanceof QQAppInterface)
            {
                appInterface = (QQAppInterface) runtime;
                // Writes the runtime back into the activity so later readers of activity.app get
                // the same interface.
                activity.app = appInterface;
            }
        }

        if (appInterface == null || activity == null)
        {
            logInitError("init view error");
        }

        VideoViewFactory.init(activity.getApplicationContext());

        // Every deferred command runs on this Handler, bound to the shared sub-thread looper.
        // Posted work is therefore handled off the UI thread, in the order it was posted.
        handler = new Handler(ThreadManager.getSubThreadLooper(), this);

        final TVK_IProxyFactory factory = TVK_SDKMgr.getProxyFactory();
        if (factory == null)
        {
            logInitError("VideoProxyFactory null");
        }
        else
        {
            // 创建VideoView，用于显示视频
            videoViewBase = factory.createVideoView_Scroll(activity);
            if (videoViewBase == null)
            {
                logInitError("create video view error");
            }

            // 创建和videoViewBase相关联的Player
            mediaPlayer = factory.createMediaPlayer(activity.getApplicationContext(), videoViewBase);
            // The player is bound to the video view at creation. Listeners and all child views are
            // set up only when it exists, so a null player leaves the frame without children.
            if (mediaPlayer == null)
            {
                logInitError("create media player error");
            }
            else
            {
                // 设置Listener
                mediaPlayer.setOnVideoPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnInfoListener(this);
                mediaPlayer.setOnDownloadCallback(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);

                // 设置视频播放的属性
                mediaPlayer.setOutputMute(startMuted);
                mediaPlayer.setLoopback(loopback);
                mediaPlayer.setXYaxis(2);

                // The SDK view is cast to View. It is added first so every later child draws above
                // it.
                videoContainer = (View) videoViewBase;

                // 初始化封面图
                coverImage = new ImageView(context);
                coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The placeholder shows until setVideo loads the real cover.
                coverImage.setImageResource(LOADING_IMAGE_DRAWABLE);

                // 顶部阴影图
                final View topShadow = new View(context);
                topShadow.setBackgroundResource(2130838563);
                // Starts as MATCH_PARENT in both directions, then the height is fixed to 62 dp.
                // The result is a full-width strip at the default top-left gravity.
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.height = ScreenUtil.dip2px(62);
                topShadow.setLayoutParams(lp);

                // 选中时显示的阴影图
                selectedOverlay = new View(context);
                selectedOverlay.setBackgroundResource(2130838559);

                // Add order sets the z-order: video, cover, top shadow, optional bottom shadow,
                // selection overlay, then the two bars on top.
                addView(videoContainer);
                addView(coverImage);
                addView(topShadow);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                {
                    View bottomShadow = new View(context);
                    lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    bottomShadow.setBackgroundResource(2130838560);
                    addView(bottomShadow);
                    bottomShadow.setLayoutParams(lp);
                }

                addView(selectedOverlay);

                // 初始化顶部、底部黑条
                topBar = new View(context);
                topBar.setBackgroundResource(2130838561);
                // Full-width bars 48 dp tall, pinned to the top and bottom edges by gravity.
                lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(48));
                lp.gravity = Gravity.TOP;
                addView(topBar);
                topBar.setLayoutParams(lp);

                bottomBar = new View(context);
                bottomBar.setBackgroundResource(2130838562);
                lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(48));
                lp.gravity = Gravity.BOTTOM;
                addView(bottomBar);
                bottomBar.setLayoutParams(lp);

                // 默认不显示黑条
                topBar.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);

                // 默认显示封面图
                coverImage.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setSelected(boolean selected)
    {
        // Only toggles the overlay built in initViews: visible while selected, removed from layout
        // otherwise.
        selectedOverlay.setVisibility(selected ? VISIBLE : GONE);
    }

    public boolean isActive()
    {
        // True for every state from 1 to 4, including stopped. Stop and mute therefore still act
        // after a stop, until setVideo resets the state to 0.
        return state != 0;
    }

    /**
     * 设置视频源
     *
     * @param videoInfo 视频信息
     * @param readyListener 视频预加载完成对外抛出
     */
    public synchronized void setVideo(VideoInfo videoInfo, int index, long size, OnPlayerReadyListener readyListener)
    {
        // Cleared first so that playVideo for the new source takes the open-and-start path until
        // the player reports prepared again.
        prepared = false;

        URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
        // The cover is requested at the video's own width and height; the loading drawable doubles
        // as the failure image.
        options.mRequestHeight = videoInfo.getVideo().height;
        options.mRequestWidth = videoInfo.getVideo().width;
        options.mLoadingDrawable = getResources().getDrawable(LOADING_IMAGE_DRAWABLE);
        options.mFailedDrawable = options.mLoadingDrawable;

        try
        {
            coverImage.setVisibility(VISIBLE);
            URLDrawable drawable = URLDrawable.getDrawable(videoInfo.getVideo().coverUrl, options);
            coverImage.setImageDrawable(drawable);
        }
        catch (Exception e)
        {
            // If getDrawable throws, the cover falls back to the placeholder resource.
            coverImage.setImageResource(LOADING_IMAGE_DRAWABLE);
        }

        playerVideoInfo = new TVK_PlayerVideoInfo();
        videoUrl = videoInfo.getVideo().videoUrl;
        videoKey = videoInfo.getVideo().vid;
        this.index = index;

        // These settings are handed to the player together with the URL when playVideo opens the
        // stream.
        playerVideoInfo.setPlayType(5);
        playerVideoInfo.setConfigMap("keep_last_frame", "true");

        // Drops queued commands for the previous source, such as a pending play or ready notice. A
        // start task already posted to the UI handler through message 8 lives on another handler
        // and is not removed.
        handler.removeCallbacksAndMessages(null);

        playerReadyListener = readyListener;

        setState(0);
    }

    /**
     * 播放视频
     *
     * @param immediate true–在当前线程立即执行；<br/>
     *                  false–在派生的线程里执行播放流，由handleMessage函数处理
     */
    public synchronized void playVideo(boolean immediate)
    {
        // Before prepared, the URL is opened and playback starts here. After prepared, playback
        // either starts now (immediate) or message 1 is posted, which calls back in with immediate
        // true.
        if (prepared)
        {
            // Posted on every prepared call. On the deferred path, message 1 reaches this line
            // again, so message 8 goes out twice and two start tasks are scheduled.
            Message.obtain(handler, 8).sendToTarget();

            if (immediate)
            {
                if (isActive())
                {
                    // The state becomes 2 before the isPlaying check, so a call on a player that
                    // is already running still records playing.
                    setState(2);

                    if (mediaPlayer.isPlaying())
                    {
                        return;
                    }

                    if (QLog.isColorLevel())
                    {
                        QLog.d("StoryVideoView", 2, "Real play video");
                    }

                    // Loopback is re-applied just before start, and each real start sends one
                    // play_video report with index and key.
                    setLoopback(loopback);
                    mediaPlayer.start();

                    StoryReportor.report("novice_task", "play_video", 0, 0, new String[]{
                    String.valueOf(index), videoKey});
                }
            }
            else
            {
                Message.obtain(handler, 1).sendToTarget();
            }
        }
        else
        {
            if (QLog.isColorLevel())
            {
                QLog.d("StoryVideoView", 2, "real stop video 1");
            }

            // Stops any current playback, then reopens from the URL and playerVideoInfo stored by
            // setVideo. The state is not changed on this path; it moves only once message 2 marks
            // the view ready.
            if (mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
            }

            mediaPlayer.openMediaPlayerByUrl(activity, videoUrl, 0, 0, playerVideoInfo);

            if (!mediaPlayer.isPlaying())
            {
                setLoopback(loopback);
                mediaPlayer.start();

                StoryReportor.report("novice_task", "play_video", 0, 0, new String[]{
                String.valueOf(index), videoKey});
            }
        }
    }

    /**
     * 暂停视频
     *
     * @param immediate true–在当前线程立即执行；<br/>
     *                  false–在派生的线程里执行，由handleMessage函数处理
     */
    public synchronized void pauseVideo(boolean immediate)
    {
        if (immediate)
        {
            if (isActive() && mediaPlayer.isPlaying())
            {
                // Pausing needs an active view and a running player, and records state 3 before
                // the call.
                setState(3);
                mediaPlayer.pause();
            }
        }
        else
        {
            Message.obtain(handler, 3).sendToTarget();
        }
    }

    /**
     * 停止视频
     *
     * @param immediate true–在当前线程立即执行；<br/>
     *                  false–在派生的线程里执行，由handleMessage函数处理
     */
    public synchronized void stopVideo(boolean immediate)
    {
        if (immediate)
        {
            if (isActive())
            {
                setState(4);

                if (QLog.isColorLevel())
                {
                    // The new RuntimeException is only handed to the log to record the caller's
                    // stack; nothing is thrown.
                    QLog.d("StoryVideoView", 2, "real stop video 2", new RuntimeException());
                }

                mediaPlayer.stop();
            }
        }
        else
        {
            if (QLog.isColorLevel())
            {
                QLog.d("StoryVideoView", 2, "dispatch stop video 2", new RuntimeException());
            }

            // Message 6 makes handleMessage call stopVideo(true) on the sub-thread.
            Message.obtain(handler, 6).sendToTarget();
        }
    }

    /**
     * 设置是否静音播放
     *
     * @param mute true–静音播放；<br/>
     *             false–开启声音播放
     * @param immediate true–在当前线程立即执行；<br/>
     *                  false–在派生的线程里执行，由handleMessage函数处理
     */
    public synchronized void setMute(boolean mute, boolean immediate)
    {
        if (immediate)
        {
            // Applied only while active; on an idle view the call has no effect.
            if (isActive())
            {
                mediaPlayer.setOutputMute(mute);
            }
        }
        else
        {
            // The flag travels boxed in msg.obj, and case 4 of handleMessage unboxes it.
            Message.obtain(handler, 4, mute).sendToTarget();
        }
    }

    /**
     * 更新videoView
     *
     * @param immediate true–在当前线程立即执行；<br/>
     *                  false–在派生的线程里执行，由handleMessage函数处理
     */
    public synchronized void updateVideoView(boolean immediate)
    {
        if (immediate)
        {
            // Rebinds the player to the stored video view.
            mediaPlayer.updatePlayerVideoView(videoViewBase);
        }
        else
        {
            Message.obtain(handler, 7).sendToTarget();
        }
    }

    /**
     * 销毁已使用的实例，无用时回收
     *
     * @param immediate true–在当前线程立即执行；<br/>
     *                  false–在派生的线程里执行，由handleMessage函数处理
     */
    public synchronized void release(boolean immediate)
    {
        if (immediate)
        {
            if (mediaPlayer != null)
            {
                // Listeners are cleared before stop and release so that no further callback
                // reaches this view while the player is torn down.
                mediaPlayer.setOnVideoPreparedListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnInfoListener(null);
                mediaPlayer.setOnDownloadCallback(null);
                mediaPlayer.setOnVideoSizeChangedListener(null);
                mediaPlayer.stop();
                mediaPlayer.release();
                handler.removeCallbacksAndMessages(null);

                // Clears the SDK-wide log listener, a static setting on TVK_SDKMgr rather than one
                // per player.
                TVK_SDKMgr.setOnLogListener(null);

                // With the player nulled, a second immediate release skips this block.
                mediaPlayer = null;
                handler = null;
            }

            // Detaches the video view from whatever ViewGroup holds it. The activity and app
            // references are cleared only inside this branch.
            if (videoViewBase != null && videoViewBase instanceof View)
            {
                View view = (View) videoViewBase;
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof ViewGroup)
                {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(view);
                }

                videoViewBase = null;
                activity = null;
                appInterface = null;
            }
        }
        else
        {
            Message.obtain(handler, 5).sendToTarget();
        }
    }

    /**
     * Runs on the sub-thread looper. Codes: 1 play, 2 ready notice, 3 pause, 4 mute, 5 release, 6
     * stop, 7 view update, 8 schedule the start task; other codes are ignored. Returning false
     * lets the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                playVideo(true);
                break;
            case 2:
            {
                // The state moves to 1 only when a listener is set; without one the view stays
                // idle even though prepared is true.
                if (playerReadyListener != null)
                {
                    setState(1);
                    playerReadyListener.onPlayerReady(this);
                }
            }

            break;
            case 3:
                pauseVideo(true);
                break;
            case 4:
                setMute((Boolean) msg.obj, true);
                break;
            case 5:
                release(true);
                break;
            case 6:
                stopVideo(true);
                break;
            case 7:
                updateVideoView(true);
                break;
            case 8:
            {
                // Hands a start task built with this view to the UI thread 1200 ms after the
                // sub-thread handles the message.
                ThreadManager.getUIHandler().postDelayed(new StoryVideoStartTask(this), 1200);
            }
            break;
            default:
                break;
        }

        return false;
    }

    private void setState(int s)
    {
        state = s;
    }

    private void logInitError(String message)
    {
    }

    /**
     * The completion, download, error and info callbacks only log; none of them changes state or
     * prepared.
     */
    @Override
    public void onCompletion(TVK_IMediaPlayer player)
    {
        if (QLog.isColorLevel())
        {
            QLog.i("StoryVideoView", 2, "onCompletion " + player);
        }
    }

    @Override
    public void OnDownloadCallback(String msg)
    {
        if (QLog.isColorLevel())
        {
            QLog.i("StoryVideoView", 2, "OnDownloadCallback " + msg);
        }

    }

    @Override
    public boolean onError(TVK_IMediaPlayer player, int model, int what, int extra, String detail, Object info)
    {
        if (QLog.isColorLevel())
        {
            QLog.i("StoryVideoView", 2, "onError " + detail);
        }

        return false;
    }

    @Override
    public boolean onInfo(TVK_IMediaPlayer player, int what, Object extra)
    {
        if (QLog.isColorLevel())
        {
            QLog.i("StoryVideoView", 2, "onInfo i=" + what + ", obj=" + extra);
        }

        return false;
    }

    @Override
    public void onSeekComplete(TVK_IMediaPlayer player)
    {
    }

    @Override
    public void onVideoPrepared(TVK_IMediaPlayer player)
    {
        if (QLog.isColorLevel())
        {
            QLog.i("StoryVideoView", 2, "onVideoPrepared");
        }

        // Re-applies loopback, then sets prepared before posting message 2, so any playVideo made
        // once the listener runs takes the prepared path.
        setLoopback(loopback);

        prepared = true;

        Message.obtain(handler, 2).sendToTarget();
    }

    @Override
    public void onVideoSizeChanged(TVK_IMediaPlayer player, int width, int height)
    {

    }

    /**
     * Called on the Handler's sub-thread, not the UI thread, with the view that became ready.
     */
    public interface OnPlayerReadyListener
    {
        void onPlayerReady(StoryVideoView videoView);
    }
}
