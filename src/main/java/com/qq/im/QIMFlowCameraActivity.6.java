package com.qq.im;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.qq.im.capture.CaptureController;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.biz.qqstory.storyHome.QQStoryTakeVideoHelper;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.richmedia.FlowCameraMqqAction;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.MediaCodecSendTask;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter.IPtvTemplateItemChangedCallback;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter.IPtvTemplateItemSelectedCallback;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController.CaptureProcessObserver;
import com.tencent.mobileqq.activity.richmedia.ShortVideoMtaReport;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar.OnFramesClipChangeListener;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView.CameraGlFilterListener;
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.richmedia.CompoundProcessor;
import com.tencent.mobileqq.richmedia.RichmediaClient;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;
import com.tencent.mobileqq.shortvideo.util.PtvFilterUtils;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.utils.LogTag;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SweetSeekBar.TextAnimation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is not an Activity itself. It reaches the host through cameraContainer.getActivity(),
 * which every result path and send here depends on.
 */
public class QIMFlowCameraActivity implements
		View.OnClickListener,
		ICameraLifeCallback,
		MediaScanner.OnMediaInfoScannerListener,
		FlowComponentInterface,
		IPtvTemplateItemChangedCallback,
		IPtvTemplateItemSelectedCallback,
		CaptureProcessObserver,
		RMVideoSwitchCameraPicMgr.ViewBitmapSource,
		RMViewSTInterface,
		OnFramesClipChangeListener,
		CameraGlFilterListener,
		HWEncodeListener,
		TextAnimation {

	public static final String PACKAGE = "PTV.QIMFlowCameraActivity";

	private static int flowState = 7;

	public ICameraContainer cameraContainer;
	public ICameraEntrance cameraEntrance;
	public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();
	public CaptureController captureController;
	public FSurfaceViewLayout surfaceViewLayout;
	public ImageView coverImage;
	public QQStoryTakeVideoHelper storyTakeVideoHelper;
	public String mVideoPath;

	public ArrayList extraList;

	public int cameraState;
	public int captureMethod;
	public int sourceType;
	public static boolean flowCameraReady;
	public int mCameraMode = 1;


	public static long firstFrameShownTime;
	public static long lastFrameTime;

	private int defaultFrames;

	SessionInfo sessionInfo;

	private long endTimeMillis;
	private HashMap reportParams = new HashMap<String, String>();
	private String filterName = "";
	private float dataTypeRatio;
	GestureDetector gestureDetector;


	private boolean cancelPressed;
	private int cameraMode = 1;
	int takeVideoEntranceType = 0;
	int beautyLevel;
	private FlowComponentInterface componentCallback;
	private long duration;
	private volatile SVHwEncoder hwEncoder;

	private long cancelTime;

	private boolean isPaused;
	private int recordType;
	private int videoState;
	private boolean cameraHidden;
	long lastRecordTime;
	Button captureButton;
	double blessLatitude = 0.0;
	double blessLongitude = 0.0;
	private boolean needResetPreview = true;


	/**
	 * Exits only when the total recorded time is exactly zero.
	 */
	void exitIfNothingRecorded() {
		if (stateMgr.totalTime == 0) {
			exitFlow();
		}
	}


	/**
	 * Dispatches on request codes 10000, 1012, 10004/10002, 10006 and 10009. Cancel results report
	 * result_Event 2 and record cancelTime. For published results, status 0 reports result_Event 0
	 * and any other status reports 3.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10000) {
			if (QLog.isColorLevel()) {
				QLog.d(PACKAGE, 2, "aio onActivityResult:requestCode=" + requestCode + "  resultCode=" + resultCode);
			}

			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					PublishParam publishParam = data.getParcelableExtra(PublishParam.EXTRA);
					if (publishParam != null) {
						// Set before any send so the camera is treated as hidden once a publish
						// result arrives.
						cameraHidden = true;
						int aioFlag = data.getIntExtra("forward_to_someplace_from_shoot_quick", 0);
						//如果Param.type等于1
						if (publishParam.type == 1) {
							String videoMergeThumbPath = publishParam.thumbPath;
							if (QLog.isColorLevel()) {
								QLog.d(PACKAGE, 2, "hwEncodeVideo videoMergeThumbPath =" + videoMergeThumbPath);
								QLog.d(PACKAGE, 2, "publishParam =" + publishParam.toString());

							}
							cameraContainer.getActivity().getIntent().putExtra("ab_test_send_btn_click_time", SystemClock.uptimeMillis());
							// When the extra equals 1003, the story helper takes the result and
							// nothing is published from here.
							if (aioFlag == 1003) {
								storyTakeVideoHelper.setEnabled(false);
								storyTakeVideoHelper.handleResult(data, coverImage);
							} else {
								publishVideo(publishParam);
							}
						} else {
							// For results that are not type 1, publishParam.content is written to
							// configure.txt in the save directory before the send.
							String configureTXTFile = stateMgr.saveDir + File.separator + "configure.txt";
							StringBuilder configureTXTContent = new StringBuilder();
							configureTXTContent.append(publishParam.content);
							if (QLog.isColorLevel()) {
								QLog.d(PACKAGE, 2, "configure file content:" + configureTXTContent.toString());
							}
							FileUtils.writeFile(configureTXTFile, configureTXTContent.toString());
							cameraContainer.getActivity().getIntent().putExtra("ab_test_send_btn_click_time", SystemClock.uptimeMillis());
							// Zoom, preview width and remaining frames are read before
							// resetRecording() below, so they describe the recording being sent
							// rather than the state after the reset.
							float zoom = stateMgr.getZoom();
							int previewWidth = surfaceViewLayout.getPreviewWidth();
							int frame = surfaceViewLayout.getRemainedFrames();
							// The layout's remaining frame count is preferred. The recorder is
							// asked only when the layout reports zero or less and a recorder
							// exists.
							if (frame <= 0 && stateMgr.videoRecorder != null) {
								frame = stateMgr.videoRecorder.getRemainedRecordFrames(0);
							}

							printFrameNumberLog(frame);

							// A frame count that is still zero or negative after both lookups
							// falls back to defaultFrames; for example, 0 from the layout and 0
							// from the recorder sends defaultFrames. The log above records the
							// count before this substitution.
							frame = frame <= 0 ? defaultFrames : frame;
							resetRecording();

							if (hasPtvTemplate()) {
								FlowCameraMqqAction.reportEvent(
										"",
										"0X80076DF", // reportKey
										"",
										"",
										"",
										"");
							}

							if (publishParam.status == 0) {
								reportParams.put("result_Event", String.valueOf(0));
								reportCaptureStats(true);
							} else {
								reportParams.put("result_Event", String.valueOf(3));
								reportCaptureStats(false);
							}

							if (aioFlag == 1003) {
								storyTakeVideoHelper.setEnabled(false);
								storyTakeVideoHelper.handleResult(data, coverImage);
							} else {

								RichmediaClient client = RichmediaClient.getInstance();
								CompoundProcessor compoundProcessor = client.getProcessorManager().getProcessor(this.mVideoPath);
								// With no processor for mVideoPath the video goes straight to
								// sendVideo. With one, status 0 starts the processor and sets
								// result 1001, and any other status sets the processor to state
								// 111 before sendVideo.
								if (compoundProcessor != null) {
									if (publishParam.status == 0) {
										LogTag.log(this.mVideoPath, "SendBtn Click ", ",(int)rmStateMgr.mTotalTime = "
												+ (int) stateMgr.totalTime
												+ ",frames = "
												+ stateMgr.videoRecorder.getFrameIndex() + " VideoABTest:" + SystemClock.uptimeMillis());
										compoundProcessor.start(stateMgr.saveDir, (int) stateMgr.totalTime, stateMgr.videoRecorder.getFrameIndex(), endTimeMillis, recordType, publishParam.flag == 1);
										cameraContainer.getActivity().setResult(1001);
										if (cameraEntrance != null) {
											cameraEntrance.onCompleted();
										}
									} else {

										compoundProcessor.setState(111);
										FlowCameraMqqAction.sendVideo(
												cameraContainer.getActivity(),
												stateMgr,
												zoom,
												false,
												blessLatitude,
												blessLongitude,
												componentCallback,
												false,
												previewWidth,
												frame,
												filterName,
												mCameraMode,
												extraList,
												false, "0",
												false,
												publishParam.thumbPath,
												publishParam.coverPath,
												publishParam.mode,
												true,
												publishParam.flag == 1);
									}

								} else {

									FlowCameraMqqAction.sendVideo(
											cameraContainer.getActivity(),
											stateMgr,
											zoom,
											false,
											blessLatitude,
											blessLongitude,
											componentCallback,
											false,
											previewWidth,
											frame,
											filterName,
											mCameraMode,
											extraList,
											false, "0", false,
											publishParam.thumbPath,
											publishParam.coverPath,
											publishParam.mode,
											true,
											publishParam.flag == 1);

								}

							}
						}
						//发送完成后返回到聊天界面
						if (takeVideoEntranceType == 14
								&& sessionInfo != null) {
							Intent intentToAIO = new Intent(cameraContainer.getActivity(), SplashActivity.class);
							intentToAIO = AIOUtils.prepareAIOIntent(intentToAIO, new int[]{2});
							intentToAIO.putExtra("uin", sessionInfo.troopUin);
							intentToAIO.putExtra("uintype", 1);
							cameraContainer.getActivity().startActivity(intentToAIO);
						}
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				onCancelPressed();

				//store cancel information to statistic
				reportParams.put("result_Event", String.valueOf(2));
				reportCaptureStats(false);

				cancelTime = System.currentTimeMillis();
			}
		} else if (requestCode == 1012) {
			// A resultCode of 0 is RESULT_CANCELED, meaning the user came back from picture
			// editing to shoot again.
			if (resultCode == 0) {
				if (QLog.isColorLevel()) {
					QLog.i(PACKAGE, 2, "restart from edit pic");
				}
				cancelPressed = true;
				showReadyUI(true);
				needResetPreview = true;
				boolean notFromArtFilter = false;
				if (data != null) {
					notFromArtFilter = !data.getBooleanExtra("mark_from_artfilter_bridge_activity", false);
				} else {
					notFromArtFilter = true;
				}

				// A null data forces notFromArtFilter to true, so capture is stopped and released
				// exactly when nothing came back and the host is a SplashActivity.
				if (notFromArtFilter && data == null && cameraContainer.getActivity() instanceof SplashActivity) {

					captureController.stopCapture();
					captureController.releaseCapture();

				}
			} else if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					int aioFlag = data.getIntExtra("forward_to_someplace_from_shoot_quick", 0);
					if (aioFlag == 1003) {
						storyTakeVideoHelper.handleResult(data, coverImage);
					}
				}
			}
		} else if (requestCode == 10004 || requestCode == 10002) {
			if (QLog.isColorLevel()) {
				QLog.d(PACKAGE, 2, "quick shoot onActivityResult:requestCode=" + requestCode + "  resultCode=" + resultCode);
			}
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					cameraHidden = true;
					SessionInfo sendSessionInfo = data.getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
					if (sendSessionInfo != null) {
						cameraContainer.getActivity().getIntent().putExtra("PhotoConst.SEND_SESSION_INFO", sendSessionInfo);
					}
					cameraContainer.getActivity().getIntent().putExtra("forward_source_from_shoot_quick", true);
					PublishParam param = data.getParcelableExtra(PublishParam.EXTRA);
					int aioFlag = data.getIntExtra("forward_to_someplace_from_shoot_quick", 0);
					if (param != null && param.type == 1) {
						String videoMergeThumbPath = param.thumbPath;
						if (QLog.isColorLevel()) {
							QLog.d(PACKAGE, 2, "hwEncodeVideo videoMergeThumbPath =" + videoMergeThumbPath);
							QLog.d(PACKAGE, 2, "publishParam =" + param.toString());

						}
						if (aioFlag == 1003) {
							storyTakeVideoHelper.handleResult(data, coverImage);
						} else {
							cameraContainer.getActivity().getIntent().putExtra("ab_test_send_btn_click_time", SystemClock.uptimeMillis());
							publishVideo(param);
							// With a returned session, the chat for that uin, uin type and troop
							// uin is opened. Without one, the main tab opens only when the
							// multi-share extra is true, and quick_shoot_jump_story defaults to
							// true.
							if (sendSessionInfo != null) {
								Intent intentToAIO = new Intent(cameraContainer.getActivity(), SplashActivity.class);
								intentToAIO = AIOUtils.prepareAIOIntent(intentToAIO, new int[]{2});
								intentToAIO.putExtra("uin", sendSessionInfo.uin);
								intentToAIO.putExtra("uintype", sendSessionInfo.uinType);
								intentToAIO.putExtra("troop_uin", sendSessionInfo.troopUin);
								cameraContainer.getActivity().startActivity(intentToAIO);
							} else {
								if (data.getBooleanExtra("short_video_multi_share", false)) {
									boolean quickShootJumpStory = data.getBooleanExtra("quick_shoot_jump_story", true);
									openMainTab(quickShootJumpStory);
								}
							}
						}

					} else {
						if (param != null) {
							String configureTXTFile = stateMgr.saveDir + File.separator + "configure.txt";
							StringBuilder configureTXTContent = new StringBuilder();
							configureTXTContent.append(param.content);
							if (QLog.isColorLevel()) {
								QLog.d(PACKAGE, 2, "configure file content:" + configureTXTContent.toString());
							}
							FileUtils.writeFile(configureTXTFile, configureTXTContent.toString());
							cameraContainer.getActivity().getIntent().putExtra("ab_test_send_btn_click_time", SystemClock.uptimeMillis());
							float zoom = stateMgr.getZoom();
							int previewWidth = surfaceViewLayout.getPreviewWidth();
							int frame = surfaceViewLayout.getRemainedFrames();
							if (frame <= 0 && stateMgr.videoRecorder != null) {
								frame = stateMgr.videoRecorder.getRemainedRecordFrames(0);
							}
							printFrameNumberLog(frame);
							frame = frame <= 0 ? defaultFrames : frame;

							if (hasPtvTemplate()) {
								FlowCameraMqqAction.reportEvent(
										"",
										"0X80076DF", // reportKey
										"",
										"",
										"",
										"");
							}

							if (param.status == 0) {
								reportParams.put("result_Event", String.valueOf(0));
								reportCaptureStats(true);
							} else {
								reportParams.put("result_Event", String.valueOf(3));
								reportCaptureStats(false);
							}

							if (aioFlag == 1003) {
								storyTakeVideoHelper.handleResult(data, coverImage);
							} else {

								// The host's result carries the returned data back before the send
								// starts.
								cameraContainer.getActivity().setResult(Activity.RESULT_OK, data);
								if (data.getBooleanExtra("short_video_multi_share", false)) {
									boolean quickShootJumpStory = data.getBooleanExtra("quick_shoot_jump_story", true);
									openMainTab(quickShootJumpStory);
								}
								FlowCameraMqqAction.sendVideo(
										cameraContainer.getActivity(),
										stateMgr,
										zoom,
										false,
										blessLatitude,
										blessLongitude,
										componentCallback,
										false,
										previewWidth,
										frame,
										filterName,
										mCameraMode,
										extraList,
										false, "0", false,
										param.thumbPath,
										param.coverPath,
										param.mode,
										true,
										false);

							}

						}
					}
				}
				// This runs after every RESULT_OK for these request codes, even when data is null,
				// so capture is always stopped and released here.
				cancelPressed = true;
				showReadyUI(false);
				needResetPreview = true;
				captureController.stopCapture();
				captureController.releaseCapture();
			} else if (resultCode == Activity.RESULT_CANCELED) {

				onCancelPressed();
				//store cancel information to statistic
				reportParams.put("result_Event", String.valueOf(2));
				reportCaptureStats(false);
				cancelTime = System.currentTimeMillis();
			}
		} else if (requestCode == 10006) {

			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					SessionInfo sendSessionInfo = data.getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
					if (sendSessionInfo != null) {
						cameraContainer.getActivity().getIntent().putExtra("PhotoConst.SEND_SESSION_INFO", sendSessionInfo);
					}
					cameraContainer.getActivity().getIntent().putExtra("forward_source_from_shoot_quick", true);
					int aioFlag = data.getIntExtra("forward_to_someplace_from_shoot_quick", 0);

					if (aioFlag == 1003) {
						// For this request the 1003 check comes before PublishParam is read, so
						// the story helper handles the result even when no PublishParam is
						// present.
						storyTakeVideoHelper.handleResult(data, coverImage);
					} else {
						PublishParam param = data.getParcelableExtra(PublishParam.EXTRA);
						if (param != null) {
							String videoMergeThumbPath = param.thumbPath;
							if (QLog.isColorLevel()) {
								QLog.d(PACKAGE, 2, "hwEncodeVideo videoMergeThumbPath =" + videoMergeThumbPath);
								QLog.d(PACKAGE, 2, "publishParam =" + param.toString());
							}
							cameraContainer.getActivity().getIntent().putExtra("ab_test_send_btn_click_time", SystemClock.uptimeMillis());
							sendEditLocalVideo(param);

							if (sendSessionInfo != null) {
								Intent intentToAIO = new Intent(cameraContainer.getActivity(), SplashActivity.class);
								intentToAIO = AIOUtils.prepareAIOIntent(intentToAIO, new int[]{2});
								intentToAIO.putExtra("uin", sendSessionInfo.uin);
								intentToAIO.putExtra("uintype", sendSessionInfo.uinType);
								intentToAIO.putExtra("troop_uin", sendSessionInfo.troopUin);
								cameraContainer.getActivity().startActivity(intentToAIO);
							} else {
								if (data.getBooleanExtra("short_video_multi_share", false)) {
									boolean quickShootJumpStory = data.getBooleanExtra("quick_shoot_jump_story", true);
									openMainTab(quickShootJumpStory);
								}
							}

							if (cameraEntrance != null) {
								cameraEntrance.onCompleted();
							}

						}
					}
				}

			}

			// This is a separate if rather than an else-if, but RESULT_OK and RESULT_CANCELED
			// differ, so at most one of the two blocks runs.
			if (resultCode == Activity.RESULT_CANCELED) {

				onCancelPressed();
				//store cancel information to statistic
				reportParams.put("result_Event", String.valueOf(2));
				reportCaptureStats(false);
				cancelTime = System.currentTimeMillis();
			}
		} else if (requestCode == 10009) {
			if ((resultCode == Activity.RESULT_CANCELED)) {
				onCancelPressed();
				//store cancel information to statistic
				reportParams.put("result_Event", String.valueOf(2));
				reportCaptureStats(false);
				cancelTime = System.currentTimeMillis();
			}
		}
		// The component callback receives every result, including request codes this method does
		// not handle, after the branch above has finished.
		if (componentCallback != null) {
			componentCallback.onActivityResult(cameraContainer.getActivity(), requestCode, resultCode, data);
		}
	}


	/**
	 * The configuration is written and recording state is reset before the capture is reported and
	 * the send starts.
	 */
	private void publishVideo(PublishParam param) {
		//保存文件
		PtvFilterUtils.writeConfigure(stateMgr.saveDir, param.content);
		resetRecording();

		if (param.status == 0) {
			reportParams.put("result_Event", String.valueOf(0));
			reportCaptureStats(true);
		} else {
			reportParams.put("result_Event", String.valueOf(3));
			reportCaptureStats(false);
		}

		sharedSendFunction(param);

	}

	/**
	 * 直接发送结果
	 */
	private void sharedSendFunction(PublishParam param) {

		MediaCodecSendTask.VideoSendPublicParam sendParam = new MediaCodecSendTask.VideoSendPublicParam();
		sendParam.context = cameraContainer.getActivity();
		sendParam.savePath = stateMgr.saveDir;
		sendParam.componentCallback = componentCallback;
		sendParam.thumbnail = param.thumbnail;
		// Modes above 3 collapse to 0; for example, mode 5 sends type 0 and mode 2 sends type 2.
		sendParam.type = param.mode > 3 ? 0 : param.mode;
		sendParam.remark = param.remark;
		sendParam.mode = param.thumbPath;
		sendParam.offsetX = 0;
		sendParam.offsetY = 0;
		sendParam.blessLatitude = blessLatitude;
		sendParam.blessLongitude = blessLongitude;
		sendParam.filterName = filterName;
		sendParam.dataType = mCameraMode;
		sendParam.extraList = extraList;
		sendParam.needCompress = false;
		sendParam.sourceFlag = "0";
		sendParam.isEdited = false;
		sendParam.useFlag = param.flag == 1;
		// fromStory is set only for source 10007; every other source leaves the field at its
		// default.
		if (sourceType == 10007) {
			sendParam.fromStory = true;
		}
		sendParam.content = param.content;
		// Unlike handleActivityResult, there is no defaultFrames fallback here, so frames may be
		// sent as zero or negative. The count is also read after publishVideo has called
		// resetRecording().
		int frame = surfaceViewLayout.getRemainedFrames();
		if (frame <= 0 && stateMgr.videoRecorder != null) {
			frame = stateMgr.videoRecorder.getRemainedRecordFrames(0);
		}
		sendParam.frames = frame;
		sendParam.duration = (int) param.duration;
		// isQim is true only when the host package name is exactly com.tencent.qim.
		sendParam.isQim = "com.tencent.qim".equals(cameraContainer.getContext().getPackageName());
		if (QLog.isColorLevel()) {
			QLog.d(PACKAGE, 2, "ISQIM QIMFlowCameraActivity#sharedSendFunction, isQIM = " + sendParam.isQim);
		}
		FlowCameraMqqAction.startSendTask(
				sendParam,
				false);
	}

	/**
	 * 发送从编辑界面编辑好的小视频
	 */
	private void sendEditLocalVideo(PublishParam param) {
		// param.content serves both as the folder under EDIT_VIDEO_ROOT and as the configuration
		// written into it.
		String videoPath = AppConstants.EDIT_VIDEO_ROOT + param.content;
		PtvFilterUtils.writeConfigure(videoPath, param.content);

		MediaCodecSendTask.VideoSendPublicParam sendParam = new MediaCodecSendTask.VideoSendPublicParam();
		sendParam.context = cameraContainer.getActivity();
		sendParam.savePath = videoPath;
		sendParam.componentCallback = componentCallback;
		sendParam.thumbnail = "";
		sendParam.type = param.mode > 3 ? 0 : param.mode;
		sendParam.remark = param.remark;
		sendParam.mode = param.thumbPath;
		sendParam.offsetX = 0;
		sendParam.offsetY = 0;
		sendParam.blessLatitude = blessLatitude;
		sendParam.blessLongitude = blessLongitude;
		sendParam.filterName = filterName;
		sendParam.dataType = mCameraMode;
		sendParam.extraList = extraList;
		sendParam.needCompress = false;
		sendParam.content = param.content;
		// For edited local videos, the frame count comes from param.extraInfo instead of the
		// layout or recorder, and no thumbnail is passed.
		sendParam.frames = param.extraInfo;
		sendParam.duration = (int) param.duration;
		sendParam.isQim = cameraContainer.getContext().getPackageName().equals("com.tencent.qim");
		if (QLog.isColorLevel()) {
			QLog.d(PACKAGE, 2, "ISQIM QIMFlowCameraActivity#sendEditLocalVideoFunction, isQIM = " + sendParam.isQim);
		}
		FlowCameraMqqAction.startSendTask(
				sendParam,
				true);
	}

	/**
	 * 预览回调流程
	 */
	protected void onPreviewResult(final int requestCode, final int resultCode, final Intent i) {

		if (QLog.isColorLevel()) {
			QLog.d(PACKAGE, 2, "onPreviewResult:requestCode=" + requestCode + "  resultCode=" + resultCode);
		}

		// Only request 1002 restarts the record timer and clears the pause flag. The hardware
		// encoder is stopped for every request code.
		if (requestCode == 1002) {
			lastRecordTime = System.currentTimeMillis();
			isPaused = false;
		}
		if (hwEncoder != null) {
			hwEncoder.stop();
		}

	}

	/**
	 * 取消当前视频并上报
	 */
	void cancelVideo(boolean success) {
		resetVideoState();
		if (success) {
			setupCameraUi(true, true);
		}
		if (hasPtvTemplate()) {
			ShortVideoMtaReport.report("shortvideo_cancel_effects", null);
		}else{
			ShortVideoMtaReport.report("shortvideo_cancel_noeffects", null);
		}
	}

}//end class QIMFlowCameraActivity
