/*
 * The card of MessageForVIPDonate, converted to and from JSON under the keys title, subTitle and
 * footer. fromJson gives null for any key that is missing.
 */
package com.tencent.mobileqq.data;

import org.json.JSONObject;

/** What a VIP donate message shows: the card's title and subtitle and the footer line. */
public class VIPDonateMsg
{
  public String title;
  public String subTitle;
  public String footer;

  public static VIPDonateMsg fromJson(JSONObject o)
  {
    VIPDonateMsg msg = new VIPDonateMsg();
    msg.title = o.optString("title", null);
    msg.subTitle = o.optString("subTitle", null);
    msg.footer = o.optString("footer", null);
    return msg;
  }

  public JSONObject toJson() throws org.json.JSONException
  {
    // org.json's put with a null value removes the key, so a null field is left out and reads back
    // as null.
    return new JSONObject().put("title", this.title).put("subTitle", this.subTitle).put("footer", this.footer);
  }
}
