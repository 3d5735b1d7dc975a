/*
 * Holds a paster's resource fields from the resurl, md5 and name keys, in final fields that are
 * null when their key is absent.
 */
package com.tencent.mobileqq.activity.aio.paster;

import org.json.JSONObject;

public final class AIOPasterItem$AIOPasterResource
{
    public final String md5;
    public final String resourceUrl;
    public final String resourceName;



    public AIOPasterItem$AIOPasterResource(JSONObject jsonObject) {
        this.resourceUrl = jsonObject.optString("resurl", null);
        this.md5 = jsonObject.optString("md5", null);
            this.resourceName = jsonObject.optString("name",null);

    }



}
