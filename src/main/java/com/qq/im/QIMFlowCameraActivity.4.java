package com.qq.im;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.capture.CaptureController;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.view.QIMCircleProgress;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.biz.qqstory.takevideo.CameraFocusView;
import com.tencent.biz.qqstory.takevideo.NewStoryCameraZoom;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.recent.cur.DragTextView;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.FlowPanel;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraReporter;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController;
import com.tencent.mobileqq.activity.richmedia.VideoArtFilterManager;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar;
import com.tencent.mobileqq.activity.richmedia.view.CameraCover;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView;
import com.tencent.mobileqq.activity.richmedia.view.CameraTextureView;
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.app.BaseActivity2;
import com.tencent.mobileqq.app.FontSettingManager;
import com.tencent.mobileqq.app.MsgTabUnreadListener;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.observer.GetRedPointExObserver;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.hwcodec.HwEnvData;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraAbility;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SweetSeekBar;
import unnamed.QIMRedPointObserver;
import unnamed.QIMMsgTabUnreadListener;
import unnamed.FadeAnimationListener;
import unnamed.VideoFilterInitTask;
import unnamed.ActivityReceiver;
import unnamed.CameraTouchListener;
import unnamed.CameraAnimationUpdater;

/**
 * Camera screen hosted by an ICameraContainer. The view lifecycle (create, resume, destroy) and
 * the camera lifecycle (preview, start, release) arrive as separate callbacks.
 */
public class QIMFlowCameraActivity implements View.OnClickListener,ICameraLifeCallback,MediaScanner.OnMediaInfoScannerListener,FlowComponentInterface, PtvTemplateAdapter.IPtvTemplateItemChangedCallback, PtvTemplateAdapter.IPtvTemplateItemSelectedCallback, ShortVideoCaptureController.CaptureProcessObserver, RMVideoSwitchCameraPicMgr.ViewBitmapSource, RMViewSTInterface, VideoFrameSelectBar.OnFramesClipChangeListener, CameraFilterGLView.CameraGlFilterListener, HWEncodeListener, SweetSeekBar.TextAnimation {
	public static long sStartTimestamp;
	public static long sEndTimestamp;
	private static boolean sInitialized;

	protected Button mDoneButton;
	private View mBackgroundView;
	protected Button mBackButton;
	private DragTextView mDragText;
	private TextView mHintLabel;
	LinearLayout mBottomLayout;
	private CameraFocusView mFocusView;

	private LinearLayout buttonBar;
	private LinearLayout cameraHintLayout;
	private View bottomView;
	private Button galleryButton;
	private TextView countdownText;
	ImageView closeIcon;
	TextView durationText;
	private TextView effectNameText;
	private LinearLayout effectInfoLayout;
	private Button frontCameraButton;
	public CaptureController captureController;
	private View bottomBar2;
	private ValueAnimator hideAnimator;
	private CameraAnimationUpdater animationUpdater;
	private long duration;
	private long mLastEventTime;
	private boolean mIsRecordingMode;
	private boolean mHwEncodeModeSet;
	public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
	private float dataTypeRatio;
	boolean mIsCameraAvailable = true;

	RedTouch mRedTouch;

	float screenWidth = 0;
	float screenHeight = 0;

	private boolean frontCameraSupported = true;
	private boolean filterSupportedFlag = true;
	public boolean hasFrontCamera;
	public boolean hasBackCamera;
	public ICameraContainer cameraContainer;
	ViewGroup mContainer;
	public ImageView coverImage;
	public ImageView albumButton;
	public ImageView mAlbumIcon;
	boolean isReopen;
	View animView;
	public boolean isActivityPaused =false;
	public int cameraState;
	private boolean cameraHidden;
	public View cameraTopView, bottomBar;
	public View rootView;
	TextView hintText;
	private long activityStartTime;
	boolean mIsFilterReady = false;
	public boolean isLoading;
	private volatile boolean mIsCapturing;
	private AlphaAnimation mFadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
	private AlphaAnimation mFadeInAnim = new AlphaAnimation(0.0f, 1.0f);
	private final NewStoryCameraZoom mCameraZoom = new NewStoryCameraZoom();

	int beautyLevel;
	ImageView mFilterIcon;

	private GetRedPointExObserver mRedPointObserver = new QIMRedPointObserver(this);
	private MsgTabUnreadListener mUnreadListener = new QIMMsgTabUnreadListener(this);
	private boolean mHasPermission;
	private boolean isInitDone2 = true;
	public int sourceType;
	public boolean isVideoFilterInited;
	private VideoFilterViewPager filterViewPager;
	private BroadcastReceiver mReceiver = new ActivityReceiver(this);
	// 1 表示广播已注册
	private int lastLayoutWidth;
	public FSurfaceViewLayout surfaceViewLayout;
	CameraCover cameraCover;
	OrientationEventListener mOrientationListener;

	View.OnTouchListener mCameraTouchListener = new CameraTouchListener(this);

	public TextView mDurationText;
	public TextView mFilterText;
	TextView mCountdownText;
	public QIMCircleProgress circleProgress;
	Button switchCameraButton;
	public Button closeButton;
	private ImageView effectThumb;

	SweetSeekBar seekBar;
	TextView hintView;
	ImageView mDeleteIcon;
	Button cancelButton;
	private boolean isFilterApplied;

	/**
	 * With a null bundle, neither the HwEnvData fields nor the encode mode are touched.
	 * mHwEncodeModeSet holds the result of setEncodeMode(16) only, so the fallback to mode 4 never
	 * changes it.
	 */
	private void initVideoConfig(Bundle bundle, boolean hwRequested) {
		if (bundle != null) {
			HwEnvData.presendEnabled = bundle.getBoolean("key_video_presend_enable", false);
			HwEnvData.hardEncodeEnabled = bundle.getBoolean("key_video_hard_encode_enable", false);
			float sliceDuration = bundle.getFloat("key_video_presend_slice_duration", 1.5F);
			if (sliceDuration > 0.0F) {
				// The bundle value is in seconds and is stored in milliseconds, e.g. 1.5 becomes
				// 1500. A zero or negative value leaves the previous HwEnvData value in place.
				HwEnvData.presendSliceDurationMs = (int) (sliceDuration * 1000.0F);
			}
			if (RMVideoStateMgr.isHwEncodeAvailable(hwRequested)) {
				mHwEncodeModeSet = stateMgr.setEncodeMode(16);
			} else {
				stateMgr.setEncodeMode(4);
			}
		}
	}

	private void updateVideoDrawableSize(int width, int height) {
		RMVideoClipSpec clipSpec = stateMgr.clipSpec;
		// heightRatio is only logged. With a dstWidth of 0 the float division gives Infinity or
		// NaN rather than throwing.
		float heightRatio = clipSpec.dstHeight * 1.0F / clipSpec.dstWidth;
		if (QLog.isColorLevel()) {
			QLog.i("PTV.QIMFlowCameraActivity", 2, "updateVideoDrawablePlayerUI width" + width + "heightRatio=" + heightRatio
					+ "dst_height" + clipSpec.dstHeight + "dst_width=" + clipSpec.dstWidth);
		}
		ViewGroup.LayoutParams layoutParams = closeIcon.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		closeIcon.setLayoutParams(layoutParams);
	}

	@Override
	public void onCreateView(ViewGroup container) {
		NewFlowCameraReporter.reportStep("onCreateView");
		View view = null;
		Activity activity = cameraContainer.getActivity();
		// Reuses the view the splash screen may already hold and clears its pendingView. Inflation
		// happens only when no such view exists.
		if (activity != null && activity instanceof SplashActivity) {
			SplashActivity splashActivity = (SplashActivity) activity;
			view = splashActivity.splashView;
			splashActivity.pendingView = null;
		}
		if (view != null) {
			container.addView(view);
		} else {
			LayoutInflater lif = cameraContainer.getActivity().getLayoutInflater();
			// When a root is passed, inflate attaches the layout to container and returns
			// container, so the lookups below search the whole container.
			view = lif.inflate(R.layout.qim_camera_main, container);
		}

		NewFlowCameraReporter.reportStep("onCreateView1");


		rootView = (View) BaseActivity2.findView(view, R.id.root_view);
		cameraCover = (CameraCover) BaseActivity2.findView(view, R.id.camera_preview);
		mContainer = (ViewGroup) BaseActivity2.findView(view, R.id.preview_container);
		albumButton = (ImageView) BaseActivity2.findView(view, R.id.album_button);
		cameraTopView = (View) BaseActivity2.findView(view, R.id.camera_top_bar);
		mAlbumIcon = (ImageView) BaseActivity2.findView(view, R.id.album_icon);
		hintText = (TextView) BaseActivity2.findView(view, R.id.hint_text);

		animationUpdater = new CameraAnimationUpdater(cameraTopView);
		bottomBar = (View) BaseActivity2.findView(view, R.id.bottom_bar);
		mDurationText = (TextView) BaseActivity2.findView(view, R.id.duration);
		mFilterText = (TextView) BaseActivity2.findView(view, R.id.rm_tv_effect_name);
		switchCameraButton = (Button) BaseActivity2.findView(view, R.id.switch_camera_button);
		countdownText = (TextView) BaseActivity2.findView(view, R.id.ticker_counter_text);
		mCountdownText = (TextView) BaseActivity2.findView(view, R.id.counter_icon);
		mCountdownText.setOnClickListener(this);

		bottomBar2 = (View) BaseActivity2.findView(view, R.id.bottom_bar2);
		mBackgroundView = (View) BaseActivity2.findView(view, R.id.filter_area);
		mFilterIcon = (ImageView) BaseActivity2.findView(view, R.id.filter_icon);
		mDragText = (DragTextView) BaseActivity2.findView(view, R.id.rm_tv_change_effect_name);
		mDeleteIcon = (ImageView) BaseActivity2.findView(view, R.id.delete_icon);

		mRedTouch = new RedTouch(cameraContainer.getActivity(), mBackgroundView)
				.setSize(49).setMargin(8)
				.setTop(5).setVisible(true).build();
		mFilterIcon.setOnClickListener(this);
		mDeleteIcon.setOnClickListener(this);

		mDoneButton = (Button) BaseActivity2.findView(view, R.id.share_done);
		mDoneButton.setOnClickListener(this);
		if (sourceType == 10009) {
			mDoneButton.setVisibility(View.GONE);
		}
		mBackButton = (Button) BaseActivity2.findView(view, R.id.share_back);
		mBackButton.setOnClickListener(this);
		mBackButton.setVisibility(View.GONE);
		// Built before the beautyLevel check and after rootView is resolved, because it takes
		// rootView.
		captureController = new CaptureController(cameraContainer.getAppInterface(), rootView);
		// At beautyLevel 4 the second bottom bar and its red dot are hidden. At every other level
		// the countdown icon is made invisible further down.
		if (beautyLevel == 4) {
			bottomBar2.setVisibility(View.GONE);
			mRedTouch.setVisibility(View.GONE);
		}
		bottomView = (View) BaseActivity2.findView(view, R.id.bottom_layout);
		buttonBar = (LinearLayout) BaseActivity2.findView(rootView, R.id.button_bar_2);
		durationText = (TextView) BaseActivity2.findView(view, R.id.durationText);
		mBottomLayout = (LinearLayout) BaseActivity2.findView(view, R.id.bottom_layout_2);
		animView = (View) BaseActivity2.findView(view, R.id.bottom_layout_2_anim);
		cancelButton = (Button) BaseActivity2.findView(view, R.id.cancel_button);
		coverImage = (ImageView) BaseActivity2.findView(view, R.id.coverImage);
		closeButton = (Button) BaseActivity2.findView(view, R.id.close_button);
		closeButton.setOnClickListener(this);
		closeIcon = (ImageView) BaseActivity2.findView(view, R.id.close_icon);
		seekBar = (SweetSeekBar) BaseActivity2.findView(view, R.id.circle_progress_2);
		seekBar.setTextAnimation(this);
		hintView = (TextView) BaseActivity2.findView(view, R.id.recoder_notice2);
		circleProgress = (QIMCircleProgress) BaseActivity2.findView(view, R.id.circle_progress_1);
		circleProgress.setVisibility(View.VISIBLE);
		frontCameraButton = (Button) BaseActivity2.findView(view, R.id.rear_front_change);
		galleryButton = (Button) BaseActivity2.findView(view, R.id.switch_gallery_button);
		cameraHintLayout = (LinearLayout) BaseActivity2.findView(view, R.id.hint_layout);
		mHintLabel = (TextView) BaseActivity2.findView(view, R.id.recoder_notice);
		effectNameText = (TextView) BaseActivity2.findView(view, R.id.effect_name);
		effectThumb = (ImageView) BaseActivity2.findView(view, R.id.effect_thumb);
		effectInfoLayout = (LinearLayout) BaseActivity2.findView(view, R.id.effect_info_layout);
		// The fade-out lasts 1000 ms and does not keep its final state. The fade-in lasts 200 ms
		// and keeps full opacity after it ends.
		mFadeOutAnim.setDuration(1000);
		mFadeOutAnim.setFillAfter(false);
		mFadeInAnim.setDuration(200);
		mFadeInAnim.setFillAfter(true);
		mFadeInAnim.setAnimationListener(new FadeAnimationListener(this));
		mFocusView = (CameraFocusView) BaseActivity2.findView(view, R.id.focus_img);

		// Sizes closeIcon from screenWidth and screenHeight as they stand at this point. Both
		// fields start at 0, so they must be set before onCreateView for the icon to get a real
		// size.
		updateVideoDrawableSize((int)screenWidth,(int)screenHeight);

		switchCameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		albumButton.setEnabled(false);
		frontCameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);

		surfaceViewLayout = (FSurfaceViewLayout) BaseActivity2.findView(view, R.id.camera_glsurfaceview_layout);
		mFocusView.setDrawableRes(R.drawable.xmas);

		// Without camera support the switch button is hidden and disabled, and mIsCameraAvailable
		// stays false for the rest of this instance.
		if(!CameraAbility.isSupported()) {
			switchCameraButton.setVisibility(View.INVISIBLE);
			switchCameraButton.setEnabled(false);
			mIsCameraAvailable = false;
		}

		albumButton.setOnTouchListener(mCameraTouchListener);
		if(sourceType==10003){
			cancelButton.setText("下一步");
			cancelButton.setVisibility(View.GONE);
		}

		if(mIsRecordingMode) {
			// The back-camera tip is shown only on devices that report a back camera and no front
			// camera.
			if (!hasFrontCamera && hasBackCamera) {
				hintText.setText(cameraContainer.getApplicationContext().getResources().getString(R.string.tip_camera_back));
			} else {
				hintText.setText(cameraContainer.getApplicationContext().getResources().getString(R.string.tip_camera));
			}
		}else {
			// Outside recording mode, the back-camera tip is used only for source 10007 when the
			// front camera is unsupported and the filter flag is set.
			if(sourceType == 10007
					&&!frontCameraSupported&&filterSupportedFlag){
				hintText.setText(cameraContainer.getApplicationContext().getResources().getString(R.string.tip_camera_back));
			}else{
				hintText.setText(cameraContainer.getApplicationContext().getResources().getString(R.string.tip));
			}
		}
		if(mIsRecordingMode) {
			albumButton.setImageDrawable(null);
		}
		NewFlowCameraReporter.reportStep("onCreateView 4");
		ViewCompat.setImportantForAccessibility(hintText,ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

		mCountdownText.setVisibility(beautyLevel == 4 ? View.VISIBLE : View.INVISIBLE);

		updateFrontCameraButton();
		updateGalleryButton();
		Rect rect = new Rect();
		// The rectangle is read during view creation, so topEdge reflects the layout as it exists
		// at that moment.
		circleProgress.getGlobalVisibleRect(rect);
		mCameraZoom.topEdge = rect.top;

		circleProgress.setProgressView(R.drawable.video_progressbar_fg);
		circleProgress.setBackgroundResource(R.drawable.video_progressbar_bg);

		updateCameraDescription();

		if (FontSettingManager.getFontScale() >= 18.0F) {
			ViewGroup.LayoutParams layoutParams = mDurationText.getLayoutParams();
			if (QLog.isColorLevel()) {
				QLog.d("PTV.QIMFlowCameraActivity", 2, "FONT_SIZE_XXLARGE font adapter" + ", height="
						+ layoutParams.height + " width=" + layoutParams.width);
			}
			// Compound assignment truncates back to int, e.g. a 50 px height becomes 40 and a 33
			// px width becomes 26.
			layoutParams.height *= 0.8f;
			layoutParams.width *= 0.8f;
			mDurationText.setLayoutParams(layoutParams);
		}

		layoutControls();
		if(cameraContainer.getAppInterface() instanceof QQAppInterface) {
			QQAppInterface qqai = (QQAppInterface) cameraContainer.getAppInterface();
			// Only a QQAppInterface exposes the message-tab helper. Other app interfaces skip the
			// unread listener but still get the red-dot observer.
			qqai.getMsgTabHelper().addUnreadListener(mUnreadListener);
		}
		QIMManager.getInstance().addObserver(mRedPointObserver);
		updateRedDot();
		NewFlowCameraReporter.reportStep("onCreateView end");
	}

	@Override
	public void onDestroyView() {
		if(cameraContainer.getAppInterface() instanceof QQAppInterface) {
			QQAppInterface qqai = (QQAppInterface) cameraContainer.getAppInterface();
			qqai.getMsgTabHelper().removeUnreadListener(mUnreadListener);
			qqai.removeObserver(mRedPointObserver);
			mDragText.setVisibility(View.GONE);
		}
	}

	/**
	 * Re-adds the same listener and observer that onCreateView added, then refreshes the red dot.
	 */
	@Override
	public void onResumeView() {
		if(cameraContainer.getAppInterface() instanceof QQAppInterface) {
			QQAppInterface qqai = (QQAppInterface) cameraContainer.getAppInterface();
			qqai.getMsgTabHelper().addUnreadListener(mUnreadListener);
		}
		QIMManager.getInstance().addObserver(mRedPointObserver);
		updateRedDot();
	}

	private void initVideoFilter() {
		if (QLog.isColorLevel()) {
			QLog.d("PTV.QIMFlowCameraActivity", 2, "initVideoFilter : " + isVideoFilterInited);
		}
		// Posts the loading task only while isVideoFilterInited is false. Each call made before
		// the flag turns true posts another task.
		if (!isVideoFilterInited) {
			//加载滤镜资源
			ThreadManager.post(new VideoFilterInitTask(this), 5, null, true);
		}
	}

	@Override
	public FlowPanel getFlowPanel() {
		return null;
	}

	private void registerVideoChatReceiver() {
		if (lastLayoutWidth != 1) {
			// 注册广播
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("tencent.av.v2q.StartVideoChat");
			intentFilter.addAction("tencent.av.v2q.StopVideoChat");
			intentFilter.addAction("tencent.video.q2v.startUploadPTV");
			intentFilter.addAction("tencent.video.q2v.nightMode");
			try {
				cameraContainer.getApplicationContext().registerReceiver(mReceiver, intentFilter);
				lastLayoutWidth = 1;
				if (QLog.isColorLevel()) {
					QLog.d("PTV.QIMFlowCameraActivity", 2, "registerBoradcast");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing unless the flag is 1. The flag is cleared only after unregisterReceiver returns
	 * normally, so two release calls in a row unregister at most once.
	 */
	private void unregisterVideoChatReceiver() {
		try {
			if (lastLayoutWidth == 1) {
				cameraContainer.getActivity().unregisterReceiver(mReceiver);
				lastLayoutWidth = 0;
				if (QLog.isColorLevel()) {
					QLog.d("PTV.QIMFlowCameraActivity", 2, "unregisterReceiver");
				}
			}
		} catch (IllegalArgumentException e) {
			if (QLog.isColorLevel()) {
				QLog.d("PTV.QIMFlowCameraActivity", 2, " already unregisterReceiver" + e);
			}
		}
	}




	/**
	 * Returns true until onCameraStart clears isInitDone2, and also whenever the state manager's
	 * current view is some other object.
	 */
	@Override
	public boolean needResetCamera() {
		if (QLog.isColorLevel()) {
			QLog.d("PTV.QIMFlowCameraActivity", 2, "needResetCamera" + (isInitDone2) + " rmStateMgr.viewST=" + stateMgr.stateView + " " + this);
		}
		return isInitDone2|| stateMgr.stateView != this;
	}


	/**
	 * mHasPermission guards this method, so preview starts once per release cycle: it is set here
	 * and cleared only in releaseCamera. While cameraHidden is true nothing starts and the flag
	 * stays false.
	 */
	@Override
	public void startPreview() {
		if (!cameraHidden && !mHasPermission) {
			mHasPermission = true;
			View cameraTexture = BaseActivity2.findView(cameraCover, R.id.flow_camera);
			if (cameraTexture instanceof CameraTextureView) {
				((CameraTextureView) cameraTexture).resume();
			}
			if (captureController != null) {
				captureController.start();
			}
			// The listener is enabled only when the sensor can report orientation and sourceType
			// is not 10002. releaseCamera disables it unconditionally.
			if (mOrientationListener != null && mOrientationListener.canDetectOrientation() && sourceType != 10002) {
				mOrientationListener.enable();
			}

			if (QLog.isColorLevel()) {
				QLog.d("PTV.QIMFlowCameraActivity", 2, "startPreview" + lastLayoutWidth);
			}

			isActivityPaused = false;

			stateMgr.resumePreview();
			registerVideoChatReceiver();
			VideoArtFilterManager.getInstance().attachViewPager(filterViewPager);
			startPreviewForCameraType();
		}
	}

	private void startPreviewForCameraType() {
		Intent intent = cameraContainer.getActivity().getIntent();
		int type = intent.getIntExtra("CameraType",-1);
		if ( type!= -1) {
			switchCamera(type);
			// The CameraType extra is consumed once: writing -1 back stops a later startPreview on
			// the same intent from switching cameras again. -1 also means "no request".
			cameraContainer.getActivity().getIntent().putExtra("CameraType", -1);
		}
		if(QLog.isColorLevel()){
			QLog.d("PTV.QIMFlowCameraActivity",2,"start preview "+type+" "+FlowCameraConstant.currentCameraType);
		}
	}

	/**
	 * resumeCamera runs before the filter flags are cleared, so it still sees their values from
	 * the previous session.
	 */
	@Override
	public void onCameraStart(boolean success) {
		isInitDone2 =  false;
		resumeCamera(success);
		mIsFilterReady = false;
		isFilterApplied = false;
	}


	@Override
	public void removeTextureView() {
		View cameraTexture = BaseActivity2.findView(cameraCover, R.id.flow_camera);
		if (QLog.isColorLevel()) {
			QLog.d("PTV.QIMFlowCameraActivity", 2, "releaseTextureAndGLSurface flow_camera = " + cameraTexture);
		}
		cameraCover.removeView(cameraTexture);
	}

	/**
	 * Tears down the texture view, capture controller, orientation listener, shared state manager
	 * and broadcast receiver. It also clears mHasPermission and cameraHidden so the next
	 * startPreview can run again.
	 */
	@Override
	public void releaseCamera() {
		if (cameraCover != null) {
			View cameraTexture = BaseActivity2.findView(cameraCover, R.id.flow_camera);
			if (cameraTexture instanceof CameraTextureView) {
				((CameraTextureView) cameraTexture).release();
			}
		}
		mHasPermission = false;
		if (QLog.isColorLevel()) {
			QLog.d("PTV.QIMFlowCameraActivity", 2, "releaseCamera" + lastLayoutWidth);
		}

		if (captureController != null) {
			captureController.stop();
		}
		if (mOrientationListener != null) {
			mOrientationListener.disable();
		}
		RMVideoStateMgr.getInstance().release();
		cameraHidden = false;
		if (seekBar != null) {
			seekBar.reset();
			seekBar.postInvalidate();
		}
		unregisterVideoChatReceiver();
	}


	/**
	 * Skipped entirely while the camera is hidden. Otherwise it sets up the texture view's camera
	 * and marks the activity as not paused.
	 */
	@Override
	public void setupCameraView() {
		if (!cameraHidden) {
			View cameraTexture = BaseActivity2.findView(cameraCover, R.id.flow_camera);
			if (cameraTexture instanceof CameraTextureView) {
				((CameraTextureView) cameraTexture).setupCamera();
			}
			isActivityPaused = false;
		}
	}

}
