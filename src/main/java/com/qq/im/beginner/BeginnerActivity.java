/*
 * Runs the beginner-task screen: a vertical pager of sample videos, a circular task picker, a
 * start button and a skip button. doOnCreate fetches the shared BeginnerTaskManager, registers for
 * download callbacks, starts the video-list request whose answer arrives in onGetVideoList, and
 * sizes every view as a fraction of the screen. Picking a task in the circle updates selectedTask,
 * the pager and the button text. Pressing start launches capture for that task, or shows a waiting
 * dialog while its resources download, which onTaskDownloaded later closes. doOnDestroy
 * unregisters the download listener and releases the adapter.
 */
package com.qq.im.beginner;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.qq.im.QIMCameraCaptureActivity;
import com.qq.im.QIMGuideEffectCameraCaptureUnit;
import com.qq.im.beginner.adapter.VideoListAdapter;
import com.qq.im.beginner.data.BeginnerTask;
import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader;
import com.qq.im.beginner.proto.BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener;
import com.qq.im.beginner.view.CircleTaskView;
import com.qq.im.beginner.view.CircleTaskView$OnChildTriggerListener;
import com.qq.im.capture.QIMManager;
import com.qq.story.view.doublepager.VerticalViewPager;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.util.Map;

import unnamed.TaskManagerListener;
import unnamed.VideoListListener;
import unnamed.TouchDismissListener;
import unnamed.ResourceDismissListener;

/**
 * 新手任务拍摄界面
 */
public class BeginnerActivity extends BaseActivity implements View.OnClickListener, BeginnerTaskManager$TaskDownloadListener, BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener,
        CircleTaskView$OnChildTriggerListener {
    /**
     * Shared manager obtained in doOnCreate; every task lookup, name and button text goes through
     * it.
     */
    private BeginnerTaskManager taskManager;
    private VerticalViewPager viewPager;
    private CircleTaskView circleTaskView;
    private Button actionButton;

    // 加载提示
    private QQProgressDialog loadingDialog;
    // 加载资源提示
    private QQProgressDialog resourceDialog;

    //视频列表
    private BeginnerTaskVideoListLoader videoListLoader;
    private VideoListAdapter videoAdapter;

    /**
     * Task type used by the start button, set to 6 in doOnCreate and replaced on each
     * onChildTrigger.
     */
    private int selectedTask;

    private View topView;

    /**
     * 获取任务管理器
     *
     * @return BeginnerTaskManager
     */
    public static BeginnerTaskManager getTaskManager(BeginnerActivity activity) {
        // Static access points to the private manager and to startTask, for code that holds only
        // an instance.
        return activity.taskManager;
    }

    /**
     * 执行任务逻辑，例如拍摄或者获取取景器增强特效
     *
     * @param activity      BeginnerActivity
     * @param type          int type，任务类型
     * @param needIntercept boolean 是否需要拦截操作，如任务资源需要下载
     */
    public static void startTaskFor(BeginnerActivity activity, int type, boolean needIntercept) {
        activity.startTask(type, needIntercept);
    }

    /**
     * 执行任务逻辑，例如拍摄或者获取取景器增强特效
     *
     * @param type          int type，任务类型
     * @param needIntercept boolean 是否需要拦截操作，如任务资源需要下载
     */
    private void startTask(int type, boolean needIntercept) {
        // An unknown type yields null and the method does nothing.
        BeginnerTask task = taskManager.getTask(type);
        if (task != null) {
            // With needIntercept, a task whose resources are not ready shows the waiting dialog
            // instead of starting; without it, capture starts regardless.
            if (needIntercept && !task.isAvailable()) {
                showResourceDialog(type);//资源正在下载
            } else {
                // Launches the capture screen with the guide-effect unit, passing the task object
                // and its type in the arguments.
                QIMCameraCaptureActivity.startCapture(this, QIMGuideEffectCameraCaptureUnit.class.getName(), QIMGuideEffectCameraCaptureUnit.createArguments(10012, task, type));
                if (type == 4) {
                    // 旅游任务需要显示文字loading框
                    showLoadingDialog();
                }
            }
        }
    }

    @Override
    protected boolean doOnCreate(Bundle savedInstanceState) {
        super.doOnCreate(savedInstanceState);

        // Falls back to the application runtime when the base class has not set app.
        if (app == null) {
            app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        }
        this.mActNeedImmersive = false;
        // Lollipop and later get transparent system bars from applyImmersiveFlags; older releases
        // use the base class's immersive status setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyImmersiveFlags();
        } else {
            setImmersiveStatus();
        }
        setContentView(2130903320);

        // 初始化 默认启动第六个任务
        selectedTask = 6;

        // 初始化数据
        taskManager = (BeginnerTaskManager) QIMManager.getInstance().getManager(18);
        // The manager comes from QIMManager through a cast. The download listener is registered
        // before initTasks and refreshTasks run, so any download callback they trigger reaches
        // this activity.
        taskManager.checkTaskDone(new TaskManagerListener(this));
        taskManager.addDownloadListener(this);
        taskManager.initTasks();
        videoListLoader = new BeginnerTaskVideoListLoader();
        // The loader answers through onGetVideoList; the do-task flag reply goes to a separate
        // listener that holds this activity.
        videoListLoader.sendRequest(this);
        videoListLoader.requestDoTaskFlag(new VideoListListener(this));

        // 初始化ViewPager
        viewPager = (VerticalViewPager) findViewById(2131298036);
        topView = findViewById(2131297049);
        // When the status bar height reads 0, 38dp converted to pixels is used as the top padding
        // instead.
        int statusbar = ImmersiveUtils.getStatusBarHeight(this);
        if (statusbar == 0) {
            statusbar = ScreenUtil.dip2px(38.0F);
        }
        topView.setPadding(0, statusbar, 0, 0);
        // The adapter is both the pager's data source and its page-change listener, so it tracks
        // the visible page itself.
        videoAdapter = new VideoListAdapter(app, this, viewPager);
        viewPager.setAdapter(videoAdapter);
        viewPager.setOnPageChangeListener(videoAdapter);

        // 初始化环形任务控件
        circleTaskView = (CircleTaskView) findViewById(2131298040);
        circleTaskView.setOnChildTriggerListener(this);

        // 初始化开始任务按钮
        actionButton = (Button) findViewById(2131298041);
        // Shows the text for the default task 6 until a task is picked.
        actionButton.setText(taskManager.getStartButtonText(selectedTask));
        actionButton.setOnClickListener(this);
        bindTouchListener(actionButton);

        // 初始化skip按钮
        View skip = findViewById(2131297580);
        skip.setOnClickListener(this);
        bindTouchListener(skip);
        taskManager.refreshTasks();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        // Margins scale with screen height: on a 1920-pixel-tall screen the top view gets 96
        // pixels, and the circle gets 201 above and 115 below.
        layoutParams.topMargin = (int) (ScreenUtil.screenHeight * 0.05f);
        topView.setLayoutParams(layoutParams);

        layoutParams = (ViewGroup.MarginLayoutParams) circleTaskView.getLayoutParams();
        layoutParams.topMargin = (int) (ScreenUtil.screenHeight * 0.105f);
        layoutParams.bottomMargin = (int) (ScreenUtil.screenHeight * 0.06f);
        circleTaskView.setLayoutParams(layoutParams);

        View tipsParent = findViewById(2131297215);
        layoutParams = (ViewGroup.MarginLayoutParams) tipsParent.getLayoutParams();
        // The tip margins scale with screen width instead, e.g. 99 and 103 pixels on a 1080-wide
        // screen.
        layoutParams.topMargin = (int) (ScreenUtil.screenWidth * 0.09225f);
        layoutParams.bottomMargin = (int) (ScreenUtil.screenWidth * 0.0956f);
        tipsParent.setLayoutParams(layoutParams);

        layoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
        layoutParams.width = (int) (ScreenUtil.screenWidth * 0.53f);
        // Height is the page width times 712/400 plus the top and bottom padding; the last term is
        // multiplied by 0 and adds nothing. On a 1080-wide screen: width 572, height 1018.87 +
        // 291.6 = 1310, leaving about 1020 pixels of page between the 145-pixel paddings.
        layoutParams.height = (int) (ScreenUtil.screenWidth * 712 * 0.53f / 400.0f + 2.0f * (ScreenUtil.screenWidth * 0.135f) + ((int) (ScreenUtil.screenWidth * 0.07f)) * 0);
        // Gap between pages is 7% of the width, 75 pixels at 1080.
        viewPager.setPageMargin((int) (ScreenUtil.screenWidth * 0.07f));
        boolean fix = false;
        // A brand match adds 1 pixel of right padding; every other device gets 0.
        if (Build.BRAND.toLowerCase().contains("huawei")) {
            fix = true;
        }
        viewPager.setPadding(0, (int) (ScreenUtil.screenWidth * 0.135f), fix ? 1 : 0, (int) (ScreenUtil.screenWidth * 0.135f));
        viewPager.setLayoutParams(layoutParams);

        View viewPageCover = findViewById(2131298037);
        // The cover is given the pager's own LayoutParams object, so it shares the pager's
        // computed height and margins, with the width set again to the same 53%.
        layoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
        layoutParams.width = (int) (ScreenUtil.screenWidth * 0.53f);
        viewPageCover.setLayoutParams(layoutParams);

        View firstTaskBg = findViewById(2131298038);
        layoutParams = (ViewGroup.MarginLayoutParams) firstTaskBg.getLayoutParams();
        layoutParams.width = (int) (ScreenUtil.screenWidth * 0.53f);
        // Task backgrounds are 53% of the width wide and 8.8% of it tall, 572 by 95 pixels at
        // 1080.
        layoutParams.height = (int) (ScreenUtil.screenWidth * 0.088f);
        firstTaskBg.setLayoutParams(layoutParams);

        View secondTaskBg = findViewById(2131298039);
        layoutParams = (ViewGroup.MarginLayoutParams) secondTaskBg.getLayoutParams();
        layoutParams.width = (int) (ScreenUtil.screenWidth * 0.53f);
        layoutParams.height = (int) (ScreenUtil.screenWidth * 0.088f);
        secondTaskBg.setLayoutParams(layoutParams);

        //report
        StoryReportor.report("novice_task", "exp_top", 0, 0, new String[0]);
        return true;
    }

    @Override
    protected void doOnResume() {
        super.doOnResume();
        // Playback follows the lifecycle: the adapter resumes and pauses with the activity and is
        // released on destroy.
        videoAdapter.resume();
    }

    @Override
    protected void doOnPause() {
        super.doOnPause();
        videoAdapter.pause();
    }

    @Override
    protected void doOnDestroy() {
        super.doOnDestroy();
        // After release the listener is removed and the adapter nulled; the null check in
        // onGetVideoList then ignores a late reply.
        videoAdapter.release();
        // 取消下载监听
        taskManager.removeDownloadListener(this);
        videoAdapter = null;
    }

    /**
     * 设置透明的状态栏和导航栏
     */
    public void applyImmersiveFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lays content under both the status and the navigation bar, then paints them
            // transparent. FLAG_TRANSLUCENT_STATUS is cleared because setStatusBarColor only takes
            // effect without it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |//0x200
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);// 0x400
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//0x80000000
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//  0x04000000
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /******************************************** -- 实现实现onGetBeginnerTaskVideoList接口 -- ************************************************************************************************************/
    @Override
    public void onGetVideoList(Map map, ErrorMessage msg) {
        // msg must be non-null, since it is dereferenced both for logging and for the success
        // check.
        if (QLog.isColorLevel()) {
            QLog.d("BeginnerActivity", 2, "onGetBeginnerTaskVideoList, msg = " + msg.toString());
        }
        // The adapter gets data only for a successful, non-empty reply while the manager exists;
        // failures and empty maps leave the pager unchanged.
        if (taskManager != null && msg.isSuccess() && map != null && !map.isEmpty()) {
            if (videoAdapter != null) {
                videoAdapter.setData(map);
            }
        }
    }

    /******************************************** -- 实现点击事件监听 -- ************************************************************************************************************/
    @Override
    public void onClick(View v) {
        // Only skip and start are handled. Skip reports and closes the screen. Start reports the
        // selected type and starts it with interception, so missing resources show the waiting
        // dialog.
        switch (v.getId()) {
            case 2131297580://skip
                StoryReportor.report("novice_task", "skip", 0, 0, new String[0]);
                finish();
                break;

            case 2131298041://start
                StoryReportor.report("novice_task", "start", 0, 0, new String[]{String.valueOf(selectedTask)});
                startTask(selectedTask, true);
                break;
        }
    }

    @Override
    public void onChildTrigger(View child, int index, int type, MotionEvent event) {
        // Types 1 to 5 each map to a report name. Any other type, such as the default 6, sends no
        // report but still updates the pager and the button.
        selectedTask = type;
        //report
        String src = "";
        switch (selectedTask) {
            case 1:
                src = "task_food";
                break;
            case 2:
                src = "task_life";
                break;
            case 3:
                src = "task_selfie";
                break;
            case 5:
                src = "task_idol";
                break;
            case 4:
                src = "task_tour";
                break;
        }
        if (!TextUtils.isEmpty(src)) {
            StoryReportor.report("novice_task", src, 0, 0, new String[0]);
        }
        // 视频列表对应页面
        videoAdapter.setDataType(selectedTask);
        if (actionButton != null) {
            actionButton.setText(taskManager.getStartButtonText(selectedTask));
        }
    }

    private void bindTouchListener(View view) {
        // Each bound view gets its own touch listener holding this activity.
        view.setOnTouchListener(new TouchDismissListener(this));
    }

    /**
     * 显示资源加载提示框
     */
    private void showResourceDialog(int type) {
        // Built once and reused; the message and the dismiss listener are reset on each call, so
        // the listener carries the latest requested type.
        if (resourceDialog == null) {
            resourceDialog = new QQProgressDialog(this, getTitleBarHeight());
        }
        resourceDialog.setMessage("“" + taskManager.getTaskName(type) + "” 资源正在加载，请稍候");
        resourceDialog.setCancelable(true);
        resourceDialog.setOnDismissListener(new ResourceDismissListener(this, type));
        resourceDialog.show();
    }

    /**
     * 关闭资源加载提示框
     */
    private void dismissResourceDialog() {
        // Does nothing when the resource dialog was never shown.
        if (resourceDialog != null) {
            resourceDialog.dismiss();
        }
    }

    /**
     * 显示loading 框
     */
    private void showLoadingDialog() {
        // Created once with a fixed message, then shown again on later calls.
        if (loadingDialog == null) {
            loadingDialog = new QQProgressDialog(this, getTitleBarHeight());
            loadingDialog.setMessage("正在加载，请稍后...");
        }
        loadingDialog.show();
    }

    /**
     * 界面不可见时关闭loading框
     */
    @Override
    protected void doOnStop() {
        super.doOnStop();
        // Only the loading dialog is closed here; the resource dialog is left as it is.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /******************************************** -- 实现实现BeginnerTaskManager接口 -- ************************************************************************************************************/
    @Override
    public void onTaskDownloadStart(BeginnerTask task) {

    }

    /**
     * Progress and error callbacks, like the start callback, are ignored; only completion closes
     * the dialog.
     */
    public void onTaskDownloadProgress(BeginnerTask task, int progress) {

    }

    @Override
    public void onTaskDownloadError(BeginnerTask task, int errorCode) {
    }

    /**
     * Any finished task closes the resource dialog, whichever type it was opened for.
     */
    @Override
    public void onTaskDownloaded(BeginnerTask task) {
        // 如果下载结束了，则取消loading对话框
        dismissResourceDialog();
    }
}
