/*
 * Answers whether each kind of red dot should show, turns dots off once they are seen, and reads
 * and writes its state as JSON in red_dot_config.json under a given folder. needShowRedDot and
 * updateRedDotInfo share the item map, the default id and the default category. updateRedDotInfo
 * raises update whenever it changes something, so a caller can tell that saveRedDotConfig is
 * needed. Loading fills the item map keyed by item id, and TemplateData later fills in each item's
 * category.
 */
package com.qq.im.capture.data;

import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The red dots of a capture panel (type: 3 templates), kept in a file of its folder. Dot types:
 * 1 the panel's icon, 2 a category, 3 an item, 4 the default item, 5 the default category. A
 * config's versions decide when its dots start again; update marks changes not yet saved.
 */
public class QIMRedDotConfig
{
  static final String FILE_NAME = "red_dot_config.json";
  public int type;
  public int iconVersion;
  public boolean showRedDot;
  public boolean hasShow;
  public long firstShowTime;
  public int redDotVersion;
  public HashMap<String, QIMRedDotConfig$RedDotItemConfig> redDotItems = new HashMap<String, QIMRedDotConfig$RedDotItemConfig>();
  public String defaultUseId;
  public int defaultCategoryId = -1;
  public boolean update;

  public QIMRedDotConfig(int type)
  {
    this.type = type;
  }

  public boolean needShowRedDot(int dotType, int categoryId, String id)
  {
    switch (dotType)
    {
    case 1:
      // The panel icon dot shows only while the config enables it and it has not been marked seen.
      return this.showRedDot && !this.hasShow;
    case 2:
      // A category shows a dot if any of its items still does; this scans every item.
      for (QIMRedDotConfig$RedDotItemConfig item : this.redDotItems.values()) {
        if ((item.categoryId == categoryId) && (item.showRedDot)) {
          return true;
        }
      }
      return false;
    case 3:
      QIMRedDotConfig$RedDotItemConfig item = this.redDotItems.get(id);
      return (item != null) && (item.showRedDot);
    case 4:
      // Types 4 and 5 reuse types 3 and 2, with the stored default id or default category in place
      // of the caller's.
      return (this.defaultUseId != null) && needShowRedDot(3, categoryId, this.defaultUseId);
    case 5:
      return (this.defaultCategoryId != -1) && needShowRedDot(2, this.defaultCategoryId, id);
    default:
      return false;
    }
  }

  /** The dot was seen: it goes out (a category's dot takes its items' dots with it). */
  public boolean updateRedDotInfo(int dotType, int categoryId, String id)
  {
    boolean changed = false;
    switch (dotType)
    {
    case 1:
      if (!this.hasShow)
      {
        this.hasShow = true;
        // Only the first sighting records the time; later calls change nothing and return false.
        this.firstShowTime = System.currentTimeMillis();
        changed = true;
      }
      break;
    case 2:
    case 5:
      // Type 5 ignores the caller's categoryId and clears the default category instead.
      int category = dotType == 5 ? this.defaultCategoryId : categoryId;
      for (QIMRedDotConfig$RedDotItemConfig item : this.redDotItems.values())
      {
        if ((item.categoryId == category) && (item.showRedDot))
        {
          item.showRedDot = false;
          changed = true;
        }
      }
      break;
    case 3:
    case 4:
      // Type 4 looks up the default item in place of the given id.
      QIMRedDotConfig$RedDotItemConfig item = this.redDotItems.get(dotType == 4 ? this.defaultUseId : id);
      if ((item != null) && (item.showRedDot))
      {
        item.showRedDot = false;
        changed = true;
      }
      break;
    default:
      break;
    }
    // update is only ever raised here, and saveRedDotConfig does not clear it.
    if (changed) {
      this.update = true;
    }
    return changed;
  }

  public static QIMRedDotConfig getRedDotConfigFromFile(String dir)
  {
    File file = new File(dir, FILE_NAME);
    // A missing file gives null, and so does any read or parse failure below, so callers must
    // handle null.
    if (!file.exists()) {
      return null;
    }
    try
    {
      JSONObject json = new JSONObject(FileUtils.readFileToString(file));
      QIMRedDotConfig config = new QIMRedDotConfig(json.optInt("type"));
      config.iconVersion = json.optInt("iconVersion");
      config.showRedDot = json.optBoolean("showRedDot");
      config.hasShow = json.optBoolean("hasShow");
      config.firstShowTime = json.optLong("firstShowTime");
      config.redDotVersion = json.optInt("redDotVersion");
      // The null fallback keeps a missing defaultUseId as null, which matches saving, where the
      // key is left out when null.
      config.defaultUseId = json.optString("defaultUseId", null);
      config.defaultCategoryId = json.optInt("defaultCategoryId", -1);
      JSONArray items = json.optJSONArray("items");
      for (int i = 0; (items != null) && (i < items.length()); i++)
      {
        JSONObject o = items.getJSONObject(i);
        QIMRedDotConfig$RedDotItemConfig item = new QIMRedDotConfig$RedDotItemConfig();
        // getString throws for an item without an id, which discards the whole config through the
        // catch.
        item.filterId = o.getString("id");
        item.categoryId = o.optInt("categoryId", -1);
        // An item shows its dot when the show flag is absent.
        item.showRedDot = o.optBoolean("show", true);
        // A repeated id overwrites the earlier entry.
        config.redDotItems.put(item.filterId, item);
      }
      return config;
    }
    catch (Exception e)
    {
      QLog.e("QIMRedDotConfig", 1, "read " + file, e);
      return null;
    }
  }

  public static void saveRedDotConfig(QIMRedDotConfig config, String dir)
  {
    // A null config is ignored, and write failures are only logged.
    if (config == null) {
      return;
    }
    try
    {
      JSONObject json = new JSONObject();
      json.put("type", config.type);
      json.put("iconVersion", config.iconVersion);
      json.put("showRedDot", config.showRedDot);
      json.put("hasShow", config.hasShow);
      json.put("firstShowTime", config.firstShowTime);
      json.put("redDotVersion", config.redDotVersion);
      if (config.defaultUseId != null) {
        json.put("defaultUseId", config.defaultUseId);
      }
      json.put("defaultCategoryId", config.defaultCategoryId);
      JSONArray items = new JSONArray();
      // Items are written in HashMap iteration order, with the map key written as the id.
      for (Map.Entry<String, QIMRedDotConfig$RedDotItemConfig> e : config.redDotItems.entrySet())
      {
        JSONObject o = new JSONObject();
        o.put("id", e.getKey());
        o.put("categoryId", e.getValue().categoryId);
        o.put("show", e.getValue().showRedDot);
        items.put(o);
      }
      json.put("items", items);
      FileUtils.writeFile(dir, FILE_NAME, json.toString());
    }
    catch (Exception e)
    {
      QLog.e("QIMRedDotConfig", 1, "save " + dir, e);
    }
  }
}
