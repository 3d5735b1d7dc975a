/*
 * Persistent record of one pending story publish, keyed uniquely by fakeVid. Almost every field is
 * a plain column. putExtra is the only logic, and it folds any number of key/value extras into the
 * single JSON string column extraJson.
 */
package com.tencent.biz.qqstory.database;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A story video waiting to be published, kept until its upload ends: where its files are, how it
 * was recorded and what it carries (place, label, doodle). extraJson keeps the extras putExtra
 * adds.
 */
public class PublishVideoEntry
  extends Entity
{
  @unique
  public String fakeVid;
  public int businessId;
  public int publishFrom;
  public int publishKind;
  public int publishState;
  public long createTime;
  public long videoCreateTime;
  public String mLocalDate;
  public long timeZoneOffset;
  public boolean isPicture;
  public boolean isLocalPublish;
  public boolean hwEncodeRecordVideo;
  public String mLocalRawVideoDir;
  public String mAudioFilePath;
  public String mIFrameVideoPath;
  public String videoUploadTempDir;
  public String thumbPath;
  public String doodlePath;
  public String backgroundMusicPath;
  public int backgroundMusicOffset;
  public int backgroundMusicDuration;
  public double recordTime;
  public int recordFrames;
  public long videoDuration;
  public int videoMaxrate;
  public int videoMinrate;
  public int videoWidth;
  public int videoHeight;
  public int videoLatitude;
  public int videoLongitude;
  public String videoAddress;
  public String videoLocationDescription;
  public String gpsFilterDescription;
  public String localCreateCity;
  public String videoLabel;
  public String videoDoodleDescription;
  public byte[] readerConfBytes;
  public byte[] tagInfoBytes;
  public String extraJson;

  /** Adds an extra (a string, number or boolean) to extraJson. */
  public void putExtra(String key, Object value)
  {
    try
    {
      // The whole JSON object is rebuilt from extraJson on every call, so each put reads, merges
      // and rewrites the full string. A repeated key overwrites its earlier value: putExtra("a",
      // 1) then putExtra("a", 2) leaves {"a":2}.
      JSONObject json = this.extraJson == null ? new JSONObject() : new JSONObject(this.extraJson);
      json.put(key, value);
      this.extraJson = json.toString();
    }
    catch (JSONException e)
    {
      // Two failures surface here as an unchecked IllegalArgumentException: a malformed extraJson,
      // or a value JSONObject rejects, such as a non-finite double. In either case extraJson keeps
      // its old text, because the assignment runs only after put has succeeded.
      throw new IllegalArgumentException(e);
    }
  }
}
