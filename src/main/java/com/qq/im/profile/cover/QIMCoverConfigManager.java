/*
 * Loads and caches the list of default dynamic covers from a JSON config. getDefaultCovers reads
 * the cached file on first use and falls back to the bundled asset when the file yields no
 * entries; onInit triggers that first load. handleCoverConfig replaces the cached list with a
 * newly received config and writes the raw text to the same file that getDefaultCovers reads, so
 * the new config survives restarts. parseCoverConfig turns each JSON object into a QIMDynamicCover
 * marked TYPE_DEFAULT and keeps the entries sorted by configId.
 */
package com.qq.im.profile.cover;

import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.util.QIMFileUtils;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QIMCoverConfigManager extends IQIMManager
{
  private static final File configDir = new File(QIMFileUtils.getRootDir(), "qim_cover_config");
  private static final File configFile = new File(configDir, "qim_cover_config.cfg");
  /**
   * Cached parse result; it is null until the first getDefaultCovers or handleCoverConfig call
   * sets it.
   */
  private List covers;

  public static boolean isCoverConfigFileExist()
  {
    boolean bool = configFile.exists();
    if (QLog.isColorLevel())
      QLog.i("QIMCoverConfigManager", 2, "isCoverConfigFileExist " + bool);
    return bool;
  }

  @Override
  public void onRelease()
  {
  }

  public List getDefaultCovers()
  {
    // The unlocked check returns the cached list without locking once it is set; the second check
    // inside the lock means a caller that waited on the lock finds the list already set and does
    // not read the file again.
    if (this.covers == null)
    {
      synchronized (this)
      {
        if (this.covers == null)
        {
          String str = QIMFileUtils.readFile(configDir, "qim_cover_config.cfg");
          this.covers = parseCoverConfig(str);
          if (QLog.isColorLevel())
            QLog.i("QIMCoverConfigManager", 2, "getDefaultDynamicCovers from file" + str + " result:" + (this.covers != null));
          // fall back to the config bundled in the assets
          if ((this.covers == null) || (this.covers.size() == 0))
          {
            str = QIMFileUtils.readAssetFile("qim_cover_config.cfg");
            this.covers = parseCoverConfig(str);
            if (QLog.isColorLevel())
              QLog.i("QIMCoverConfigManager", 2, "initStickerConfig from assets" + str + " result:" + (this.covers != null));
          }
        }
      }
    }
    return this.covers;
  }

  public void handleCoverConfig(String paramString)
  {
    // The list is replaced before the text is written, and the raw string is saved even when it
    // parsed to no entries.
    this.covers = parseCoverConfig(paramString);
    if (QLog.isColorLevel())
    {
      StringBuilder localStringBuilder = new StringBuilder().append("handleCoverConfig").append(paramString).append(" result:");
      QLog.i("QIMCoverConfigManager", 2, localStringBuilder.append(this.covers != null).toString());
    }
    QIMFileUtils.writeFile(configDir, "qim_cover_config.cfg", paramString);
  }

  @Override
  public void onInit()
  {
    getDefaultCovers();
  }

  /**
   * Entries parsed before a JSONException, from bad JSON or a missing key, are kept, so the result
   * may be partial; text that is not a JSON array gives an empty list.
   */
  private List parseCoverConfig(String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      JSONArray localJSONArray = new JSONArray(paramString);
      int i = 0;
      while (i < localJSONArray.length())
      {
        JSONObject localJSONObject = localJSONArray.getJSONObject(i);
        QIMDynamicCover localQIMDynamicCover = new QIMDynamicCover();
        localQIMDynamicCover.videoUrl = localJSONObject.getString("coverVideoUrl");
        localQIMDynamicCover.videoImageUrl = localJSONObject.getString("thumbUrl");
        localQIMDynamicCover.configId = localJSONObject.getInt("itemID");
        localQIMDynamicCover.configName = localJSONObject.getString("itemName");
        // TYPE_DEFAULT makes QIMCoverManager report results for these covers to its observers
        // instead of the profile handler.
        localQIMDynamicCover.type = 2;
        // keep the list ordered by configId
        int j = 0;
        // Stable insertion: the scan stops at the first entry with a larger configId, so equal ids
        // keep their input order; ids 3, 1, 3 give [1, 3, 3], with the first 3 ahead of the
        // second.
        while (j < localArrayList.size())
        {
          if (((QIMDynamicCover)localArrayList.get(j)).configId > localQIMDynamicCover.configId)
            break;
          j++;
        }
        localArrayList.add(j, localQIMDynamicCover);
        i++;
      }
    }
    catch (JSONException localJSONException)
    {
      if (QLog.isColorLevel())
        QLog.e("QIMCoverConfigManager", 2, QLog.getStackTraceString(localJSONException));
    }
    return (List)localArrayList;
  }
}
