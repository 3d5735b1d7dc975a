/*
 * Saves the edited video as a draft and drives the animations around that save. A click starts a
 * one-shot frame animation, and startGenerate attaches mappers and a subscriber to the generate
 * stream. saveVideo copies the source video, optional audio, thumbnail and edit JSON into the
 * draft directory and persists a DraftMediaInfo record. startEndAnimation shows a finish or cancel
 * frame and schedules a delayed task, while onAnimationEnd returns state to 1. onCreate must run
 * first because it sets resources, views and the entity manager. Static accessors expose private
 * fields to callback classes in another package.
 */
package com.tencent.biz.qqstory.takevideo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.mobileqq.activity.aio.item.CustomFrameAnimationDrawable;
import com.tencent.mobileqq.activity.photo.DraftManager;
import com.tencent.mobileqq.activity.photo.DraftMediaInfo;
import com.tencent.mobileqq.activity.photo.LocalMediaInfo;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.shortvideo.ShortVideoUtils;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.util.SystemUtil;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.reactive.UIThreadOffFunction;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import mqq.os.MqqHandler;

import org.json.JSONObject;

import unnamed.AnimationEndCallback;
import unnamed.DelayedStartTask;
import unnamed.GenerateHolder;
import unnamed.GenerateMapper;
import unnamed.GenerateSubscriber;
import unnamed.DraftReadyTask;

/**
 * 存草稿的 part
 */
public class EditVideoDraft extends EditVideoPart
        implements Animation.AnimationListener {

    /**
     * Log tag for every QLog call here; it is not final, so reassigning it changes the tag of all
     * later log lines.
     */
    public static String TAG = "EditVideoDraft";

    /**
     * A time of 0 means no draft exists yet; startGenerate fills it, and onAfterGenerate uses
     * String.valueOf(time) as the key to find and remove the stored record.
     */
    public DraftMediaInfo draftInfo = new DraftMediaInfo(); // 草稿数据

    /**
     * When nonzero, it is copied into the generate intent as "enter_from_draft" both before and
     * after generation; zero adds no extra.
     */
    public long enterFromDraft;

    public boolean saving = false;
    public boolean ready = false;
    /**
     * Created in onCreate; saveVideo and onAfterGenerate skip database work while it is null.
     */
    EntityManager entityManager;
    // 1: 未开始保存, 2: 保存动画中, 3: 生成成功, 5: 结束动画已展示
    public int state = 1;
    public ImageView animationView;
    ImageView controlView;
    public Resources resources;
    /**
     * Uptime in milliseconds; startTopSaveAnimation ignores taps until 1000 ms have passed since
     * this value, and callbacks update it through setStartTime.
     */
    private long startTime;
    /**
     * Decoded once from the first top-save frame and handed to each new frame drawable; recycled
     * in onDestroy.
     */
    private Bitmap firstBitmap;

    /**
     * Runs on the sub-thread looper and is passed to each frame drawable; onDestroy drops all its
     * pending callbacks and messages.
     */
    private MqqHandler handler = new MqqHandler(ThreadManager.getSubThreadLooper());

    // 供 unnamed 包内的回调类访问
    public static long setStartTime(EditVideoDraft draft, long startTime) {
        draft.startTime = startTime;
        return startTime;
    }

    public static Bitmap getFirstBitmap(EditVideoDraft draft) {
        return draft.firstBitmap;
    }

    /**
     * Lets callbacks rebuild the top-save animation starting from a later frame index instead of
     * frame 0.
     */
    public static CustomFrameAnimationDrawable createAnimationDrawableOf(EditVideoDraft draft, int startFromFrame) {
        return draft.createAnimationDrawable(startFromFrame);
    }

    public static MqqHandler getHandler(EditVideoDraft draft) {
        return draft.handler;
    }

    public EditVideoDraft(EditVideoPartManager manager) {
        super(manager);
    }

    @Override
    public void attachUi(EditVideoUi editVideoUi) {
        super.attachUi(editVideoUi);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        QQAppInterface app = ((BaseActivity) ui.getActivity()).app;
        resources = ui.getContext().getResources();
        entityManager = app.getEntityManagerFactory().createEntityManager();
        controlView = partManager.controlPart.controlView;
        animationView = (ImageView) findView(2131301974);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted on every onStart, so the task runs again each time the part restarts.
        ThreadManager.post(new DraftReadyTask(this), 8, null, true);
    }

    @Override
    public void onMessage(int what, Object body) {
        super.onMessage(what, body);
    }

    @Override
    public void onEventResult(int op, int ret, Object body) {
        super.onEventResult(op, ret, body);
    }

    /**
     * 开始前面帧动画，这个动画用于衔接点击保存到保存草稿之间的时间
     */
    public void startTopSaveAnimation() {
        // Only from state 1 and at least one second after startTime; for example, startTime 5000
        // with uptime 5600 gives 600 and the tap is ignored. States 2 and 5 block new saves until
        // onAnimationEnd resets state to 1.
        if (state == 1 && SystemClock.uptimeMillis() - startTime >= 1000) {
            // Decoded lazily; after an OutOfMemoryError the field stays null, the drawable gets a
            // null first bitmap, and the next call tries to decode again.
            if (firstBitmap == null) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    firstBitmap = BitmapFactory.decodeResource(resources, topSaveFrames[0], options);
                } catch (OutOfMemoryError error) {
                    if (QLog.isColorLevel()) {
                        QLog.d(TAG, 2, "startTopSaveAnimation mAnimationFirstBitmap OOM");
                    }
                    firstBitmap = null;
                }
            }

            CustomFrameAnimationDrawable animationDrawable = createAnimationDrawable(0);
            // Plays a single pass and then notifies the callback instead of looping.
            animationDrawable.enablePlayOnce();
            animationDrawable.setAnimationEndListener(new AnimationEndCallback(this));
            animationDrawable.startFromBeginning();

            // State and clickability change before generation starts, so taps that arrive during
            // the save are ignored.
            state = 2;
            controlView.setClickable(false);
            startGenerate();

            // 上报保存草稿的动作
            EditVideoParams$EditSource source = partManager.editVideoParams.editSource;
            if (source != null) {
                QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
                // Source type "2" marks local videos and "1" marks captured ones; any other source
                // leaves the type unset and is still reported.
                reportItem.opName = "0X80090F5";
                if (source instanceof EditLocalVideoSource) {
                    reportItem.sourceType = "2";
                } else if (source instanceof EditTakeVideoSource) {
                    reportItem.sourceType = "1";
                }
                QIMReportController.reportReadWrite(null, reportItem);
            }
        }
    }

    /**
     * 创建新的 animation
     */
    private CustomFrameAnimationDrawable createAnimationDrawable(int startFromFrame) {
        CustomFrameAnimationDrawable animationDrawable = new CustomFrameAnimationDrawable(resources,
                firstBitmap, handler);
        // Adds frames from startFromFrame through the last entry: 0 adds all 19 frames of
        // topSaveFrames, and 5 adds frames 5 to 18.
        for (int i = startFromFrame; i < topSaveFrames.length; i++) {
            animationDrawable.addResourceFrame(i, 50, topSaveFrames[i]);
        }
        // Setting the drawable replaces whatever the view held, and the view is forced visible
        // even if toggleControls had hidden it.
        animationView.setImageDrawable(animationDrawable);
        animationView.setVisibility(View.VISIBLE);
        return animationDrawable;
    }

    @Override
    public void toggleControls() {
        super.toggleControls();
        // Hiding removes both views, but showing restores only controlView; animationView stays
        // hidden until createAnimationDrawable shows it again.
        if (controlView.getVisibility() == View.VISIBLE) {
            controlView.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
        } else {
            controlView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 执行输出操作的入口
     */
    public void startGenerate() {
        boolean isNewDraft = false;
        // The first save stamps the server time, which becomes the draft's key, so later saves in
        // this session reuse the same draft paths and record; isNewDraft tells the mapper which
        // case applies.
        if (draftInfo.time == 0) {
            draftInfo.time = NetConnInfoCenter.getServerTimeMillis();
            isNewDraft = true;
        }
        GenerateHolder holder = partManager.getGenerateHolder();
        // With no generate holder, nothing is subscribed and no save happens.
        if (holder != null) {
            holder.stream
                    .map(new GenerateMapper(this, holder.generateContext, isNewDraft))
                    .map(new UIThreadOffFunction<Boolean>(this))
                    .subscribe(new GenerateSubscriber(this));
        }
    }

    /**
     * 结束保存或取消动画
     */
    @Override
    public void startEndAnimation() {
        CustomFrameAnimationDrawable animationDrawable = ((CustomFrameAnimationDrawable) animationView.getDrawable());
        if (animationDrawable != null) {
            // Recycles the running animation's frames before the view switches to a static image.
            animationDrawable.recycleBitmaps();
        }

        // Only state 3 counts as success and picks the last finish frame; any other state shows
        // the last cancel frame as a still image.
        boolean isSuccessed = state == 3;

        int frameResId;
        if (isSuccessed) {
            frameResId = finishFrames[finishFrames.length - 1];
        } else {
            frameResId = cancelFrames[cancelFrames.length - 1];
        }
        animationView.setImageDrawable(resources.getDrawable(frameResId));

        delayedStartTask = new DelayedStartTask(this, isSuccessed);
        // The task runs 2000 ms later, and only when the UI and its handler exist; state becomes 5
        // either way.
        if (ui != null && ui.getHandler() != null) {
            ui.getHandler().postDelayed(delayedStartTask, 2000);
        }
        state = 5;
    }

    /**
     * Kept so onDestroy can remove it from the UI handler if it has not run yet.
     */
    Runnable delayedStartTask;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Restores the idle state: clicks are enabled again, the overlay is hidden, and state
        // returns to 1 so a new save can start.
        controlView.setClickable(true);
        animationView.setVisibility(View.GONE);
        state = 1;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }


    /**
     * 拷贝原始视频文件到草稿对应的目录下
     * @param editInfo 编辑信息
     * @return 是否保存成功
     */
    public boolean saveVideo(JSONObject editInfo, DraftMediaInfo draftInfo, String thumbFile,
            boolean forceBecauseChangeEffect) {

        EditVideoParams$EditSource editSource = partManager.editVideoParams.editSource;

        // 1.初始化信息
        String videoFile;
        LocalMediaInfo mediaInfo;
        String voiceFile = null;

        // A local source sets videoType 1 and has no audio; a captured source sets videoType 0 and
        // may carry an audio path; any other source fails at once.
        if (editSource instanceof EditLocalVideoSource) {
            mediaInfo = ((EditLocalVideoSource) editSource).mediaInfo;
            draftInfo.videoType = 1;
        } else if (editSource instanceof EditTakeVideoSource) {
            mediaInfo = ((EditTakeVideoSource) editSource).mediaInfo;
            voiceFile = ((EditTakeVideoSource) editSource).audioPath;
            draftInfo.videoType = 0;
        } else {
            QLog.d(TAG, 2, "saveVideo format wrong");
            return false;
        }

        // 计算好保存的耗时时间
        long startTime = SystemClock.uptimeMillis();
        videoFile = editSource.getSourcePath();
        // Uses the media info's duration when it is known and nonzero; otherwise it reads the
        // duration from the source file.
        if (mediaInfo != null && mediaInfo.mDuration != 0) {
            draftInfo.mDuration = mediaInfo.mDuration;
        } else {
            draftInfo.mDuration = ShortVideoUtils.getDuration(videoFile);
        }

        // 使用 .nomedia 隐藏草稿目录
        FileUtils.createFile(DraftManager.draftDir + ".nomedia");

        // 2.拷贝原始文件到草稿目录下
        boolean isSuccess;
        try {
            boolean copyVideoSuc = true;
            boolean copyAudioSuc = true; // 拷贝音频文件
            boolean saveEditInfoFileSuc;

            File destVideoFile = new File(DraftManager.getVideoPath(draftInfo));
            File destAudioFile = new File(DraftManager.getAudioPath(draftInfo));

            // The video is copied only when the draft copy is missing or the force flag is set, so
            // repeated saves of one draft skip the large copy unless effects changed.
            if (forceBecauseChangeEffect || !destVideoFile.exists()) {
                File finalVideoFile = FileUtils.prepareFile(DraftManager.getVideoPath(draftInfo));
                copyVideoSuc = FileUtils.copyFile(new File(videoFile), finalVideoFile);
            }
            // Audio is copied only for sources that provided a voice file, under the same
            // missing-or-forced rule.
            if (voiceFile != null && (forceBecauseChangeEffect || !destAudioFile.exists())) {
                File destAudio = FileUtils.prepareFile(DraftManager.getAudioPath(draftInfo));
                copyAudioSuc = FileUtils.copyFile(new File(voiceFile), destAudio);
            }

            // thumb 文件，重复保存
            File destFile = FileUtils.prepareFile(DraftManager.getThumbPath(draftInfo));
            boolean copyThumbFileSuc = FileUtils.copyFile(new File(thumbFile), destFile);

            saveEditInfoFileSuc = saveEditInfoToFile(DraftManager.getEditInfoPath(draftInfo), editInfo);

            // All four steps must succeed before the record is stamped and persisted;
            // persistOrReplace overwrites an existing record with the same key. On failure the
            // flags are logged, and files already copied stay in place.
            if (copyVideoSuc && copyThumbFileSuc &&
                    copyAudioSuc && saveEditInfoFileSuc) {
                // 保存草稿成功
                isSuccess = true;
                draftInfo.lastModifiedTime = NetConnInfoCenter.getServerTimeMillis();

                if (entityManager != null) {
                    entityManager.persistOrReplace(draftInfo);
                }
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("copyVideoSuc,");
                builder.append(copyVideoSuc);
                builder.append(" thumbSuc,");
                builder.append(copyThumbFileSuc);
                builder.append(" copyAudioSuc,");
                builder.append(copyAudioSuc);
                builder.append(" saveEditInfoFileSuc,");
                builder.append(saveEditInfoFileSuc);
                QLog.d(TAG, 2, "saveVideo fail :", builder.toString());
                isSuccess = false;
            }
        } catch (Exception e) {
            // Any exception returns false before the timing log is written.
            e.printStackTrace();
            return false;
        }
        long time = (SystemClock.uptimeMillis() - startTime);
        QLog.d(TAG, 2, "saveVideo cost:", time + " isSuce:" + isSuccess);
        return isSuccess;
    }

    @Override
    public void onBeforeGenerate(GenerateContext generateContext) {
        super.onBeforeGenerate(generateContext);
        // Puts the draft origin on the intent before generation starts.
        if (enterFromDraft != 0) {
            generateContext.intent.putExtra("enter_from_draft", enterFromDraft);
        }
    }

    @Override
    public void onAfterGenerate(GenerateContext generateContext) {
        super.onAfterGenerate(generateContext);
        // Once generation finishes, the stored draft record is removed from the database; the
        // draft files are not deleted here.
        if (draftInfo.time != 0 && entityManager != null) {
            DraftMediaInfo tempDraftInfo = (DraftMediaInfo) entityManager.find(DraftMediaInfo.class,
                    String.valueOf(draftInfo.time));
            if (tempDraftInfo != null) {
                entityManager.remove(tempDraftInfo);
            }
            QLog.d(TAG, 2, "quit edit video page,and delete draft:" + enterFromDraft);
        }
        if (enterFromDraft != 0) {
            generateContext.intent.putExtra("enter_from_draft", enterFromDraft);
        }

    }

    @Override
    public void onDestroy() {
        // Frees bitmaps and both handlers' pending work before the parent teardown.
        if (firstBitmap != null) {
            firstBitmap.recycle();
        }

        Drawable drawable = animationView.getDrawable();

        // Only frame drawables hold decoded bitmaps that need recycling.
        if (drawable != null && drawable instanceof CustomFrameAnimationDrawable) {
            ((CustomFrameAnimationDrawable) drawable).recycleBitmaps();
        }

        animationView.clearAnimation();

        if (delayedStartTask != null && ui != null && ui.getHandler() != null) {
            ui.getHandler().removeCallbacks(delayedStartTask);
        }

        // A null token removes every callback and message, so no animation frame posts after
        // destroy.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    public boolean isReady() {
        return ready;
    }

    ////////////////////////////编辑信息文件辅助方法/////////////////////////////////////////////////
    public static boolean saveEditInfoToFile(String filePath, JSONObject jsonObject) {
        // Without an SD card, nothing is written and the method returns false.
        if (!SystemUtil.hasSDCard()) {
            // sd card is not ready
            return false;
        }

        BufferedWriter writer = null;
        boolean written = false;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The JSON is written as a single toString line, which getEditInfoFromFile depends on
            // when it reads one line.
            if (file.exists() && file.isFile()) {
                writer = new BufferedWriter(new FileWriter(filePath));
                writer.write(jsonObject.toString());
                writer.flush();
                written = true;
            }
        } catch (Throwable th) {
            QLog.e(TAG, 1, "saveEditInfoToFile fail. ", th);
        } finally {
            // The result comes from the finally block: true only when a writer was opened, the
            // JSON was written and the writer closed; false when the writer never opened or
            // closing failed.
            if (writer != null) {
                try {
                    writer.close();
                    return written;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Reads only the first line and parses it as JSON, returning null when there is no SD card,
     * the file is missing or empty, or parsing fails.
     */
    public static JSONObject getEditInfoFromFile(String filePath){
        JSONObject jsonObject = null;
        if (!SystemUtil.hasSDCard()) {
            // sd card is not ready
            return jsonObject;
        }
        BufferedReader reader = null;
        try {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                reader = new BufferedReader(new FileReader(filePath));
                String json = reader.readLine();
                if (json != null) {
                    QLog.d(TAG, 1, "getEditInfoInFile ", json);
                    jsonObject = new JSONObject(json);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            QLog.e(TAG, 1, "getEditInfoInFile fail. ", th);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * Drawable resource ids played in order by createAnimationDrawable; repeated ids hold the same
     * image for extra frames.
     */
    public static final int[] topSaveFrames = new int[]{
            2130838508,
            2130838508,
            2130838514,
            2130838514,
            2130838515,
            2130838515,
            2130838516,
            2130838517,
            2130838518,
            2130838509,
            2130838510,
            2130838511,
            2130838512,
            2130838513,
            2130838513,
            2130838513,
            2130838513,
            2130838513,
            2130838513,
    };

    /**
     * Only the last id is used, as the still image after a successful save.
     */
    public static final int[] finishFrames = new int[] {
            2130838519,
            2130838519,
            2130838520,
            2130838521,
            2130838522,
            2130838522,
            2130838522,
            2130838522,
            2130838522,
            2130838523,
            2130838523,
            2130838523,
            2130838524,
            2130838525,
    };

    /**
     * Only the last id is used, as the still image when the save did not succeed.
     */
    public static final int[] cancelFrames = new int[] {
            2130838499,
            2130838502,
            2130838503,
            2130838504,
            2130838505,
            2130838505,
            2130838505,
            2130838506,
            2130838507,
            2130838507,
            2130838500,
            2130838500,
            2130838501,
    };
}
