/*
 * Builds one category of the capture-template catalogue from its JSON. The constructor reads the
 * category fields, parses each entry of items into a QIMTemplateItem through parseItem, and links
 * any matching red-dot entry to this category's id. Each item takes its array position as its
 * order and inherits the category's id, name, key and combo flag, so those fields must be set
 * before the items are parsed. create() makes a placeholder with id -1 whose items are the
 * caller's list.
 */
package com.qq.im.capture.data;

import android.text.TextUtils;

import com.qq.im.capture.paster.CaptureComboResource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One category of the capture-template catalogue, read from an entry of the config's
 * "categorys": its items (QIMTemplateItem, each with its downloadable resources, filters and
 * music), the default item (selected at first) and whether its items are combos and video
 * templates. The category a caller makes with create() is the empty placeholder (id -1).
 */
public class TemplateData
{
  public int id = -1;
  public int categoryId = -1;
  public String name;
  public String title;
  public String subtitle;
  public String key;
  public boolean isCombo;
  public boolean isVideo;
  public String defaultItemId;
  public String selectedItemId;
  public List items = new ArrayList();

  private TemplateData() {}

  public TemplateData(JSONObject json, QIMRedDotConfig redDotConfig)
    throws JSONException
  {
    // getInt throws when categoryId is missing, so construction fails; here id and categoryId
    // always match.
    this.id = json.getInt("categoryId");
    this.categoryId = this.id;
    this.name = json.optString("categoryName");
    // title falls back to the category name and key falls back to the id as text; for example, id
    // 7 gives key "7".
    this.title = json.optString("title", this.name);
    this.subtitle = json.optString("subtitle");
    this.key = json.optString("key", String.valueOf(this.id));
    this.isCombo = json.optBoolean("isCombo", true);
    this.isVideo = json.optBoolean("isVideo", false);
    JSONArray array = json.optJSONArray("items");
    for (int i = 0; (array != null) && (i < array.length()); i++)
    {
      QIMTemplateItem item = parseItem(array.getJSONObject(i));
      // order is the position in the JSON array, starting at 0.
      item.order = i;
      this.items.add(item);
      // The red-dot entry for this item gets its category here, which lets type-2 and type-5 dot
      // checks find it. redDotConfig may be null.
      QIMRedDotConfig$RedDotItemConfig dot = redDotConfig == null ? null : redDotConfig.redDotItems.get(item.itemId);
      if (dot != null) {
        dot.categoryId = this.id;
      }
    }
    this.defaultItemId = json.optString("defaultId", null);
    // An absent or empty defaultId falls back to the first item's id; with no items it stays as
    // read, null or empty.
    if ((TextUtils.isEmpty(this.defaultItemId)) && (!this.items.isEmpty())) {
      this.defaultItemId = ((QIMTemplateItem)this.items.get(0)).itemId;
    }
    this.selectedItemId = this.defaultItemId;
  }

  private QIMTemplateItem parseItem(JSONObject json)
    throws JSONException
  {
    QIMTemplateItem item = new QIMTemplateItem();
    item.itemId = json.getString("id");
    item.itemName = json.optString("name");
    item.description = json.optString("desc");
    item.iconPath = json.optString("icon");
    // iconUrl and iconPath hold the same string.
    item.iconUrl = item.iconPath;
    item.previewPath = json.optString("preview");
    item.coverUrl = json.optString("cover");
    // defaultCover falls back to the preview path, and groupId below falls back to the category
    // id.
    item.defaultCoverUrl = json.optString("defaultCover", item.previewPath);
    item.groupId = json.optInt("groupId", this.id);
    item.categoryId = this.id;
    item.categoryName = this.name;
    item.key = this.key;
    item.combo = this.isCombo;
    item.panelVisible = json.optBoolean("panelVisible");
    item.muted = json.optBoolean("muted");
    // The music fields stay null when absent rather than becoming empty strings.
    item.musicUrl = json.optString("musicUrl", null);
    item.musicMd5 = json.optString("musicMd5", null);
    // The path is built from the item name under the manager's resource folder, so two items with
    // the same name share one file path.
    item.musicFilePath = CaptureTemplateManager.resourceDir + item.itemName + ".mp3";
    item.filterParams = json.optJSONArray("filter");
    item.faceParams = json.optJSONArray("face");
    item.textParams = json.optJSONArray("text");
    item.musicParams = json.optJSONArray("music");
    JSONArray tags = json.optJSONArray("tags");
    for (int i = 0; (tags != null) && (i < tags.length()); i++) {
      item.tags.add(tags.getString(i));
    }
    JSONArray resources = json.optJSONArray("resources");
    for (int i = 0; (resources != null) && (i < resources.length()); i++)
    {
      JSONObject res = resources.getJSONObject(i);
      // Each resource's url goes through resolveUrl and online defaults to true. url and md5 are
      // required, so a resource missing either one makes the whole category fail to build.
      item.resources.add(new CaptureComboResource(res.optBoolean("online", true), CaptureTemplateManager.resolveUrl(res.getString("url")), res.getString("md5")));
    }
    return item;
  }

  /** The placeholder category holding items (no id, no video list). */
  public static TemplateData create(List items)
  {
    TemplateData data = new TemplateData();
    // The given list is assigned as is; every other field keeps its default (ids -1, flags false).
    data.items = items;
    return data;
  }

  public static boolean isPlaceholder(TemplateData data)
  {
    // A null category counts as a placeholder, as does any category whose id is -1.
    return (data == null) || (data.categoryId == -1);
  }

  /** A category applied at once when picked (no video list to choose from). */
  public static boolean isNonVideo(TemplateData data)
  {
    // A null category counts as non-video.
    return (data == null) || (!data.isVideo);
  }

  @Override
  public String toString()
  {
    return "TemplateData{" + this.id + "," + this.name + "," + this.items.size() + "}";
  }
}
