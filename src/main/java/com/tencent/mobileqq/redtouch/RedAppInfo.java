/*
 * Serializable bean mirroring one red-dot app entry field for field, with no logic beyond its
 * getters and setters. No serialVersionUID is declared, so Java derives one from the class shape.
 * Adding, removing or retyping a field changes it, and copies serialized before that change no
 * longer deserialize. Nested objects and lists are serialized along with the entry.
 */
package com.tencent.mobileqq.redtouch;

import java.io.Serializable;
import java.util.List;

/** A red-dot app entry as the app keeps it (the local form of BusinessInfoCheckUpdate.AppInfo). */
public class RedAppInfo implements Serializable
{
  private int uiAppId;
  private int newFlag;
  private int type;
  private String buffer;
  private String path;
  private int modifyTs;
  private int appset;
  private int num;
  private String iconUrl;
  private int iconType;
  private int iconFlag;
  private int pushRedTs;
  private int missionLevel;
  /**
   * Serialization writes the list's own class, so the list stored here must itself be
   * Serializable, as ArrayList is, or writing throws NotSerializableException.
   */
  private List<String> missions;
  /**
   * Serialized with the entry, so RedDisplayInfo and its RedTypeInfo items must stay Serializable
   * too.
   */
  private RedDisplayInfo redDisplayInfo;

  public int getUiAppId()
  {
    return this.uiAppId;
  }

  public void setUiAppId(int value)
  {
    this.uiAppId = value;
  }

  public int getNewFlag()
  {
    return this.newFlag;
  }

  public void setNewFlag(int value)
  {
    this.newFlag = value;
  }

  public int getType()
  {
    return this.type;
  }

  public void setType(int value)
  {
    this.type = value;
  }

  public String getBuffer()
  {
    return this.buffer;
  }

  public void setBuffer(String value)
  {
    this.buffer = value;
  }

  public String getPath()
  {
    return this.path;
  }

  public void setPath(String value)
  {
    this.path = value;
  }

  public int getModifyTs()
  {
    return this.modifyTs;
  }

  public void setModifyTs(int value)
  {
    this.modifyTs = value;
  }

  public int getAppset()
  {
    return this.appset;
  }

  public void setAppset(int value)
  {
    this.appset = value;
  }

  public int getNum()
  {
    return this.num;
  }

  public void setNum(int value)
  {
    this.num = value;
  }

  public String getIconUrl()
  {
    return this.iconUrl;
  }

  public void setIconUrl(String value)
  {
    this.iconUrl = value;
  }

  public int getIconType()
  {
    return this.iconType;
  }

  public void setIconType(int value)
  {
    this.iconType = value;
  }

  public int getIconFlag()
  {
    return this.iconFlag;
  }

  public void setIconFlag(int value)
  {
    this.iconFlag = value;
  }

  public int getPushRedTs()
  {
    return this.pushRedTs;
  }

  public void setPushRedTs(int value)
  {
    this.pushRedTs = value;
  }

  public int getMissionLevel()
  {
    return this.missionLevel;
  }

  public void setMissionLevel(int value)
  {
    this.missionLevel = value;
  }

  public List<String> getMissions()
  {
    return this.missions;
  }

  /**
   * The list is stored by reference, not copied; later changes made through the caller's list show
   * up in this entry.
   */
  public void setMissions(List<String> value)
  {
    this.missions = value;
  }

  public RedDisplayInfo getRedDisplayInfo()
  {
    return this.redDisplayInfo;
  }

  public void setRedDisplayInfo(RedDisplayInfo value)
  {
    this.redDisplayInfo = value;
  }
}
