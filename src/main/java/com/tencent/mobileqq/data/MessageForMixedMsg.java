/*
 * Packs the element list into msgData as UTF-8 JSON on prewrite and rebuilds it on parse. Each
 * element is prewritten before packing and parsed after rebuilding, so its own fields round-trip
 * through its msgData, which is Base64 text inside the JSON. Call prewrite before the record is
 * stored and parse after it is read.
 */
package com.tencent.mobileqq.data;

import android.util.Base64;

import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.service.message.MessageRecordFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A message made of several elements (texts, pictures), each a message record of its own kind;
 * the elements are kept in msgData (prewrite / parse).
 */
public class MessageForMixedMsg
  extends ChatMessage
{
  @notColumn
  public List<MessageRecord> msgElemList = new ArrayList<MessageRecord>();

  /** Gives a picture element the base info (peers, time, direction, state) of its mixed message. */
  public static void copyBaseInfoFromMixedToPic(MessageForPic pic, MessageRecord mixed)
  {
    pic.selfuin = mixed.selfuin;
    pic.frienduin = mixed.frienduin;
    pic.senderuin = mixed.senderuin;
    pic.istroop = mixed.istroop;
    pic.time = mixed.time;
    pic.msgseq = mixed.msgseq;
    pic.shmsgseq = mixed.shmsgseq;
    pic.uniseq = mixed.uniseq;
    pic.isread = mixed.isread;
    pic.issend = mixed.issend;
    pic.extraflag = mixed.extraflag;
  }

  /** The elements as JSON, for subclasses that keep more next to them. */
  protected JSONObject toJson()
    throws Exception
  {
    JSONArray elems = new JSONArray();
    for (MessageRecord record : this.msgElemList)
    {
      // prewrite runs first so the element's msgData reflects its current fields before it is
      // copied out.
      record.prewrite();
      // The shape is {"elems":[{"type":…,"msg":…,"data":…}]}; a null msg leaves its key out, and
      // data appears only when msgData exists.
      JSONObject e = new JSONObject().put("type", record.msgtype).put("msg", record.msg);
      if (record.msgData != null) {
        // NO_WRAP keeps the Base64 text free of line breaks, and decoding uses the same flag.
        e.put("data", Base64.encodeToString(record.msgData, Base64.NO_WRAP));
      }
      elems.put(e);
    }
    return new JSONObject().put("elems", elems);
  }

  protected void fromJson(JSONObject o)
  {
    // The list is replaced, not appended to, so parsing twice does not duplicate elements.
    this.msgElemList = new ArrayList<MessageRecord>();
    JSONArray elems = o.optJSONArray("elems");
    for (int i = 0; (elems != null) && (i < elems.length()); i++)
    {
      JSONObject e = elems.optJSONObject(i);
      // The factory picks the element's class from its stored type, and parse then lets that class
      // read its own fields from the restored msgData.
      MessageRecord record = MessageRecordFactory.createMessageRecord(e.optInt("type"));
      record.msg = e.optString("msg", null);
      String data = e.optString("data", null);
      record.msgData = data == null ? null : Base64.decode(data, Base64.NO_WRAP);
      record.parse();
      this.msgElemList.add(record);
    }
  }

  @Override
  public void prewrite()
  {
    try
    {
      this.msgData = toJson().toString().getBytes("UTF-8");
    }
    catch (Exception e)
    {
      // A failed encoding leaves msgData null, which parse treats as nothing to read.
      this.msgData = null;
    }
  }

  @Override
  public void parse()
  {
    if (this.msgData == null) {
      return;
    }
    try
    {
      fromJson(new JSONObject(new String(this.msgData, "UTF-8")));
    }
    catch (Exception e)
    {
      // keeps no elements
    }
  }
}
