/*
 * Runs Weiyun downloads and keeps one record per job, stored in memory by job id and moved between
 * numbered states by setJobState. Each state change is saved through InfoRecorder and pushed to
 * status listeners. A file download starts in startDownload and goes to InfoRecorder.createJob. It
 * comes back through onJobCreated and is handed to LocalProcessor. Later callbacks (onServerInfo,
 * onUrlFetched, onUrlError) build an HTTP request or end the job, and onNetProgress and
 * onNetResponse from the net engine settle the final state. Plain URL downloads skip the job maps
 * and are tracked only by tag, and init must run before anything else.
 */
package cooperation.weiyun.sdk.download;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.INetEngine;
import com.tencent.mobileqq.transfile.INetEngine$IBreakDownFix;
import com.tencent.mobileqq.transfile.INetEngine$INetEngineListener;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.weiyun.transmission.WeiyunTransmissionGlobal;
import com.tencent.weiyun.transmission.WeiyunTransmissionStatus;
import com.tencent.weiyun.transmission.utils.ThreadPoolWrapper;
import com.tencent.weiyun.utils.DualHashMap;
import com.tencent.weiyun.utils.IOUtils;
import com.tencent.weiyun.utils.NetworkUtils;
import com.tencent.weiyun.utils.Singleton;

import cooperation.weiyun.sdk.download.processor.InfoRecorder;
import cooperation.weiyun.sdk.download.processor.InfoRecorder$InfoRecorderCallback;
import cooperation.weiyun.sdk.download.processor.LocalProcessor;
import cooperation.weiyun.sdk.download.processor.LocalProcessor$LocalProcessorCallback;
import cooperation.weiyun.sdk.download.processor.UrlFetcher;
import cooperation.weiyun.sdk.download.processor.UrlFetcher$UrlFetcherCallback;
import cooperation.weiyun.sdk.download.processor.WeiyunNetEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.WyDownloaderSingletonFactory;
import unnamed.RequestSubmitTask;
import unnamed.ConnectionChangeReceiver;
import unnamed.StatusListenerAdapter;
import unnamed.DownloadListenerAdapter;
import unnamed.NetRequestTask;
import unnamed.BreakDownFixImpl;

/**
 * Implements the net engine listener and the three processor callbacks, so every asynchronous
 * result for a file job comes back to this single instance.
 */
public class WyDownloader implements INetEngine$INetEngineListener, InfoRecorder$InfoRecorderCallback, LocalProcessor$LocalProcessorCallback, UrlFetcher$UrlFetcherCallback
{
  /**
   * Static source of the ids handed back to callers as strings, starting at 0 and increasing by
   * one per download call.
   */
  private static final AtomicInteger requestIdCounter = new AtomicInteger(0);
  private static Singleton instanceHolder = new WyDownloaderSingletonFactory();
  /**
   * Maps a tag to its URL request so cancelTask can cancel it; only downloadUrlWithListener with a
   * non-null tag adds entries.
   */
  private Map requestsByTag = new HashMap();
  private InfoRecorder infoRecorder;
  private LocalProcessor localProcessor;
  private UrlFetcher urlFetcher;
  /**
   * Download engine for file jobs, fetched from WeiyunNetEngine.getDownloadEngine the first time a
   * request has to be cancelled or submitted.
   */
  private INetEngine engine;
  /**
   * Engine for plain URL downloads; it stays null until the first URL download, and until then
   * cancelTask skips the URL cancel.
   */
  private INetEngine netEngine;
  private Context context;
  private WyDownloader$IFetchListener fetchListener;
  private List statusListeners;
  /**
   * Live file jobs keyed by Long job id; every read and write locks on the map itself.
   */
  private final HashMap contextsById = new HashMap();
  /**
   * Two-way link between job id and the request id string returned to callers; cancelTask looks a
   * job up by that string.
   */
  private final DualHashMap taskIds = new DualHashMap();
  /**
   * Jobs stopped with error code 1810003 or 1810004; cancelAll(true, ...) resumes each of them.
   */
  private final HashSet pausedIds = new HashSet();
  /**
   * Jobs stopped in state 5 with any other code except 1810002.
   */
  private final HashSet cancelledIds = new HashSet();
  private final ThreadPoolWrapper downloadPool = new ThreadPoolWrapper("WyDownloader");
  private final ThreadPoolWrapper callbackPool = new ThreadPoolWrapper("WyDownloader");
  /**
   * Running and waiting totals; updateJobCounter compares them before and after each change.
   */
  private final DownloadJobCounter jobCounter = new DownloadJobCounter();
  /**
   * Shared by every file request and every URL request built in this class.
   */
  static INetEngine$IBreakDownFix breakDownFix = new BreakDownFixImpl();

  public static WyDownloader getInstance()
  {
    // The holder builds the instance through its factory on first use; the null argument is passed
    // through unchanged.
    return (WyDownloader)instanceHolder.get(null);
  }

  private WyDownloader()
  {
    // Done once, when the singleton is built, before init has run.
    AppNetConnInfo.registerConnectionChangeReceiver(this.context, new ConnectionChangeReceiver(this));
  }

  /**
   * Throws NullPointerException on a null listener before any other field is set. The recorder and
   * processors must exist before restoreJobs runs, because onJobsRestored calls setJobState, which
   * uses both localProcessor and infoRecorder.
   */
  public void init(WyDownloader$IFetchListener fetchListener, Context context)
  {
    this.fetchListener = fetchListener;
    if (this.fetchListener == null) {
      throw new NullPointerException("IFetchListener can not be null!");
    }
    this.statusListeners = new ArrayList();
    this.infoRecorder = new InfoRecorder(this);
    this.localProcessor = new LocalProcessor(this);
    this.urlFetcher = new UrlFetcher(this, this.fetchListener);
    this.context = context;
    this.infoRecorder.restoreJobs(WeiyunTransmissionGlobal.getInstance().getHostInterface().getCurrentUid());
  }

  public void addStatusListener(WyDownloader$IDownloadStatusListener listener)
  {
    this.statusListeners.add(listener);
  }

  public String downloadFile(DownloadFile file, String savePath, boolean isCarriedFolderStruct, WyDownloader$IDownloadStatusListener listener)
  {
    return startDownload(file, savePath, isCarriedFolderStruct, listener);
  }

  /**
   * Returns the request id at once, for example "0" on the first call. The job's own id only
   * arrives in onJobCreated, which pairs it with this request id in taskIds.
   */
  String startDownload(DownloadFile file, String savePath, boolean isCarriedFolderStruct, WyDownloader$IDownloadStatusListener listener)
  {
    int id = requestIdCounter.getAndIncrement();

    String uid = WeiyunTransmissionGlobal.getInstance().getHostInterface().getCurrentUid();
    DownloadJobContext context = DownloadJobContext.create(uid, file, savePath, new DownloadJobContext$StatusInfo());

    // The isCarriedFolderStruct flag is stored as the allow-mobile-network setting, which
    // isNetworkUsable and cancelAll read later.
    context.setAllowMobileNetwork(isCarriedFolderStruct);
    context.getStatusInfo().fileId = file.fileId;

    context.setStatusListener(listener);
    this.infoRecorder.createJob(id, context);

    return Integer.toString(id);
  }

  public String downloadUrl(String url, String savePath, String fileName, String ownerUin, WyDownloader$IDownloadStatusListener listener)
  {
    int id = requestIdCounter.getAndIncrement();
    // The tag equals the returned id, so cancelTask(returnedId) can find and cancel this request.
    downloadUrlWithListener(url, savePath, fileName, ownerUin, new StatusListenerAdapter(this, listener, id), Integer.toString(id));
    return Integer.toString(id);
  }

  public void downloadUrlWithListener(String url, String savePath, String fileName, String ownerUin, WyDownloader$IDownloadListener listener, String tag)
  {
    // Results for this request go to the DownloadListenerAdapter and not through setJobState, so
    // URL downloads never enter contextsById.
    HttpNetReq netReq = DownloadJobContext.createUrlRequest(ownerUin, url, savePath, fileName, breakDownFix, new DownloadListenerAdapter(this, listener, ownerUin, savePath));

    if (this.netEngine == null) {
      this.netEngine = WeiyunNetEngine.getUrlEngine();
    }

    // The request is submitted on the worker pool, so the calling thread does not wait on the
    // network.
    this.downloadPool.submit(new NetRequestTask(this, netReq));
    if (tag != null)
      this.requestsByTag.put(tag, netReq);
  }

  public void downloadUrlSimple(String url, String savePath, String ownerUin, WyDownloader$IDownloadListener listener)
  {
    // Passes a null tag, so a download started this way cannot be cancelled through cancelTask.
    downloadUrlWithListener(url, savePath, null, ownerUin, listener, null);
  }

  /**
   * Returns false when the job is no longer live. infoChanged decides whether saveInDb is updated
   * and needEncrypt decides whether the allow-mobile flag is updated. The final request for state
   * 1 only takes effect if the job can start.
   */
  private boolean resumeContext(long jobId, boolean infoChanged, boolean saveInDb, boolean needEncrypt, boolean isCarriedFolderStruct)
  {
    DownloadJobContext context = null;
    synchronized (this.contextsById) {
      context = (DownloadJobContext)this.contextsById.get(Long.valueOf(jobId));
    }
    if (context == null) {
      return false;
    }
    if (infoChanged) {
      context.setSaveInDb(saveInDb);
    }
    if (needEncrypt) {
      context.setAllowMobileNetwork(isCarriedFolderStruct);
    }
    setJobState(context, 1, 0, null);
    return true;
  }

  /**
   * The URL request is cancelled first, when one exists under this tag. A tag used only for a URL
   * download is never put in taskIds, so the method then returns false even though that request
   * was cancelled.
   */
  public boolean cancelTask(String taskId)
  {
    if (TextUtils.isEmpty(taskId)) {
      return false;
    }
    if (this.netEngine != null) {
      HttpNetReq httpNetReq = (HttpNetReq)this.requestsByTag.get(taskId);

      if (httpNetReq != null) {
        this.netEngine.cancelReq(httpNetReq);
      }
    }

    Long jobId = null;
    synchronized (this.taskIds) {
      jobId = (Long)this.taskIds.getByValue(taskId);
    }
    if (jobId == null) {
      return false;
    }
    // Deletion goes through InfoRecorder; this method does not change the in-memory maps directly.
    this.infoRecorder.deleteJob(jobId.longValue(), true);
    return true;
  }

  /**
   * With isClearAll set, every paused job is resumed. Otherwise each live job is checked: those
   * allowed on mobile data are left alone or resumed when isFromMobile is set, and any other job
   * that can pause is stopped and parked through the 1810004 path.
   */
  public void cancelAll(boolean isClearAll, boolean isFromMobile)
  {
    if (isClearAll) {
      ArrayList<Long> tmps = new ArrayList<Long>();
      synchronized (this.pausedIds) {
        // The ids are copied under the lock because resumeContext leads to setJobState, which
        // removes ids from pausedIds while the loop runs.
        tmps.addAll(this.pausedIds);
      }
      for (Long jobId : tmps)
        resumeContext(jobId.longValue(), false, false, false, false);
    }
    else
    {
      synchronized (this.contextsById) {
        Iterator iterator = this.contextsById.entrySet().iterator();

        while (iterator.hasNext())
        {
          Map.Entry entry = (Map.Entry)iterator.next();
          DownloadJobContext context = (DownloadJobContext)entry.getValue();
          // Jobs allowed on mobile data keep running on a mobile connection
          if ((context.isAllowMobileNetwork()) && (isFromMobile)) {
            // A mobile-allowed job is never paused here; it is only resumed, and only if its
            // status allows resuming on mobile.
            if (context.getStatusInfo().canResumeOnMobile()) {
              resumeContext(context.getJobId(), false, false, false, false);
            }
            continue;
          }
          DownloadJobContext$StatusInfo status = context.getStatusInfo();
          if (!status.canPause()) continue;
          context.setStopped(true);
          if (this.engine != null) {
            this.engine.cancelReq(context.getNetReq());
          }
          // The 1810004 path only changes pausedIds and never contextsById, so calling it here
          // does not disturb the iterator over contextsById.
          setJobState(context, 5, 1810004, null);
        }
      }
    }
  }

  /**
   * Takes a snapshot before applying the change and compares running plus waiting before and
   * after. Going from 0 to 1 calls onJobsActive, dropping from 1 to 0 calls onJobsIdle, and going
   * from 2 to 1 calls neither.
   */
  void updateJobCounter(DownloadJobContext context, int oldState, int newState)
  {
    DownloadJobCounter counterOld = this.jobCounter.snapshot();
    DownloadJobCounter counterNew = this.jobCounter.update(context, oldState, newState);
    int countOld = counterOld.runningCount + counterOld.waitingCount;
    int countNew = counterNew.runningCount + counterNew.waitingCount;
    if ((countOld <= 0) && (countNew > 0))
      DownloadHelper.onJobsActive();
    else if ((countOld > 0) && (countNew <= 0))
      DownloadHelper.onJobsIdle();
  }

  @Override
  public void onJobCreated(int requestId, DownloadJobContext context, String resultMsg)
  {
    DownloadJobContext old = null;
    boolean isNewTask = false;
    synchronized (this.contextsById) {
      long jobId = context.getJobId();
      old = (DownloadJobContext)this.contextsById.get(Long.valueOf(jobId));

      if (old == null) {
        this.contextsById.put(Long.valueOf(jobId), context);
        isNewTask = true;
      }
      else if (old.getStatusInfo().canStart())
      {
        context.getStatusInfo().state = old.getStatusInfo().state;
        context.getStatusInfo().errorCode = old.getStatusInfo().errorCode;
        this.contextsById.put(Long.valueOf(jobId), context);
        isNewTask = true;
      }
    }

    // Runs before any state change, so listeners get the request id in onJobAdded before the first
    // status update for it.
    notifyJobIdListeners(requestId, context);

    if (isNewTask) {
      context.setSavePath(resultMsg);
    }
    else {
      old.setSaveInDb(context.isSaveInDb());
      old.setAllowMobileNetwork(context.isAllowMobileNetwork());
    }

    setJobState(isNewTask ? context : old, 1, 0, null);
  }

  @Override
  public void onJobStatusChanged(long jobId, boolean isNew, DownloadJobContext$StatusInfo statusInfo, boolean notify)
  {
    DownloadJobContext old = null;
    synchronized (this.contextsById) {
      old = (DownloadJobContext)this.contextsById.get(Long.valueOf(jobId));
    }

    if (old == null) {
      if (statusInfo == null) {
        old = null;
      } else {
        old = statusInfo.jobContext;
      }
      if (old == null) {
        return;
      }
    }
    notifyJobStatus(old, notify);
  }

  @Override
  public void onJobStopped(long jobId, boolean hasError, DownloadJobContext context)
  {
    DownloadJobContext old = null;
    synchronized (this.contextsById) {
      old = (DownloadJobContext)this.contextsById.get(Long.valueOf(jobId));
    }
    if (old != null) {
      setJobState(old, 5, 1810002, null);
    }
    if (context != null) {
      context.getStatusInfo().state = 0;
      context.getStatusInfo().errorCode = 1810002;
      notifyJobStatus(context, true);
    }
  }

  @Override
  public void onJobsRestored(String selfId, List jobs) {
    // Nothing happens if the jobs belong to a user other than the current one, or if the list is
    // null.
    if ((!(TextUtils.equals(selfId, WeiyunTransmissionGlobal.getInstance().getHostInterface().getCurrentUid()))) || (jobs == null)) return;
    if (jobs.isEmpty()) {
      return;
    }

    synchronized (this.contextsById) {
      Iterator iterator = jobs.iterator();

      while (iterator.hasNext())
      {
        DownloadJobContext job = (DownloadJobContext)iterator.next();
        long jobId = job.getJobId();
        int savedState = job.getStatusInfo().state;
        // Every restored state is reset to 0 first, so setJobState and the counters see each job
        // as coming from 0.
        job.getStatusInfo().state = 0;

        this.contextsById.put(Long.valueOf(jobId), job);
        // Saved states 0 to 2 are queued again as 1, 3 goes back through the pause path, and 5 is
        // re-applied with its saved code and message. A job saved in state 4 stays at 0 in the map
        // and is not counted.
        switch (savedState) {
        case 0:
        case 1:
        case 2:
          setJobState(job, 1, 0, null);
          break;
        case 3:
          setJobState(job, 3, 0, null);
          break;
        case 5:
          setJobState(job, 5, job.getStatusInfo().errorCode, job.getStatusInfo().errorMsg);
        case 4:
        }
      }
    }
  }

  /**
   * The single place where job states change. Each branch decides whether the change is allowed
   * and clears or records the job in the id sets. The common block at the end then stores the
   * state, persists the job and updates the counters; nothing happens for a null context.
   */
  void setJobState(DownloadJobContext context, int newState, int errorCode, String debugInfo)
  {
    if (context == null) {
      return;
    }
    boolean stateChanged = true;
    int realNewState = newState;
    switch (newState)
    {
    case 0:
    case 1:
      realNewState = 1;
      // A request for 0 forces a restart, while a request for 1 only applies if canStart allows
      // it. Either way the stored state becomes 1 and the job is handed to localProcessor again.
      stateChanged = (newState == 0) || (context.getStatusInfo().canStart());

      if (stateChanged)
      {
        synchronized (this.pausedIds) {
          this.pausedIds.remove(Long.valueOf(context.getJobId()));
        }
        synchronized (this.cancelledIds) {
          this.cancelledIds.remove(Long.valueOf(context.getJobId()));
        }
        context.setStopped(false);
        this.localProcessor.process(context);
      }
      break;
    case 2:
      // Allowed only once from a state that permits running, so repeated progress reports do not
      // rewrite the state.
      stateChanged = context.getStatusInfo().canSetRunning();
      break;
    case 3:
      stateChanged = context.getStatusInfo().canPause();
      if (stateChanged)
      {
        synchronized (this.pausedIds) {
          this.pausedIds.remove(Long.valueOf(context.getJobId()));
        }
        context.setStopped(true);
        // Pausing also clears the allow-mobile flag, so the job has to be given mobile permission
        // again through resumeContext or onJobCreated.
        context.setAllowMobileNetwork(false);
        if (this.engine == null) {
          this.engine = WeiyunNetEngine.getDownloadEngine();
        }
        this.engine.cancelReq(context.getNetReq());
      }
      break;
    case 5:
      // Code 1810002 removes the job from every map, cancels its request and stores state 0, so it
      // is no longer tracked.
      if (errorCode == 1810002)
      {
        synchronized (this.contextsById) {
          this.contextsById.remove(Long.valueOf(context.getJobId()));
        }
        synchronized (this.taskIds) {
          this.taskIds.removeByKey(Long.valueOf(context.getJobId()));
        }
        synchronized (this.pausedIds) {
          this.pausedIds.remove(Long.valueOf(context.getJobId()));
        }
        synchronized (this.cancelledIds) {
          this.cancelledIds.remove(Long.valueOf(context.getJobId()));
        }
        context.setStopped(true);

        if (this.engine == null) {
          this.engine = WeiyunNetEngine.getDownloadEngine();
        }
        this.engine.cancelReq(context.getNetReq());
        realNewState = 0;
      } else {
        // Network failures leave the job waiting so it can be resumed later
        if ((errorCode == 1810003) || (errorCode == 1810004))
        {
          synchronized (this.pausedIds) {
            this.pausedIds.add(Long.valueOf(context.getJobId()));
          }
          // These two codes are stored as state 1, not 5; every other code keeps state 5 and marks
          // the job as cancelled.
          realNewState = 1;
        } else {
          synchronized (this.cancelledIds) {
            this.cancelledIds.add(Long.valueOf(context.getJobId()));
          }
        }
      }
      break;
    case 4:
      synchronized (this.contextsById) {
        this.contextsById.remove(Long.valueOf(context.getJobId()));
      }
      synchronized (this.taskIds) {
        this.taskIds.removeByKey(Long.valueOf(context.getJobId()));
      }
      synchronized (this.pausedIds) {
        this.pausedIds.remove(Long.valueOf(context.getJobId()));
      }
      synchronized (this.cancelledIds) {
        this.cancelledIds.remove(Long.valueOf(context.getJobId()));
      }
      // Completion fills in the local path, reports the size as complete and keeps a
      // self-reference for onJobStatusChanged after the job leaves the maps.
      context.getStatusInfo().localPath = context.getFilePath();
      context.getStatusInfo().currentSize = context.getStatusInfo().totalSize;
      context.getStatusInfo().jobContext = context;
    }

    if (stateChanged)
    {
      // The state before the change is read here so that updateJobCounter can move the job from
      // the old bucket to the new one.
      int oldState = context.getStatusInfo().state;
      context.getStatusInfo().state = realNewState;
      context.getStatusInfo().errorCode = errorCode;
      context.getStatusInfo().errorMsg = DownloadHelper.getErrorMessage(errorCode, debugInfo);
      this.infoRecorder.updateJob(context, true);
      updateJobCounter(context, oldState, realNewState);
    }
  }

  @Override
  public void onUrlFetched(long jobId, boolean success, boolean needStop, boolean isVideo, String resultBody)
  {
    DownloadJobContext context = null;
    synchronized (this.contextsById) {
      context = (DownloadJobContext)this.contextsById.get(Long.valueOf(jobId));
    }
    if ((context == null) || (context.isStopped())) {
      return;
    }
    context.setSavePath(resultBody);

    // The save path is set from resultBody before any branch. Success completes the job, needStop
    // and isVideo fail it with their own codes, and an unusable network parks it through 1810004.
    // In every other case the URL is fetched again as FILE_ORDINARY.
    if (success)
      setJobState(context, 4, 0, null);
    else if (needStop)
      setJobState(context, 5, 1810008, null);
    else if (isVideo)
      setJobState(context, 5, 1810031, null);
    else if (!isNetworkUsable(context.isAllowMobileNetwork())) {
      setJobState(context, 5, 1810004, null);
    } else {
      this.urlFetcher.fetchUrl(context, DownloadType.FILE_ORDINARY.ordinal());
    }
  }

  void notifyJobIdListeners(int resultId, DownloadJobContext context)
  {
    if (context == null) {
      return;
    }
    synchronized (this.taskIds) {
      // The pair is recorded before listeners are called, so a listener can already cancel the job
      // from inside onJobAdded.
      this.taskIds.put(Long.valueOf(context.getJobId()), Integer.toString(resultId));
    }
    for (WyDownloader$IDownloadStatusListener listener : (List<WyDownloader$IDownloadStatusListener>) this.statusListeners) {
      if (listener != null) {
        listener.onJobAdded(Integer.toString(resultId));
      }
    }
    if (context.getStatusListener() != null) {
      context.getStatusListener().onJobAdded(Integer.toString(resultId));
    }
  }

  void notifyJobStatus(DownloadJobContext context, boolean isNew)
  {
    if (context == null) {
      return;
    }
    // Global listeners are called first and the job's own listener last, and each call gets a
    // fresh status snapshot.
    for (WyDownloader$IDownloadStatusListener listener : (List<WyDownloader$IDownloadStatusListener>) this.statusListeners) {
      if (listener != null) {
        listener.onStatusChanged(context.getUid(), context.getJobId(), context.getStatusSnapshot(), isNew);
      }
    }
    if (context.getStatusListener() != null)
      context.getStatusListener().onStatusChanged(context.getUid(), context.getJobId(), context.getStatusSnapshot(), isNew);
  }

  @Override
  public void onNetResponse(NetResp netResp)
  {
    // A result of 3 is ignored with no state change.
    if (netResp.result == 3) {
      return;
    }
    boolean succ = netResp.result == 0;
    int errorCode = netResp.errCode;
    HttpNetReq httpNetReq = (HttpNetReq)netResp.req;
    Object object = httpNetReq.getUserData();
    // Only requests that carry a job context are handled; URL downloads carry other user data and
    // return here.
    if ((object == null) || (!(object instanceof DownloadJobContext))) {
      return;
    }
    DownloadJobContext context = (DownloadJobContext)object;
    if ((context == null) || (context.isStopped())) {
      return;
    }
    if (succ) {
      // The request reporting success is not enough: the job completes only if the target file
      // exists, otherwise it fails with 1810031.
      File file = new File(context.getFilePath());
      if (file.exists()) {
        IOUtils.scan2MediaStore(WeiyunTransmissionGlobal.getInstance().getContext(), file);
        setJobState(context, 4, 0, null);
      } else {
        setJobState(context, 5, 1810031, null);
      }
    } else if (!context.isStopped()) {
      // A retryable error requests state 0, which forces the job through localProcessor again. Any
      // other error fails the job with the engine's code.
      if (DownloadHelper.isRetryableError(errorCode))
        setJobState(context, 0, errorCode, null);
      else
        setJobState(context, 5, errorCode, null);
    }
  }

  @Override
  public void onNetProgress(NetReq netReq, long prog, long total)
  {
    Object object = netReq.getUserData();
    if ((object == null) || (!(object instanceof DownloadJobContext))) {
      return;
    }
    DownloadJobContext context = (DownloadJobContext)object;
    if ((context == null) || (context.isStopped())) {
      return;
    }
    // The first progress report moves the job to state 2 when that is allowed.
    if (context.getStatusInfo().canSetRunning()) {
      setJobState(context, 2, 0, null);
    }
    context.getStatusInfo().totalSize = total;
    // Clamped so progress never goes past the total; for example prog 120 with total 100 stores
    // 100. These size updates are only sent to listeners and are not written through infoRecorder.
    context.getStatusInfo().currentSize = (prog < total ? prog : total);

    notifyJobStatus(context, false);
  }

  @Override
  public void onServerInfo(long jobId, DownloadFile$DownloadServerInfo serverInfo)
  {
    DownloadJobContext context = null;
    synchronized (this.contextsById) {
      context = (DownloadJobContext)this.contextsById.get(Long.valueOf(jobId));
    }
    if ((context == null) || (context.isStopped())) {
      return;
    }
    // A missing server info or an empty URL fails the job with 1829002 before any network check is
    // made.
    if ((serverInfo == null) || (TextUtils.isEmpty(serverInfo.url))) {
      setJobState(context, 5, 1829002, null);
    }
    else if (!isNetworkUsable(context.isAllowMobileNetwork())) {
      setJobState(context, 5, 1810004, null);
    }
    else {
      // The request downloads into a temporary path built from the target path and the file id,
      // and reports back to this class through onNetProgress and onNetResponse.
      HttpNetReq httpNetReq = DownloadJobContext.createFileRequest(context, serverInfo.url, context.getFilePath(), serverInfo.cookie, breakDownFix, this, buildTempPath(context.getFilePath(), context.getFile().fileId));

      context.setNetReq(httpNetReq);
      context.setExtraInfo(serverInfo.extraInfo);
      context.getStatusInfo().extraInfo = serverInfo.extraInfo;
      if (this.engine == null) {
        this.engine = WeiyunNetEngine.getDownloadEngine();
      }
      this.downloadPool.submit(new RequestSubmitTask(this, httpNetReq));
    }
  }

  // Jobs allowed on mobile data skip the wifi-only setting
  boolean isNetworkUsable(boolean isCacheFile)
  {
    Context context = WeiyunTransmissionGlobal.getInstance().getContext();
    boolean onlyWifi = WeiyunTransmissionStatus.getInstance().isTranOnlyWifi();

    return isCacheFile ? NetworkUtils.isNetworkAvailable(context) : onlyWifi ? NetworkUtils.isWifiAvailable(context) : NetworkUtils.isNetworkAvailable(context);
  }

  /**
   * Appends the given type and ".tmp", so "/a/b.jpg" with type "abc" gives "/a/b.jpg.abc.tmp".
   */
  private String buildTempPath(String destPath, String type) {
    return destPath + "." + type + ".tmp";
  }

  @Override
  public void onUrlError(long jobId, int errorCode, String retMsg)
  {
    DownloadJobContext context = null;
    synchronized (this.contextsById) {
      context = (DownloadJobContext)this.contextsById.get(Long.valueOf(jobId));
    }
    if ((context == null) || (context.isStopped())) {
      return;
    }
    if (!NetworkUtil.isNetworkConnected(this.context))
      setJobState(context, 5, 1810004, null);
    else
      setJobState(context, 5, errorCode, retMsg);
  }
}
