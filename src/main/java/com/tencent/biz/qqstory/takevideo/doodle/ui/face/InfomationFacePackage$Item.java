/*
 * Parses the sticker's config JSON once, in the constructor, into the show_city flag and md5. The
 * other fields keep their defaults until set from outside.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.face;

import org.json.JSONObject;

/**
 * One information sticker: its name and category, the resources it is drawn with (url, unpacked
 * into path), the text it shows and, when its config asks for it (show_city), the city.
 */
public class InfomationFacePackage$Item
{
  public final String config;
  public String category = "info";
  public String name;
  public String text;
  public int type;
  public String url;
  public String md5;
  public String dynamicUrl;
  public String path;
  public boolean showCity;
  public String cityText;
  public String extraFirst;
  public String extraSecond;
  public String extraThird;

  public InfomationFacePackage$Item(String config)
  {
    this.config = config;
    try
    {
      // A null config is read as an empty object, which leaves showCity false and md5 null. A
      // config that fails to parse leaves the same values.
      JSONObject json = new JSONObject(config == null ? "{}" : config);
      this.showCity = json.optBoolean("show_city", false);
      this.md5 = json.optString("md5", null);
    }
    catch (Exception e)
    {
      // a config that is no JSON shows no city
    }
  }
}
