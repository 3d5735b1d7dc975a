/*
 * Sends Jce requests asynchronously. Each send builds a JceRequest for the address AddressManager
 * gives at that moment and stores a PendingRequest under the request's id. It then submits the
 * request to a 20-thread pool. As the ResponseListener, this class removes the pending entry when
 * a result arrives and calls the caller's callback with it. cancelRequest removes the entry and
 * cancels the request. As a network listener, it refreshes the ApnMonitor that all requests share.
 */
package com.tencent.qqlive.mediaplayer.bullet.protocol;

import com.tencent.qqlive.mediaplayer.bullet.protocol.jce.ResponseHead;
import com.tencent.qqlive.mediaplayer.network.APN;
import com.tencent.qqlive.mediaplayer.network.NetworkMonitorHub;
import com.tencent.qqlive.mediaplayer.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProtocolManager implements ResponseListener, NetworkMonitorHub.NetworkChangeListener {
    private static ProtocolManager instance;
    private ApnMonitor connectionMonitor = new ApnMonitor();
    /**
     * A fixed pool, so at most 20 requests run at once and the rest wait in the pool's queue.
     */
    protected ExecutorService executor = Executors.newFixedThreadPool(20);
    protected ConcurrentHashMap<Integer, PendingRequest> pendingRequests = new ConcurrentHashMap<>();

    public static synchronized ProtocolManager getInstance() {
        if (instance == null) {
            instance = new ProtocolManager();
        }

        return instance;
    }
   static int requestIdSeed = 1;

    /**
     * Increments before it returns, so the first id is 2. Past Integer.MAX_VALUE the value wraps
     * to negatives, and only 0 is skipped by resetting to 1.
     */
    static public synchronized int nextRequestId() {
        ++requestIdSeed;
        if (requestIdSeed == 0) {
            requestIdSeed = 1;
        }

        return requestIdSeed;
    }

    private ProtocolManager() {
        NetworkMonitorHub.getInstance().addListener(this);
    }

    public int send(int command, JceStruct request, ResponseCallback callback) {
        return this.sendWithTimeout(command, -1, request, callback);
    }

    public int sendWithTimeout(int command, int timeoutInMS, JceStruct request, ResponseCallback callback) {
        return this.sendWithFlag(command, timeoutInMS, ProtocolManager.AutoFlag.Unknown, request, callback);
    }

    public int sendWithFlag(int command, int timeoutInMS, AutoFlag autoFlag, JceStruct request, ResponseCallback callback) {
        // A null request sends nothing, returns -1 and never calls the callback.
        if (request == null) {
            return -1;
        } else {
            // The address is read on each call, so each request goes to whatever server
            // AddressManager reports at send time.
            AddressManager.ServerAddress address = AddressManager.getInstance().getServerAddress();
            JceRequest jceRequest = new JceRequest(this.connectionMonitor, address, command);
            jceRequest.setRequestStruct(request);
            jceRequest.setResponseListener(this);
            jceRequest.setExtraParams(new HashMap<String, String>());
            jceRequest.setTimeout(timeoutInMS);
            jceRequest.setAutoFlag(autoFlag.getCode());
            PendingRequest pendingRequest = new PendingRequest();
            pendingRequest.callback = callback;
            pendingRequest.request = jceRequest;
            // Pending requests are keyed by the request's own id. Note that the return value is
            // that id.
            this.pendingRequests.put(jceRequest.getRequestId(), pendingRequest);
            // Submitted only after the pending entry is stored, so a response that arrives at once
            // still finds its callback.
            this.executor.submit(jceRequest);
            // cancelRequest and onResponse look requests up by request id, so this returned
            // id can be used to cancel.
            return jceRequest.getRequestId();
        }
    }

    public void cancelRequest(int seq) {
        // Removing the entry first means a response that arrives later finds nothing, and its
        // callback is not called. An unknown id does nothing.
        PendingRequest request = this.pendingRequests.remove(seq);
        if (request != null) {
            request.request.cancel();
        }

    }

    @Override
    public void onResponse(JceRequest request, int requestId, int errCode, JceStruct recvStruct, ResponseHead responseHead, JceStruct errorStruct) {
        // Removing the entry means each id's callback runs at most once, and responses for
        // cancelled or unknown requests are dropped.
        PendingRequest pendingRequest = this.pendingRequests.remove(requestId);
        if (pendingRequest != null) {
            ResponseCallback responseCallback = pendingRequest.callback;
            if (responseCallback != null) {
                responseCallback.onResponse(requestId, errCode, recvStruct, errorStruct);
            }

            if (errorStruct != null && recvStruct != null && ResponseCodeParser.getErrorCode((Object) errorStruct) != 0) {
            }
        }

    }

    @Override
    public void onConnected(APN apnState) {
        // Connects and connectivity changes refresh the monitor that every JceRequest shares.
        this.connectionMonitor.refresh();
    }

    @Override
    public void onDisconnected(APN apnState) {
    }

    @Override
    public void onConnectivityChanged(APN oldApn, APN apnState) {
        this.connectionMonitor.refresh();
    }

    /**
     * Only the code reaches the request, through setAutoFlag(getCode()).
     */
    public enum AutoFlag {
        Unknown(0),
        Manual(1),
        Auto(2);

        private static final ProtocolManager.AutoFlag[] allFlags = values();
        public final int code;

        AutoFlag(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }
}
