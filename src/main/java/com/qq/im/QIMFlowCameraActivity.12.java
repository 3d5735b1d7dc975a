package com.qq.im;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.qq.im.capture.CaptureController;
import com.qq.im.capture.adapter.QIMPtvTemplateAdapter;
import com.qq.im.capture.view.AdvancedProviderView;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.av.opengl.effects.EffectFilterTools;
import com.tencent.biz.qqstory.takevideo.EditVideoSyncStorySwitchEntry;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.photo.MediaScanner;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.FlowComponentInterface;
import com.tencent.mobileqq.activity.richmedia.NewFlowCameraReporter;
import com.tencent.mobileqq.activity.richmedia.PtvTemplateAdapter;
import com.tencent.mobileqq.activity.richmedia.ShortVideoCaptureController;
import com.tencent.mobileqq.activity.richmedia.Size;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget.VideoFrameSelectBar;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.ar.FramePerformanceMonitor;
import com.tencent.mobileqq.ar.GapDataCollector;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.shortvideo.common.GloableValue;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SweetSeekBar;
import java.util.HashMap;
import java.util.List;
import unnamed.CaptureStatsReportRunnable;

public class QIMFlowCameraActivity implements
        View.OnClickListener,
        ICameraLifeCallback,
        MediaScanner.OnMediaInfoScannerListener,
        FlowComponentInterface,
        PtvTemplateAdapter.IPtvTemplateItemChangedCallback,
        PtvTemplateAdapter.IPtvTemplateItemSelectedCallback,
        ShortVideoCaptureController.CaptureProcessObserver,
        RMVideoSwitchCameraPicMgr.ViewBitmapSource,
        RMViewSTInterface,
        VideoFrameSelectBar.OnFramesClipChangeListener,
        CameraFilterGLView.CameraGlFilterListener,
        HWEncodeListener, SweetSeekBar.TextAnimation {

    public CaptureController captureController;

    public View bottomBar;

    public static long lastFrameTime;

    public static long lastRandomTabTime;

    private HashMap reportParams = new HashMap();

    public RMVideoStateMgr stateMgr = RMVideoStateMgr.getInstance();

    float lastProgress = 0.0F;

    private List mMediaList;

    private int lastUpThreshold;

    private boolean isCameraBusy;

    private boolean cancelPressed;

    boolean isBusy2;

    int beautyLevel;

    private boolean resetRequested = true;
    /**
     * Tuning for adjustResolution: threshold scale factors for shifting down and up, and how many
     * consecutive triggers each direction needs.
     */
    private double mMinRatio = 0.7D;
    private double downThresholdCoefficient = 1.3D;
    private int downMarkLimit = 2;
    private int mMaxSegments = 2;

    public ICameraContainer cameraContainer;

    private boolean isCameraReleased;

    private float dataTypeRatio;
    private long elapsedTime;
    private VideoFilterViewPager filterViewPager;
    private FramePerformanceMonitor performanceMonitor;
    private int lastDownThreshold;
    private boolean flashOn;
    public boolean isTemplateChanged;
    private static int flowState = 7;
    TextView hintView;

    public int cameraState;

    public int captureMethod;

    /**
     * Returns the thumbnail of the newest gallery item, or null when context is null. With isVideo
     * set, the newest video with a thumbnail competes against the newest image with one. A tie
     * goes to the video. With isVideo false, lastAddedImgTime stays 0, so any image with a
     * positive timestamp wins.
     */
    public static Bitmap getFirstMediaThumbnail(Context context, boolean isVideo)
    {
        if (context != null)
        {
            ContentResolver contentResolver = context.getContentResolver();
            long lastAddedImgTime = 0L;
            Bitmap bmp = null;
            if (isVideo)
            {
                Cursor videoThumbCursor = null;
                try
                {
                    videoThumbCursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                    // Rows are walked from last to first until a thumbnail comes back. An empty or
                    // null cursor leaves bmp null.
                    if ((videoThumbCursor != null) && (videoThumbCursor.moveToLast())) {
                        do
                        {
                            int id = videoThumbCursor.getInt(videoThumbCursor.getColumnIndex("_id"));
                            // Updated on every row visited, so it ends up holding the time of the
                            // row whose thumbnail succeeded. If no row produced one, it holds the
                            // time of the first row.
                            lastAddedImgTime =
                                    Math.max(
                                            videoThumbCursor.getLong(videoThumbCursor.getColumnIndex("date_added")),
                                            videoThumbCursor.getLong(videoThumbCursor.getColumnIndex("date_modified")));
                            if (QLog.isColorLevel()) {
                                QLog.d("PTV.QIMFlowCameraActivity", 2, "queryFirstMediaThumbnail(video part) : id = " + id);
                            }
                            bmp = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, 3, null);
                        } while ((bmp == null) && (videoThumbCursor.moveToPrevious()));
                    }
                } catch (Exception error) {
                    QLog.e("PTV.QIMFlowCameraActivity", 2, "queryFirstMediaThumbnail(video part) : error", error);
                } finally {
                    if (videoThumbCursor != null) {
                        videoThumbCursor.close();
                    }
                }
            }
            Cursor thumbCursor = null;
            try
            {
                thumbCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                Bitmap bmp2;
                if (thumbCursor != null) {
                    if (thumbCursor.moveToLast()) {
                        do
                        {
                            int id = thumbCursor.getInt(
                                    thumbCursor.getColumnIndex("_id"));
                            long imgAddedTimeTemp = Math.max(
                                    thumbCursor.getLong(thumbCursor.getColumnIndex("date_added")),
                                    thumbCursor.getLong(thumbCursor.getColumnIndex("date_modified")));
                            if (QLog.isColorLevel()) {
                                QLog.d("PTV.QIMFlowCameraActivity", 2, "queryFirstMediaThumbnail(image part) : id = " + id);
                            }
                            bmp2 = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, 3, null);
                            if (bmp2 != null) {
                                // the image thumbnail wins only when it is newer than the latest video
                                if ((imgAddedTimeTemp <= lastAddedImgTime)) {
                                    break;
                                }
                                return bmp2;
                            }
                            // Running out of image rows without any thumbnail falls back to the
                            // video result, which may be null.
                            if (!thumbCursor.moveToPrevious()) {
                                return bmp;
                            }
                        } while (true);
                    }
                }
                return bmp;
            } catch (Exception e) {
                QLog.e("PTV.QIMFlowCameraActivity", 2, "queryFirstMediaThumbnail(image part) : error", e);
            } finally {
                if (thumbCursor != null) {
                    thumbCursor.close();
                }
            }
            return bmp;
        }
        return null;
    }

    @Override
    public void onPreviewProgress(int progress) {

    }

    /**
     * Flags go into reportParams as the strings "1" or "0". The map is a field that is reused
     * across calls, and the report itself is posted to run on another thread.
     */
    private void reportCaptureStats(boolean result)
    {
        reportParams.put("manualFocused", String.valueOf(isCameraReleased ? 1 : 0));
        reportParams.put("manualZoom", String.valueOf(isTemplateChanged ? 1 : 0));
        reportParams.put("flashOn", String.valueOf(flashOn ? 1 : 0));
        reportParams.put("nightOn", String.valueOf(isCameraBusy ? 1 : 0));
        EffectFilterTools.FilterDesc currentFilter = VideoFilterTools.getInstance()
                .currentFilter;
        if ((filterViewPager != null) && (currentFilter != null)
                && (currentFilter.id != 0)) {
            // filterId is added only when a non-zero current filter exists, filterViewPager is set
            // and it returns a selected filter.
            reportParams.put("useFilter", String.valueOf(1));
            EffectFilterTools.FilterDesc selectedFilter = filterViewPager
                    .getSelectedFilter();
            if (selectedFilter != null) {
                reportParams.put("filterId", String.valueOf(selectedFilter.id));
            }
        } else {
            reportParams.put("useFilter", String.valueOf(0));
        }
        ThreadManager.post(new CaptureStatsReportRunnable(this, result),
                5, null, true);
    }

    private void openMainTab(boolean isOpenFeed)
    {
        Intent intent = new Intent(cameraContainer
                .getActivity(), SplashActivity.class);
        // Both branches open fragment 1. The feed case selects tab 6 and adds the share extras,
        // and any other case selects tab 1.
        intent.putExtra("fragment_id", 1);
        if (isOpenFeed) {
            intent.putExtra("main_tab_id", 6);

            intent.putExtra("open_now_tab_fragment", true);
            intent.putExtra("extra_from_share", true);
        } else {
            intent.putExtra("main_tab_id", 1);
        }
        intent.setFlags(335544320);
        cameraContainer
                .getActivity().startActivity(intent);
    }

    /**
     * Only types 3000 and 1 can show the button: 3000 reads discussionData and 1 reads troopData.
     * The config is parsed again on every call, and a missing entry means hidden.
     */
    protected boolean showSyncStoryButton(int type)
    {
        if ((3000 == type) || (type == 1))
        {
            String configData = SharedPreUtils.getSyncStoryConfig(cameraContainer
                    .getContext());

            EditVideoSyncStorySwitchEntry entry = new EditVideoSyncStorySwitchEntry(configData);
            EditVideoSyncStorySwitchEntry.SwitchEntryData data = null;

            if (type == 3000) {
                data = entry.discussionData;
            } else {
                data = entry.troopData;
            }
            boolean isShow = (data != null) && (data.show);
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "showSyncStoryButton-> " + isShow);
            }
            return isShow;
        }
        return false;
    }

    protected boolean isSyncStoryButtonChecked(int type)
    {
        boolean isChecked = false;
        if ((3000 == type) || (type == 1))
        {
            String configData = SharedPreUtils.getSyncStoryConfig(cameraContainer
                    .getContext());
            EditVideoSyncStorySwitchEntry entry = new EditVideoSyncStorySwitchEntry(configData);
            EditVideoSyncStorySwitchEntry.SwitchEntryData data = null;

            if (type == 3000) {
                data = entry.discussionData;
            } else {
                data = entry.troopData;
            }
            // The entry's checked value counts only when checkedValid is set. Otherwise the stored
            // preference decides, and any type other than 3000 or 1 yields false.
            if ((data != null) && (data.checkedValid)) {
                isChecked = data.checked;
            } else if (SharedPreUtils.isSyncStoryChecked(cameraContainer
                    .getContext())) {
                isChecked = SharedPreUtils.isSyncStoryChecked(cameraContainer
                        .getContext());
            }

            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "isSyncStoryButtonChecked ->" + isChecked);
            }
        }
        return isChecked;
    }

    /**
     * Moves the stored capture resolution one step within mMediaList, with hysteresis. mMediaList
     * must be set, and it is treated as ascending: a downward shift takes index i - 1 and an
     * upward shift takes i + 1. Nothing is applied here; the new size only goes to the
     * DynamicAdjustment preferences.
     */
    private void adjustResolution(boolean isMistaken, GapDataCollector.RefreshData refreshData)
    {
        SharedPreferences sp = BaseApplicationImpl.getApplication()
                .getSharedPreferences("DynamicAdjustment", 4);

        if (isMistaken) {
            if (QLog.isColorLevel()) {
                QLog.d("DynamicAdjustment", 2, "shift down triggered");
            }
            // Marks default to 1, so with downMarkLimit 2 the first down trigger only stores 2,
            // and the second consecutive one shifts. Each up trigger resets the down mark to 1, so
            // only consecutive down triggers count.
            int mark = sp.getInt("SVDNAdjustment_quality_down_mark", 1);
            if (mark >= downMarkLimit)
            {
                // The current size matches only when both width and height equal GloableValue. If
                // no entry matches, nothing is written and the mark stays at or above the limit,
                // so the next trigger tries again.
                for (int i = 0; i < mMediaList.size(); i++) {
                    Size size = (Size)mMediaList.get(i);
                    if ((size.height != GloableValue.videoHeight) || (size.width != GloableValue.videoWidth)) {
                        continue;
                    }
                    if (i == 0)
                    {
                        sp.edit().putInt("SVDNAdjustment_quality_down_mark", 1)
                                .commit();
                        if (QLog.isColorLevel()) {
                            QLog.d("DynamicAdjustment", 2, "the lowest resolution reached");
                        }
                    }
                    else
                    {
                        // The new up threshold is the last one scaled by mMinRatio and truncated,
                        // e.g. 30 * 0.7 = 21. Both marks restart at 1 after a shift.
                        Size newSize = (Size)mMediaList.get(i - 1);
                        sp.edit().putString("SVDNAdjustment_quality_resolution", newSize.width + "*" + newSize.height)
                                .putInt("SVDNAdjustment_quality_down_mark", 1)
                                .putInt("SVDNAdjustment_quality_up_mark", 1)
                                .putInt("SVDNAdjustment_quality_up_threshold", (int)(lastUpThreshold * mMinRatio)).commit();

                        NewFlowCameraReporter.reportResolutionAdjust(FlowCameraConstant.cameraFacing == 2 ? "back" : "front", GloableValue.videoWidth + "*" + GloableValue.videoHeight, newSize.width + "*" + newSize.height, (int)(lastUpThreshold * mMinRatio), lastDownThreshold, refreshData);
                        // Both the early break and the outer break end the loop after the matching
                        // size, so logging does not change the outcome.
                        if (!QLog.isColorLevel())
                        {
                            break;
                        }
                        QLog.d("DynamicAdjustment", 2, "adjustment finished , resolution down to : " + newSize.width + "*" + newSize.height + "    threshold down to : " + lastUpThreshold * mMinRatio);
                    }
                    break;
                }
            } else {
                sp.edit()
                        .putInt("SVDNAdjustment_quality_down_mark", mark + 1)
                        .putInt("SVDNAdjustment_quality_up_mark", 1).commit();
                if (!QLog.isColorLevel()) {
                    return;
                }
                QLog.d("DynamicAdjustment", 2, "mark + 1 = " + (mark + 1));
                return;
            }
        } else {
            if (QLog.isColorLevel()) {
                QLog.d("DynamicAdjustment", 2, "shift up triggered");
            }
            // Mirror of the down path, gated by mMaxSegments instead of downMarkLimit.
            int mark = sp.getInt("SVDNAdjustment_quality_up_mark", 1);
            if (mark >= mMaxSegments)
            {
                for (int i = 0; i < mMediaList.size(); i++) {
                    Size size = (Size)mMediaList.get(i);
                    if ((size.height != GloableValue.videoHeight) || (size.width != GloableValue.videoWidth)) {
                        continue;
                    }
                    if (i == mMediaList.size() - 1)
                    {
                        sp.edit().putInt("SVDNAdjustment_quality_up_mark", 1).commit();
                        if (QLog.isColorLevel()) {
                            QLog.d("DynamicAdjustment", 2, "the highest resolution reached");
                        }
                    }
                    else
                    {
                        // The new down threshold is the last one scaled by
                        // downThresholdCoefficient and truncated, e.g. 20 * 1.3 = 26. The up
                        // threshold is reported unchanged.
                        Size newSize = (Size)mMediaList.get(i + 1);
                        sp.edit().putString("SVDNAdjustment_quality_resolution", newSize.width + "*" + newSize.height)
                                .putInt("SVDNAdjustment_quality_up_mark", 1)
                                .putInt("SVDNAdjustment_quality_down_mark", 1)
                                .putInt("SVDNAdjustment_quality_down_threshold", (int)(lastDownThreshold * downThresholdCoefficient)).commit();

                        NewFlowCameraReporter.reportResolutionAdjust(FlowCameraConstant.cameraFacing == 2 ? "back" : "front", GloableValue.videoWidth + "*" + GloableValue.videoHeight, newSize.width + "*" + newSize.height, lastUpThreshold, (int)(lastDownThreshold * downThresholdCoefficient), refreshData);
                        if (!QLog.isColorLevel())
                        {
                            break;
                        }
                        QLog.d("DynamicAdjustment", 2, "adjustment finished , resolution up to :  " + newSize.width + "*" + newSize.height + "    threshold up to : " + lastDownThreshold * downThresholdCoefficient);
                    }
                    break;
                }
            } else {
                sp.edit()
                        .putInt("SVDNAdjustment_quality_up_mark", mark + 1)
                        .putInt("SVDNAdjustment_quality_down_mark", 1).commit();
                if (!QLog.isColorLevel()) {
                    return;
                }
                QLog.d("DynamicAdjustment", 2, "mark + 1 = " + (mark + 1));
                return;
            }
        }
    }

    private void onCancelPressed()
    {
        if (QLog.isColorLevel()) {
            QLog.i("PTV.QIMFlowCameraActivity", 2, "Press the cancel button state=" +
                    stateMgr.state.get());
        }

        if (stateMgr != null) {
            // The output file is deleted whenever stateMgr exists, even when the state is not 4
            // and no further cancel handling follows.
            FileUtils.deleteFile(stateMgr.outputPath);
        }

        if ((stateMgr == null) || (stateMgr.state.get() != 4))
        {
            return;
        }
        // Set before cancelRecording runs so the flag is already visible during the cancel.
        cancelPressed = true;

        cancelRecording();

        resetRequested = true;
    }

    /**
     * No-op until captureController exists. While isCameraBusy is set, beauty is forced to 0
     * regardless of the user's level.
     */
    private void applyBeautyLevel()
    {
        if (captureController == null)
        {
            return;
        }
        if (isCameraBusy)
        {
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "NightMode is on, disable BeautyFeature");
            }
            captureController.setBeautyLevel(0);
        }
        else
        {
            int finalBeautyLevel = AdvancedProviderView.getBeautyLevel();
            captureController.setBeautyLevel(finalBeautyLevel);
        }
    }

    /**
     * Unlike applyBeautyLevel, this has no null check, so captureController must already be set.
     * Beauty is 0 only when cameraFacing is 2 and the template id is "0" at index 0. Every other
     * combination uses the user's level.
     */
    private void applyTemplateBeauty()
    {
        if ((FlowCameraConstant.cameraFacing == 2) &&
                (QIMPtvTemplateAdapter.selectedTemplateId.equals("0")) &&
                (QIMPtvTemplateAdapter.selectedTemplateIndex == 0))
        {
            if (QLog.isColorLevel()) {
                QLog.d("PTV.QIMFlowCameraActivity", 2, "onClick is in back_camera && no template is selected");
            }
            captureController.setBeautyLevel(0);
        }
        else
        {
            int finalBeautyLevel = AdvancedProviderView.getBeautyLevel();
            captureController.setBeautyLevel(finalBeautyLevel);
        }
    }

    @Override
    public void showText(String hint) {
        hintView.setText(hint);
    }

}
