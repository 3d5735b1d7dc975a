/*
 * Loads the paster configuration and builds the list of pasters shown for the current day. onInit
 * creates the shared lists and posts an init task. refresh fills the lists from the downloaded
 * config file under stickerDir, falling back to the bundled asset, then hands the listener a
 * rebuilt display list. updateConfig writes new config text and its version number to storage
 * before refreshing. getDisplayList picks the scene matching weekday or weekend, resolves its
 * pasters, inserts the time paster, puts an empty placeholder first and caches the result.
 */
package com.tencent.mobileqq.activity.aio.paster;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.util.QIMFileUtils;
import com.tencent.av.utils.UITools;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AIOPasterConfigInitTask;
import unnamed.AIOPasterDownloadTask;

public class AIOPasterConfigManager
  extends IQIMManager
{

    public static final File stickerDir;
    private AIOPasterConfigManager$AIOPasterDataChangeListener listener;
    private CopyOnWriteArrayList pasterList;
    private CopyOnWriteArrayList timePasterList;
     private CopyOnWriteArrayList sceneItemList;
    /**
     * Last list built by getDisplayList; null before the first build and after onDestroy.
     */
    private CopyOnWriteArrayList displayList;
     static {
    stickerDir = new File(QIMFileUtils.getRootDir(), "doodle_sticker");
  }


    /**
     * The lock is held across parsing and the listener call, so parseConfig and getDisplayList,
     * which take the same lock, cannot interleave with it. The listener runs on the calling thread
     * while the lock is held.
     */
    public void refresh()
    {
        synchronized (this) {

            if(!initFromCache(BaseApplicationImpl.sApplication))
            {
                initFromAsset();
            }


            // Passing true forces a rebuild, so the listener sees the newly parsed data rather
            // than the previous cached list.
            if (listener != null)
                    listener.onPasterDataChanged(getDisplayList(true));

        }
    }


    /**
     * Only parse exceptions are caught, logged and turned into false. A failure in reading the
     * asset happens before the try and reaches the caller.
     */
    private boolean initFromAsset()
    {
         String content = QIMFileUtils.readAssetFile("aio_paster.cfg");
         boolean result = false;
         try
         {
             result = parseConfig(content);
         }
         catch (Exception e)
         {
                     result = false;
                     SLog.warn("AIOPasterConfigManager", "initFromAsset " + result, e);
         }


            SLog.info("AIOPasterConfigManager", new StringBuilder().append("initFromAsset ").append(result).toString());


        return result;
    }



    /**
     * Returns false without parsing when the file is absent or empty. Parse exceptions are logged,
     * not thrown.
     */
    private boolean initFromCache(Context paramContext)
    {

        String str = readConfigFile(paramContext);
        boolean r = false;
        try
        {
            if (!TextUtils.isEmpty(str)) {
                r = parseConfig(str);


            }



        }
        catch (Exception e) {

            SLog.warn("AIOPasterConfigManager", "initFromCache", e);
        }

        SLog.info("AIOPasterConfigManager", new StringBuilder().append("initFromCache ").append(r).toString());


            return r;
    }



    /**
     * Returns the cached config text, or null. A missing file also resets the stored version to 0,
     * so the stored version never names a config that is not on disk. Read errors are logged and
     * give null.
     */
    public static String readConfigFile(Context paramContext) {
        String paramString = null;
        try {
            File locaFile = new File(stickerDir.getAbsolutePath(), "aio_paster.cfg");
            paramString = stickerDir.getAbsolutePath() + "aio_paster.cfg";
            UITools.log("AIOPasterConfigManager", "getAIOPasterConfig" + paramString + "|" + locaFile.exists());
            if (locaFile.exists()) {
                paramString = FileUtils.readFileToString(locaFile);
            } else {
                saveConfigVersion(paramContext, 0);
                paramString = null;
            }
        } catch (Exception localIOException) {
            SLog.error("AIOPasterConfigManager", localIOException.toString());
            paramString = null;
        }
        return paramString;
    }

    public static void saveConfigVersion(Context paramContext, int paramInt) {
        UITools.log("AIOPasterConfigManager", "setAIOPasterConfig:" + paramInt);
        SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(paramContext).edit();
        localEditor.putInt("aio_paster_config_version", paramInt);
        localEditor.commit();
    }


    /**
     * A positive stored version is reported as 0 when the file is gone: version 5 with no
     * aio_paster.cfg gives 0.
     */
    public static int getConfigVersion(Context paramContext) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(paramContext);
        int localInt = pref.getInt("aio_paster_config_version", 0);
        if ((localInt > 0) && (!new File(stickerDir.getAbsolutePath(), "aio_paster.cfg").exists())) {
            UITools.log("AIOPasterConfigManager", "config file don't exist!");
            localInt = 0;
        }
        UITools.log("AIOPasterConfigManager", "getAIOPasterConfigVersion:" + localInt);
        return localInt;
    }


    /**
     * Null text is only logged, and neither the file nor the version changes. Otherwise the file
     * is written before the version is saved, and refresh then reparses that file and notifies the
     * listener.
     */
    public void updateConfig(Context paramContext, String paramString, int paramInt)
    {
        if (paramString == null)
        {
            UITools.log("AIOPasterConfigManager", "updateAIOPasterConfig error ");
        }

        else
        {

            FileUtils.writeFile(stickerDir.getAbsolutePath(), "aio_paster.cfg", paramString);
            saveConfigVersion(paramContext, paramInt);
            if (QLog.isColorLevel())
            {

                QLog.d("AIOPasterConfigManager", 2, "updateAIOPasterConfig version =" + paramInt);
            }
            refresh();

        }
    }


    /**
     * Returns true only when the whole config parsed. getJSONArray throws if any of the three
     * arrays is missing, which happens before the lists are cleared, so the old data stays. A JSON
     * error inside the loops comes after clearing, and the lists then hold only the entries added
     * so far. Only JSONException is caught here; other exceptions reach the caller.
     */
    private synchronized boolean parseConfig(String paramString) {

        boolean r = false;
        if (!TextUtils.isEmpty(paramString)) {
            try {
                JSONObject config = new JSONObject(paramString);
                JSONArray pasterArray = config.getJSONArray("paster_list");
                JSONArray timePasterArray = config.getJSONArray("time_paster_list");
                JSONArray sceneArray = config.getJSONArray("display_scene_list");


                this.pasterList.clear();
                this.timePasterList.clear();
                this.sceneItemList.clear();



                for (int i = 0; i < pasterArray.length(); i++) {
                    AIOPasterItem paster = new AIOPasterItem(pasterArray.getJSONObject(i));

                    this.pasterList.add(paster);
                  }



                // Time pasters are ids looked up in the just-built pasterList. Unknown ids are
                // dropped, a repeated paster id resolves to its first entry, and the kept entries
                // are the same objects.
                for (int j = 0; j < timePasterArray.length(); j++) {
                    String pasterId = timePasterArray.optString(j);
                    AIOPasterItem timePaster = findPaster(this.pasterList, pasterId);
                    if (timePaster != null) {
                        this.timePasterList.add(timePaster);
                    }
                }



                for (int k = 0; k < sceneArray.length(); k++) {
                    AIOPasterConfigManager$AIOSceneItem localAIOSceneItem = new AIOPasterConfigManager$AIOSceneItem(sceneArray.getJSONObject(k));



                    this.sceneItemList.add(localAIOSceneItem);

                }

                r = true;

                return r;


            } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();

            }

        }

        return  r;
    }




    public synchronized List getDisplayList(boolean paramBoolean) {

        return getDisplayList(paramBoolean, getDayType());

    }


    /**
     * Rebuilds when asked to, or when the cache is null or empty; otherwise it returns the cached
     * list object itself, shared with every caller. A day type with no scene caches an empty list,
     * which is rebuilt on the next call.
     */
    public synchronized List getDisplayList(boolean paramBoolean, int paramInt) {

        if (QLog.isColorLevel()) {
            QLog.d("AIOPasterConfigManager", 2, "getDisplayList UPDATE=" + paramBoolean + " type=" + paramInt);
        }
        CopyOnWriteArrayList displayItems;
        if ((paramBoolean) || (this.displayList == null) || (this.displayList.isEmpty())) {
            displayItems = new CopyOnWriteArrayList();

            AIOPasterConfigManager$AIOSceneItem localAIOSceneItem = findSceneItem(this.sceneItemList, paramInt);
            if (localAIOSceneItem == null) {
                this.displayList = displayItems;
            } else {
                displayItems.addAll(localAIOSceneItem.resolvePasters(this.pasterList));
                this.displayList = displayItems;


                // The insertion index counts positions among the scene pasters, before the
                // placeholder goes in at 0. Three pasters and timePasterIndex 1 give [p0, T, p1,
                // p2], then [empty, p0, T, p1, p2]. An index of 3 or more appends T, and a
                // negative index leaves T out.
                AIOPasterItem localAIOPasterItem = findTimePaster(this.timePasterList);
                if (localAIOPasterItem == null) {

                    displayItems.add(0, AIOPasterItem.createEmptyItem());
                } else {
                    if (localAIOSceneItem.timePasterIndex >= displayItems.size()) {
                        displayItems.add(localAIOPasterItem);
                    } else if ((localAIOSceneItem.timePasterIndex >= 0)) {
                        displayItems.add(localAIOSceneItem.timePasterIndex, localAIOPasterItem);
                    }

                    displayItems.add(0, AIOPasterItem.createEmptyItem());
                }
            }
        }
        else {
            displayItems = this.displayList;
        }
        return displayItems;
    }



    public synchronized void setListener(AIOPasterConfigManager$AIOPasterDataChangeListener paramAIOPasterDataChangeListener) {
        this.listener = paramAIOPasterDataChangeListener;
    }


    /**
     * Calendar field 7 is DAY_OF_WEEK, where 7 is Saturday and 1 is Sunday. Weekends therefore
     * give 2 and weekdays 1, and these values are compared with scene_type.
     */
    public static int getDayType() {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTimeInMillis(System.currentTimeMillis());
        int i = localCalendar.get(7);
        return i == 7 || i == 1 ? 2 : 1;
    }


    // Returns the first paster whose time period matches now, otherwise the last paster without a time period.
    private static AIOPasterItem findTimePaster(List  paramList)
    {

        AIOPasterItem localAIOPasterItem =  null;
        // Null entries are skipped. For example, [untimed A, untimed B, timed C not matching now]
        // gives B.
        if ((paramList != null) && (!paramList.isEmpty())) {
            AIOPasterItem oldpaster = null;
            for (int i = 0; i < paramList.size(); i++) {
                localAIOPasterItem = (AIOPasterItem)paramList.get(i);
                if (localAIOPasterItem == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(localAIOPasterItem.timePeriod)) {

                    if (AIOTimePasterUtils.matchesTimePeriod(localAIOPasterItem.timePeriod)) {
                        oldpaster = localAIOPasterItem;
                        break;
                    }
                } else {

                    oldpaster = localAIOPasterItem;
                }
            }


            localAIOPasterItem = oldpaster;
        }


        return localAIOPasterItem;
    }



    public static AIOPasterConfigManager$AIOSceneItem findSceneItem(List paramList, int paramInt) {

        AIOPasterConfigManager$AIOSceneItem localAIOSceneItem =  null;
        if ((paramList != null) && (paramList.size() > 0))
            for (int i = 0; i < paramList.size(); i++)
            {
                localAIOSceneItem = (AIOPasterConfigManager$AIOSceneItem)paramList.get(i);

                if ((localAIOSceneItem != null) && (paramInt == localAIOSceneItem.sceneType))
                    return localAIOSceneItem;

            }

        return  null;

    }



    /**
     * An empty id, or a null or empty list, gives null, and entries with a null pasterId never
     * match.
     */
    public static AIOPasterItem findPaster(List paramList, String paramString) {

        AIOPasterItem localAIOPasterItem =  null;
        if ((paramList != null) && (paramList.size() > 0) && (!TextUtils.isEmpty(paramString)))
            for (int i = 0; i < paramList.size(); i++)
            {
                localAIOPasterItem = (AIOPasterItem) paramList.get(i);

                if ((localAIOPasterItem != null) && (paramString.equals(localAIOPasterItem.pasterId)))
                    return localAIOPasterItem;

            }

        return  null;

    }



    /**
     * The lists must exist before the task is posted, because parseConfig clears them without null
     * checks.
     */
    @Override
    public void onInit() {
        this.pasterList = new CopyOnWriteArrayList();
        this.timePasterList = new CopyOnWriteArrayList();
        this.sceneItemList = new CopyOnWriteArrayList();
        ThreadManager.post(new AIOPasterConfigInitTask(this), 8, null, true);

    }


    /**
     * The lists stay allocated but emptied. displayList becomes null, so the next getDisplayList
     * rebuilds.
     */
    @Override
    public void onDestroy() {

        this.listener = null;
        this.pasterList.clear();
        this.timePasterList.clear();
        this.sceneItemList.clear();
        if (this.displayList != null) {
            this.displayList.clear();
            this.displayList = null;
        }
    }



    /**
     * Does nothing if either argument is empty or if a file already exists at the second
     * argument's path. Otherwise it posts a task given the first argument and that file.
     */
    public void downloadResource(String paramString1, String paramString2) {
        if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2))) {
            return;
        }
        File localFile = new File(paramString2);
        if (!localFile.exists()) {
            ThreadManager.post(new AIOPasterDownloadTask(this, paramString1, localFile), 8, null, false);
        }
    }

}
