/*
 * Shows the beginner-task page. doOnCreate stacks a header, a two-column grid of task cards and a
 * bottom spacer in one RecyclerView, then starts task loading and downloading, the task video
 * request and avatar loading, and registers the publish receiver. Downloaded tasks reach
 * onTaskDownloaded and are kept in taskList in task-id order. A video or photo returned to
 * doOnActivityResult marks the matching task done, enables the submit button and changes the
 * action label. A click on the label or button reports, persists the finished flags and closes the
 * page; doOnDestroy undoes the registrations made at creation.
 */
package com.qq.im.beginner;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.friendstory.view.BottomAdapter;
import com.qq.im.beginner.data.BeginnerTask;
import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader;
import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener;
import com.qq.im.beginner.view.BeginnerHeaderAdapter;
import com.qq.im.beginner.view.TaskCardAdapter;
import com.qq.im.capture.QIMManager;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager;
import com.tencent.biz.qqstory.model.StoryConfigManager;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.statistics.MTAReportController;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.EmptyClickListener;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.vlayout.DelegateAdapter;
import com.tencent.widget.vlayout.VirtualLayoutManager;
import com.tencent.widget.vlayout.layout.GridLayoutHelper;
import com.tencent.widget.vlayout.layout.LinearLayoutHelper;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.RefreshTaskListRunnable;
import unnamed.TaskScrollListener;
import unnamed.UpdateSelfFaceRunnable;
import unnamed.VideoListCallback;

/**
 * 首页引导
 */
public class NewBeginnerActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, BeginnerTaskManager$TaskDownloadListener
        ,BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener,IEventReceiver
{
    private Button submitButton;
    private TextView actionText;
    /**
     * Set only by doOnActivityResult and read by updateSubmitButton to choose the button's look
     * and enabled state.
     */
    private boolean taskCompleted;
    /**
     * Bound to the main looper with this activity as callback, so every message sent to it runs in
     * handleMessage on the UI thread.
     */
    private Handler handler;
    private TaskCardAdapter taskCardAdapter;
    private BeginnerHeaderAdapter headerAdapter;
    private BeginnerTaskManager taskManager;
    private BeginnerTaskVideoListLoader videoListLoader;
    /**
     * Set near the end of doOnCreate; onClick subtracts it from the current time to report elapsed
     * milliseconds.
     */
    private long startTime;
    private static final int cardHeightPx = ViewUtils.dpToPx(50.0f);
    /**
     * Kept sorted by ascending task id by addTask; the same list instance is handed to
     * taskCardAdapter on every add.
     */
    List taskList = new ArrayList(12);
    private BottomAdapter bottomAdapter;
    StoryManager storyManager;
    private View blankView;
    /**
     * Built at field initialisation, so it exists before doOnCreate registers it and before
     * getVideoPath reads its map.
     */
    protected NewBeginnerActivity$StoryVideoPublishStatusReceiver publishStatusReceiver = new NewBeginnerActivity$StoryVideoPublishStatusReceiver(this, this);
    private QQProgressDialog loadingDialog;
    private QQProgressDialog progressDialog;
    private View backgroundView;
    private View maskView;
    private int maxTaskCount;
    private ImageView faceImage;
    private final RecyclerView.OnScrollListener scrollListener = new TaskScrollListener(this);

    public static int getCardHeight() {
        return cardHeightPx;
    }

    /**
     * Static accessors take the activity as an argument, giving code that holds an activity
     * reference access to its private handler, adapter and overlay.
     */
    public static Handler getHandler(NewBeginnerActivity activity) {
        return activity.handler;
    }

    public static TaskCardAdapter getTaskCardAdapter(NewBeginnerActivity activity) {
        return activity.taskCardAdapter;
    }

    public static void updateOverlay(NewBeginnerActivity activity, boolean visiable, float alpha) {
        activity.setOverlay(visiable, alpha);
    }

    @Override
    protected boolean doOnCreate(Bundle savedInstanceState) {
        super.doOnCreate(savedInstanceState);
        // Falls back to the application's runtime when the base class has not set app.
        if (app == null) {
            app = ((QQAppInterface) BaseApplicationImpl.getApplication().getRuntime());
        }
        setContentView(2130903316);
        handler = new Handler(Looper.getMainLooper(), this);

        faceImage = (ImageView) findViewById(2131298020);
        actionText = (TextView) findViewById(2131297580);
        actionText.setOnClickListener(this);
        // onClick compares the label against this exact text to tell a skip from a completion, so
        // both places must change together.
        actionText.setText("跳过");

        submitButton = (Button) findViewById(2131298019);
        submitButton.setOnClickListener(this);
        // updateSubmitButton changes only the background and enabled state, never the visibility.
        submitButton.setVisibility(View.INVISIBLE);

        blankView = findViewById(2131297049);
        blankView.setOnClickListener(new EmptyClickListener());
        maskView = findViewById(2131297075);
        backgroundView = findViewById(2131297324);
        RecyclerView recycleView = (RecyclerView) findViewById(2131297322);

        VirtualLayoutManager subAdapters = new VirtualLayoutManager(this);
        recycleView.setLayoutManager(subAdapters);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycleView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(2, 12);
        // Lays out 600 extra pixels beyond the visible area so cards are bound before they scroll
        // into view.
        subAdapters.setExtraLayoutSpace(600);
        DelegateAdapter adapter = new DelegateAdapter(subAdapters, true);

        recycleView.addOnScrollListener(scrollListener);
        recycleView.setAdapter(adapter);

        // The order in which sub-adapters are added is their order on screen: header, then cards,
        // then bottom.
        List subAdapter = new LinkedList(); // header
        headerAdapter = new BeginnerHeaderAdapter(this, this.createLinearHelper());
        subAdapter.add(headerAdapter);

        // content
        taskCardAdapter = new TaskCardAdapter(this, this.createGridHelper());
        subAdapter.add(taskCardAdapter);

        // bottom
        bottomAdapter = new BottomAdapter(this, this.createLinearHelper());
        bottomAdapter.setHeight(20);
        subAdapter.add(bottomAdapter);

        adapter.setAdapters(subAdapter);
        this.maxTaskCount = 6;
        taskManager = (BeginnerTaskManager) QIMManager.getInstance().getManager(18);
        headerAdapter.setTitle(taskManager.getConfigValue("task_theme"));
        headerAdapter.setSubtitle(taskManager.getConfigValue("task_tip"));
        // Registered before loadTasks and downloadTasks are called, so their download callbacks
        // can reach onTaskDownloaded.
        taskManager.addTaskDownloadListener(this);
        taskManager.loadTasks();

        storyManager = (StoryManager) SuperManager.getInstance().getManager(5);
        videoListLoader = new BeginnerTaskVideoListLoader();
        videoListLoader.sendRequest(this);
        videoListLoader.requestDoTaskFlag(new VideoListCallback(this));

        taskManager.downloadTasks();
        QIMReportController.report(DOVReportItem.create().setSlotL("new_task").setSlotM("page").setSlotN("exp"));
        startTime = System.currentTimeMillis();
        // Registered here and unregistered in doOnDestroy; while registered, the receiver fills
        // the path map that getVideoPath reads.
        Dispatchers.get().registerSubscriber(publishStatusReceiver);
        SharedPreUtils.setBeginnerTaskEntered(this, this.getCurrentAccountUin(), Boolean.valueOf(true));
        updateSelfFace();

        taskManager.onPageCreated();

        return true;
    }

    protected void doOnResume() {
        super.doOnResume();
        // Runs on every resume, as well as after creation, and pending uploads resume and the
        // avatar is refreshed.
        StoryVideoUploadManager.resumeUploads("NewBeginnerActivity onResume");
        updateSelfFace();
    }


    @Override
    protected void doOnPause() {
        super.doOnPause();
    }

    @Override
    protected void doOnDestroy() {
        super.doOnDestroy();
        Dispatchers.get().unRegisterSubscriber(publishStatusReceiver);
        taskManager.removeTaskDownloadListener(this);
        taskManager.onPageDestroyed();
    }

    @Override
    public void onGetVideoList(Map videos, ErrorMessage msg) {
        if (QLog.isColorLevel()) {
            QLog.d("NewBeginnerActivity", 2, "onGetBeginnerTaskVideoList, msg = " + msg.toString());
        }

        if (QLog.isColorLevel()) {
            QLog.d("NewBeginnerActivity", 2, "videos" + videos.size());
        }

    }

    /**
     * Skipped until doOnCreate has built taskCardAdapter. Example: with ids [1,3,5], adding 4
     * stops at 5 (index 2) and gives [1,3,4,5]; adding 7 finds no larger id and appends. The
     * comparison is strict, so an equal id goes after the existing one and a duplicate id yields a
     * second entry.
     */
    public void addTask(BeginnerTask taskModel) {
        if (taskList != null && taskCardAdapter != null) {
            int taskId = taskModel.getId();
            boolean hasAdd = false;

            // keep the list ordered by task id
            for (int i = 0; i < taskList.size(); ++i) {
                if (taskId < ((BeginnerTask) taskList.get(i)).getId()) {
                    taskList.add(i, taskModel);
                    hasAdd = true;
                    break;
                }
            }

            if (!hasAdd) {
                taskList.add(taskModel);
            }

            taskCardAdapter.setItems(taskList);
            // runOnUiThread runs the refresh at once when already on the UI thread and otherwise
            // posts it there.
            runOnUiThread(new RefreshTaskListRunnable(this));
            updateSelfFace();
        }
    }

    private GridLayoutHelper createGridHelper() {
        // Two columns with equal weights and 20dp side margins.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setMarginLeft(AIOUtils.dpToPx(20.0f, getResources()));
        helper.setMarginRight(AIOUtils.dpToPx(20.0F, getResources()));
        helper.setColumnWeights(new float[]{50f, 50f});

        if (QLog.isColorLevel()) {
            QLog.d("NewBeginnerActivity", 2, " "
                    + this.getResources().getDisplayMetrics().widthPixels + " "
                    + this.getResources().getDisplayMetrics().density
                    + " " + this.getResources().getDisplayMetrics().densityDpi
                    + " " + this.getResources().getDisplayMetrics().scaledDensity);
        }

        // Example: at density 3.0 cards get both a 13dp horizontal and a 13dp vertical gap, while
        // at 2.0 they get only the vertical gap.
        if (this.getResources().getDisplayMetrics().density >= 2.85) {
            helper.setHGap(AIOUtils.dpToPx(13.0f, this.getResources()));
        }

        helper.setVGap(AIOUtils.dpToPx(13.0f, this.getResources()));

        return helper;
    }

    private LinearLayoutHelper createLinearHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        helper.setBgColor(-1);
        return helper;
    }

    /**
     * When shown, background alpha is capped at 0.97 while the mask takes the raw value: alpha 1.0
     * gives 0.97 and 1.0, and 0.5 gives 0.5 for both. Hiding clears the background and hides the
     * mask, and leaves both alphas unchanged.
     */
    private void setOverlay(boolean visiable, float alpha) {
        if (visiable) {
            backgroundView.setBackgroundResource(2130844204);
            maskView.setVisibility(View.VISIBLE);
            backgroundView.setAlpha(alpha > 0.97f ? 0.97f : alpha);
            maskView.setAlpha(alpha);
        } else {
            backgroundView.setBackgroundResource(0);
            maskView.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297580:
            case 2131298019:
                // The label still holds its initial text unless doOnActivityResult replaced it, so
                // an unchanged label reports a skip and a changed one reports completion with the
                // elapsed time.
                if (actionText.getText().toString().compareTo("跳过") == 0) {
                    QIMReportController.report(DOVReportItem.create().setSlotL("new_task").setSlotM("page").setSlotN("skip"));
                } else {
                    QIMReportController.report(DOVReportItem.create().setSlotL("new_task").setSlotM("task_done").setSlotN("done"));
                    QIMReportController.report(DOVReportItem.create().setSlotL("new_task").setSlotM("task_done").setSlotN("time").setSlotU("" + (System.currentTimeMillis() - startTime)));
                    MTAReportController.getInstance(this).reportKVEvent("NOVICE_TASK_FINISH", null);
                }
                ((StoryConfigManager) SuperManager.getInstance().getManager(10)).setConfig("key_beginnertask_idx", true);
                ((BeginnerTaskManager) QIMManager.getInstance().getManagerById(18)).finishBeginnerTasks();
                SharedPreUtils.setBeginnerTaskFinished(this, this.getCurrentAccountUin(), Boolean.valueOf(true));
                SharedPreUtils.setBeginnerGuideFinished(this, this.getCurrentAccountUin(), Boolean.valueOf(true));
                ((BestFriendManager) QIMManager.getInstance().getManager(22)).setSyncTime(0L);
                finish();
                break;
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void doOnStop() {
        super.doOnStop();
        if (null!=progressDialog){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onTaskDownloadStart(BeginnerTask taskModel) {

    }

    @Override
    public void onTaskDownloaded(BeginnerTask taskModel) {
        // No-op while loadingDialog is null.
        dismissLoading();
        addTask(taskModel);
        if (QLog.isColorLevel()) {
            QLog.d("NewBeginnerActivity", 2, "download task item: " + taskModel.getId());
        }

    }

    @Override
    public void onTaskDownloadError(BeginnerTask taskModel, int request_id) {

    }

    @Override
    public boolean isValidate() {
        // Always true, so the download listener is never treated as invalid by this page.
        return true;
    }

    @Override
    public void doOnBackPressed() {
    }

    public String getVideoPath(String vid) {
        // Returns null for a vid the receiver has not recorded; the empty string is returned only
        // when the receiver field is null.
        return this.publishStatusReceiver != null ? (String) this.publishStatusReceiver.pathMap.get(vid) : "";
    }

    private void updateSubmitButton() {
        if (taskCompleted) {
            // Enabled with one background when a task is completed, disabled with another
            // otherwise.
            submitButton.setBackground(getResources().getDrawable(2130838659));
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackground(getResources().getDrawable(2130838663));
            submitButton.setEnabled(false);
        }
    }

    public void updateSelfFace() {
        if (QLog.isColorLevel()) {
            QLog.i("NewBeginnerActivity", 2, "updateSelfFace");
        }
        String uin = this.getCurrentAccountUin();
        // postAtFrontOfQueue puts the avatar load ahead of work already queued on the shared
        // sub-thread handler; it is requested on create, on each resume and after each added task.
        ThreadManager.getSubThreadHandler().postAtFrontOfQueue(new UpdateSelfFaceRunnable(this, uin));
    }

    protected void doOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.doOnActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            // Defaults to -1 when the extra is absent, and -1 matches no task id unless a task
            // uses that id.
            int taskId = data.getIntExtra("beginnertaskid", -1);

            PublishParam param = (PublishParam) data.getParcelableExtra(PublishParam.EXTRA_KEY);
            // A returned PublishParam is handled first and returns early; only without one is the
            // single-photo path checked.
            if (param != null) {
                String thumbPath = param.thumbPath;
                String vid = param.vid;
                int index = 0;
                while (index < taskList.size()) {
                    BeginnerTask task = (BeginnerTask) taskList.get(index);
                    if (task.getId() == taskId) {
                        // If the store has the vid, it is marked as a beginner video, saved and
                        // attached to the task; otherwise the task gets a placeholder item
                        // carrying only the thumbnail path.
                        StoryVideoItem item = storyManager.getVideo(vid);
                        if (item != null) {
                            item.mIsBeginnerTaskVideo = true;
                            storyManager.saveVideo(item);
                            task.storyVideoItem = item;
                            task.getMeta().setDone(true);
                        } else {
                            task.storyVideoItem = new StoryVideoItem();
                            task.storyVideoItem.mVideoLocalThumbnailPath = thumbPath;
                            task.getMeta().setDone(true);
                        }
                        // Remove-then-add at the same index keeps the list order before the
                        // adapter is notified.
                        taskList.remove(index);
                        taskList.add(index, task);
                        taskCardAdapter.notifyDataSetChanged();
                        break;
                    }
                    ++index;
                }
                // Set after the loop, so the page counts as completed even when no task id
                // matched, for example when taskId is -1.
                taskCompleted = true;
                updateSubmitButton();
                // Replacing the initial label switches onClick from the skip report to the
                // completion report.
                actionText.setText("完成");

                if (QLog.isColorLevel()) {
                    QLog.d("NewBeginnerActivity", 2, "doOnActivityResult" + requestCode + " " + resultCode + " " + taskId + " " + thumbPath + " " + vid);
                }
                return;
            }

            String photoPath = data.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
            // Same handling as the video case, but the task always gets a placeholder item because
            // a photo has no stored video.
            if (!TextUtils.isEmpty(photoPath)) {
                for (int index = 0; index < taskList.size(); ++index) {
                    BeginnerTask task = (BeginnerTask) taskList.get(index);
                    if (task.getId() == taskId) {
                        task.storyVideoItem = new StoryVideoItem();
                        task.storyVideoItem.mVideoLocalThumbnailPath = photoPath;
                        task.getMeta().setDone(true);
                        taskList.remove(index);
                        taskList.add(index, task);
                        taskCardAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                this.taskCompleted = true;
                this.actionText.setText("完成");
                updateSubmitButton();
                if (QLog.isColorLevel()) {
                    QLog.d("NewBeginnerActivity", 2, "doOnActivityResult single Photo" + requestCode + " " + resultCode + " " + taskId + " " + photoPath);
                }

                return;
            }
        } else if (QLog.isColorLevel()) {
            QLog.d("NewBeginnerActivity", 2, "doOnActivityResult-null" + requestCode + " " + resultCode);
        }

    }

    /**
     * Message what 0 carries the new avatar drawable in obj; any other what is ignored.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Drawable oldDrawable = faceImage.getDrawable();

                if (oldDrawable != null && (oldDrawable instanceof FaceDrawable)) {
                    // The old FaceDrawable is cancelled only when it is a different object from
                    // the new one, so re-posting the same drawable keeps it running.
                    if (!oldDrawable.equals(msg.obj)) {
                        ((FaceDrawable) oldDrawable).cancel();
                    }
                }

                faceImage.setImageDrawable((Drawable) msg.obj);
        }

        // Returning false lets the Handler's own handleMessage run as well, and the plain Handler
        // built in doOnCreate does nothing there.
        return false;
    }
}
