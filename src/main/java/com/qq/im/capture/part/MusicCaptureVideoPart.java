/*
 * Connects the music player (manager 8) and the combo manager (manager 5) to this part's
 * lifecycle, and handles picking music. startMusic plays a playable item at once. Otherwise it
 * records the item as selectedMusic, asks for a download and posts a 15-second timeout (message
 * 6). A successful download removes that timeout and posts message 1, whose handler plays
 * selectedMusic, paused if the activity is not resumed. onStop and saveState record the current
 * music in savedMusicInfo, and onActivityResult restores it when the user cancels. A successful
 * filter, combo, beginner-task or template apply resets the music.
 */
package com.qq.im.capture.part;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.qq.im.QQFilterRenderManagerHolder;
import com.qq.im.beginner.data.BeginnerTaskSet;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboManager;
import com.qq.im.capture.data.CaptureComboManager$CaptureComboListener;
import com.qq.im.capture.data.ComboSet;
import com.qq.im.capture.data.FilterSet;
import com.qq.im.capture.data.TemplateSet;
import com.qq.im.capture.music.MusicDownloadListener;
import com.qq.im.capture.music.MusicPlayerSceneListener;
import com.qq.im.capture.music.QimMusicPlayer;
import com.qq.im.capture.view.MusicProviderView;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools$ComboFilterData;
import com.qq.im.capture.data.MusicItemInfo;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;

import mqq.app.AppActivity;
import mqq.app.BaseActivity;

/**
 * 视频录制界面的音乐相关功能模块
 * 负责音乐选择展示逻辑等操作
 */
@SuppressWarnings({"unused", "DefaultFileTemplate"})
public class MusicCaptureVideoPart extends CaptureVideoPart
        implements Handler.Callback, CaptureComboManager$CaptureComboListener {

    /** 选中的音乐 */
    public MusicItemInfo selectedMusic;
    /**是否保留音乐播放位置*/
    private boolean keepPlayPosition;
    /** onStop或保存状态时记录的音乐信息*/
    private MusicItemInfo savedMusicInfo;
    /** 处理消息 */
    WeakReferenceHandler handler;
    /** 场景监听器 */
    MusicPlayerSceneListener sceneListener;
    /** 下载监听器 */
    MusicDownloadListener downloadListener;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onRestore(Bundle savedInstanceState) {
        super.onRestore(savedInstanceState);
        QimMusicPlayer player = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        if (player != null) {
            // Removing before adding keeps this part's listener from being registered twice when
            // onRestore runs again or after onStart. The combo listener below follows the same
            // pattern.
            player.removeSceneListener(sceneListener);
            player.addSceneListener(sceneListener);
            player.setSceneType(QQFilterRenderManagerHolder.sceneType);
        }
        CaptureComboManager manager = (CaptureComboManager) QIMManager.get(5);
        if (manager != null) {
            manager.removeComboListener(this);
            manager.addComboListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters both listeners added in onRestore and onStart before the base class clears
        // app.
        QimMusicPlayer player = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        if (player != null) {
            player.removeSceneListener(sceneListener);
        }
        CaptureComboManager manager = (CaptureComboManager) QIMManager.get(5);
        if (manager != null) {
            manager.removeComboListener(this);
        }
        super.onDestroy();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onStart() {
        super.onStart();
        CaptureComboManager manager = (CaptureComboManager) QIMManager.get(5);
        if (manager != null) {
            // onStop removes the combo listener, so it is registered again each time the screen
            // starts.
            manager.removeComboListener(this);
            manager.addComboListener(this);
        }
        // 拍摄界面恢复后，重置音乐
        QimMusicPlayer musicPlayer = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        // This runs only when keepPlayPosition is set. A current item whose mRecognitionOffset is
        // -1 is replayed through replayMusic(0); other items are left as they are.
        if (musicPlayer != null && keepPlayPosition) {
            MusicItemInfo info = musicPlayer.getCurrentMusic();
            if (info != null && info.mRecognitionOffset == -1) {
                musicPlayer.replayMusic(0);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (QIMManager.getInstance().hasManager(5)) {
            ((CaptureComboManager) QIMManager.getInstance().getManager(5)).removeComboListener(this);
        }

        // The current item is recorded before pausing so that a cancelled activity result can
        // restore it. It may be null when nothing is current.
        QimMusicPlayer musicPlayer = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        if (musicPlayer != null) {
            // 保存播放音乐信息
            savedMusicInfo = musicPlayer.getCurrentMusic();
            if (QLog.isColorLevel()) {
                QLog.d("MusicCaptureVideoPart", 2, "onStop  mSaveMusicInfo=" + (savedMusicInfo == null ? savedMusicInfo : savedMusicInfo.title));
            }
            musicPlayer.pauseMusic(0);
        }
    }

    @Override
    public void onAccountChanged() {
        // The base call refreshes app from the current runtime before the scene listener is added
        // to player 8.
        super.onAccountChanged();
        if (QLog.isColorLevel()) {
            QLog.i("MusicCaptureVideoPart", 2, "onAccountChanged");
        }
        ((QimMusicPlayer) QIMManager.getInstance().getManager(8)).addSceneListener(sceneListener);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result is handled. With no saved music the player is stopped. With
        // saved music, the item is replayed from 0 when keepPlayPosition is set; otherwise it is
        // only made current, without playing.
        QimMusicPlayer player = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        // 取消返回时恢复之前的音乐
        if (resultCode == Activity.RESULT_CANCELED && player != null) {
            if (savedMusicInfo == null) {
                // 原来就没有选择音乐
                player.stopMusic(0);
            } else if (savedMusicInfo != null) {
                // 重新设置之前的音乐
                if (keepPlayPosition) {
                    player.playMusic(savedMusicInfo, 0);
                }else{
                    player.setCurrentMusic(savedMusicInfo);
                }

            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        QimMusicPlayer musicPlayer = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        if (musicPlayer != null) {
            // Clearing selectedMusic means that if a download finishes after the pause and posts
            // message 1, startMusic gets null and only logs.
            musicPlayer.stopMusic(0);
        }
        selectedMusic = null;
        MusicProviderView.isActive = false;
    }
    
    @SuppressWarnings("ConstantConditions")
    @Override
    protected Bundle saveState() {
        // A bundle is always returned, possibly empty, so the container keeps an entry for this
        // part even when there is no music.
        Bundle bundle = new Bundle();
        QimMusicPlayer musicPlayer = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        if (musicPlayer != null) {
            // This refreshes savedMusicInfo from the player. When the player is absent, the value
            // recorded by the last onStop is saved instead.
            savedMusicInfo = musicPlayer.getCurrentMusic();
        }
        if (savedMusicInfo != null) {
            if (QLog.isColorLevel()) {
                QLog.i("MusicCaptureVideoPart", 2, "save music" + savedMusicInfo.title);
            }
            bundle.putParcelable("select_music", savedMusicInfo);
        }
        return bundle;
    }
    
    @SuppressWarnings("ConstantConditions")
    public void startMusic(MusicItemInfo itemInfo, boolean isViewPaused) {
        if (itemInfo == null) {
            if (QLog.isColorLevel()) {
                QLog.d("MusicCaptureVideoPart", 2, "startMusic itemInfo=null");
            }
        } else {
            QimMusicPlayer musicPlayer = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
            // checkMusicCanPlay decides the path: playable items skip the download. When the
            // player is missing, neither branch runs and nothing happens.
            if (musicPlayer != null && QimMusicPlayer.checkMusicCanPlay(itemInfo)) {
                // 无需下载，直接播放。
                if (!isViewPaused) {
                    musicPlayer.playMusic(itemInfo, 0);
                } else {
                    // With the view paused, the item only becomes current. The provider listener
                    // is told false (not playing), because !isViewPaused is false in this branch.
                    musicPlayer.setCurrentMusic(itemInfo);
                    if (providerListener != null) {
                        providerListener.onMusicStateChanged(!isViewPaused);
                    }
                }
                if (QLog.isColorLevel()) {
                    QLog.d("MusicCaptureVideoPart", 2, "startMusic checkMusicCanPlay mCaptureScene SCENE_CAPTURE");
                }
            } else if (musicPlayer != null) {
                // 需要下载音乐之后才能播放
                selectedMusic = itemInfo;
                // selectedMusic is what message 1 later plays, so picking another item before this
                // download finishes changes what gets played.
                musicPlayer.requestDownload(itemInfo, downloadListener);
                // Drops any earlier timeout for this same item, so repeated picks leave a single
                // pending 15000 ms timeout. The item is the message object, which is also the
                // token that onFinish removes by.
                handler.removeCallbacksAndMessages(itemInfo);
                Message timeOutMsg = Message.obtain(handler, 6, (Object) itemInfo);
                // 超时时间
                handler.sendMessageDelayed(timeOutMsg, 15000L);
                if (QLog.isColorLevel()) {
                    QLog.d("MusicCaptureVideoPart", 2, "startMusic requestDownLoadMusicInfo SCENE_CAPTURE");
                }
            }
        }
    }

    // This and the other three apply callbacks behave alike. After a successful apply the player's
    // music is reset; a failed apply leaves it alone.
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onFilterSetApplied(FilterSet filter, boolean isSuccess, int parentPosition, Bundle extraBundle) {
        QimMusicPlayer musicPlayer = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        if (isSuccess && musicPlayer != null) {
            musicPlayer.resetMusic();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onComboSetApplied(ComboSet combo, boolean isSuccess, int parentPosition, Bundle extraBundle) {
        QimMusicPlayer musicPlayer = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        if (isSuccess && musicPlayer != null) {
            musicPlayer.resetMusic();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBeginnerTaskSetApplied(BeginnerTaskSet beginnerTaskSet, boolean isSuccess, int parentPosition, Bundle extraBundle) {
        QimMusicPlayer musicPlayer = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        if (isSuccess && musicPlayer != null) {
            musicPlayer.resetMusic();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onTemplateSetApplied(TemplateSet set, boolean isSuccess, int mode, Bundle extraBundle) {
        QimMusicPlayer musicPlayer = (QimMusicPlayer) QIMManager.getInstance().getManager(8);
        if (isSuccess && musicPlayer != null) {
            musicPlayer.resetMusic();
        }
    }

    @Override
    public void onComboFilterData(VideoFilterTools$ComboFilterData comboData) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        // Download timeout posted by startMusic. It acts only if the item is still not playable
        // and its download is still running, and then cancels the download. The toast shows only
        // when the item's title still matches selectedMusic, so a timeout for an earlier pick
        // stays silent.
        case 6:
            MusicItemInfo item = (MusicItemInfo) msg.obj;
            if (!QimMusicPlayer.checkMusicCanPlay(item) && item.isInProgress()) {
                QimMusicPlayer player =
                        (QimMusicPlayer) QIMManager.getInstance().getManager(8);
                if (player != null) {
                    player.cancelDownload(item);
                }
                if (selectedMusic != null && TextUtils.equals(selectedMusic.title, item.title)) {
                    QQToast.makeText(BaseApplicationImpl.sApplication, "网络出问题了，一会儿再试试。", 0)
                            .show();
                }
            }
            break;
        // Posted after a successful download. For an AppActivity context, paused follows
        // isResume(). A BaseActivity that is not resumed starts the music paused, and any other
        // context plays at once.
        case 1:
            AppActivity activity = null;
            if (view.getContext() instanceof AppActivity) {
                activity = (AppActivity) view.getContext();
            } else if (view.getContext() instanceof BaseActivity) {
                BaseActivity tempActivity = (BaseActivity) view.getContext();
                if (!tempActivity.isResume()) {
                    boolean isViewPaused = true;
                    startMusic(selectedMusic, isViewPaused);
                    break;
                }
            }
            boolean paused = false;
            if (activity != null) {
                paused = !activity.isResume();
            }
            startMusic(selectedMusic, paused);
            break;
        default:
            break;
        }
        // Returns false in every case.
        return false;
    }

    public MusicCaptureVideoPart(AppInterface ai, View view) {
        super(ai, view);
        // The handler is built with this part as its callback, so messages 1 and 6 reach
        // handleMessage.
        handler = new WeakReferenceHandler(this);
        // The scene listener tells the provider listener that the music started or stopped; a
        // finished download of the picked music ends its timeout and plays it (message 1).
        sceneListener = new MusicPlayerSceneListener() {
            public void onMusicStateChanged(MusicItemInfo music, boolean playing, int scene) {
                if (providerListener != null) {
                    providerListener.onMusicStateChanged(playing);
                }
            }
        };
        downloadListener = new MusicDownloadListener() {
            public void onProgress(MusicItemInfo music, int percent) {
            }

            public void onFinish(MusicItemInfo music, boolean ok) {
                // Removes the pending timeout whose token is this music object, whether or not the
                // download succeeded. Message 1 carries no item, so handleMessage plays
                // selectedMusic as it stands at that moment.
                handler.removeCallbacksAndMessages(music);
                if (ok) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
    }
}
