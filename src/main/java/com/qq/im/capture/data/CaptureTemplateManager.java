/*
 * Keeps the capture template catalogue. reload() takes the JSON config from the cached
 * template_config.xml under templateDir, or from the bundled asset if that fails, and parses it
 * into TemplateData categories. It then starts downloads for online combo resources and
 * default-item music, saves red-dot state, and notifies registered listeners unless paused.
 * updateTemplateConfig stores a server-supplied config and its version, sets updateByServer and
 * reloads. Red-dot state is guarded by the static lock, reload and setPaused share the instance
 * monitor, and the listener list is locked on itself. Selections live in two six-slot arrays, and
 * choosing slot 0 also fills slots 1 and 2.
 */
package com.qq.im.capture.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.paster.CaptureComboResource;
import com.qq.im.capture.util.CaptureSegmentManager;
import com.qq.im.capture.util.QIMFileUtils;
import com.tencent.av.utils.UITools;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.transfile.predownload.PreDownloadController;
import com.tencent.mobileqq.transfile.predownload.RunnableTask;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.Pair;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TemplateMusicDownloadTask;

public class CaptureTemplateManager
  extends IQIMManager
{
  /**
   * Root for template_config.xml, where the red-dot config is also read from and saved to.
   * resourceDir holds item music, since QIMTemplateItem builds musicFilePath there. captureResDir
   * is deleted by reload when VideoFilterTools reports that the cache needs cleaning.
   */
  public static final String templateDir = AppConstants.DATA_ROOT_PATH + "capture_template" + File.separator;
  public static final String resourceDir = templateDir + "resource" + File.separator;
  public static final String captureResDir = templateDir + "capture_res" + File.separator;
  public static final File templateDirFile = new File(templateDir);
  /** Where resource and music names of the config that are not full URLs are fetched from. */
  public static String RES_URL = System.getProperty("qim.captureResUrl", "http://localhost:8080/capture/");
  /**
   * Static, so every instance shares it. It is held wherever redDotConfig's red-dot fields are
   * read or changed in reload, parseConfig, needShowRedDot and updateRedDotInfo, and around the
   * updateByServer checks in reload and parseConfig.
   */
  static Object lock = new Object();
  QIMRedDotConfig redDotConfig;
  public TemplateSet templateSet;
  /**
   * Set only by setPaused. A reload that finishes while paused sets changedWhilePaused instead of
   * calling listeners, and setPaused(false) later delivers that single deferred notification.
   */
  private boolean paused;
  private boolean changedWhilePaused;
  /**
   * Replaced by a freshly built list each time initFromCache or initFromAsset parses a config. It
   * stays null until a parse succeeds, and prepareItems and findTemplateDataById both check for
   * that.
   */
  CopyOnWriteArrayList templateDataList;
  /**
   * Set by updateTemplateConfig just before reload. While it is true, reload keeps the in-memory
   * red-dot config instead of the copy on disk, and the next parseConfig clears it.
   */
  public boolean updateByServer;
  /**
   * Raw JSON last handed to parseConfig, assigned before parsing, so it holds the text even when
   * parsing throws.
   */
  String configText;
  private ArrayList listeners = new ArrayList();
  private AtomicInteger counter = new AtomicInteger(0);
  /**
   * Both arrays are indexed by slot 0..5. Any other index throws ArrayIndexOutOfBoundsException in
   * getSelectedItem, applyTemplateSet and the setters, except -1, which the setters ignore.
   */
  public QIMTemplateItem[] selectedItems = new QIMTemplateItem[6];
  public TemplateSet[] selectedSets = new TemplateSet[6];
  
  /**
   * Static bridges to the private deleteFile and checkMd5, giving other classes access to them
   * through a manager instance.
   */
  public static void removeFile(CaptureTemplateManager paramCaptureTemplateManager, String paramString)
  {
    paramCaptureTemplateManager.deleteFile(paramString);
  }
  
  public static boolean isMd5Matched(CaptureTemplateManager paramCaptureTemplateManager, String paramString1, String paramString2)
  {
    return paramCaptureTemplateManager.checkMd5(paramString1, paramString2);
  }
  
  @Override
  public void onInit()
  {
    // The catalogue is loaded as part of manager initialisation.
    reload();
  }
  
  public static String resolveUrl(String url)
  {
    // Null and anything starting with "http" pass through unchanged. Other values count as
    // relative names and are appended to RES_URL, so "a.mp3" becomes RES_URL + "a.mp3".
    return (url == null) || (url.startsWith("http")) ? url : RES_URL + url;
  }
  
  public void reload()
  {
    // The cache is marked cleaned before the capture_res directory is deleted, and this happens
    // outside the instance monitor.
    if (VideoFilterTools.needCleanCache(BaseApplicationImpl.getContext()))
    {
      VideoFilterTools.markCacheCleaned(BaseApplicationImpl.getContext());
      File localFile = new File(captureResDir);
      if (localFile.exists()) {
        FileUtils.deleteDirectory(captureResDir);
      }
    }
    synchronized (this)
    {
      // A red-dot config saved on disk is adopted only when no server update is under way; after
      // updateTemplateConfig the in-memory config is kept.
      QIMRedDotConfig localQIMRedDotConfig = QIMRedDotConfig.getRedDotConfigFromFile(templateDir);
      if (localQIMRedDotConfig != null)
      {
        if (QLog.isColorLevel()) {
          QLog.d("QIMRedDotConfig_template", 2, "initLocalTemplateConfigInfo|updateByServer =" + this.updateByServer);
        }
        synchronized (lock)
        {
          if (!this.updateByServer) {
            this.redDotConfig = localQIMRedDotConfig;
          }
        }
      }
      // The cached server config wins. The bundled asset is parsed only when the cache file is
      // missing, unreadable, fails to parse or yields no categories.
      if (!initFromCache(BaseApplicationImpl.sApplication)) {
        initFromAsset();
      }
      // Downloads start only once templateDataList is set. saveConfig(true) then writes the
      // red-dot config only if its update flag is set.
      prepareItems();
      saveConfig(true);
      if (this.paused)
      {
        // the capture screen is away: it hears of the catalogue when it comes back
        this.changedWhilePaused = true;
        return;
      }
      // Listeners run on the reloading thread while both the instance monitor and the
      // listener-list lock are held, and each one receives the current templateDataList.
      synchronized (this.listeners)
      {
        for (CaptureTemplateManager$CaptureTemplateDataListener localListener : (ArrayList<CaptureTemplateManager$CaptureTemplateDataListener>) this.listeners) {
          localListener.onDataChange(this.templateDataList);
        }
      }
    }
  }
  
  public boolean initFromAsset()
  {
    boolean bool;
    // The asset is read before the try block, so a null result reaches the JSONObject constructor
    // inside it and ends in the catch.
    String str = QIMFileUtils.readAssetFile("capture_template.cfg");
    try
    {
      this.configText = str;
      // Returns true even when the parsed list is empty, unlike initFromCache, and false if
      // parsing throws.
      this.templateDataList = parseConfig(str);
      bool = true;
    }
    catch (Exception localException)
    {
      bool = false;
      SLog.warn("CaptureTemplateManager", "initFromAsset " + false, localException);
    }
    SLog.debug("CaptureTemplateManager", "initFromAsset " + bool);
    return bool;
  }
  
  /**
   * Returns true only when template_config.xml exists, reads to non-empty text and parses into at
   * least one category. Any exception thrown while parsing is logged and gives false.
   */
  public boolean initFromCache(Context paramContext)
  {
    boolean bool = false;
    String str = readTemplateConfig(paramContext);
    try
    {
      if (!TextUtils.isEmpty(str))
      {
        this.configText = str;
        this.templateDataList = parseConfig(str);
        if (!this.templateDataList.isEmpty()) {
          bool = true;
        }
      }
    }
    catch (Exception localException)
    {
      SLog.warn("CaptureTemplateManager", "initFromCache", localException);
    }
    SLog.debug("CaptureTemplateManager", "initFromCache " + bool);
    return bool;
  }
  
  private void prepareItems()
  {
    // For every category with items, each online resource of each item starts downloading. Music
    // is fetched only for the category's default item, and only if its local file is missing or
    // its MD5 differs and a music URL is set.
    if ((this.templateDataList == null) || (this.templateDataList.size() <= 0)) {
      return;
    }
    for (TemplateData localTemplateData : (CopyOnWriteArrayList<TemplateData>) this.templateDataList)
    {
      if ((localTemplateData.items != null) && (localTemplateData.items.size() > 0))
      {
        String str = localTemplateData.defaultItemId;
        for (QIMTemplateItem localQIMTemplateItem : (List<QIMTemplateItem>) localTemplateData.items)
        {
          for (CaptureComboResource localCaptureComboResource : (ArrayList<CaptureComboResource>) localQIMTemplateItem.resources)
          {
            if (localCaptureComboResource.online) {
              localCaptureComboResource.startDownload(true);
            }
          }
          // only the default item's music is fetched ahead of time
          if ((localQIMTemplateItem.itemId.equals(str)) && (!checkMd5(localQIMTemplateItem.musicFilePath, localQIMTemplateItem.musicMd5)) && (!TextUtils.isEmpty(localQIMTemplateItem.musicUrl))) {
            downloadTemplateVideo(resolveUrl(localQIMTemplateItem.musicUrl), localQIMTemplateItem.musicFilePath, localQIMTemplateItem.itemId, localQIMTemplateItem.musicMd5);
          }
        }
      }
    }
  }
  
  /**
   * The parameters are URL, target file path, item id and expected MD5. When the pre-download
   * controller is enabled, the task goes through it under the item id, wrapped in a RunnableTask;
   * otherwise it is posted straight to ThreadManager.
   */
  private void downloadTemplateVideo(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    TemplateMusicDownloadTask localTask = new TemplateMusicDownloadTask(this, paramString2, paramString4, paramString1);
    PreDownloadController localPreDownloadController = (PreDownloadController)getApp().getManager(192);
    if (localPreDownloadController.isEnable())
    {
      localPreDownloadController.requestPreDownload(10066, null, paramString3, 0, paramString1, paramString2, 3, 0, true,
        new RunnableTask(getApp(), "dov_capture_template_video", localTask, 4000L));
      return;
    }
    ThreadManager.post(localTask, 8, null, true);
  }
  
  /**
   * Compares the file's MD5 with the expected value, ignoring case. It returns false when the file
   * is missing, the computed MD5 is empty, the expected value differs or is null, or the native
   * MD5 routine fails to link (UnsatisfiedLinkError).
   */
  private boolean checkMd5(String paramString1, String paramString2)
  {
    boolean bool2 = false;
    File localFile = new File(paramString1);
    boolean bool1 = bool2;
    if (localFile.exists()) {
      try
      {
        paramString1 = FileUtils.getFileMd5(localFile.getPath());
        bool1 = bool2;
        if (!TextUtils.isEmpty(paramString1))
        {
          bool1 = bool2;
          if (paramString1.equalsIgnoreCase(paramString2)) {
            bool1 = true;
          }
        }
        return bool1;
      }
      catch (UnsatisfiedLinkError paramString1Error)
      {
        bool1 = bool2;
        if (QLog.isColorLevel()) {
          paramString1Error.printStackTrace();
        }
      }
    }
    return bool1;
  }
  
  private void deleteFile(String paramString)
  {
    File localFile = new File(paramString);
    if (localFile.exists()) {
      localFile.delete();
    }
  }
  
  /**
   * Returns the cached config text, or null. When the file is missing it also resets the stored
   * version to 0. Only RuntimeExceptions are caught here.
   */
  public static String readTemplateConfig(Context paramContext)
  {
    String str = null;
    try
    {
      File localFile = new File(templateDir + "template_config.xml");
      UITools.log("CaptureTemplateManager", "getQQShortVideoFilterConfig:" + templateDir + "template_config.xml" + "|" + localFile.exists());
      if (localFile.exists()) {
        str = FileUtils.readFileToString(localFile);
      } else {
        setTemplateConfigVersion(paramContext, 0);
      }
    }
    catch (RuntimeException localIOException)
    {
      SLog.e("CaptureTemplateManager", localIOException.toString());
    }
    return str;
  }
  
  public static void setTemplateConfigVersion(Context paramContext, int paramInt)
  {
    UITools.log("CaptureTemplateManager", "setQQShortVideoFilterConfigVersion:" + paramInt);
    SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(paramContext).edit();
    localEditor.putInt("template_config_version", paramInt);
    localEditor.commit();
  }
  
  /**
   * Reports 0 when a positive version is stored but template_config.xml is gone, without changing
   * the stored value. For example, a stored 7 with no file gives 0, while a stored 7 with the file
   * present gives 7.
   */
  public static int getTemplateConfigVersion(Context paramContext)
  {
    int i = 0;
    int j = PreferenceManager.getDefaultSharedPreferences(paramContext).getInt("template_config_version", 0);
    if ((j > 0) && (!new File(templateDir + "template_config.xml").exists())) {
      UITools.log("CaptureTemplateManager", "config file don't exist!");
    } else {
      i = j;
    }
    UITools.log("CaptureTemplateManager", "getTemplateConfigVersion:" + i);
    return i;
  }
  
  /**
   * Null text is ignored. The file is written before reload reads it back through initFromCache,
   * and updateByServer makes that reload keep the in-memory red-dot state rather than the saved
   * copy.
   */
  public void updateTemplateConfig(Context paramContext, String paramString, int paramInt)
  {
    if (paramString == null)
    {
      UITools.log("CaptureTemplateManager", "updateTemplateConfig error ");
      return;
    }
    FileUtils.writeFile(templateDir, "template_config.xml", paramString);
    setTemplateConfigVersion(paramContext, paramInt);
    if (QLog.isColorLevel()) {
      QLog.d("CaptureTemplateManager", 2, "captureTemplateManager updateTemplateConfig version =" + paramInt);
    }
    this.updateByServer = true;
    reload();
  }
  
  @Override
  public void onDestroy() {}
  
  /**
   * Requires a top-level "categorys" array; getJSONArray throws JSONException without one, and the
   * caller handles the exception. All red-dot updates, category construction and combo reset
   * happen under the static lock, so they never interleave with red-dot queries.
   */
  public CopyOnWriteArrayList parseConfig(String paramString)
    throws JSONException
  {
    CopyOnWriteArrayList localCopyOnWriteArrayList = new CopyOnWriteArrayList();
    JSONObject localJSONObject = new JSONObject(paramString);
    JSONArray categories = localJSONObject.getJSONArray("categorys");
    ArrayList localArrayList = new ArrayList(categories.length());
    synchronized (lock)
    {
      if (this.redDotConfig == null) {
        this.redDotConfig = new QIMRedDotConfig(3);
      }
      // The server-update flag lasts only until the first parse after it.
      if (this.updateByServer) {
        this.updateByServer = false;
      }
      if (this.redDotConfig != null)
      {
        int j = localJSONObject.optInt("iconRedDotVersion");
        boolean bool = localJSONObject.optBoolean("needRedDot");
        if (QLog.isColorLevel()) {
          QLog.d("QIMRedDotConfig_Template", 2, "parseConfig|oldVer= " + this.redDotConfig.iconVersion + ",ver=" + j + ",showRed=" + bool);
        }
        // A new icon version resets the icon red dot: with stored version 2 and config version 3,
        // showRedDot takes needRedDot, and hasShow and firstShowTime are cleared. A missing
        // iconRedDotVersion reads as 0.
        if (this.redDotConfig.iconVersion != j)
        {
          this.redDotConfig.iconVersion = j;
          this.redDotConfig.showRedDot = bool;
          this.redDotConfig.hasShow = false;
          this.redDotConfig.firstShowTime = 0L;
        }
        j = localJSONObject.optInt("itemRedDotVersion");
        // A new item version discards all per-item entries and, if itemNeedRedDot is present, adds
        // one entry keyed by each non-empty id. With an unchanged version, the existing entries
        // stay as they are.
        if (this.redDotConfig.redDotVersion != j)
        {
          this.redDotConfig.redDotVersion = j;
          this.redDotConfig.redDotItems.clear();
          if (localJSONObject.has("itemNeedRedDot"))
          {
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("parseConfig|redDotList:");
            JSONArray redDotIds = localJSONObject.getJSONArray("itemNeedRedDot");
            for (int k = 0; k < redDotIds.length(); k++)
            {
              String str = redDotIds.optString(k);
              if (!TextUtils.isEmpty(str))
              {
                QIMRedDotConfig$RedDotItemConfig localRedDotItemConfig = new QIMRedDotConfig$RedDotItemConfig();
                localRedDotItemConfig.filterId = str;
                localStringBuilder.append(str).append(",");
                this.redDotConfig.redDotItems.put(str, localRedDotItemConfig);
              }
            }
            if (QLog.isColorLevel()) {
              QLog.d("QIMRedDotConfig_Template", 2, "parseConfig|redDotItem= " + localStringBuilder.toString());
            }
          }
        }
      }
      for (int i = 0; i < categories.length(); i++) {
        // Each category is built with the shared red-dot config, after it has been updated above.
        localArrayList.add(new TemplateData(categories.getJSONObject(i), this.redDotConfig));
      }
      localCopyOnWriteArrayList.clear();
      localCopyOnWriteArrayList.addAll(localArrayList);
      ((CaptureComboManager)QIMManager.getInstance().getManager(5)).resetCombos();
      // preInitCombo runs over the new categories only after the combo manager's resetCombos call.
      preInitCombo(localArrayList);
      return localCopyOnWriteArrayList;
    }
  }
  
  /**
   * Only items of combo categories are processed. Each item's TemplateSet from the combo manager
   * gets its computed state stored. State 1 gets progress as getProgress() times 10000, so 0.25
   * becomes 2500. State 3 gets 10000, and other states keep their progress. Returns true if any
   * set is in state 1.
   */
  public boolean preInitCombo(List paramList)
  {
    SLog.debug("CaptureTemplateManager", "preInitCombo: " + paramList.size());
    CaptureComboManager localCaptureComboManager = (CaptureComboManager)QIMManager.getInstance().getManager(5);
    boolean bool = false;
    for (TemplateData localTemplateData : (List<TemplateData>) paramList)
    {
      if (localTemplateData.items == null) {
        continue;
      }
      for (QIMTemplateItem localQIMTemplateItem : (List<QIMTemplateItem>) localTemplateData.items)
      {
        if (!localTemplateData.isCombo) {
          continue;
        }
        TemplateSet localTemplateSet = localCaptureComboManager.getTemplateSet(localQIMTemplateItem);
        localTemplateSet.state = localTemplateSet.computeState();
        if (localTemplateSet.state == 1)
        {
          localTemplateSet.progress = ((int)(10000.0F * localTemplateSet.getProgress()));
          SLog.debug("CaptureTemplateManager", "preInitCombo progress: " + localQIMTemplateItem.itemName + ", progress: " + localTemplateSet.progress);
          bool = true;
          continue;
        }
        if (localTemplateSet.state == 2) {
          continue;
        }
        if (localTemplateSet.state == 3) {
          localTemplateSet.progress = 10000;
        }
      }
    }
    return bool;
  }
  
  public List getTemplateDataList()
  {
    return this.templateDataList;
  }
  
  public void addListener(CaptureTemplateManager$CaptureTemplateDataListener paramCaptureTemplateDataListener)
  {
    synchronized (this.listeners)
    {
      this.listeners.add(paramCaptureTemplateDataListener);
      return;
    }
  }
  
  public void removeListener(CaptureTemplateManager$CaptureTemplateDataListener paramCaptureTemplateDataListener)
  {
    synchronized (this.listeners)
    {
      this.listeners.remove(paramCaptureTemplateDataListener);
      return;
    }
  }
  
  /**
   * A linear scan that pairs the list position with the first category whose id matches; for
   * example, id 7 found at position 2 gives (2, data). Returns null when nothing matches or the
   * list is null or empty.
   */
  public Pair findTemplateDataById(int paramInt)
  {
    if ((this.templateDataList != null) && (!this.templateDataList.isEmpty()))
    {
      int i = 0;
      while (i < this.templateDataList.size())
      {
        TemplateData localTemplateData = (TemplateData)this.templateDataList.get(i);
        if (localTemplateData.id == paramInt) {
          return new Pair(Integer.valueOf(i), localTemplateData);
        }
        i += 1;
      }
      return null;
    }
    return null;
  }
  
  public QIMTemplateItem getSelectedItem(int paramInt)
  {
    return this.selectedItems[paramInt];
  }
  
  /**
   * Does nothing for an empty slot.
   */
  public void applyTemplateSet(Activity paramActivity, int paramInt)
  {
    TemplateSet localTemplateSet = this.selectedSets[paramInt];
    if (localTemplateSet != null) {
      localTemplateSet.apply(paramActivity, paramInt);
    }
  }
  
  /**
   * Looks only at slot 0. Returns true when a set is there and its item's groupId is not -1, the
   * value QIMTemplateItem.isUnselected treats as unselected.
   */
  public boolean hasSelectedTemplate()
  {
    TemplateSet localTemplateSet = this.selectedSets[0];
    return localTemplateSet != null ? ((QIMTemplateItem)localTemplateSet.item).groupId != -1 : false;
  }
  
  /**
   * A slot-0 selection also overwrites slots 1 and 2 with the same set, and only slot 0 is
   * forwarded to the segment manager. An index of -1 changes nothing.
   */
  public void setSelectedSet(TemplateSet paramTemplateSet, Activity paramActivity, int paramInt)
  {
    if (paramInt == 0)
    {
      if (this.selectedSets[2] != null) {}
      this.selectedSets[2] = paramTemplateSet;
      if (this.selectedSets[1] != null) {}
      this.selectedSets[1] = paramTemplateSet;
    }
    if (paramInt != -1)
    {
      this.selectedSets[paramInt] = paramTemplateSet;
      if (paramInt == 0) {
        ((CaptureSegmentManager)QIMManager.getInstance().getManager(17)).onTemplateSetSelected(paramTemplateSet);
      }
    }
  }
  
  public void setSelectedTemplate(QIMTemplateItem paramQIMTemplateItem, Activity paramActivity, int paramInt)
  {
    CaptureComboManager localCaptureComboManager = (CaptureComboManager)QIMManager.getInstance().getManager(5);
    if (paramInt == 0)
    {
      if (this.selectedItems[2] != null) {}
      this.selectedItems[2] = paramQIMTemplateItem;
      if (this.selectedItems[1] != null) {}
      this.selectedItems[1] = paramQIMTemplateItem;
    }
    if (paramInt != -1)
    {
      QIMTemplateItem localQIMTemplateItem = this.selectedItems[paramInt];
      if (localQIMTemplateItem != null)
      {
        localCaptureComboManager.getTemplateSet(localQIMTemplateItem);
        // reuse the previously selected instance when the same template is chosen again
        if ((paramQIMTemplateItem != null) && (TextUtils.equals(localQIMTemplateItem.itemId, paramQIMTemplateItem.itemId))) {
          paramQIMTemplateItem = localQIMTemplateItem;
        }
      }
      if (QLog.isColorLevel()) {
        QLog.i("QCombo", 2, "setSelectedTemplate last:" + localQIMTemplateItem + " new:" + paramQIMTemplateItem + ", " + paramInt);
      }
      // A null item is stored as well, which empties the slot.
      this.selectedItems[paramInt] = paramQIMTemplateItem;
      if ((paramQIMTemplateItem != null) && (!paramQIMTemplateItem.hasEmptyTag())) {}
    }
  }
  
  public void setTemplateSet(TemplateSet paramTemplateSet)
  {
    this.templateSet = paramTemplateSet;
  }
  
  public final TemplateSet getTemplateSet()
  {
    return this.templateSet;
  }
  
  public void setCurrentTemplateSet(TemplateSet paramTemplateSet)
  {
    setTemplateSet(paramTemplateSet);
  }
  
  public TemplateSet getCurrentTemplateSet()
  {
    return getTemplateSet();
  }
  
  /** While paused (the capture screen is away) listeners are not told of a new catalogue until unpaused. */
  public void setPaused(boolean paused)
  {
    // The deferred list is captured under the instance monitor, but listeners are called after it
    // is released, with only the listener-list lock held.
    List changed = null;
    synchronized (this)
    {
      this.paused = paused;
      if (!paused && this.changedWhilePaused)
      {
        this.changedWhilePaused = false;
        changed = this.templateDataList;
      }
    }
    if (changed != null)
    {
      synchronized (this.listeners)
      {
        for (CaptureTemplateManager$CaptureTemplateDataListener localListener : (ArrayList<CaptureTemplateManager$CaptureTemplateDataListener>) this.listeners) {
          localListener.onDataChange(changed);
        }
      }
    }
  }

  public List getTemplates()
  {
    return getTemplateDataList();
  }
  
  public void addDataListener(CaptureTemplateManager$CaptureTemplateDataListener paramCaptureTemplateDataListener)
  {
    addListener(paramCaptureTemplateDataListener);
  }
  
  public void removeDataListener(CaptureTemplateManager$CaptureTemplateDataListener paramCaptureTemplateDataListener)
  {
    removeListener(paramCaptureTemplateDataListener);
  }
  
  public boolean hasRedDot(int paramInt1, int paramInt2, String paramString)
  {
    return needShowRedDot(paramInt1, paramInt2, paramString);
  }
  
  /** The red dot was seen: it goes out and the change is saved. */
  public void clearRedDot(int paramInt1, int paramInt2, String paramString)
  {
    updateRedDotInfo(paramInt1, paramInt2, paramString);
    // Writes to disk only if the config's update flag is set at this point.
    saveConfig(true);
  }
  
  /**
   * Returns false when no red-dot config is loaded; otherwise QIMRedDotConfig decides. Types 2 to
   * 5 only add detail to the debug log here.
   */
  public boolean needShowRedDot(int paramInt1, int paramInt2, String paramString)
  {
    synchronized (lock)
    {
      boolean bool;
      if (this.redDotConfig == null)
      {
        bool = false;
      }
      else
      {
        bool = this.redDotConfig.needShowRedDot(paramInt1, paramInt2, paramString);
        if ((bool) && (QLog.isColorLevel()))
        {
          StringBuilder localStringBuilder = new StringBuilder();
          localStringBuilder.append("ShowRedDot ==> type=");
          localStringBuilder.append(paramInt1);
          if (paramInt1 == 2) {
            localStringBuilder.append(",categoryId=").append(paramInt2);
          } else if (paramInt1 == 3) {
            localStringBuilder.append(",id=").append(paramString);
          } else if (paramInt1 == 4) {
            localStringBuilder.append(",defaultId=").append(this.redDotConfig.defaultUseId);
          } else if (paramInt1 == 5) {
            localStringBuilder.append(",defaultCategoryId=").append(this.redDotConfig.defaultCategoryId);
          }
          QLog.d("QIMRedDotConfig_template", 2, localStringBuilder.toString());
        }
      }
      return bool;
    }
  }
  
  /**
   * Delegates to the config under the static lock; its boolean result only decides whether to log.
   */
  public void updateRedDotInfo(int paramInt1, int paramInt2, String paramString)
  {
    synchronized (lock)
    {
      if ((this.redDotConfig != null) && (this.redDotConfig.updateRedDotInfo(paramInt1, paramInt2, paramString)) && (QLog.isColorLevel()))
      {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("updateRedDotInfo==> type=");
        localStringBuilder.append(paramInt1);
        if (paramInt1 == 2) {
          localStringBuilder.append(",categoryId=").append(paramInt2);
        } else if (paramInt1 == 3) {
          localStringBuilder.append(",id=").append(paramString);
        } else if (paramInt1 == 4) {
          localStringBuilder.append(",defaultId=").append(this.redDotConfig.defaultUseId);
        } else if (paramInt1 == 5) {
          localStringBuilder.append(",defaultCategoryId=").append(this.redDotConfig.defaultCategoryId);
        }
        QLog.d("QIMRedDotConfig_template", 2, localStringBuilder.toString());
      }
      return;
    }
  }
  
  /**
   * With true, it writes only when the config's update flag is set, clearing the flag before
   * writing. With false, it passes redDotConfig to saveRedDotConfig unconditionally.
   */
  public void saveConfig(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if ((this.redDotConfig != null) && (this.redDotConfig.update))
      {
        this.redDotConfig.update = false;
        QIMRedDotConfig.saveRedDotConfig(this.redDotConfig, templateDir);
      }
    }
    else {
      QIMRedDotConfig.saveRedDotConfig(this.redDotConfig, templateDir);
    }
  }
}
