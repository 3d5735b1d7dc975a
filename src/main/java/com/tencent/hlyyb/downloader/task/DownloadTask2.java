/*
 * Runs one download worker that repeatedly picks a source address from the HostResolver, takes the
 * next slice from the DataSink, requests it over HTTP and streams the received bytes back through
 * onReceive into dispatcher.write. While reading, it can start helper SliceTask workers for
 * addresses not yet covered and register them in the list and map given to bindTaskState. It can
 * also hand its slice to a ready helper, which sets switchSource so the next pass picks a new
 * address. Failures set errorCode, a wait time and whether to re-pick the address. The loop ends
 * when stopped, when no slice remains, or when a failing period runs past its time limit.
 * bindTaskState must be called before run or onReceive, because both use the shared collections
 * without null checks.
 */
package com.tencent.hlyyb.downloader.task;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.hlyyb.common.net.DnsRequester;
import com.tencent.hlyyb.common.net.NetState;
import com.tencent.hlyyb.downloader.net.NetConfig;
import com.tencent.hlyyb.downloader.net.StopChecker;
import com.tencent.hlyyb.downloader.net.http.ConnectionInfo;
import com.tencent.hlyyb.downloader.net.http.HttpRequest;
import com.tencent.hlyyb.downloader.net.http.HttpRequestBase;
import com.tencent.hlyyb.downloader.net.http.SourceManager;
import com.tencent.hlyyb.downloader.net.http.TaskControl;
import com.tencent.hlyyb.downloader.slice.SliceListener;
import com.tencent.hlyyb.downloader.slice.SliceTask;
import com.tencent.hlyyb.downloader.slice.TaskEventHandler;
import com.tencent.hlyyb.downloader.cache.TaskStats;
import com.tencent.hlyyb.downloader.cache.TaskStats2;
import com.tencent.hlyyb.downloader.dns.ServerAddress;
import com.tencent.hlyyb.downloader.engine.Downloader;
import com.tencent.hlyyb.downloader.schedule.TaskScheduler;
import com.tencent.hlyyb.downloader.resolve.AddressRecord;
import com.tencent.hlyyb.downloader.resolve.AddressType;
import com.tencent.hlyyb.downloader.resolve.HostResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Worker that repeatedly takes a slice from the sink, requests it from an address and writes the data back.
 * @see HostResolver
 */
public final class DownloadTask2 implements TaskControl, StopChecker, TaskEventHandler, Runnable {
    /**
     * Assigned by run from dispatcher.nextSlice on each pass; onReceive writes at range.position
     * and trims each chunk at range.end.
     */
    public DownloadSlice range; // slice currently being read
    private Map<String,String> headers = null; // external headers passed in

    private HostResolver taskInfo;
    private StopChecker cancelChecker;
    private DataSink dispatcher;
    /**
     * Zero means the last request succeeded; it is overwritten after every request, replaced by a
     * negative requester code, and set to -61 when the loop catches a throwable.
     */
    private int errorCode = 0;
    private String errorMessage = "";
    /**
     * Set only by cancel; once true, isStopped returns true without consulting cancelChecker.
     */
    private boolean cancelled = false; // cancel current request
    private boolean finished = false; // task finished

    // request currently running, aborted on stop
    private SourceManager activeRequest;

    // Lock object for waiting on retry delay
    private Object waitLock=new Object();

    // request stats (the stats for the whole task, not per request)
    private TaskStats stats = new TaskStats();
    // address used for the current request
    public AddressRecord currentSource;
    /**
     * Report text of the most recently closed request, captured in the finally block of run and
     * placed in the fourth field of buildReportLine.
     */
    private String lastReport;

    /**
     * When false, a non-forward worker leaves run at the top of its first pass, and
     * shouldCreateTask never starts helpers.
     */
    private boolean allowRetry = true;
    /**
     * Shared map from address to a synchronized list of "start,position" strings, one per range
     * read from that address.
     */
    private Map<String,List<String>> rangeRecords;
    /**
     * True only while req.receive is running; the finally block resets it as well, so an exception
     * thrown during receive cannot leave it set.
     */
    public volatile boolean inCallback = false;
    /**
     * Shared list of helper tasks; every add and iteration here synchronizes on the list itself.
     */
    private List<SliceTask> tasks;
    /**
     * Shared map from address to helper task; shouldCreateTask only starts a helper for an address
     * with no entry.
     */
    private Map<String, SliceTask> taskMap;
    /**
     * Shared failure counter; once it reaches maxRetries, address selection is called with its
     * last flag set to true.
     */
    private AtomicInteger errorCount;
    private AtomicInteger runningCount;
    private SliceListener listener;
    private boolean forward = true;
    /**
     * Set from a receive callback when the slice is handed over, and consumed and cleared once at
     * the next pass of run.
     */
    private volatile boolean switchSource = false;
    private boolean canCreateTask = true;
    /**
     * Gates the listener.updateTtl call made on each non-forward pass.
     */
    private boolean reportProgress = true;
    private boolean extraFlag = false;

    /**
     * Stores configuration only; the shared task collections and the listener arrive later through
     * bindTaskState.
     */
    public DownloadTask2(HostResolver taskInfo,boolean forward,
                         StopChecker cancelChecker,DataSink dispatcher, Map<String, String> headers,boolean allowRetry) {
        this.taskInfo = taskInfo;
        this.forward = forward;
        this.stats.forward = forward;
        this.cancelChecker = cancelChecker;
        this.dispatcher = dispatcher;
        this.headers = headers;
        this.allowRetry = allowRetry;
    }

    /**
     * Returns true only when every condition holds: a positive TTL, a non-empty server list
     * snapshot, non-empty session info, a non-null url with no task registered for its address,
     * and keepRunning, allowRetry and canCreateTask all true. For example, a second call for an
     * address already in taskMap returns false, and a null url also returns false.
     */
    private boolean shouldCreateTask(AddressRecord url){
        boolean bCreate = false;
        if(taskInfo.getTtl() > 0) {
            List<ServerAddress> copyAddress = taskInfo.copyServerList(); // snapshot copy
            if(copyAddress != null && copyAddress.size() > 0) {
                if(!TextUtils.isEmpty(taskInfo.getSessionInfo())) {
                    if(url != null && taskMap.get(url.address) == null) {
                        if(keepRunning && allowRetry && canCreateTask) bCreate = true;
                    }
                }
            }
        }
        return bCreate;
    }

    /**
     * Forwards the address to the listener only when a helper for it exists and has not stopped.
     */
    @Override
    public void notifyAddress(String url) {
        SliceTask task = taskMap.get(url);
        if(task != null && !task.stopped){
            listener.onAddress(url,task);
        }
    }

    /**
     * Keeps the passed collection objects themselves, so tasks added here and by other holders of
     * the same objects are visible to all of them.
     */
    public void bindTaskState(List<SliceTask> taskList,Map<String,SliceTask> taskIpInfo,
                              Map<String,List<String>> taskRate,SliceListener taskListener,
                              AtomicInteger taskErrorCount,AtomicInteger taskRunningCount
    ){
        tasks = taskList;
        taskMap = taskIpInfo;
        rangeRecords = taskRate;
        listener = taskListener;
        errorCount = taskErrorCount;
        runningCount = taskRunningCount;
    }

    /**
     * Read only by shouldCreateTask; the run loop checks isStopped instead, so clearing this flag
     * stops new helpers without ending the loop.
     */
    private volatile boolean keepRunning = true;

    /**
     * Clears keepRunning so no further helper SliceTasks are started.
     */
    public void stopLoop(boolean interrupt) {
        keepRunning = false;
    }

    // whether the task should stop
    @Override
    public boolean isStopped() {
        // Without a cancelChecker this reports stopped, so such a worker exits before its first
        // request.
        return cancelled ? true : (cancelChecker != null ? cancelChecker.isStopped() : true);
    }

    // receive download data
    @Override
    public boolean onReceive(byte[] buffer, int offset, boolean allowRepeat) {
        // add the slice task
        AddressRecord currentUrl = currentSource;
        // A domain record is swapped for the resolver's record of the same type, so helpers and
        // their lookups are keyed by that record's address; when no such record exists, the
        // original is kept.
        AddressRecord lookupRecord = currentUrl;
        if(currentUrl.isDomain()){
            lookupRecord = taskInfo.getAddress(currentUrl.type);
        }
        if(lookupRecord == null) lookupRecord = currentUrl;

        if(shouldCreateTask(lookupRecord)){
            // Casts cancelChecker to Downloader, so this branch requires the checker to be a
            // Downloader instance.
            SliceTask task = new SliceTask((Downloader)cancelChecker,taskInfo,lookupRecord,tasks,this
                    ,false,runningCount,errorCount);

            // The add is made under the list lock because nextAddress iterates the same list under
            // that lock.
            synchronized (tasks) {
                tasks.add(task);
            }
            taskMap.put(lookupRecord.address,task);
            task.handle = TaskScheduler.getInstance().submit(task);
            // Binds the helper to direction 0 for forward or 1 otherwise, and to the current
            // request sequence.
            task.bindRequest(forward ? 0 : 1,requestSeq);
        }


        currentUrl = currentSource;
        lookupRecord = currentUrl;
        if(currentUrl.isDomain()){
            lookupRecord = taskInfo.getAddress(currentUrl.type);
        }
        if(lookupRecord == null) lookupRecord = currentUrl;

        boolean isPause = false;
        SliceTask task = taskMap.get(lookupRecord.address);
        // Only a ready, non-stopped helper is offered the slice; if handOver accepts it, reading
        // stops and the next pass re-picks the address.
        if(task != null && task.ready && !task.stopped){
            if(listener
                    .handOver(range,task)) {
                isPause = true;
                switchSource = true;
            }
        }

        if(!isPause){
            // write data to file
            boolean isNotComplete = true;
            if(dispatcher != null){
                int updateLen = offset;
                // The offset argument is used as the chunk length. For example, with position 900,
                // end 1000 and offset 300, 1200 >= 1000, so only 100 bytes are written and false
                // is returned even if the write succeeds, which ends the read.
                if(range.position + offset >= range.end){
                    // slice complete
                    isNotComplete = false;
                    updateLen = (int)(range.end - range.position); // trim data past the slice end
                }
                // The result stays true only while the slice is incomplete and the write accepted
                // the data.
                isNotComplete &= dispatcher.write(this,range.position,buffer,updateLen,allowRepeat);
            }
            return isNotComplete;
        }
        // Returning false after a handover stops this worker's read of the slice.
        return false;
    }

    @Override
    public AddressRecord nextAddress(){
        AddressRecord match = null;
        try{
            // compute ip list to exclude
            List<String> excluded = new ArrayList<>();
            synchronized (tasks) {
                for (SliceTask task : tasks) {
                    excluded.add(task.source.address);
                }
            }

            match = taskInfo.pickAddressExcluding(excluded, errorCount.get() >= maxRetries);

            if(shouldCreateTask(match)){
                SliceTask task = new SliceTask((Downloader)cancelChecker,taskInfo,match,tasks,this
                        ,false,runningCount,errorCount);
                synchronized (tasks) {
                    tasks.add(task);
                }
                taskMap.put(match.address,task);
                task.handle = TaskScheduler.getInstance().submit(task);
            }
        }catch (Exception throwable) {
            throwable.printStackTrace();
            match = null;
        }
        return match;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Aborts the running request without setting cancelled, so the loop continues with its next
     * pass.
     */
    public void stopActiveRequest() {
        if (activeRequest != null)
            activeRequest.abort();
    }

    // cancel current request
    public void cancel() {
        try {
            cancelled = true;
            // interrupt stream read
            if (activeRequest != null)
                activeRequest.abort();
            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        } catch(Throwable th){
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public String getStatsSummary() {
        return stats != null ? stats.summary() : "";
    }

    public String getStatsDetail() {
        return stats != null ? stats.toString() : "";
    }

    // build report string
    public String buildReportLine() {
        StringBuilder sb = new StringBuilder();
        sb.append("" + (forward ? 0 : 1)).append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("" + lastReport).append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("" + errorCode).append(",");
        sb.append("").append(",");
        sb.append("").append(",");
        sb.append("").append(";");
        return sb.toString();
    }

    // current request sequence
    private volatile int requestSeq;

    public int getRequestSeq() {
        return requestSeq;
    }

    // current server info
    public String getServerInfo() {
        try {
            if(activeRequest!=null)
                return ((HttpRequestBase) activeRequest).getServerInfo();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // retry count
    private int maxRetries = 3;
    @Override
    public void run() {
        stats.startTime = System.currentTimeMillis(); // stats record

        long lastSteadyTime = SystemClock.elapsedRealtime(); // time the loop started

        int waitTime = 0; // delay before the next request
        boolean ready = false;
        // Start of the current failing period; it is reset to zero after a successful read, so the
        // next failure starts a fresh period.
        long countStart = 0L; // start of the current retry period

        boolean needUpdate=true; // whether to pick a new address

        while (!isStopped()) {
            try {
                if(!forward) {
                    taskInfo.waitForResolve(8000); // wait up to 8 seconds
                    try{
                        if(allowRetry && reportProgress) {
                            listener.updateTtl(taskInfo.getTtl());
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

            } catch(Throwable throwable) {
                throwable.printStackTrace();
            }

            //-------------- prepare request ---------------
            if (isStopped() || (!forward && !allowRetry)) {
                break;
            }

            // cancel can end this wait early through notifyAll on waitLock.
            if (waitTime > 0) {
                synchronized (waitLock) {
                    try {
                        // wait before retry
                        waitLock.wait(waitTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // may be stopped while waiting; check after resuming
            if (isStopped()) {
                break;
            }

            if (countStart == 0L) {
                countStart = SystemClock.elapsedRealtime();
            }

            // switched tells pickAddress that the previous address gave up its slice to a helper.
            boolean switched = false;
            if(switchSource) {
                needUpdate = true;
                switched = true;
                switchSource = false;
            }

            if (needUpdate) {
                // True for 404, -10, -11, or once errorCount has reached maxRetries.
                boolean fourthAddr = errorCode == 404
                        || errorCode == -10
                        || errorCode == -11
                        || errorCount.get() >= maxRetries;
                currentSource = taskInfo.pickAddress(NetState.getNetworkKey(), currentSource,
                        forward,false,switched,fourthAddr
                );
            }
            else
            {
                // When the address is kept, records of the three domain-like types are refreshed
                // from the resolver; a null result keeps the old record.
                if(currentSource.type
                    == AddressType.Type_CDN_Domain
                    || currentSource.type
                    == AddressType.Type_Outer
                    || currentSource.type
                    == AddressType.Type_Src_Domain
                ){
                    AddressRecord currentUrl = taskInfo.getAddress(currentSource.type);
                    if (currentUrl != null)
                        currentSource = currentUrl;
                }
            }
            AddressRecord currentUrl = currentSource;
            AddressRecord lookupRecord = currentUrl;
            if(currentUrl.isDomain()){
                lookupRecord = taskInfo.getAddress(currentUrl.type);
            }
            if(lookupRecord == null) lookupRecord = currentUrl;

            // If a helper is already running on this address and the resolver has addresses, this
            // pass leaves the address to the helper and loops without taking a slice.
            SliceTask task = taskMap.get(lookupRecord.address);
            if(task != null && task.running && taskInfo.getAddressCount() > 0 && !task.stopped) {
                continue;
            }

            // A null slice means the dispatcher has nothing left for this worker, which ends the
            // loop.
            range = dispatcher.nextSlice(this);

            if(range == null){
                break;
            }

            //-------------- do request ---------------
            HttpRequest req = null;

            try {
                // ready is cleared when there is no connection, so the next request uses
                // networkPref -1.
                if(ready && !NetState.isConnected()){
                    ready = false;
                }
                int networkPref = -1;
                if(ready){
                    networkPref = NetConfig.preferredNetwork();
                }
                // Connection info for the slice depends on the preferred network, which is chosen
                // only when ready is set after a -59 error, and on whether the dispatcher disables
                // retries.
                ConnectionInfo connectionInfo = range.buildConnectionInfo(networkPref, dispatcher.isRetryDisabled());
                req = new HttpRequest(currentSource, headers,connectionInfo,ready,this,currentSource.used);

                activeRequest = req; // record the running request

                if (isStopped())
                    break;

                requestSeq = stats.requestCount++;
                TaskStats2 sliceStats = new TaskStats2(requestSeq,currentSource);
                // Times in sliceStats are milliseconds since the loop started, not wall-clock
                // times.
                sliceStats.rangeStart = SystemClock.elapsedRealtime() - lastSteadyTime;
                sliceStats.ready = ready;
                sliceStats.url = range.toString();
                sliceStats.referer = connectionInfo.toString();
                long startTime = SystemClock.elapsedRealtime();

                // send download request
                req.execute();

                if (isStopped())
                    break;

                errorCode = req.getErrorCode();
                errorMessage = req.getErrorMessage();
                // retryCount holds the first request's error code.
                sliceStats.retryCount = errorCode;

                sliceStats.rangeEnd = SystemClock.elapsedRealtime() - lastSteadyTime;
                sliceStats.server = req.getServer();
                sliceStats.filePath = req.getFilePath();
                sliceStats.fileName = req.getFileName();
                sliceStats.fileSize = req.getFileSize();
                sliceStats.headers = req.getHeaders();
                sliceStats.cookies = req.getCookies();
                sliceStats.ipList = req.getIpList();
                sliceStats.remark = req.getRemark(false);
                sliceStats.tag = req.getTag();
                stats.add(sliceStats);

                // On -53, unless retries are disabled, the same address is requested again without
                // connection info; the resend gets its own stats entry with an empty referer, and
                // its result replaces errorCode.
                if(errorCode == -53 && !dispatcher.isRetryDisabled()){
                    // resend the request without connection info
                    req = new HttpRequest(currentSource, headers,null,ready,this,currentSource.used);

                    activeRequest = req; // record the running request

                    if (isStopped())
                        break;

                    requestSeq = stats.requestCount++;
                    sliceStats = new TaskStats2(requestSeq,currentSource);
                    sliceStats.rangeStart = SystemClock.elapsedRealtime() - lastSteadyTime;
                    sliceStats.ready = ready;
                    sliceStats.url = range.toString();
                    sliceStats.referer = "";

                    // send download request
                    req.execute();

                    if (isStopped())
                        break;

                    errorCode = req.getErrorCode();
                    errorMessage = req.getErrorMessage();

                    sliceStats.rangeEnd = SystemClock.elapsedRealtime() - lastSteadyTime;
                    sliceStats.server = req.getServer();
                    sliceStats.filePath = req.getFilePath();
                    sliceStats.fileName = req.getFileName();
                    sliceStats.fileSize = req.getFileSize();
                    sliceStats.headers = req.getHeaders();
                    sliceStats.cookies = req.getCookies();
                    sliceStats.ipList = req.getIpList();
                    sliceStats.remark = req.getRemark(false);
                    sliceStats.tag = req.getTag();
                    stats.add(sliceStats);
                }

                long curTime = SystemClock.elapsedRealtime();

                // time spent on the request
                long tryTime = curTime - startTime;

                boolean checkLimits; // whether the retry time limits apply
                // Error -59 keeps the address and sets ready; any other error re-picks the
                // address. For example, a -15 failure after 2000 ms waits 3000 ms, the same
                // failure after 12000 ms retries at once, and any other code waits 1000 ms.
                if (errorCode != 0) {
                    // download error; calculate retry wait time for the next round
                    if (errorCode == -59) {
                        ready = true;
                        needUpdate = false;
                    } else {
                        needUpdate = true;
                    }
                    if (tryTime > 10000) {
                        waitTime = 0;
                    } else if(errorCode == -16
                            || errorCode == -15) {
                        waitTime = 3000; // wait 3 seconds
                    } else {
                        waitTime = 1000; // wait 1 second by default
                    }
                    checkLimits = true;
                } else {
                    if (req != null) {
						// Addresses reported in the response header are added for the current
						// network key.
						List<String> dnsList = req.getHeaderIpList();
                        if(dnsList != null && dnsList.size() > 0){
                            for (String newIp: dnsList) {
                                // add addresses reported in the response header
								taskInfo.addTypedAddress(NetState.getNetworkKey(), newIp, AddressType.Type_CDN_Ip_Http_Header);
                            }
                        }
                    }

                    if (isStopped()) {
                        break;
                    }
                    // The dispatcher inspects the response: code 0 reads the body, a negative code
                    // is an error that re-picks the address, and a positive code keeps the address
                    // and retries after 1000 ms.
                    DnsRequester requester = dispatcher.onResponse(this, currentSource, req.getResponseInfo(), req.getFileSize(), req.getRangeInfo(), req.getCookies(),req.getIpList(),req.getHeaders(),req.getExtraInfo());
                    if (isStopped()) {
                        break;
                    }

                    sliceStats.priority = requester.code;
                    if(requester.code == 0) {
                        if (isStopped()) {
                            break;
                        }

                        inCallback = true;
                        req.receive(this);
                        inCallback = false;
                        errorCode = req.getErrorCode();
                        errorMessage = req.getErrorMessage();

                        sliceStats.state = errorCode;
                        sliceStats.sessionId = range.toString();
                        sliceStats.elapsedMs = SystemClock.elapsedRealtime() - lastSteadyTime;
                        // Skipped after a handover. Otherwise, the bytes read are recorded under
                        // the resolved address; for example, start 0 and position 4096 add
                        // "0,4096", and nothing is added if no bytes were read.
                        if(!switchSource){
                            AddressRecord rateUrl = currentSource;
                            AddressRecord rateLModel = null;
                            if(rateUrl.isDomain()){
                                rateLModel = taskInfo.getAddress(rateUrl.type);
                            }
                            if(rateLModel != null) rateUrl = rateLModel;

                            List<String> rateList = rangeRecords.get(rateUrl.address);
                            if(rateList == null){
                                rateList = Collections.synchronizedList(new ArrayList<String>());
                                rangeRecords.put(rateUrl.address,rateList);
                            }

                            // record the range read from this address
                            if(range.position > range.start){
                                rateList.add(range.start + "," + range.position);
                            }
                        }

                        if(errorCode!=0){
                            // choose a new address after a failed read
                            needUpdate = true;
                        }else{
                            needUpdate = false;
                        }
                        // A completed read skips the time limits and starts the next pass with no
                        // wait and a fresh failing period.
                        checkLimits = false;
                        waitTime = 0;
                        countStart = 0L;

                    }else{
                        if(requester.code < 0) {
                            errorCode = requester.code;
                            errorMessage = requester.message;
                            needUpdate = true;
                            checkLimits = true;
                            waitTime = 1000;
                        }
                        else {
                            needUpdate = false;
                            checkLimits = true;
                            waitTime = 1000;
                        }
                    }
                }

                // retry time control in case of download failure
                if (!checkLimits) {
                    continue;
                }
                curTime = SystemClock.elapsedRealtime();

                NetConfig.noDataTimeout();
                // Limits apply from countStart: any failing period over 60000 ms ends the loop,
                // -16 and -15 over 20000 ms, server errors over 10000 ms, and -15 also after
                // resolveDelayTimeout. For example, a -16 failure 21000 ms into the period exits
                // with errorCode -16.
                if (curTime - countStart > 60000L) {
                    break;
                }
                if (errorCode == -16 || errorCode == -15) {
                    NetConfig.connectFailTimeout();
                    if (curTime - countStart > 20000L) {
                        break;
                    }
                }

                // For example, 503 and -44 count as server errors, while 206 and -5 do not.
                boolean serverError;
                switch (errorCode) {
                    case -68:
                    case -56:
                    case -55:
                    case -54:
                    case -44:
                    case -43:
                    case -11:
                    case -10:
                        serverError = true;
                        break;
                    default:
                        // Codes not listed count as server errors only when they are HTTP
                        // statuses outside the 200 to 300 range.
                        serverError = errorCode > 0 && !(errorCode >= 200 && errorCode <= 300);
                        break;
                }
                if (serverError) {
                    NetConfig.serverErrorTimeout();
                    if (curTime - countStart > 10000L) {
                        break;
                    }
                }

                if (errorCode == -15
                        && curTime - countStart > NetConfig.resolveDelayTimeout()) {
                    break;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                // Any throwable ends the loop with code -61 and the throwable's text as the
                // message.
                errorCode = -61;
                errorMessage = th + "";
                break;
            } finally {
                inCallback = false;
                dispatcher.releaseSlice(this);
                activeRequest = null;
                if (req != null) {
                    lastReport = req.getReport();
                    req.close();
                }
            }
        }

        // finished is set before onWorkerFinished, so the callback sees the worker as finished.
        finished = true;
        stats.duration = System.currentTimeMillis() - stats.startTime;
        try {
            dispatcher.onWorkerFinished(this);
        } catch(Throwable th) {
            th.printStackTrace();
        }
    }

}
