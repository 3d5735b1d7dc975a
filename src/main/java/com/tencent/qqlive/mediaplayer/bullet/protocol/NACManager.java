/*
 * Chooses the server address for bullet requests through three states: the domain address, a
 * server from a list fetched by BulletRequestTask, and a fixed IP address. Network connects and
 * connectivity changes trigger a fetch, and a successful fetch with a non-empty list moves the
 * state to rcServer. getAddress drops to the fixed address once the selector runs out of servers.
 * onNetworkStateChanged rotates the states when the network goes down, but it ignores checks that
 * are not newer than the last state change. State, timestamp and selector are read and written
 * under the NACManager.class lock.
 */
package com.tencent.qqlive.mediaplayer.bullet.protocol;

import com.tencent.qqlive.mediaplayer.bullet.BulletRequestTask;
import com.tencent.qqlive.mediaplayer.bullet.BulletSource;
import com.tencent.qqlive.mediaplayer.network.APN;
import com.tencent.qqlive.mediaplayer.network.NetworkMonitorHub;

public class NACManager {
    private static volatile NACManager instance;
    private BulletRequestTask bulletRequest;
    private final String fixedIpHost = "203.0.113.25";
    private AddressManager.ServerAddress domainAddress = new AddressManager.ServerAddress("oma.video.example", "80", 1);

    private AddressManager.ServerAddress fixedAddress = new AddressManager.ServerAddress(this.fixedIpHost, "80", 2);
    private NACState state = NACState.domin;
    /**
     * This is the time of the last state change. onNetworkStateChanged ignores network checks
     * taken at or before it.
     */
    private long lastStateChangeTime = 0;
    private boolean networkAvailable = false;

    enum NACState{
        domin,
        rcServer,
        fixIP
    };

    /**
     * Registered once in the constructor. Connects and connectivity changes both refetch the
     * server list; disconnects do nothing.
     */
    private NetworkMonitorHub.NetworkChangeListener networkListener  = new NetworkMonitorHub.NetworkChangeListener() {
        @Override
        public void onConnected(APN apnState) {
            startRequest();
        }

        @Override
        public void onDisconnected(APN apnState) {

        }

        @Override
        public void onConnectivityChanged(APN oldApn, APN apnState) {
            startRequest();
        }
    };

    private BulletSource.BulletSourceListener sourceListener = new BulletSource.BulletSourceListener() {
        @Override
        public void onLoadFinished(BulletSource source, int errCode, boolean isTimeout, boolean isQuit) {
            // Only a successful load with a non-empty server list switches to rcServer. A failure
            // or an empty list leaves the state as it was.
            if (errCode == 0) {
                synchronized (NACManager.class) {
                    if (NACManager.this.bulletRequest.getServerList() != null && !NACManager.this.bulletRequest.getServerList().isEmpty()) {
                        NACManager.this.rcServerSelector.setServerList(NACManager.this.bulletRequest.getServerList());
                        state = NACState.rcServer;
                        lastStateChangeTime = System.currentTimeMillis();
                    }
                }
            }
        }
    };

    private RcServerSelector rcServerSelector = new RcServerSelector();

    public static NACManager getInstance() {
        if (instance == null) {
            synchronized (NACManager.class) {
                if (instance == null) {
                    instance = new NACManager();
                }
            }
        }

        return instance;
    }

    private NACManager() {
        NetworkMonitorHub.getInstance().addListener(this.networkListener);
    }

    public void startRequest() {
        // One task is created lazily and reused, so later calls reload that task with the same
        // listener.
        if(bulletRequest == null){
            bulletRequest = new BulletRequestTask();
            bulletRequest.setListener(sourceListener);
        }
        bulletRequest.load();
    }

    public AddressManager.ServerAddress getAddress(){
        AddressManager.ServerAddress result = this.domainAddress;
        synchronized(NACManager.class) {
            // In rcServer state, an exhausted selector (null address) drops to fixIP here, so the
            // next call returns the fixed address without asking the selector again.
            if (state == NACState.domin){
                result = domainAddress;
            }else if(state == NACState.rcServer){
                result = rcServerSelector.getServerAddress();
                if(result == null){
                    result = fixedAddress;
                    state = NACState.fixIP;
                    lastStateChangeTime = System.currentTimeMillis();
                }
            }else if(state == NACState.fixIP){
                result = fixedAddress;
            }

            return result;
        }
    }

    /**
     * Ignores the state and never changes it. It returns the selector's current server, or the
     * fixed address when there is none.
     */
    public AddressManager.ServerAddress getActiveAddress(){
        AddressManager.ServerAddress result = this.fixedAddress;
        synchronized(NACManager.class) {
            result = rcServerSelector.getServerAddress();
            if(result == null) {
                result = fixedAddress;
            }

            return result;
        }
    }

    /**
     * Called only under the class lock from onNetworkStateChanged. It moves domin to rcServer,
     * moves rcServer to the next server until moveToNext fails and then to fixIP, and moves fixIP
     * back to domin. The time is stamped on every call.
     */
    private void switchState(){
        if(this.state == NACState.domin){
            state = NACState.rcServer;
            //todo： 直接使用domin或者fixIp的情况
        }else if(this.state == NACState.rcServer){
            if(!rcServerSelector.moveToNext()){
                state = NACState.fixIP;
            }
        }else if(this.state == NACState.fixIP){
            state = NACState.domin;
        }
        lastStateChangeTime = System.currentTimeMillis();
    }

    public void onNetworkStateChanged(long checkTime, boolean networkReady){
        synchronized(NACManager.class) {
            // The cases work as follows. Available then unavailable switches state. Unavailable
            // then ready refetches the list. Unavailable twice switches again. Available twice
            // does nothing. A check that is not newer than the last change skips all of this.
            if(checkTime > lastStateChangeTime){
                if(this.networkAvailable) {
                    if(!networkReady){
                        switchState();
                    }
                }else{
                    if(networkReady){
                        startRequest();
                    }else{
                        switchState();
                    }
                }
            }

            // Recorded even for a stale check, so the next check compares against this reading.
            this.networkAvailable = networkReady;
        }
    }
}
