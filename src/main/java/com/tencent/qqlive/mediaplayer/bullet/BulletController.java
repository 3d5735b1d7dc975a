/*
 * Connects a danmaku (bullet comment) overlay view to a video player: it loads comments for a
 * target id, keeps them in step with playback, and sends or likes comments for the user.
 * start(player, isLp, view) needs a target id, set directly or fetched through requestTargetId,
 * whose callback can finish a start that was waiting on it. While running, a 400 ms Timer posts to
 * mHandler, and every tenth tick asks DmCommentModel for comments near the play position.
 * onLoadCommentListFinish turns the returned DMComment records into a colored BulletCommentList
 * for the shared BulletSource that the view draws. mDanmuState, hasBullet and isStarted gate which
 * of start, stop, seek and submit have any effect.
 */
package com.tencent.qqlive.mediaplayer.bullet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.bullet.control.BulletPlayerControl;
import com.tencent.qqlive.mediaplayer.bullet.comment.BulletComment;
import com.tencent.qqlive.mediaplayer.bullet.comment.BulletCommentInfo;
import com.tencent.qqlive.mediaplayer.bullet.comment.BulletCommentList;
import com.tencent.qqlive.mediaplayer.bullet.request.BulletSubmitRequest;
import com.tencent.qqlive.mediaplayer.bullet.data.BoundedCommentQueue;
import com.tencent.qqlive.mediaplayer.bullet.data.BulletPraiseData;
import com.tencent.qqlive.mediaplayer.bullet.data.BulletSettings;
import com.tencent.qqlive.mediaplayer.bullet.data.BulletSource;
import com.tencent.qqlive.mediaplayer.bullet.view.BulletSurfaceView;
import com.tencent.qqlive.mediaplayer.bullet.view.BulletTextView;
import com.tencent.qqlive.mediaplayer.bullet.view.BulletView;
import com.tencent.qqlive.mediaplayer.bullet.view.util.BulletViewUtil;
import com.tencent.qqlive.mediaplayer.bullet.logic.BulletCommentFactory;
import com.tencent.qqlive.mediaplayer.bullet.logic.BulletDataCallback;
import com.tencent.qqlive.mediaplayer.bullet.logic.BulletEventListener;
import com.tencent.qqlive.mediaplayer.bullet.logic.BulletSourceHolder.BulletSourceListener;
import com.tencent.qqlive.mediaplayer.bullet.protocol.jce.DMComment;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.config.UIconfig;
import com.tencent.qqlive.mediaplayer.utils.LogUtil;
import com.tencent.qqlive.mediaplayer.utils.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the player-facing control object and also as the listener for the comment model, the
 * target-id fetcher and the view's click events, so callbacks from all of them change the same
 * fields.
 */
public class BulletController implements BulletPlayerControl, DmCommentModel.DmCommentModelListener,
		BulletTargetIdFetcher.BulletTargetIdListener, BulletEventListener {
	private static final String FILENAME = "BulletController";

	private final Context activity;
	private BulletView mBulletView;
	private BulletSurfaceView mBulletTextureView;

	private boolean isStarted;
	private boolean hasBullet;
	/**
	 * Timer ticks between comment requests: 10 ticks of 400 ms make one request about every 4
	 * seconds.
	 */
	private static final int MULTIPLE_INTERVAL = 10;
	private static final int TIMER_INTERVAL = 400;
	private Timer mDanmuTimer = null;
	private DmCommentModel dmCommentModel;
	private DmPostCommentModel dmPostCommentModel;
	private BulletSource mBulletSource;
	private boolean isLoadReported;
	private Animation mFadeUpAnimation;
	private AnimationSet maAnimationSet;
	/**
	 * Static, so the last cookie string set through any controller instance is the one kept.
	 */
	private static String mCookies;
	private final String BulletOpenFlag = "BulletOpenFlag";
	public static volatile boolean isready = false;
	private TVK_IMediaPlayer mPlayer;
	private ViewGroup mView;
	private int mCurrentTime;
	private final int praisedTimeInterval = 3;// 特殊点赞弹幕每3秒显示一次，也是其他弹幕间隔这么久显示一次
	/**
	 * Share of loaded comments treated as top-scored and colored; with 50 comments, 50 * 0.08
	 * gives 4.
	 */
	private final float topComentRatio = 0.08f;
	private final int popularInterval = 5;// 弹幕评分超过五分会是有颜色的弹幕
	private String mUin, mOpenId;
	private boolean isBulletOpenDefault;
	private boolean isHaveDanmu = true;
	private String mTargetId = "";
	private boolean mIsTryWatch = false;
	/**
	 * Bound to the main looper, so the delayed hide of the like icon always runs on the UI thread.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Points at the process-wide LoginCookies singleton once setCookie has run.
	 */
	private LoginCookies qqlogin;

	/**
	 * Holds the login fields parsed out of the cookie string. There is one instance per process,
	 * so every controller reads and writes the same values.
	 */
	public static class LoginCookies {
		private String luin;
		private String lskey;
		private String skey;
		private String uin;
		private String accessToken;
		private String openid;
		private String vuid;
		private String sessionKey;

		/**
		 * Lazily builds the single instance; the second null check inside the lock stops two
		 * threads that both saw null from creating two objects.
		 */
		public static LoginCookies getInstance() {
			if (instance == null) {
				synchronized (LoginCookies.class) {
					if (instance == null) {
						instance = new LoginCookies();
					}
				}
			}
			return instance;
		}

		private static LoginCookies instance;

		public String getVuid() {
			return vuid;
		}

		public void setVuid(String vuid) {
			this.vuid = vuid;
		}

		public String getSessionKey() {
			return sessionKey;
		}

		public void setSessionKey(String sessionKey) {
			this.sessionKey = sessionKey;
		}

		public String getOpenid() {
			return openid;
		}

		public void setOpenid(String openid) {
			this.openid = openid;
		}

		public String getAccessToken() {
			return accessToken;
		}

		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}

		public String getUin() {
			return uin;
		}

		public void setUin(String uin) {
			this.uin = uin;
		}

		public void setLuin(String luin) {
			this.luin = luin;
		}

		public String getSkey() {
			return skey;
		}

		public void setSkey(String skey) {
			this.skey = skey;
		}

		public String getLskey() {
			return lskey;
		}

		public void setLskey(String lskey) {
			this.lskey = lskey;
		}

	}

	/**
	 * Picks a SurfaceView-based or a TextView-based bullet view. The view is built on the
	 * application context, and BulletUtils is set up with the context passed in before any density
	 * or drawable lookups are made.
	 */
	public BulletController(Context activity, boolean useSurfaceView) {
		this.activity = activity;
		isStarted = false;
		hasBullet = false;
		if (useSurfaceView) {
			mBulletView = new BulletSurfaceView(this.activity.getApplicationContext());
		} else {
			mBulletView = new BulletTextView(this.activity.getApplicationContext());
		}
		BulletUtils.init(activity);
	}

	/**
	 * Resets all per-video state before comments start: it selects the trial or normal target id
	 * in BulletSettings, then clears cached view data and rebuilds the source, the praise
	 * animation and the comment models. start() calls it only while mDanmuState is STATE_INIT.
	 */
	private void loadVideo() {
		LogUtil.log(FILENAME, 0, 50, TAG, "loadVideo():hasBullet:" + hasBullet + ",isBulletOpen:"
				+ "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait: " + this.toString());
		isLoadReported = false;
		if (mIsTryWatch) {
			BulletSettings.getInstance().setTargetId(BulletSettings.getInstance().tryWatchTargetId);
			BulletViewUtil.clearCache();
			DanmuRequestlayout();
		} else {
			BulletSettings.getInstance().setTargetId(BulletSettings.getInstance().targetId);
			BulletViewUtil.clearCache();
			DanmuRequestlayout();
		}
		// The view stays hidden until start() makes it visible again after loading.
		DanmuSetvisible(View.GONE);
		// With isHaveDanmu false the view is dropped and hasBullet is false, so start, stop, seek
		// and submit all do nothing for this video.
		if (isHaveDanmu == false) {
			hasBullet = false;
			mBulletView = null;
		} else {
			isStarted = false;
			hasBullet = true;
			// Reusing and clearing the source keeps the same object that the view was last given,
			// and drops comments left from the previous video.
			if (mBulletSource == null) {
				mBulletSource = new BulletSource();
			} else {
				mBulletSource.clear();
			}
			mBulletView.setController(this);
			mBulletView.setSource(mBulletSource);
			// Built once and reused for every like: the icon rises 50 dp (scaled by screen
			// density) while fading from opaque to clear over 1200 ms.
			if (maAnimationSet == null) {
				Animation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
						Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
						-50
								* BulletUtils.getDisplayMetrics(TencentVideo.getApplicationContext()).density);
				translateAnimation.setDuration(1200);
				translateAnimation.setFillBefore(true);

				Animation alphaAnimation = new AlphaAnimation(1.0f, 0f);
				alphaAnimation.setDuration(1200);
				maAnimationSet = new AnimationSet(true);
				maAnimationSet.addAnimation(translateAnimation);
				maAnimationSet.addAnimation(alphaAnimation);
			}
			// The like icon is created only once, scaled to two-thirds of the display density, and
			// added hidden to the player's container on the main thread. It is added only when a
			// container was passed to start().
			if (mPraiseAnimTv == null) {
				mPraiseAnimTv = new ImageView(TencentVideo.getApplicationContext());
				((ImageView) mPraiseAnimTv)
						.setImageDrawable(BulletUtils.loadDrawable(
								"bullet_praise.png",
								this.activity,
								2 * BulletUtils.getDisplayMetrics(TencentVideo.getApplicationContext()).density / 3));
				if (mView != null) {
					MainThreadPoster.post(new Runnable() {

						@Override
						public void run() {
							mView.addView(mPraiseAnimTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
									FrameLayout.LayoutParams.WRAP_CONTENT));
							mPraiseAnimTv.setVisibility(View.GONE);
						}
					});
				}
			}
			// The old model is detached first so that a late load callback from it cannot reach
			// this controller after the new model takes over.
			if (dmCommentModel != null) {
				dmCommentModel.setListener(null);
				dmCommentModel = null;
			}
			// The comment model and the post model share one query string built from the target id
			// and the live flag.
			String targetId = buildTargetid(mTargetId);
			dmCommentModel = new DmCommentModel(targetId, mIsLive);
			dmCommentModel.setListener(this);
			dmCommentModel.load();
			dmPostCommentModel = new DmPostCommentModel(targetId);
		}
	}

	/**
	 * Builds the query string; for id 123 it gives "targetid=123&type=1" when live and
	 * "targetid=123&type=2" for on-demand video.
	 */
	private String buildTargetid(String mTargetId2) {
		if (mIsLive) {
			return "targetid=" + mTargetId2 + "&type=1";
		} else {
			return "targetid=" + mTargetId2 + "&type=2";
		}
	}

	/**
	 * Does something only after comments have started. The view jumps to the new time, and then
	 * toggle(true) runs start() again, which seeks once more to the player's reported position.
	 */
	@Override
	public void seek(long time) {
		LogUtil.log(FILENAME, 0, 50, TAG, "seek():hasBullet:" + hasBullet + ",isBulletOpen:"
				+ "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait:" + ",time:"
				+ time);
		if (hasBullet) {
			if (isStarted) {
				if (mBulletView != null) {
					mBulletView.seekTo(Long.valueOf(time));
					toggle(true);
				}
			}
		}
	}

	/**
	 * Does nothing until a target id is known. The first call after stop() reloads everything
	 * through loadVideo. A later call either waits for the source to be ready or, if it has
	 * already started, just re-syncs the view to the current time.
	 */
	private void start() {
		if (!TextUtils.isEmpty(mTargetId)) {
			if (mDanmuState == danmuState.STATE_INIT) {
				loadVideo();
			}

			LogUtil.log(FILENAME, 0, 50, TAG, "start():hasBullet:" + hasBullet + ",isBulletOpen:"
					+ "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait:");
			if (dmCommentModel != null) {
				// Switches the comment model into mode 1 on every start.
				dmCommentModel.setMode(1);
			}
			if (hasBullet) {
				if (mBulletView != null) {
					if (mBulletView.getVisibility() != View.VISIBLE) {
						DanmuSetvisible(View.VISIBLE);
					}
					// On the first start the view is told what to do when its source is ready:
					// mark it started, resume drawing, and seek to live time or to the player
					// position. load() is called only after that listener is set.
					if (!isStarted) {
						mBulletView.setSourceListener(new BulletSourceListener() {

							@Override
							public void onReady() {
								isStarted = true;
								mBulletView.resume();
								if (mIsLive) {
									mBulletView.seekTo(getLiveTime());
								} else {
									mBulletView.seekTo(mPlayer.getCurrentPostion());
								}
							}

							@Override
							public void onDataLoaded(BulletDataCallback callback) {

							}
						});
						mBulletView.load();
					} else {
						// Already started: re-sync to the current time. Live streams use
						// wall-clock time, on-demand video uses the player's position in
						// milliseconds.
						if (mIsLive) {
							mBulletView.seekTo(getLiveTime());
						} else {
							mBulletView.seekTo(mPlayer.getCurrentPostion());
						}
						isStarted = true;
					}

				}

			}
		}
	}

	/**
	 * With isClear true, on-screen comments and the source's list are wiped so the next start
	 * begins empty. With false, the view is only paused. In both cases the view is hidden and
	 * isStarted drops to false, so the next start() goes through load() again.
	 */
	private void stop(boolean isClear) {
		LogUtil.log(FILENAME, 0, 50, TAG, "stop():hasBullet:" + hasBullet + ",isBulletOpen:"
				+ "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isClear:" + isClear
				+ ",isPortrait:");
		if (hasBullet) {
			if (mBulletView != null) {
				if (isClear) {
					mBulletView.setClear(true);
					mBulletView.clear();
					isStarted = false;
				} else {
					mBulletView.pause();
				}
				if (mBulletView.getVisibility() != View.GONE) {
					DanmuSetvisible(View.GONE);
				}
				isStarted = false;
			}
			if (mBulletSource != null) {
				if (isClear) {
					mBulletSource.clear();
				}
			}
		}
	}

	/**
	 * Only pauses drawing; unlike stop(false), it leaves the view visible and isStarted unchanged.
	 */
	@Override
	public void pause() {
		LogUtil.log(FILENAME, 0, 50, TAG, "pause():hasBullet:" + hasBullet + ",isBulletOpen:"
				+ "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait:");
		if (hasBullet) {
			if (mBulletView != null) {
				mBulletView.pause();
			}
		}
	}

	private void releaseModel() {
		if (dmCommentModel != null) {
			dmCommentModel.setListener(null);
			dmCommentModel = null;
		}
	}

	/**
	 * Releases the view and detaches the comment model, but only when both exist. After this,
	 * onLoadCommentListFinish has no model to read.
	 */
	public void release() {
		LogUtil.log(FILENAME, 0, 50, TAG, "release():hasBullet:" + hasBullet + ",isBulletOpen:"
				+ "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait:");
		if (mBulletView != null && dmCommentModel != null) {
			mBulletView.release();
			dmCommentModel.setListener(null);
			dmCommentModel = null;
		}
	}

	@SuppressLint("NewApi")
	private void praise(BulletPraiseData praiseData) {
		LogUtil.log(FILENAME, 0, 50, TAG, "praise():hasBullet:" + hasBullet + ",isBulletOpen:"
				+ "" + ",isStarted:" + isStarted + "mBulletView:" + "");
		if (hasBullet) {
			showFadeUpAnimation((int) praiseData.x,
					(int) praiseData.y - BulletUtils.dpToPx(TencentVideo.getApplicationContext(), 20));
			if (!TextUtils.isEmpty(TencentVideo.getQQ()) || !TextUtils.isEmpty(TencentVideo.getWxOpenID())) {
				dmPostCommentModel.praise(praiseData.commentId);
			}
			if (praiseData.target instanceof BulletCommentInfo) {
				BulletCommentInfo info = (BulletCommentInfo) praiseData.target;
				int value = info.praiseCount;
			}

		}

	}

	/**
	 * Places the icon by setting its top-left padding to the tap point inside a plain wrap-content
	 * layout. It then restarts the shared animation set and hides the icon after 1200 ms, the same
	 * as the animation's length.
	 */
	private void showFadeUpAnimation(int x, int y) {
		if (maAnimationSet != null && mPraiseAnimTv != null) {
			int[] location = new int[2];
			mPraiseAnimTv.getLocationOnScreen(location);
			// Resetting lets the same AnimationSet play again from its start on every like.
			maAnimationSet.reset();
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			mPraiseAnimTv.setPadding(x, y, 0, 0);
			mPraiseAnimTv.setLayoutParams(lp);
			mPraiseAnimTv.setVisibility(View.VISIBLE);
			mPraiseAnimTv.startAnimation(maAnimationSet);
			uiHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (mPraiseAnimTv != null && mPraiseAnimTv.getVisibility() != View.GONE) {
						mPraiseAnimTv.setVisibility(View.GONE);
					}

				}
			}, 1200);
		}

	}

	@SuppressLint("NewApi")
	private void changeBulletEnable(boolean isChecked) {
	}

	/**
	 * Portrait pauses and hides the comments. Landscape goes through toggle(true), which restarts
	 * them at the current time.
	 */
	private void onOrantationChanged(boolean isPortrait) {
		LogUtil.log(FILENAME, 0, 50, TAG, "onOrantationChanged():hasBullet:" + hasBullet
				+ ",isBulletOpen:" + "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait:"
				+ isPortrait + " " + this.toString());
		if (hasBullet) {
			if (mBulletView != null) {
				if (isPortrait) {
					pause();
					DanmuSetvisible(View.GONE);
				} else {
					toggle(isPortrait ? false : true);
				}
			}
		}
	}

	@Override
	public void toggle(boolean isStart) {
		LogUtil.log(FILENAME, 0, 50, TAG, "toggle():hasBullet:" + hasBullet + ",isBulletOpen:"
				+ "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait:" + ",isStart:"
				+ isStart);
		if (!isStart) {
			stop(false);
		} else {
			start();
		}
	}

	/**
	 * Uses the live clock from LiveTimeProvider. A value of 0 is taken to mean it is not set, and
	 * the device's wall-clock milliseconds are used instead.
	 */
	private long getLiveTime() {
		long t = LiveTimeProvider.getTime();
		if (t == 0) {
			return System.currentTimeMillis();
		}
		return t;
	}

	@Override
	public void onClick(BulletPraiseData data) {
		mIsPraised = true;
		praise(data);
	}

	private boolean mIsPraised = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mIsPraised = false;
		if (mBulletView != null) {
			mBulletView.onTouchEvent(event);
		}
		return mIsPraised;
	}

	/**
	 * Splits the cookie string on ';' and stores known keys in LoginCookies. Each matching segment
	 * must contain '=', since the value is read from index 1 of the split.
	 */
	public void setCookie(String cookies) {
		mCookies = cookies;
		String[] removeCookie = cookies.split(";");

		String temp;
		qqlogin = LoginCookies.getInstance();
		// Keys are matched by substring, so order matters: "luin" is tested before "uin" and
		// "lskey" before "skey", otherwise those segments would be caught by the shorter key.
		for (int i = 0; i < removeCookie.length; i++) {
			if (removeCookie[i].indexOf("luin") >= 0) {
				temp = removeCookie[i].split("=", -1)[1];
				// Leading '0' and 'o' characters are stripped from the number; for example
				// "o0012345" becomes "12345".
				while (temp.startsWith("0") || temp.startsWith("o")) {
					temp = temp.substring(1);
				}
				qqlogin.setLuin(temp);
			} else if (removeCookie[i].indexOf("lskey") >= 0) {
				temp = removeCookie[i].split("=", -1)[1];
				qqlogin.setLskey(temp);
			} else if (removeCookie[i].indexOf("skey") >= 0) {
				temp = removeCookie[i].split("=", -1)[1];
				qqlogin.setSkey(temp);
			} else if (removeCookie[i].indexOf("uin") >= 0) {
				temp = removeCookie[i].split("=", -1)[1];
				while (temp.startsWith("0") || temp.startsWith("o")) {
					temp = temp.substring(1);
				}
				qqlogin.setUin(temp);
			} else if (removeCookie[i].indexOf("openid") >= 0) {
				temp = removeCookie[i].split("=", -1)[1];
				qqlogin.setOpenid(temp);
			} else if (removeCookie[i].indexOf("access_token") >= 0) {
				temp = removeCookie[i].split("=", -1)[1];
				qqlogin.setAccessToken(temp);
			} else if (removeCookie[i].indexOf("vuid") >= 0) {
				temp = removeCookie[i].split("=", -1)[1];
				qqlogin.setVuid(temp);
			} else if (removeCookie[i].indexOf("sessionKey") >= 0) {
				temp = removeCookie[i].split("=", -1)[1];
				qqlogin.setSessionKey(temp);
			}
		}
	}

	/**
	 * Shows the user's comment at once as a local bullet, then posts it with the playback time in
	 * whole seconds. Live uses the live clock, on-demand uses the player position, so 65400 ms is
	 * sent as 65.
	 */
	public void onCommentSubmit(String content) {
		LogUtil.log(FILENAME, 0, 50, TAG, "onCommentSubmit():hasBullet:" + hasBullet + ",isBulletOpen:"
				+ "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait:" + ",content:"
				+ content);
		if (hasBullet) {
			if (mBulletView != null) {
				// Built as type 3 with a 9000 timeout, not private, at the current font size, with
				// positionX and positionY set to -1.
				BulletSubmitRequest request = BulletCommentFactory.create(1);
				request.content = content;
				request.type = 3;
				request.timeout = 9000;
				request.isPrivate = false;
				request.fontSize = BulletSettings.getInstance().getFontSize();
				request.positionX = -1;
				request.positionY = -1;
				mBulletView.addComment(request);
			}

			if (mIsLive) {
				dmPostCommentModel.postComment(content, getLiveTime() / 1000);
			} else {
				dmPostCommentModel.postComment(content, mPlayer.getCurrentPostion() / 1000);
			}
		}
	}

	/**
	 * Same local display as onCommentSubmit, but nothing is posted to the server.
	 */
	public void onCommentSubmitLocal(String content) {
		LogUtil.log(FILENAME, 0, 50, TAG, "onCommentSubmit():hasBullet:" + hasBullet + ",isBulletOpen:"
				+ "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait:" + ",content:"
				+ content);
		if (hasBullet) {
			if (mBulletView != null) {
				BulletSubmitRequest request = BulletCommentFactory.create(1);
				request.content = content;
				request.type = 3;
				request.timeout = 9000;
				request.isPrivate = false;
				request.fontSize = BulletSettings.getInstance().getFontSize();
				request.positionX = -1;
				request.positionY = -1;
				mBulletView.addComment(request);
			}

		}
	}

	public void onCommentCancel() {
		LogUtil.log(FILENAME, 0, 50, TAG, "onCommentCancel():hasBullet:" + hasBullet + ",isBulletOpen:"
				+ "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait:");
	}

	@Override
	public void onLoadCommentListFinish() {
		LogUtil.log(FILENAME, 0, 50, TAG, "onLoadCommentListFinish():hasBullet:" + hasBullet
				+ ",isBulletOpen:" + "" + ",isStarted:" + isStarted + "mBulletView:" + "" + ",isPortrait:");
		if (dmCommentModel != null) {
			if (dmCommentModel.getState() == 0) {
				if (dmCommentModel.getComments() == null || dmCommentModel.getComments().isEmpty()) {
					return;
				}

				if (mBulletSource == null) {
					return;
				}
				LogUtil.log(FILENAME, 0, 50, TAG, "onLoadCommentListFinish:" + dmCommentModel.getComments().size());
				long timeOffset = 0;
				// For live streams, times are shifted so the first comment lines up with the
				// current live second. If the first h is 1000 and the live clock reads 990000 ms,
				// the offset is 10 and a comment at h=1005 gets time 995.
				if (mIsLive) {
					timeOffset = dmCommentModel.getComments().get(0).h - (LiveTimeProvider.getTime() / 1000);
				}

				BulletCommentList list = new BulletCommentList();
				for (DMComment dmComent : dmCommentModel.getComments()) {
					BulletComment comment = new BulletComment();
					// Source value f of 4 gives display mode 10; every other value gives mode 1.
					comment.setMode(dmComent.f == 4 ? 10 : 1);
					if (dmComent.f == 0 || TextUtils.isEmpty(dmComent.l)) {
						comment.setName("");
					} else {
						comment.setName(dmComent.l);
					}
					// For f values 1 and 2 with a non-empty k, the text is shown as "k:c";
					// otherwise it is c alone.
					if ((dmComent.f == 2 || dmComent.f == 1) && !TextUtils.isEmpty(dmComent.k)) {
						comment.setText(dmComent.k + ":" + dmComent.c);
					} else {
						comment.setText(dmComent.c);
					}
					comment.setSelf(dmComent.e == 1);
					comment.setName(dmComent.i);
					comment.setSource(dmComent.f);
					comment.setPraised(dmComent.g == 1);
					if (!mIsLive) {
						comment.setTime(dmComent.h);
					} else {
						comment.setTime(dmComent.h - timeOffset);
					}

					// Everything starts white; the passes below recolor the top-scored comments.
					comment.setColor(0xFFFFFFFF);
					comment.setId(dmComent.a);
					list.add(comment);

				}
				List<BulletComment> _list = list.getList();
				// Coloring runs only when there are more than 3 comments. The top-score count is
				// 8% of the list and is at least 1; with 20 comments, int(1.6) is 1.
				if (_list != null && !_list.isEmpty() && _list.size() > praisedTimeInterval) {
					int size = (int) (_list.size() * topComentRatio);
					if (size < 1) {
						size = 1;
					}

					if (size > 0) {
						// Fills the bounded queue with the first `size` comments, then replaces
						// the head whenever a later comment scores higher than it. The head's
						// score then serves as the cutoff.
						BoundedCommentQueue<BulletComment> queue = new BoundedCommentQueue<BulletComment>(size);
						for (BulletComment comment : _list) {
							if (queue.size() < size) {
								queue.offer(comment);
							} else {
								BulletComment bc = queue.peek();
								int peekScore = bc.getScore();
								int currentScore = comment.getScore();
								if (peekScore < currentScore) {
									queue.poll();
									queue.offer(comment);
								}
							}
						}
						// A comment takes the configured color only if it reaches the queue head's
						// score and also scores at least popularInterval (5). Every other comment
						// stays white.
						for (BulletComment comment : _list) {
							BulletComment bc = queue.peek();
							if (comment.getScore() >= bc.getScore() && comment.getScore() >= popularInterval) {
								comment.setColor(	BulletSettings.getInstance().getColor());
							} else {
								comment.setColor(0xFFFFFFFF);
							}
						}
					}
					// 特殊高亮处理
					BulletComment temp = null;
					// Splits the comments into windows that end at the last comment on a second
					// divisible by 3. The highest scorer in each window is colored if it scores at
					// least 5, or always when live. For times 6, 6, 7, 9, windows end at the
					// second 6 and at 9, so the comment at 7 competes in the 9 window.
					int size2 = _list.size();
					for (int i = 0; i < size2; i++) {
						BulletComment comment = _list.get(i);
						long time = comment.getTime();
						if (temp == null) {
							temp = comment;
						} else if (temp.getScore() < comment.getScore()) {
							temp = comment;
						}
						// The window closes only on the last comment with that time, checked
						// against the next element or the end of the list.
						if (time % praisedTimeInterval == 0 && ((i + 1 >= size2) || ((i+1 < size2 && (_list.get(i + 1).getTime() != comment.getTime()))))) {
							if (temp.getScore() >= popularInterval || mIsLive) {
								temp.setColor( BulletSettings.getInstance().getColor());
							}
							temp = null;
						}
					}

				}
				// The source receives the full converted list even when the coloring passes were
				// skipped.
				mBulletSource.setCommentList(list);

			} else if (dmCommentModel.getState() == 1) {
				changeBulletEnable(false);
				release();
			} else if (dmCommentModel.getState() == 2) {
				changeBulletEnable(false);
			}
		}
	}

	@Override
	public boolean beforeClick() {
		return true;
	}

	@Override
	public View getBulletView() {
		return (View) mBulletView;
	}

	public boolean isOpend() {
		return isStarted;
	}

	@Override
	public void stop() {
		if (mDanmuState != danmuState.STATE_INIT) {
			stop(true);
			mDanmuState = danmuState.STATE_INIT;
			if (mDanmuTimer != null) {
				destroyTimer();
			}
		}
	}

	private static final String TAG = "MediaPlayermgr";
	private View mPraiseAnimTv;

	@Override
	public void resume() {
		if (mBulletView != null) {
			mBulletView.resume();
		}
	}

	/**
	 * 按当前播放位置请求弹幕数据
	 * 
	 * @param currentPositionMs
	 *            当前播放位置（毫秒）
	 * @param isUpdateLatestTime
	 *            为true时请求位置向后偏移3秒
	 */
	public void checkBulletComment(long currentPositionMs, boolean force, boolean isUpdateLatestTime) {
		Log.i("debug", "checkBulletComment");
		if (dmCommentModel != null && hasBullet) {
			// Live streams ignore the play position and ask from the model's latest time.
			if (mIsLive) {
				dmCommentModel.requestAt(dmCommentModel.getLatestTime());
			} else if (isUpdateLatestTime) {
				// 请求当前位置后3秒的弹幕
				dmCommentModel.requestAt(currentPositionMs / 1000 + 3);
			} else {
				// 直接请求当前位置
				dmCommentModel.requestAt(currentPositionMs / 1000);
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void start(TVK_IMediaPlayer player, boolean isLp, ViewGroup view) {
		this.mIsLive = isLp;
		mPlayer = player;
		mView = view;
		if (TextUtils.isEmpty(mTargetId) && mState == TargetIdState.TARGETID_GETTING) {
			mState = TargetIdState.TARGETID_NEEDSTART;
		}
		if (!TextUtils.isEmpty(mTargetId) && mDanmuState != danmuState.STATE_RUNNING) {
			if (mDanmuTimer != null) {
				destroyTimer();
			}
			startTimer();
			if (mDanmuState != danmuState.STATE_INIT) {
				stop();
			}
			start();
			mDanmuState = danmuState.STATE_RUNNING;
		}
	}

	@Override
	public void addComment(String cooks, String comment) {
		setCookie(cooks);
		onCommentSubmit(comment);
	}

	public void praiseComment(long commentId) {

	}

	@Override
	public void setOnDanmakuClickListener(TVK_IMediaPlayer.DanmuCallback callBack) {

	}

	public static enum danmuState {
		STATE_RUNNING, STATE_PAUSE, STATE_INIT
	};

	private danmuState mDanmuState = danmuState.STATE_INIT;

	/**
	 * Creates the timer only if none exists. The first task runs at once, then every 400 ms; each
	 * run posts the update runnable to mHandler rather than working on the timer thread.
	 */
	private void startTimer() {
		if (mDanmuTimer == null) {
			mDanmuTimer = new Timer("TVK_MediaPlayerManager.startTimer");
			TimerTask mUpdateTimeTask = new TimerTask() {
				@Override
				public void run() {
					if (mDanmuTimer != null) {
						mHandler.post(mTimerTaskRunnable);
					}
				}
			};
			mDanmuTimer.schedule(mUpdateTimeTask, 0, TIMER_INTERVAL);
		}
	}

	/**
	 * Cancels the timer and removes any update already posted but not yet run, so no request fires
	 * after a stop.
	 */
	private void destroyTimer() {
		if (mDanmuTimer != null) {
			mDanmuTimer.cancel();
			mDanmuTimer = null;
			mHandler.removeCallbacks(mTimerTaskRunnable);
		}
	}

	Runnable mTimerTaskRunnable = new Runnable() {
		@Override
		public void run() {
			updateBulletPlayMills();
		}
	};
	private TVK_IMediaPlayer.OnDanmuStateCallBack mCallBack;
	private boolean mIsLive = false;

	private long mInteruptTick = 0;
	/**
	 * Made with the no-argument constructor, so it uses the looper of the thread that built this
	 * controller; the timer's update runnable runs there. No message types are handled.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			default:
				break;
			}
		};
	};

	/**
	 * Needs start(player, ...) to have set mPlayer. Because the tick count starts at 0, the first
	 * tick requests comments at once, and then every tenth tick; at position 12000 ms it asks for
	 * second 15. Ticks are not counted while bullets are disabled in UIconfig.
	 */
	public void updateBulletPlayMills() {
		if (!UIconfig.BULLET_ENABLE) {
			return;
		}
		long currentPos = mPlayer.getCurrentPostion();
		if (mInteruptTick % MULTIPLE_INTERVAL == 0) {
			checkBulletComment(currentPos, false, true);
		}
		mInteruptTick++;
	}

	@Override
	public void settargetid(String id) {
		mTargetId = id;
	}

	@Override
	public void onGetUserCfgFinish(int utype) {

	}

	@Override
	public void SetCookies(String cookies) {
		mCookies = cookies;
		setCookie(cookies);
	}

	@Override
	public void addComment(String comment) {
		onCommentSubmitLocal(comment);
	}

	private boolean mUserStart = false;

	public enum TargetIdState {
		TARGETID_GETTING, TARGETID_GETTED, TARGETID_NONE, TARGETID_NEEDSTART
	}

	private TargetIdState mState = TargetIdState.TARGETID_NONE;

	/**
	 * Records the fetched id whether or not the fetch succeeded, and passes the result to the
	 * registered callback. If start was pending, the timer and comments start now. The state then
	 * becomes TARGETID_GETTED.
	 */
	@Override
	public void onGetTargetFinshed(String targetId, boolean isSuccess) {
		mTargetId = targetId;
		if (this.mCallBack != null) {
			mCallBack.OnGetDanmuState(isSuccess, targetId);
		}
		if (mState == TargetIdState.TARGETID_NEEDSTART) {
			startTimer();
			start();
			mDanmuState = danmuState.STATE_RUNNING;
		}
		mState = TargetIdState.TARGETID_GETTED;
	}

	@Override
	public void setCallBack(TVK_IMediaPlayer.OnDanmuStateCallBack callBack) {
		this.mCallBack = callBack;
	}

	@Override
	public void requestTargetId(String vid, int type) {
		BulletTargetIdFetcher fetcher = new BulletTargetIdFetcher();
		ArrayList<String> vids = new ArrayList<String>();
		vids.add(vid);
		fetcher.fetch(vids, type);
		mState = TargetIdState.TARGETID_GETTING;
		fetcher.setListener(this);
	}

	@Override
	public void setlogin(String uin, String openid, String cookies) {
		LogUtil.log("bulletController", 0, 50, "Mediaplayermgr", "cookies=***" + "uin=" + uin + "openid="
				+ openid);
		mUin = uin;
		mOpenId = openid;
		mCookies = cookies;
		setCookie(cookies);
	}

	/**
	 * Visibility changes go through MainThreadPoster, and mBulletView is checked again when the
	 * task runs, since loadVideo may have set it to null by then.
	 */
	private void DanmuSetvisible(final int mvisible) {
		MainThreadPoster.post(new Runnable() {

			@Override
			public void run() {
				if (mBulletView != null) {
					mBulletView.setVisibility(mvisible);
				}
			}
		});
	}

	/**
	 * Posts the relayout to the main thread with the same null check as DanmuSetvisible.
	 */
	private void DanmuRequestlayout() {
		MainThreadPoster.post(new Runnable() {

			@Override
			public void run() {
				if (mBulletView != null) {
					mBulletView.requestLayout();
				}
			}
		});
	}

}
