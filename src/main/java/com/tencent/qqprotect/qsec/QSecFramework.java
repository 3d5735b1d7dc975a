/*
 * Singleton bridge between Java and the native libQSec library. Class initialization starts one
 * shared HandlerThread, whose looper backs both the static threadHandler and the instance's
 * MessageHandler. Downcalls reach native code through dispatchGoingDown only once
 * setNativeLoaded(true) has been called. Native code calls back through goingUp, which routes by
 * command type to handlers kept in a static concurrent map. The instance wires a runtime, a
 * callback manager, a library manager and a push service manager together, and its public methods
 * delegate to them.
 */
package com.tencent.qqprotect.qsec;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qqprotect.common.QPDirUtils;
import com.tencent.qqprotect.common.QPMiscUtils;
import com.tencent.qqprotect.singleupdate.VerifyFileUtil;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.FrameworkInitTask;
import unnamed.GoingUpHandlerImpl;
import unnamed.InitTask;
import unnamed.LibStateListener;
import unnamed.MessageHandler;

public final class QSecFramework {
    /**
     * One handler per command type; registering again for the same type replaces the earlier
     * handler.
     */
    private static ConcurrentHashMap<Integer, QSecFramework$IGoingUpHandler> goingUpHandlers;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile QSecFramework instance;
    /**
     * Assigned only in setNativeLoaded; tryLoadLibQSec reads it but never sets it.
     */
    private static boolean nativeLoaded;
    private static HandlerThread thread;
    private static Handler threadHandler;
    private QSecCbMgr cbMgr;
    private Handler eventHandler;
    private boolean initialized;
    private QSecLibMgr libMgr;
    private QSecPushServiceMgr pushServiceMgr;
    private QSecRuntimeImpl runtime;
    private int state;
    private boolean started;

    /**
     * These static accessors give other classes read and write access to private fields of a given
     * instance, and the setters return the value they stored.
     */
    public static int readState(QSecFramework framework) {
        return framework.state;
    }

    public static QSecLibMgr getLibMgr(QSecFramework framework) {
        return framework.libMgr;
    }

    public static QSecRuntimeImpl getRuntime(QSecFramework framework) {
        return framework.runtime;
    }

    public static boolean isNativeLoaded() {
        return nativeLoaded;
    }

    public static boolean isStarted(QSecFramework framework) {
        return framework.started;
    }

    public static boolean setStarted(QSecFramework framework, boolean started) {
        framework.started = started;
        return started;
    }

    public static boolean setNativeLoaded(boolean loaded) {
        nativeLoaded = loaded;
        return loaded;
    }

    public static boolean loadQSecLibrary() {
        return tryLoadLibQSec();
    }

    public static int writeState(QSecFramework framework, int state) {
        framework.state = state;
        return state;
    }

    public static Handler getEventHandler(QSecFramework framework) {
        return framework.eventHandler;
    }

    static {
        goingUpHandlers = new ConcurrentHashMap<>();
        // 86400000 ms is one day
        new CrashProtector("QSec", 86400000L).a(new InitTask());
        thread = ThreadManager.newHandlerThread("QSecMain", 10);
        thread.start();
        threadHandler = new Handler(thread.getLooper());
    }

    /**
     * Runs once, from getInstance. cbMgr is created before libMgr and pushServiceMgr because both
     * take it. The handler for command type 2 is registered here, so upcalls of that type are
     * routed only after the singleton exists.
     */
    private QSecFramework() {
        this.state = -1;
        this.initialized = false;
        this.started = false;
        this.runtime = new QSecRuntimeImpl();
        this.runtime.a(CloudAVEngineImpl.a());
        this.runtime.a(RptImpl.a());
        new CrashProtector("QSec", 86400000L).a(new FrameworkInitTask(this));
        this.cbMgr = new QSecCbMgr();
        this.libMgr = new QSecLibMgr(this.cbMgr);
        this.pushServiceMgr = new QSecPushServiceMgr(this.libMgr, this.cbMgr);
        this.eventHandler = new MessageHandler(this, thread.getLooper());
        registerGoingUpHandler(2, new GoingUpHandlerImpl(this));
    }

    public static HandlerThread getThread() {
        return thread;
    }

    public static Handler getThreadHandler() {
        return threadHandler;
    }

    public int getState() {
        return this.state;
    }

    public static QSecFramework getInstance() {
        if (instance == null) {
            synchronized (QSecFramework.class) {
                if (instance == null) {
                    instance = new QSecFramework();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true at once when nativeLoaded is already set. Otherwise it loads libQSec.so from
     * the QPDirUtils.b() directory only when the file exists and both QPMiscUtils.a and
     * VerifyFileUtil.a accept it. A failed check or an UnsatisfiedLinkError gives false, and a
     * successful load does not set nativeLoaded itself.
     */
    private static boolean tryLoadLibQSec() {
        boolean z = true;
        if (!nativeLoaded) {
            String soPath = QPDirUtils.b() + File.separator + "libQSec.so";
            File soFile = new File(soPath);
            if (soFile.exists() && QPMiscUtils.a(soFile) && VerifyFileUtil.a(soFile, null)) {
                try {
                    System.load(soPath);
                    return z;
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
            }
            z = false;
        }
        return z;
    }

    /**
     * Two distinct negative codes let callers tell a library never marked loaded apart from a
     * native method that failed to link.
     */
    public static int dispatchGoingDown(int commandType, int param1, int param2, int param3, Object param4, Object param5, Object[] param6, Object[] param7) {
        if (nativeLoaded) {
            try {
                return goingDownInternal(commandType, param1, param2, param3, param4, param5, param6, param7);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                return -2147483619;
            }
        }
        return -2147483621;
    }

    // Invoked from native code.
    private static int goingUp(int commandType, int param1, int param2, int param3, Object param4, Object param5, Object[] param6, Object[] param7) {
        // commandType only selects the handler and is not passed on; an unregistered type gets a
        // fixed negative code.
        QSecFramework$IGoingUpHandler handler = goingUpHandlers.get(commandType);
        if (handler != null) {
            return handler.handle(param1, param2, param3, param4, param5, param6, param7);
        }
        return -2147483618;
    }

    public static void registerGoingUpHandler(int commandType, QSecFramework$IGoingUpHandler handler) {
        if (handler != null) {
            goingUpHandlers.put(commandType, handler);
        }
    }

    public void start() {
        if (!this.initialized) {
            this.initialized = true;
        }
        this.cbMgr.a(false);
        // The listener is attached to libMgr before libMgr.b() is called.
        this.libMgr.a(new LibStateListener(this));
        this.libMgr.b();
    }

    public void pushData(byte[] data) {
        this.pushServiceMgr.a_7(data);
    }

    public void shutdown() {
        this.libMgr.a_8();
    }

    public int invokeLib(int libId, int cmd, int arg, Object[] inParams, Object[] outParams) {
        return this.libMgr.a(libId, cmd, arg, inParams, outParams);
    }

    private static native int goingDownInternal(int i, int i2, int i3, int i4, Object obj, Object obj2, Object[] objArr, Object[] objArr2);
}
