/*
 * Describes one paster parsed from a paster_list entry: its id, name, urls, display settings,
 * optional time period and optional resource. The animation type is derived from the name's
 * extension. A placeholder item with id "empty" is built for the front of display lists.
 */
package com.tencent.mobileqq.activity.aio.paster;

import android.text.TextUtils;

import org.json.JSONObject;

public class AIOPasterItem {

    public int animType;
    public float scale ;
    public int decodeFlag;
    public int pasterType;
    public String posterJsonLayout;
    public int posterType ;
    public AIOPasterItem$AIOPasterResource resource;
    public String pasterUrl;
    public String pasterStaticUrl;
    public String timePeriod;
    public String pasterName;
    public String pasterId;

    /**
     * Same defaults as the JSON constructor gives missing keys; all strings stay null.
     */
    public AIOPasterItem()
    {
        this.scale = 1.0F;
        this.posterType = -1;
    }



    public AIOPasterItem(JSONObject paramJSONObject) {
        this.scale = 1.0F;
        this.posterType = -1;

        this.pasterId = paramJSONObject.optString("paster_id", null);
        this.pasterUrl = paramJSONObject.optString("paster_url", null);
        this.pasterStaticUrl = paramJSONObject.optString("paster_static_url", null);
        this.pasterName = paramJSONObject.optString("paster_name", null);
        this.pasterType = paramJSONObject.optInt("paster_type", 0);
        this.scale = (float)paramJSONObject.optDouble("scale", 1.0D);
        this.decodeFlag = paramJSONObject.optInt("decode_flag", 0);
        this.posterType = paramJSONObject.optInt("poster_type", -1);
        this.timePeriod = paramJSONObject.optString("time_period", null);
        this.posterJsonLayout = paramJSONObject.optString("poster_json_layout", null);
        // resource stays null when the entry has no resource object.
        JSONObject localJSONObject = paramJSONObject.optJSONObject("resource");
        if (localJSONObject != null) {
            this.resource = new AIOPasterItem$AIOPasterResource(localJSONObject);
        }
        // Must follow the pasterName assignment, since the type is read from it.
        this.animType = detectAnimType();
    }


    /**
     * Case-sensitive suffix check: "a.apng" gives 1 and "a.gif" gives 2, while "a.GIF", "a.png" or
     * a null name give 0.
     */
    private int detectAnimType()
    {
        if (!TextUtils.isEmpty(this.pasterName)) {
            if (this.pasterName.endsWith(".apng")) {
                return 1;
            }
            if (this.pasterName.endsWith(".gif")) {
                return 2;
            }
        }
        return 0;
    }


    public static AIOPasterItem createEmptyItem() {
        AIOPasterItem localAIOPasterItem = new AIOPasterItem();
        localAIOPasterItem.pasterId = "empty";
        // -1 sets it apart from parsed pasters, whose missing paster_type defaults to 0.
        localAIOPasterItem.pasterType = -1;
        return localAIOPasterItem;
    }
}
