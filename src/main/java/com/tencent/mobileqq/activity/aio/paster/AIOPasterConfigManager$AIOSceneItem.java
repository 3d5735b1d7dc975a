/*
 * Holds one display scene parsed from config JSON: its scene type, the ordered paster ids to show
 * and where the time paster goes. The ids become paster objects only on first resolution against
 * the full paster list, and that result is kept.
 */
package com.tencent.mobileqq.activity.aio.paster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AIOPasterConfigManager$AIOSceneItem {

    public String[] displayIds;
    private List pasters;
    public String sceneDesc;
    public int sceneType;
    public int timePasterIndex = -1;


    public AIOPasterConfigManager$AIOSceneItem(JSONObject paramJSONObject)
    {
        this.sceneType = paramJSONObject.optInt("scene_type", -1);
        this.sceneDesc = paramJSONObject.optString("scene_desc", null);
        this.timePasterIndex = paramJSONObject.optInt("time_paster_index", -1);
        JSONArray localJSONArray = paramJSONObject.optJSONArray("display_list");

        // With no display_list, or an empty one, displayIds and pasters stay null, and
        // resolvePasters then returns a new empty list on every call.
        if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
            this.displayIds = new String[localJSONArray.length()];
            for (int i = 0; i < localJSONArray.length(); i++) {
                String displayId = localJSONArray.optString(i, null);
                this.displayIds[i] = displayId;
            }
            // Starts empty; a non-empty list is what marks the ids as already resolved.
            this.pasters = new ArrayList(this.displayIds.length);
        }


    }


    /**
     * Returns the internal list itself, not a copy. Ids missing from paramList are skipped: ids
     * [a, x, b] against pasters a and b give [a, b]. If none resolve, the list stays empty and the
     * next call tries again.
     */
    public List resolvePasters(List paramList) {
        if (this.pasters == null) {
            return new ArrayList();
        }
        if (this.pasters.size() > 0) {

            // Later calls ignore paramList.
            return this.pasters;
            }
        if ((paramList != null) && (paramList.size() > 0)) {
            for (int i = 0; i < this.displayIds.length; i++) {
                AIOPasterItem localAIOPasterItem = AIOPasterConfigManager.findPaster(paramList, this.displayIds[i]);
                if (localAIOPasterItem != null) {
                    this.pasters.add(localAIOPasterItem);
                }


            }

            return  this.pasters;
        }


        return this.pasters;
    }
}
