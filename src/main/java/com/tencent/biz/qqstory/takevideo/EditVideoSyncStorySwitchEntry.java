/*
 * Parses the config string once, in the constructor, into one data object per chat kind. An empty
 * string or malformed JSON leaves both fields null, and a kind absent from the JSON leaves its own
 * field null.
 */
package com.tencent.biz.qqstory.takevideo;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sync-to-story switch config of the editor, for groups (troop) and discussions, read from its
 * JSON: {"troop":{"show":1,"checked":0},"discussion":{...}}; a kind missing from it has no data.
 */
public class EditVideoSyncStorySwitchEntry
{
  public EditVideoSyncStorySwitchEntry$SwitchEntryData troopData;
  public EditVideoSyncStorySwitchEntry$SwitchEntryData discussionData;

  public EditVideoSyncStorySwitchEntry(String config)
  {
    if (TextUtils.isEmpty(config)) {
      return;
    }
    try
    {
      JSONObject json = new JSONObject(config);
      this.troopData = parse(json.optJSONObject("troop"));
      this.discussionData = parse(json.optJSONObject("discussion"));
    }
    catch (JSONException ignored) {}
  }

  private static EditVideoSyncStorySwitchEntry$SwitchEntryData parse(JSONObject json)
  {
    if (json == null) {
      return null;
    }
    EditVideoSyncStorySwitchEntry$SwitchEntryData data = new EditVideoSyncStorySwitchEntry$SwitchEntryData();
    // Example: {"show":1} gives show true, checkedValid false and checked false; any value other
    // than 1, such as 2, counts as false.
    data.show = json.optInt("show", 0) == 1;
    data.checkedValid = json.has("checked");
    data.checked = json.optInt("checked", 0) == 1;
    return data;
  }
}
