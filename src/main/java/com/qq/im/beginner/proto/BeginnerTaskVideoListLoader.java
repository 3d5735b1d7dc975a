/*
 * Loads the beginner task videos and the task-done flag through CmdTaskManger and reports both to
 * listeners on the main thread. sendRequest starts two things at once: getting the auth key,
 * either from the cache or from a background task, and the network request for the videos. The
 * listener fires only when the key is ready and the video list has arrived. Network callbacks
 * store the response and post a message to the main-looper handler, and handleMessage then runs
 * the matching notify method. Each play URL is built from the video URL plus the auth key just
 * before dispatch.
 */
package com.qq.im.beginner.proto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.qq.im.beginner.BeginnerTaskManager;
import com.qq.im.beginner.data.VideoInfo;
import com.qq.im.beginner.data.VideoInfo$Video;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.base.VideoServerInfoManager;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.transfile.dns.InnerDns;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.URLUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AuthKeyFetchTask;

public class BeginnerTaskVideoListLoader
  implements Handler.Callback, CmdTaskManger$CommandCallback
{
  private String authKey;
  /**
   * Set when the video list response arrives, and cleared by each sendRequest.
   */
  private AtomicBoolean videoListReceived = new AtomicBoolean(false);
  private BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener videoListListener;
  private BeginnerTaskVideoListLoader$OnGetDoTaskFlagListener doTaskFlagListener;
  private ErrorMessage doTaskFlagError;
  private GetBeginnerTaskVideoListResponse videoListResponse;
  private GetFreshGuideDoTaskFlagRespond doTaskFlagRespond;
  private Handler handler;
  private VideoServerInfoManager videoServerInfoManager;
  private ErrorMessage videoListError;
  /**
   * Set once an auth key is available. It is not cleared between requests, so a later sendRequest
   * does not wait for the key again.
   */
  private AtomicBoolean authKeyReady = new AtomicBoolean(false);
  /**
   * Keeps the video listener to one call per sendRequest, even when several ready messages arrive.
   */
  private AtomicBoolean resultDispatched = new AtomicBoolean(false);

  public BeginnerTaskVideoListLoader()
  {
    this.videoServerInfoManager = ((VideoServerInfoManager)SuperManager.getInstance().getManager(4));
    // Because the handler is bound to the main looper, handleMessage and every listener callback
    // run on the main thread, whichever thread the network response came in on.
    this.handler = new Handler(Looper.getMainLooper(), this);
  }

  // Static accessors to the loader's state.
  public static Handler getHandler(BeginnerTaskVideoListLoader loader)
  {
    return loader.handler;
  }

  public static VideoServerInfoManager getVideoServerInfoManager(BeginnerTaskVideoListLoader loader)
  {
    return loader.videoServerInfoManager;
  }

  public static String getAuthKey(BeginnerTaskVideoListLoader loader)
  {
    return loader.authKey;
  }

  public static String setAuthKey(BeginnerTaskVideoListLoader loader, String authKey)
  {
    loader.authKey = authKey;
    return authKey;
  }

  /**
   * Returns the flag object itself rather than its value, so a caller can set it directly.
   */
  public static AtomicBoolean getAuthKeyReady(BeginnerTaskVideoListLoader loader)
  {
    return loader.authKeyReady;
  }

  // Notifies the listener once, after both the auth key and the video list are available.
  private void notifyVideoListIfReady()
  {
    // notifyVideoListIfReady is called only from handleMessage on the main thread, so the check
    // and then the set cannot interleave with each other. If either input is missing, it returns
    // and waits for the next message.
    if ((this.authKeyReady.get()) && (this.videoListReceived.get()) && (!this.resultDispatched.get()))
    {
      this.resultDispatched.set(true);
      Map videoMap = null;
      if (this.videoListResponse != null)
      {
        videoMap = this.videoListResponse.getVideoMap();
        if (videoMap != null)
        {
          Iterator entryIterator = videoMap.entrySet().iterator();
          while (entryIterator.hasNext())
          {
            List videoList = (List)((Map.Entry)entryIterator.next()).getValue();
            if (videoList != null)
            {
              Iterator videoIterator = videoList.iterator();
              while (videoIterator.hasNext())
              {
                VideoInfo videoInfo = (VideoInfo)videoIterator.next();
                VideoInfo$Video video = videoInfo.getVideo();
                // A play URL is built only when an auth key exists. Otherwise playUrl keeps its
                // previous value, which is null for fresh objects.
                if ((video != null) && (!TextUtils.isEmpty(this.authKey)))
                {
                  video.playUrl = URLUtil.addParameter(video.videoUrl, "authkey", this.authKey);
                  // A URL that is not https is passed through InnerDns.resolveUrl, and the string
                  // it returns replaces playUrl.
                  if (!video.playUrl.startsWith("https://"))
                    video.playUrl = InnerDns.resolveUrl(video.playUrl, 1012);
                }
              }
            }
          }
        }
      }
      // The listener gets a null map if no response was stored, and it always gets the error that
      // came with the response.
      if (this.videoListListener != null)
        this.videoListListener.onGetVideoList(videoMap, this.videoListError);
    }
  }

  private void notifyDoTaskFlag()
  {
    // Nothing is reported until a flag response has been stored. An earlier response stays in the
    // field across later calls.
    if ((this.doTaskFlagRespond != null) && (this.doTaskFlagListener != null))
      this.doTaskFlagListener.onGetDoTaskFlag(this.doTaskFlagRespond.isTaskDone(), this.doTaskFlagError);
  }

  public void sendRequest(BeginnerTaskVideoListLoader$OnGetBeginnerTaskVideoListListener listener)
  {
    if (QLog.isColorLevel())
      QLog.d("BeginnerTaskVideoListLoader", 2, "sendRequest");
    this.videoListListener = listener;
    // If the cached key is empty, the key is fetched on a background thread. Otherwise it counts
    // as ready at once.
    this.authKey = this.videoServerInfoManager.getAuthKey();
    if (TextUtils.isEmpty(this.authKey))
      ThreadManager.post(new AuthKeyFetchTask(this), null, true);
    else
      this.authKeyReady.set(true);
    // The flags are reset before the request is sent, so that the previous dispatch cannot block
    // the result of this one.
    this.resultDispatched.set(false);
    this.videoListReceived.set(false);
    ArrayList taskIdList = BeginnerTaskManager.getInstance().getTaskIdList();
    CmdTaskManger.getInstance().sendRequest(new GetBeginnerTaskVideoListRequest(taskIdList), this);
  }

  public void requestDoTaskFlag(BeginnerTaskVideoListLoader$OnGetDoTaskFlagListener listener)
  {
    this.doTaskFlagListener = listener;
    GetFreshGuideDoTaskFlagRequest request = new GetFreshGuideDoTaskFlagRequest();
    CmdTaskManger.getInstance().sendRequest(request, this);
  }

  @Override
  public boolean handleMessage(Message message)
  {
    // Message codes 1, 2 and 3 all lead to the same readiness check, while code 4 delivers the
    // task flag. Returning false lets the message go on to any further handling.
    switch (message.what)
    {
    case 1:
      notifyVideoListIfReady();
      break;
    case 2:
      notifyVideoListIfReady();
      break;
    case 3:
      notifyVideoListIfReady();
      break;
    case 4:
      notifyDoTaskFlag();
      break;
    default:
      break;
    }
    return false;
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    if (QLog.isColorLevel())
      QLog.d("BeginnerTaskVideoListLoader", 2, "onCmdRespond, errMsg = " + errorMessage.toString());
    // A null response fails both instanceof tests and is ignored, so no listener is called for it.
    if ((response instanceof GetBeginnerTaskVideoListResponse))
    {
      this.videoListReceived.set(true);
      this.videoListResponse = ((GetBeginnerTaskVideoListResponse)response);
      this.videoListError = errorMessage;
      // The work moves to the main thread through the handler, not by calling
      // notifyVideoListIfReady directly from the network thread.
      Message.obtain(this.handler, 2).sendToTarget();
      return;
    }
    if ((response instanceof GetFreshGuideDoTaskFlagRespond))
    {
      this.doTaskFlagError = errorMessage;
      this.doTaskFlagRespond = ((GetFreshGuideDoTaskFlagRespond)response);
      Message.obtain(this.handler, 4).sendToTarget();
    }
  }
}
