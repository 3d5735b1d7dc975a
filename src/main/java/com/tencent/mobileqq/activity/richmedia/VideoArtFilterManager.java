/*
 * Manages a native art-filter video effect. It decides whether the effect may run, finds and loads
 * its model and parameters from a resource folder, starts or switches the native engine, and
 * reports usage and frame timing. A single static SVAFSwitchStrategy caches on/off flags and an
 * exception counter in the "SvArtFilter" preferences, and combines them with a runtime switch and
 * the last init result. SVAF_switchModel loads a folder's item on a background thread into
 * modelParamMap, and getArtFilterItem records its key in currentParamKey. SVAF_InitSync then
 * either runs a full init through SVAF_InitInGLThread (first call, or after destroy/surfaceChange)
 * or switches the native model to that key. Native init and switch calls lock on mNativeLock, and
 * the timing fed by updateFrameConsume is reset by each frame-cost report.
 */
package com.tencent.mobileqq.activity.richmedia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mobileqq.richmedia.capture.data.FilterDesc;
import com.tencent.mobileqq.shortvideo.filter.QQFilterRenderManager;
import com.tencent.mobileqq.shortvideo.util.SoLoader;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.sveffects.SLog;
import com.tencent.sveffects.SdkContext;
import com.tencent.util.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 艺术滤镜管理器，用于管理算法资源的加载、模型的更新、算法相关资源的维护。
 */
public class VideoArtFilterManager {

    /**
     * Gate for the effect. Fields that start at -1 are read from preferences on the first
     * isSupported call and then stay cached in memory.
     */
    public static class SVAFSwitchStrategy {
        private static final String TAG = "SVAF_SwitchStrategy";
        public static final String QQ_SVAF_MOBILEQ_SUPPORT = "qq_svaf_mobile_support";
        public static final String QQ_SVAF_MAIN_SWITCH = "qq_svaf_main_switch";
        public static final String QQ_SVAF_EXCEPTION_CURR_COUNT = "qq_svaf_exception_curr_count";
        public static final String QQ_SVAF_EXCEPTION_MAX_COUNT = "qq_svaf_exception_max_count";
        public static final int SVAF_SWITCH_ON = 1;
        /**
         * -1 means not yet read. After the first read, only setMobileNotSupport changes the cached
         * value.
         */
        private int svafMobileSupport = -1;
        private int svafMainSwitch = -1;
        /**
         * Unlike the other flags, this one is re-read from the runtime switcher on every
         * isSupported call.
         */
        private boolean svafDpcSwitch = false;
        /**
         * In-memory count of unforced failures since the last recorded exception. It is never
         * persisted, so it restarts at 0 in a new process.
         */
        private int svafFrameExcpCount = 0;
        /**
         * Persisted exception count. isSupported requires it to be below svafMaxExcpCount. For
         * example, with the default max of 2, the effect turns off once two exceptions are
         * recorded, until a forced success resets the count to 0.
         */
        private int svafCurrExcpCount = -1;
        private int svafMaxExcpCount = -1;
        /**
         * Starts true so the effect counts as supported before any init attempt. Each
         * SVAF_InitInGLThread call overwrites it, and it is never persisted.
         */
        private boolean initSuccess = true;

        /**
         * 艺术滤镜是否支持
         */
        public boolean isSupported() {
            /** 是否支持艺术滤镜 */
            if (this.svafMobileSupport == -1) {
                // A missing key counts as supported, because SVAF_SWITCH_ON is the default.
                this.svafMobileSupport = SdkContext.getInstance().getApplication()
                        .getSharedPreferences(SP_TAG, Context.MODE_PRIVATE)
                        .getInt(QQ_SVAF_MOBILEQ_SUPPORT, SVAF_SWITCH_ON);
            }
            /** 主开关外控项 */
            if (this.svafMainSwitch == -1) {
                this.svafMainSwitch = SdkContext.getInstance().getApplication()
                        .getSharedPreferences(SP_TAG, Context.MODE_PRIVATE)
                        .getInt(QQ_SVAF_MAIN_SWITCH, SVAF_SWITCH_ON);
            }
            /** DPC开关外控 */
            this.svafDpcSwitch = SdkContext.getInstance().getDpcSwitcher().isSvafSwitchOpen();
            /** 异常计数项 */
            if (this.svafCurrExcpCount == -1 || this.svafMaxExcpCount == -1) {
                // Both counters are loaded together whenever either one is still unread. The
                // current count defaults to 0 and the max to 2.
                SharedPreferences pre = SdkContext.getInstance().getApplication()
                        .getSharedPreferences(SP_TAG, Context.MODE_PRIVATE);
                this.svafCurrExcpCount = pre.getInt(QQ_SVAF_EXCEPTION_CURR_COUNT, 0);
                this.svafMaxExcpCount = pre.getInt(QQ_SVAF_EXCEPTION_MAX_COUNT, 2);
            }
            if (SLog.isEnable()) {
                SLog.d(TAG, String.format(
                        "MobileSupport[%s], MainSwitch[%s], DPCSwitch[%s], currCount[%s], maxCount[%s], initSuccess[%s]",
                        this.svafMobileSupport, this.svafMainSwitch, this.svafDpcSwitch, this.svafCurrExcpCount,
                        this.svafMaxExcpCount, this.initSuccess));
            }
            // All five conditions must hold. A missing runtime switch, a failed last init, or
            // reaching the exception limit each turns the effect off on its own.
            return this.svafMobileSupport == SVAF_SWITCH_ON && this.svafMainSwitch == SVAF_SWITCH_ON && this.svafDpcSwitch
                    && this.svafCurrExcpCount < this.svafMaxExcpCount && this.initSuccess;
        }

        /**
         * 设置艺术滤镜是否支持
         */
        public void setSupported(boolean isSuccess, boolean forceUpdate) {
            // Short-circuiting means svafFrameExcpCount is only incremented for unforced failures.
            // Only the sixth consecutive one (counter 1..6, and 6 > 5) records an exception. A
            // forced call always records: success resets the count to 0, and failure adds one. An
            // unforced success does nothing.
            if (forceUpdate || !isSuccess && (++svafFrameExcpCount > 5)) {
                if (isSuccess) {
                    svafCurrExcpCount = 0;
                } else {
                    svafCurrExcpCount += 1;
                    svafFrameExcpCount = 0;
                }
                /** 持久化到文件中 */
                Editor editor = SdkContext.getInstance().getApplication()
                        .getSharedPreferences(SP_TAG, Context.MODE_PRIVATE).edit();
                // Only the current count is written. The frame counter stays in memory.
                editor.putInt(QQ_SVAF_EXCEPTION_CURR_COUNT, svafCurrExcpCount);
                editor.commit();
                if (SLog.isEnable()) {
                    SLog.d(TAG, String.format("setSupported[%s], forceUpdate[%s], currCount[%s]", isSuccess,
                            forceUpdate, svafCurrExcpCount));
                }
            }
        }

        /**
         * A null config is ignored. svaf_switch defaults to on and is always written.
         * svaf_maxCount is applied only when present, because -1 marks it as absent.
         */
        public void updateMainSwitch(JSONObject config) {
            /** 主开关 */
            if (config != null) {
                /** 艺术滤镜总开关 */
                int svafSwitch = config.optInt("svaf_switch", SVAF_SWITCH_ON);
                /** 异常次数上限 */
                int svafMaxCount = config.optInt("svaf_maxCount", -1);
                /** 持久化到文件中 */
                Editor editor = SdkContext.getInstance().getApplication()
                        .getSharedPreferences(SP_TAG, Context.MODE_PRIVATE).edit();
                editor.putInt(QQ_SVAF_MAIN_SWITCH, svafSwitch);
                if (svafMaxCount != -1) {
                    // The max is updated in memory as well as in preferences, so the next
                    // isSupported call uses it without re-reading.
                    this.svafMaxExcpCount = svafMaxCount;
                    editor.putInt(QQ_SVAF_EXCEPTION_MAX_COUNT, svafMaxCount);
                }
                editor.commit();
                if (SLog.isEnable()) {
                    SLog.d(TAG, String.format("updateMainSwitch, mainSwitch[%s], maxCount[%s]", svafSwitch,
                            svafMaxCount));
                }
            }
        }

        /**
         * SVAF_InitInGLThread sets this after each init attempt, and isSupported reads it.
         */
        public void setInitSuccess(boolean isSuccess) {
            initSuccess = isSuccess;
        }

        /**
         * 机型不支持滤镜
         */
        public void setMobileNotSupport() {
            /** 持久化到文件中 */
            Editor editor = SdkContext.getInstance().getApplication()
                    .getSharedPreferences(SP_TAG, Context.MODE_PRIVATE).edit();
            // Writes 0 both to preferences and to the cache. isSupported then returns false right
            // away and in later runs, since the cached value is no longer -1 and is never re-read.
            editor.putInt(QQ_SVAF_MOBILEQ_SUPPORT, 0);
            editor.commit();
            this.svafMobileSupport = 0;
            if (SLog.isEnable()) {
                SLog.d(TAG, "setMobileNotSupport");
            }
        }
    }

    /**
     * Static helpers that send effect events to the SDK reporter, optionally tagged with device
     * details.
     */
    public static class SVAFMtaReporter {
        public static final String SVAF_EVENT_RECORD_INFO = "svaf_record_info";
        public static final String SVAF_EVENT_INIT_COST3S = "svaf_init_cost3s";
        public static final String SVAF_EVENT_INIT_ERROR = "svaf_init_error";
        public static final String SVAF_EVENT_INIT_BLOCK = "svaf_init_block";
        public static final String SVAF_EVENT_NOSUPPORT_OCL = "svaf_nosupport_ocl";
        public static final String SVAF_PARAM_FRAME_COST = "svaf_frameCost";
        public static final String SVAF_PARAM_CAMERA_TYPE = "svaf_cameraType";
        public static final String SVAF_PARAM_BUSI_TYPE = "svaf_busiType";
        public static final String SVAF_PARAM_COST = "svaf_cost";
        public static final String SVAF_PARAM_RESULT = "svaf_result";
        public static final String SVAF_PARAM_WHICH_COMPONENT = "svaf_which_component";
        public static final String SVAF_PARAM_TEMPLATE_ID = "svaf_templateID";

        /**
         * When needAutoAddInfo is set and the map is non-null, this adds device manufacturer,
         * model and SDK level into the caller's map, so the map is changed in place. It passes a
         * success flag of true and zeros for the two numeric arguments.
         */
        public static void report(String eventId, HashMap keyvalues, boolean needAutoAddInfo) {
            if (needAutoAddInfo && keyvalues != null) {
                keyvalues.put("manufacture", Build.MANUFACTURER);
                keyvalues.put("model", Build.MODEL);
                keyvalues.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            }
            SdkContext.getInstance().getReporter().reportToBeacon(eventId, true, 0L, 0L, keyvalues);
        }

        /**
         * Same as report, except that cost is passed as the first numeric argument instead of 0.
         */
        public static void reportTime(String eventId, HashMap keyvalues, int cost, boolean needAutoAddInfo) {
            if (needAutoAddInfo && keyvalues != null) {
                keyvalues.put("manufacture", Build.MANUFACTURER);
                keyvalues.put("model", Build.MODEL);
                keyvalues.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            }
            SdkContext.getInstance().getReporter().reportToBeacon(eventId, true, cost, 0L, keyvalues);
        }
    }

    /**
     * 原生艺术滤镜使用的shared preferences
     */
    public static final String SP_TAG = "SvArtFilter";

    private final static String TAG = "SVAF_AFManager";

    /**
     * Size passed to native init and model switch. SVAF_InitSync overwrites both static values
     * before a full init, so every instance sees the recomputed size.
     */
    public static int SVAF_INIT_WIDTH = 480;
    public static int SVAF_INIT_HEIGHT = 640;
    /**
     * The one strategy instance behind SVAF_isSupported, SVAF_setSupported, SVAF_updateMainSwitch
     * and SVAF_setMobileNotSupport.
     */
    private static SVAFSwitchStrategy mSwitchStrategy = new SVAFSwitchStrategy();

    /**
     * native调用的同步锁
     */
    public static volatile Object mNativeLock = new Object();

    /**
     * Created lazily by getInstance on the first call.
     */
    private static VideoArtFilterManager g_sInstance = null;

    /**
     * Running mean of positive durations given to updateFrameConsume. -1 means no sample yet. The
     * report methods and destroy reset it.
     */
    public float avgFrameConsume = -1.0F;
    /**
     * Number of samples in avgFrameConsume, which is needed to extend the mean one sample at a
     * time.
     */
    public int updateCount = 0;
    /**
     * Window size, used only for the aspect ratio of the full-init width in SVAF_InitSync.
     */
    private int mWindowWidth = 240;
    private int mWindowHeight = 240;

    public static VideoArtFilterManager getInstance() {
        if (g_sInstance == null) {
            g_sInstance = new VideoArtFilterManager();
        }
        return g_sInstance;
    }

    /**
     * Sets mDestroy so the next SVAF_InitSync runs a full init again, and clears frame statistics.
     * Cached model items and svafInited are left as they are.
     */
    public void destroy() {
        if (SLog.isEnable()) SLog.d(TAG, "destroy");
        mDestroy = true;
        this.avgFrameConsume = -1;
        this.updateCount = 0;
    }

    /**
     * 标记销毁，下次InitSync时重新初始化
     */
    public void surfaceChange() {
        this.mDestroy = true;
    }

    /**
     * Pending folder requests from SVAF_switchModel, guarded by the list's own monitor. Only the
     * newest entry is ever processed.
     */
    private ArrayList<String> modelSwichList = new ArrayList();
    /**
     * Cache of loaded items keyed by the "model_name" value from params.json. Entries are never
     * removed, so a folder is parsed and decrypted only once per process.
     */
    private HashMap modelParamMap = new HashMap(16);
    private AtomicBoolean clInitFinishLock = new AtomicBoolean(false);

    public void setWindowSize(int width, int height) {
        this.mWindowWidth = width;
        this.mWindowHeight = height;
    }

    /**
     * 艺术滤镜算法加载所需的模型和参数
     */
    class ArtFilterItem {
        /**
         * Floats parsed from the first line of the parameter file.
         */
        float[] filterParam;
        /**
         * Model file contents after native decryption, passed to native init and switch as a
         * string.
         */
        String filterModel;
    }

    /**
     * Volatile because destroy and surfaceChange may set it from other threads. SVAF_InitSync
     * clears it after a full init.
     */
    private volatile boolean mDestroy = false;
    /**
     * Set after the first SVAF_InitSync full-init branch whether or not native init ran or
     * succeeded.
     */
    private boolean svafInited = false;
    /**
     * subId of the latest switch request. Event reporting falls back to it when the render manager
     * has no current filter.
     */
    private int lastFilterId = -1;
    /**
     * Set by getArtFilterItem when an item is found. SVAF_InitSync consumes and clears it to
     * switch the native model, and SVAF_InitInGLThread clears it too.
     */
    private String currentParamKey = null;
    /**
     * Base path passed to FilterDesc.getResFold during init.
     */
    private String mResPath = null;
    /**
     * Set true by a background switch to filter id 9 while supported, and false after a failed
     * init. Frame-cost reports are sent only while it is true.
     */
    public boolean svafMode = false;
    /**
     * Set by event report modes 3 and 4. Only SVAF_reportMtaFrameCost requires and clears it.
     */
    public boolean needReportMta = false;
    /**
     * Queried for the current filter of type 1 when reporting events.
     */
    public QQFilterRenderManager mFilterRenderManagerInstance = null;

    /**
     * resFold must end with a path separator, because file names are appended directly. Returns
     * null for an empty resFold, a missing or empty params.json, a missing model file, or a JSON
     * error before the path is built.
     */
    public String SVAF_getModelPath(String resFold) {
        String modelPath = null;
        if (!TextUtils.isEmpty(resFold)) {
            /** 读取其中的参数，参数如下，先读取配置表，然后一次读取参数 */
            File file = new File(resFold + "params.json");
            // A missing params.json returns null without deleting anything.
            if (file.exists()) {
                String jsonStr = FileUtils.readFileToString(file);
                if (jsonStr == null || jsonStr.length() <= 0) {
                    return modelPath;
                }

                // Starts false, so a JSON error leaves it false and the finally block deletes
                // params.json, the same as when the model file is missing.
                boolean modelExit = false;
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    String pathifgPath = null;
                    String modelStruct = null;
                    // getString throws when a key is absent. The catch swallows it, leaving
                    // modelExit false.
                    pathifgPath = json.getString("model_name");
                    modelStruct = json.getString("model_struct");

                    String paramPath = resFold + pathifgPath;
                    // Names are appended straight to resFold. For example, "/res/9/" with
                    // model_struct "m.bin" gives "/res/9/m.bin".
                    modelPath = resFold + modelStruct;
                    // The parameter file's presence is only logged here. Unlike getArtFilterItem,
                    // this method requires only the model file.
                    boolean paramExit = new File(paramPath).exists();
                    modelExit = new File(modelPath).exists();
                    if (SLog.isEnable()) {
                        SLog.d(TAG, String.format(
                                "SVAF_getModelPath paramExit[%s], modelExist[%s], paramName[%s], modelName[%s]",
                                paramExit, modelExit, pathifgPath, modelStruct));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    /** 模型文件不存在时删除配置文件 */
                    if (!modelExit) {
                        file.delete();
                    }
                }
                return modelExit ? modelPath : null;
            }
        }
        return modelPath;
    }

    /**
     * Reads only the first line and splits it on single spaces, parsing each token as a float. For
     * example, "0.5 1 2" gives [0.5, 1.0, 2.0]. With fromAssets the path is opened from the app's
     * assets as UTF-8, otherwise from disk. An empty file gives null.
     */
    public float[] SVAF_parseModelParams(String path_param, boolean fromAssets) {
        if (TextUtils.isEmpty(path_param)) {
            return null;
        }

        // The array is created before parsing. If a token fails, such as the empty token from two
        // adjacent spaces, the catch returns the partly filled array with zeros for the remaining
        // entries.
        float[] params = null;
        path_param.substring(path_param.lastIndexOf("/"));
        BufferedReader reader = null;
        try {
            if (fromAssets) {
                reader = new BufferedReader(
                        new InputStreamReader(SdkContext.getInstance().getApplication().getAssets()
                                .open(path_param), "UTF-8"));
            } else {
                reader = new BufferedReader(new FileReader(path_param));
            }
            String thisline = reader.readLine();
            if (thisline != null) {
                String[] parts = thisline.split(" ");
                int len = parts.length;
                params = new float[len];
                for (int i = 0; i != len; ++i) {
                    params[i] = Float.parseFloat(parts[i]);
                }
            }
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return params;
        } finally {
            // The reader is closed on every path, and close errors are only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 读取params.json中指定的参数和模型文件，并缓存读取结果
     */
    public synchronized ArtFilterItem getArtFilterItem(String resFold) {
        // Synchronized on the manager, so the background switch thread and the init methods never
        // load or read the cache at the same time.
        if (TextUtils.isEmpty(resFold)) {
            return null;
        }
        File file = new File(resFold + "params.json");
        if (file.exists()) {
            /** 读取其中的参数，参数如下，先读取配置表，然后一次读取参数 */
            String jsonStr = FileUtils.readFileToString(file);
            // Empty or unreadable JSON returns null and keeps params.json.
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }
            ArtFilterItem ArtFilterItem = null;
            String pathifgPath = null;
            String modelStruct = null;
            // A parse error or missing key leaves the names null. The code still continues, using
            // null as the cache key.
            try {
                JSONObject json = new JSONObject(jsonStr);
                pathifgPath = json.getString("model_name");
                modelStruct = json.getString("model_struct");
            } catch (Exception e) {
                e.printStackTrace();
            }
            /** 为了不重复读取已经读过的东西，这里用了记录,可能存在潜在的一个bug，即文件更新了但是文件相对路径没改的问题 */
            if (modelParamMap.get(pathifgPath) == null) {
                long startTime = System.currentTimeMillis();
                String paramPath = resFold + pathifgPath;
                String modelPath = resFold + modelStruct;
                boolean paramExit = new File(paramPath).exists();
                boolean modelExist = new File(modelPath).exists();
                /** 文件有一个不存在就删除配置文件 */
                if (!paramExit || !modelExist) {
                    file.delete();
                } else {
                    float[] params = SVAF_parseModelParams(paramPath, false);
                    String modelStr = SVAF_readModelFile(modelPath);
                    // The item is cached only when both parts are usable. Otherwise nothing is
                    // cached, params.json stays, and null is returned.
                    if (params != null && !TextUtils.isEmpty(modelStr)) {
                        ArtFilterItem = new ArtFilterItem();
                        ArtFilterItem.filterParam = params;
                        ArtFilterItem.filterModel = modelStr;
                        modelParamMap.put(pathifgPath, ArtFilterItem);
                    } else {
                        if (SLog.isEnable()) {
                            SLog.d(TAG, String.format("getArtFilterItem paramValid[%s], modelValid[%s]",
                                    params != null, !TextUtils.isEmpty(modelStr)));
                        }
                    }
                }
                if (SLog.isEnable()) {
                    SLog.d(TAG, String.format(
                            "getArtFilterItem cost[%s], paramExit[%s], modelExist[%s], paramName[%s], modelName[%s]",
                            System.currentTimeMillis() - startTime, paramExit, modelExist, pathifgPath, modelStruct));
                }
            }
            // On a hit, whether new or cached, currentParamKey is set. This lets the next
            // SVAF_InitSync call take its switch branch for this model.
            if (modelParamMap.get(pathifgPath) != null) {
                ArtFilterItem = (ArtFilterItem) modelParamMap.get(pathifgPath);
                currentParamKey = pathifgPath;
            }
            return ArtFilterItem;
        }
        return null;
    }

    /**
     * Full native init for filter id 9. The result string decides both the return value and the
     * persisted exception count.
     */
    public synchronized boolean SVAF_InitInGLThread(FilterDesc filterDesc) {
        long startTime = -1;
        long cost = -1;
        // Keeps this value when no item is found or a Java-side exception occurs. Only a string
        // returned by native init replaces it.
        String result = "NotNativeError";
        try {
            startTime = System.currentTimeMillis();
            ArtFilterItem ArtFilterItem = null;
            // Records a forced failure before touching native code. Success and "NotNativeError"
            // reset the count to 0 afterwards. So only a non-success native result, or the process
            // dying during init, leaves the count raised.
            SVAF_setSupported(false, true);

            if (filterDesc != null && filterDesc.id == 9) {
                /** 加载一份目标滤镜类型的资源到内存中并返回 */
                ArtFilterItem = getArtFilterItem(filterDesc.getResFold(mResPath));
            }
            // Called only for its side effect of deleting params.json when the model file is
            // missing. The path it returns is discarded.
            if (filterDesc != null && filterDesc.id == 9) {
                /** 检查模型文件，缺失时删除配置文件 */
                SVAF_getModelPath(filterDesc.getResFold(mResPath));
            }
            // Full init already uses this item, so the key set by getArtFilterItem is dropped. The
            // next SVAF_InitSync switch branch then does nothing until another lookup sets a key.
            currentParamKey = null;

            /** 算法初始化 */
            if (ArtFilterItem != null) {
                // Shares mNativeLock with the model switch in SVAF_InitSync, so the two native
                // calls never overlap.
                synchronized (mNativeLock) {
                    result = ArtFilterInit(SVAF_INIT_WIDTH, SVAF_INIT_HEIGHT, ArtFilterItem.filterModel,
                            SdkContext.getInstance().getResources().getArtFilterResource().getCommonPrefix(),
                            ArtFilterItem.filterParam);
                }
            }
            cost = System.currentTimeMillis() - startTime;

            SLog.d(TAG, String.format("InitInGL, result[%s], cost[%s], initW[%s], initH[%s], sceenW[%s], sceenH[%s]",
                    result, cost, SVAF_INIT_WIDTH, SVAF_INIT_HEIGHT, this.mWindowWidth, this.mWindowHeight));
        } catch (Exception e) {
            result = "NotNativeError";
            SLog.e(TAG, "InitInGL excep", e);
        } catch (Error err) {
            result = "NotNativeError";
            SLog.e(TAG, "InitInGL error", err);
        }

        boolean r = false;
        // Only the exact native string "success" counts. Any other native result is treated as an
        // error.
        if ("success".equals(result)) {
            r = true;
            SVAF_setSupported(true, true);
            /** 设置滤镜结果 */
            mSwitchStrategy.setInitSuccess(true);
            // Slow inits over 3000 ms are reported even when they succeed.
            if (cost > 3000) {
                HashMap map = new HashMap();
                map.put(SVAFMtaReporter.SVAF_PARAM_COST, String.valueOf(cost));
                SVAFMtaReporter.report(SVAFMtaReporter.SVAF_EVENT_INIT_COST3S, map, true);
            }
        } else {
            /** 非底层Error级（含native Exception和java exception）,则认为没有问题，其他方式为问题，直接认为有问题 */
            if ("NotNativeError".equals(result)) {
                // Java-side failures reset the exception count, so they never disable the effect
                // through the counter. They still set initSuccess false below.
                SVAF_setSupported(true, true);
            }
            /** 设置滤镜结果 */
            mSwitchStrategy.setInitSuccess(false);
            // Turning svafMode off stops the frame-cost reports for this session.
            this.svafMode = false;
            r = false;
            HashMap map = new HashMap();
            map.put(SVAFMtaReporter.SVAF_PARAM_RESULT, String.valueOf(result));
            map.put(SVAFMtaReporter.SVAF_PARAM_COST, String.valueOf(cost));
            SVAFMtaReporter.report(SVAFMtaReporter.SVAF_EVENT_INIT_ERROR, map, true);
        }

        return r;
    }

    /**
     * Takes one of two paths. On the first call, or after destroy/surfaceChange, it runs a full
     * init. Otherwise it switches the running native model to the item named by currentParamKey,
     * if any.
     */
    public synchronized void SVAF_InitSync(FilterDesc filterDesc) {
        if (!this.svafInited || mDestroy) {
            if (SLog.isEnable()) {
                SLog.d(TAG, String.format("InitSync, svafInit[%s], destroy[%s]", svafInited, mDestroy));
            }

            try {
                /** 检查目录是否存在 */
                File file = new File(
                        SdkContext.getInstance().getResources().getArtFilterResource().getCommonPrefix());
                // Creates the shared resource directory and its binarys/ subdirectory if missing.
                // A failure is only logged, and init continues.
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(SdkContext.getInstance().getResources().getArtFilterResource().getCommonPrefix()
                        + "binarys/");
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                if (SLog.isEnable()) {
                    SLog.d(TAG, "createDir excep");
                }
                e.printStackTrace();
            }

            if (SVAF_hasEntrance()) {
                // Height is fixed at 960, and width follows the window's aspect ratio rounded down
                // to a multiple of 32. For example, a 720x1280 window gives 960*720/1280 = 540,
                // then 540 - 540%32 = 512. mWindowHeight must be nonzero here.
                SVAF_INIT_HEIGHT = 960;
                SVAF_INIT_WIDTH = (SVAF_INIT_HEIGHT * mWindowWidth / mWindowHeight);
                SVAF_INIT_WIDTH = (SVAF_INIT_WIDTH - SVAF_INIT_WIDTH % 32);
                SVAF_InitInGLThread(filterDesc);
            }
            // Marked as inited even when there was no entrance or init failed. Later calls take
            // the switch branch until destroy or surfaceChange sets mDestroy again.
            this.svafInited = true;
            if (mDestroy)
                mDestroy = false;
        } else {
            // Switches only when a lookup has set a key since the last full init or switch. The
            // item must still be in the cache.
            if (!TextUtils.isEmpty(currentParamKey)) {
                ArtFilterItem ArtFilterItem = (ArtFilterItem) modelParamMap.get(currentParamKey);
                String res = null;
                if (ArtFilterItem != null) {
                    long startTime = System.currentTimeMillis();
                    synchronized (mNativeLock) {
                        res = ArtFilterSwitchModel(SVAF_INIT_WIDTH, SVAF_INIT_HEIGHT, ArtFilterItem.filterModel,
                                SdkContext.getInstance().getResources().getArtFilterResource().getCommonPrefix(),
                                ArtFilterItem.filterParam);
                    }
                    if (SLog.isEnable()) {
                        SLog.d(TAG,
                                String.format("switchModel type[%s], result[%s], cost[%s]", currentParamKey, res,
                                        System.currentTimeMillis() - startTime));
                    }
                } else {
                    SLog.i(TAG, "error occur while switchstyle!");
                }
            }
            // Cleared on every switch-branch call, so each lookup causes at most one native
            // switch.
            currentParamKey = null;
        }
    }

    public boolean SVAF_isSupported() {
        return mSwitchStrategy.isSupported();
    }

    public void SVAF_setSupported(boolean isSuccess, boolean forceUpdate) {
        /** 转交给下面进行处理 */
        mSwitchStrategy.setSupported(isSuccess, forceUpdate);
    }

    public void SVAF_updateMainSwitch(JSONObject config) {
        /** 转交给下面进行处理 */
        mSwitchStrategy.updateMainSwitch(config);
    }

    public void SVAF_setResPath(String resPath) {
        mResPath = resPath;
    }

    /**
     * Queues resFold and starts a new thread for each call. Whichever thread gets the list lock
     * first loads the newest folder and clears the list, so the other threads find it empty and
     * log that they are ignored. A null filterDesc leaves lastFilterId unchanged. The thread then
     * throws on filterDesc.id after loading, and the catch logs it.
     */
    public void SVAF_switchModel(final FilterDesc filterDesc, final String resFold) {
        synchronized (modelSwichList) {
            modelSwichList.add(resFold);

            if (filterDesc != null) {
                lastFilterId = filterDesc.subId;
            }
        }
        new Thread(new Runnable() {
            public void run() {
                System.currentTimeMillis();
                synchronized (modelSwichList) {
                    if (modelSwichList.size() > 0) {
                        /** 只处理最后一次切换请求 */
                        String item = modelSwichList.get(modelSwichList.size() - 1);
                        modelSwichList.clear();

                        try {
                            // The return value is unused. The effect is the cached item and the
                            // currentParamKey that SVAF_InitSync later consumes. New switch
                            // requests block while this load holds the list lock.
                            getArtFilterItem(item);
                            if (filterDesc.id == 9) {
                                if (SVAF_isSupported()) {
                                    // svafMode is set only for filter id 9 while the strategy
                                    // allows it, and is never cleared here.
                                    VideoArtFilterManager.getInstance().svafMode = true;
                                }
                            }
                        } catch (Exception e) {
                            SLog.e(TAG, "switchModel excep!", e);
                        }
                    } else {
                        if (SLog.isEnable()) SLog.d(TAG, "ignore the old switch!");
                    }
                }
            }
        }).start();
    }

    /**
     * 读取模型文件并解密为字符串
     */
    public String SVAF_readModelFile(String modelName) {
        // Returns null when the file is missing or reading or decryption throws.
        String modelString = null;
        File file = new File(modelName);
        if (!file.exists()) {
            return modelString;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = IOUtils.toByteArray(fis);

            /** 模型文件经过加密，这里解密 */
            buffer = drink(buffer);
            // Decodes the decrypted bytes with the platform default charset.
            modelString = new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                    fis = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return modelString;
    }

    /**
     * Passes the whole buffer and the native default signature to the native decoder.
     */
    public byte[] drink(byte[] model) {
        return nDrink(model, model.length, getDefaultSign());
    }

    /**
     * Incremental mean that ignores durations of zero or below. Starting from -1 with count 0, a
     * duration of 30 gives (-1*0+30)/1 = 30. A following 50 gives (30*1+50)/2 = 40.
     */
    public void updateFrameConsume(long duration) {
        if (duration > 0) {
            avgFrameConsume = (avgFrameConsume * updateCount + duration) / (updateCount + 1);
            updateCount++;
        }
    }

    /**
     * Removes filter id 9 entries from the caller's list when the device has no entrance or the
     * folder has no usable model. The model-path check may delete a folder's params.json as a side
     * effect.
     */
    public void SVAF_checkValid(ArrayList<FilterDesc> filterDesc, String resPath) {
        Iterator<FilterDesc> iter = filterDesc.iterator();
        boolean couldSupport = SVAF_hasEntrance();
        while (iter.hasNext()) {
            FilterDesc desc = iter.next();
            if (desc.id == 9) {
                boolean isModelOK = couldSupport ? true : false;
                if (couldSupport) {
                    String path = SVAF_getModelPath(desc.getResFold(resPath));
                    if (!TextUtils.isEmpty(path)) {
                        isModelOK = true;
                    } else {
                        isModelOK = false;
                    }
                }
                if (!isModelOK) {
                    iter.remove();

                    if (SLog.isEnable()) {
                        SLog.d(TAG, String.format("checkValid couldSupport[%S], isModelOK[%S]",
                                couldSupport, isModelOK));
                    }
                }
            }
        }
    }

    /**
     * Requires SDK level above 17 and a supported strategy. If supported but the native library is
     * not yet loaded, it tries to load it once per call, and returns true only when both hold.
     */
    public boolean SVAF_hasEntrance() {
        if (Build.VERSION.SDK_INT > 17) {
            boolean couldSupport = SVAF_isSupported();
            boolean isSoLoaded = SoLoader.isLoadArtFilterSuccess();
            if (couldSupport && !isSoLoaded) {
                isSoLoaded = SoLoader.loadSvArtFilterSO(SdkContext.getInstance().getApplication());
                if (SLog.isEnable()) {
                    SLog.d(TAG, "reloadso :" + isSoLoaded);
                }
            }

            return couldSupport && isSoLoaded;
        }
        return false;
    }

    /**
     * 性能测试
     */
    public native long ArtFilterPerformTest();

    public native String ArtFilterInit(int width, int height, String modelBuffer, String commonPrefixDirPath,
            float[] param);

    public native String ArtFilterSwitchModel(int width, int height, String modelBuffer, String commonPrefixDirPath,
            float[] param);

    public native String ArtFilterSwitchType(float[] param);

    public native String ArtFilterProcess(int subType, int flip);

    public native String ArtFilterProcessInPlace(int subType);

    public native String ArtFilterProfile();

    public native String getDefaultSign();

    public native byte[] nDrink(byte[] model, int len, String signature);

    /**
     * Maps a report mode of 0 to 4 and a filter id of 0 to 4 to a code string, which is only
     * logged. Any other combination leaves the string empty. Modes 3 and 4 also set needReportMta,
     * whatever the filter id.
     */
    public void SVAF_reportArtFilterEvent(int fliterId, int reportMode) {
        String fliterCode = "";
        switch (reportMode) {
            case 0:
                switch (fliterId) {
                    case 0:
                        fliterCode = "0X80081F2";
                        break;
                    case 1:
                        fliterCode = "0X80081FB";
                        break;
                    case 2:
                        fliterCode = "0X80081FE";
                        break;
                    case 3:
                        fliterCode = "0X80081F5";
                        break;
                    case 4:
                        fliterCode = "0X80081F8";
                        break;
                }
                break;
            case 1:
                switch (fliterId) {
                    case 0:
                        fliterCode = "0X8008211";
                        break;
                    case 1:
                        fliterCode = "0X8008217";
                        break;
                    case 2:
                        fliterCode = "0X8008219";
                        break;
                    case 3:
                        fliterCode = "0X8008213";
                        break;
                    case 4:
                        fliterCode = "0X8008215";
                        break;
                }
                break;
            case 2:
                switch (fliterId) {
                    case 0:
                        fliterCode = "0X8008212";
                        break;
                    case 1:
                        fliterCode = "0X8008218";
                        break;
                    case 2:
                        fliterCode = "0X800821A";
                        break;
                    case 3:
                        fliterCode = "0X8008214";
                        break;
                    case 4:
                        fliterCode = "0X8008216";
                        break;
                }
                break;
            case 3:
                switch (fliterId) {
                    case 0:
                        fliterCode = "0X80081F3";
                        break;
                    case 1:
                        fliterCode = "0X80081FC";
                        break;
                    case 2:
                        fliterCode = "0X80081FF";
                        break;
                    case 3:
                        fliterCode = "0X80081F6";
                        break;
                    case 4:
                        fliterCode = "0X80081F9";
                        break;
                }
                this.needReportMta = true;
                break;
            case 4:
                switch (fliterId) {
                    case 0:
                        fliterCode = "0X80081F4";
                        break;
                    case 1:
                        fliterCode = "0X80081FD";
                        break;
                    case 2:
                        fliterCode = "0X8008200";
                        break;
                    case 3:
                        fliterCode = "0X80081F7";
                        break;
                    case 4:
                        fliterCode = "0X80081FA";
                        break;
                }
                this.needReportMta = true;
                break;
        }

        if (SLog.isEnable()) {
            SLog.d(TAG, String.format("reportMode[%s], filterId[%s], subAction[%s]", reportMode, fliterId,
                    fliterCode));
        }
    }

    /**
     * Prefers the render manager's current type-1 filter and reports only when its id is 9, using
     * its subId. When no such filter exists and svafMode is on, it falls back to lastFilterId if
     * one was recorded. Nothing is reported without a render manager.
     */
    public void SVAF_reportArtFilterEvent(int reportMode) {
        if (this.mFilterRenderManagerInstance != null) {
            if (this.mFilterRenderManagerInstance.getCurrentAVFilterIdByType(1) != null) {
                FilterDesc filterDesc = this.mFilterRenderManagerInstance
                        .getCurrentAVFilterIdByType(1);
                if (filterDesc != null && filterDesc.id == 9) {
                    SVAF_reportArtFilterEvent(filterDesc.subId, reportMode);
                }
            } else if (this.svafMode) {
                if (lastFilterId != -1) {
                    SVAF_reportArtFilterEvent(lastFilterId, reportMode);
                }
            }
        }
    }

    /**
     * Sends a report only when svafMode is on, needReportMta is set and at least one frame was
     * timed. The average is truncated to int for the cost argument. The flag and statistics are
     * reset on every call, so each report covers frames since the previous call.
     */
    public void SVAF_reportMtaFrameCost(int cameraType, int businessType, String paramString) {
        if (this.svafMode) {
            if (this.needReportMta && avgFrameConsume != -1) {
                HashMap map = new HashMap();
                map.put(SVAFMtaReporter.SVAF_PARAM_FRAME_COST, String.valueOf(avgFrameConsume));
                map.put(SVAFMtaReporter.SVAF_PARAM_CAMERA_TYPE, String.valueOf(cameraType));
                map.put(SVAFMtaReporter.SVAF_PARAM_BUSI_TYPE, String.valueOf(businessType));
                map.put(SVAFMtaReporter.SVAF_PARAM_WHICH_COMPONENT, "old");
                if (paramString != null) {
                    map.put(SVAFMtaReporter.SVAF_PARAM_TEMPLATE_ID, paramString);
                } else {
                    // "non" is used only in the log line. The report map gets no template id.
                    paramString = "non";
                }
                SVAFMtaReporter.reportTime(SVAFMtaReporter.SVAF_EVENT_RECORD_INFO, map, (int) avgFrameConsume, true);
                if (SLog.isEnable()) {
                    SLog.d(TAG, String.format("reportMta, frameCost[%s], cameraType[%s], busiType[%s], templateId[%s]",
                            avgFrameConsume, cameraType, businessType, paramString));
                }
            }
        }
        this.needReportMta = false;
        this.avgFrameConsume = -1;
        this.updateCount = 0;
    }

    /**
     * Unlike SVAF_reportMtaFrameCost, this does not need or clear needReportMta, and it treats an
     * empty template id like a null one. Frame statistics are still reset on every call.
     */
    public void SVAF_reportMtaFrameCostNew(int cameraType, int businessType, String paramString) {
        if (this.svafMode) {
            if (avgFrameConsume != -1) {
                HashMap map = new HashMap();
                map.put(SVAFMtaReporter.SVAF_PARAM_FRAME_COST, String.valueOf(avgFrameConsume));
                map.put(SVAFMtaReporter.SVAF_PARAM_CAMERA_TYPE, String.valueOf(cameraType));
                map.put(SVAFMtaReporter.SVAF_PARAM_BUSI_TYPE, String.valueOf(businessType));
                map.put(SVAFMtaReporter.SVAF_PARAM_WHICH_COMPONENT, "new");
                if (!TextUtils.isEmpty(paramString)) {
                    map.put(SVAFMtaReporter.SVAF_PARAM_TEMPLATE_ID, paramString);
                } else {
                    paramString = "non";
                }
                SVAFMtaReporter.reportTime(SVAFMtaReporter.SVAF_EVENT_RECORD_INFO, map, (int) avgFrameConsume, true);
                if (SLog.isEnable()) {
                    SLog.d(TAG, String.format("reportMtaNew, frameCost[%s], cameraType[%s], busiType[%s], templateId[%s]",
                            avgFrameConsume, cameraType, businessType, paramString));
                }
            }
        }
        this.avgFrameConsume = -1;
        this.updateCount = 0;
    }

    /**
     * The event is reported only while the effect is still supported. Once setMobileNotSupport
     * stores 0, later calls skip the report.
     */
    public void SVAF_setMobileNotSupport() {
        if (SVAF_isSupported()) {
            HashMap map = new HashMap();
            SVAFMtaReporter.report(SVAFMtaReporter.SVAF_EVENT_NOSUPPORT_OCL, map, true);
        }
        /** 设置为不支持艺术滤镜 */
        mSwitchStrategy.setMobileNotSupport();
    }
}
