/*
 * Turns editor data into JSON strings: a text sticker's type and texts, and a list of dynamic
 * stickers with their placement, size, layer size, optional motion track and time segments. Both
 * methods return null rather than throw when anything goes wrong.
 */
package com.tencent.biz.qqstory.takevideo.doodle.util;

import com.qq.im.capture.text.TextParcelData;
import com.tencent.mobileqq.richmedia.capture.data.DynamicStickerData;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoodleUtil
{
  /** The text in the form DynamicTextBuilder.createItemFromString reads: {"type": n, "texts": [...]}. */
  public static String toData(TextParcelData textInfo)
  {
    try
    {
      return new JSONObject().put("type", textInfo.stickerType).put("texts", new JSONArray(textInfo.texts)).toString();
    }
    catch (Exception e)
    {
      // Any failure here, such as a null textInfo, gives null and logs nothing.
      return null;
    }
  }

  /** The stickers as a JSON array, one object of their place, data and segments each. */
  public static String serializeStickers(ArrayList stickers)
  {
    try
    {
      JSONArray array = new JSONArray();
      // A null list fails here and, like any later failure, is logged and gives null rather than a
      // partial array.
      Iterator iterator = stickers.iterator();
      while (iterator.hasNext())
      {
        DynamicStickerData sticker = (DynamicStickerData)iterator.next();
        JSONObject json = new JSONObject();
        json.put("centerX", sticker.centerP.x);
        json.put("centerY", sticker.centerP.y);
        json.put("scale", sticker.scale);
        json.put("rotate", sticker.rotate);
        json.put("translateX", sticker.translateX);
        json.put("translateY", sticker.translateY);
        json.put("width", sticker.width);
        json.put("height", sticker.height);
        json.put("type", sticker.type);
        json.put("data", sticker.data);
        json.put("layerWidth", sticker.layerWidth);
        json.put("layerHeight", sticker.layerHeight);
        // When there is no motion track the key is left out, not written as null.
        if (sticker.mapMotionTrack != null) {
          json.put("motionTrack", new JSONObject(sticker.mapMotionTrack));
        }
        JSONArray segments = new JSONArray();
        for (long[] segment : sticker.mSegmentKeeper.getSegmentList()) {
          // Only the first two longs of each segment are kept, as a two-item array such as [0,
          // 1500].
          segments.put(new JSONArray().put(segment[0]).put(segment[1]));
        }
        json.put("segments", segments);
        array.put(json);
      }
      return array.toString();
    }
    catch (Exception e)
    {
      QLog.e("DoodleUtil", 1, "serializeStickers", e);
      return null;
    }
  }
}
