/*
 * Holds one template item of the capture catalogue: ids, display text, JSON parameter arrays,
 * combo resources and music locations. The item crosses component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor must agree on field order and carry only a subset of
 * fields, and musicFilePath is rebuilt on read from resourceDir and itemName. hashCode comes from
 * itemId alone and equals compares hash codes. Filter lookups go through the TemplateSet that the
 * combo manager keeps for the item.
 */
package com.qq.im.capture.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qq.im.capture.QIMManager;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.richmedia.capture.data.FilterDesc;

import java.util.ArrayList;

import org.json.JSONArray;

import unnamed.QIMTemplateItemCreator;

public class QIMTemplateItem
  implements Parcelable, Cloneable
{
  public static final Parcelable.Creator CREATOR = new QIMTemplateItemCreator();
  public JSONArray comboParams;
  public JSONArray effectParams;
  public int itemType;
  public JSONArray filterParams;
  public JSONArray musicParams;
  public String label;
  public JSONArray faceParams;
  public JSONArray textParams;
  public JSONArray stickerParams;
  public ArrayList resources;
  public ArrayList tags;
  public int order;
  public String itemId;
  public String itemName;
  public String previewPath;
  public String iconPath;
  public int groupId;
  public String description;
  public boolean combo;
  public String musicPath;
  public String musicUrl;
  public String resourceUrl;
  public boolean muted;
  public String musicFilePath;
  public String musicMd5;
  public int categoryId = -1;
  public String categoryName;
  public String iconUrl;
  public String coverUrl;
  public String defaultCoverUrl;
  public String key;
  public String localFilePath;
  public boolean panelVisible;
  public int playState;
  
  public QIMTemplateItem()
  {
    this.resources = new ArrayList(2);
    this.tags = new ArrayList();
    this.order = 0;
  }
  
  /**
   * Reads fields in exactly the order writeToParcel writes them; reordering a field on either side
   * shifts every later read.
   */
  public QIMTemplateItem(Parcel paramParcel)
  {
    boolean readMuted = true;
    this.resources = new ArrayList(2);
    this.tags = new ArrayList();
    this.order = 0;
    this.itemId = paramParcel.readString();
    this.itemName = paramParcel.readString();
    this.previewPath = paramParcel.readString();
    this.iconPath = paramParcel.readString();
    this.groupId = paramParcel.readInt();
    this.description = paramParcel.readString();
    // Replaces the empty tags list created above with the one from the parcel.
    this.tags = paramParcel.createStringArrayList();
    // Consumes the int that writeToParcel always writes as 0, which keeps the later reads aligned.
    paramParcel.readInt();
    this.combo = (paramParcel.readByte() != 0);
    this.musicPath = paramParcel.readString();
    this.musicUrl = paramParcel.readString();
    this.resourceUrl = paramParcel.readString();
    if (paramParcel.readByte() == 0) {
      readMuted = false;
    }
    for (boolean muted = readMuted;; muted = false)
    {
      this.muted = muted;
      // musicFilePath is not carried in the parcel; it is rebuilt from itemName, so "beat" gives
      // resourceDir + "beat.mp3" and a null name gives "null.mp3".
      this.musicFilePath = (CaptureTemplateManager.resourceDir + this.itemName + ".mp3");
      return;
    }
  }
  
  public Object clone()
  {
    return cloneItem();
  }
  
  /**
   * A shallow Object.clone copy, so the lists and JSON arrays are shared with the original. It
   * returns null only if cloning is refused.
   */
  public QIMTemplateItem cloneItem()
  {
    QIMTemplateItem copy = null;
    try
    {
      QIMTemplateItem localQIMTemplateItem = (QIMTemplateItem)super.clone();
      copy = localQIMTemplateItem;
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      localCloneNotSupportedException.printStackTrace();
    }
    return copy;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public boolean hasEmptyTag()
  {
    return (this.tags != null) && (this.tags.contains("EMPTY"));
  }
  
  /**
   * A null or empty itemId hashes to 0; otherwise the result is the String hash of itemId, which
   * intern() leaves unchanged.
   */
  public int hashCode()
  {
    if (TextUtils.isEmpty(this.itemId)) {
      return 0;
    }
    return this.itemId.intern().hashCode();
  }
  
  /**
   * A groupId of -1 marks an unselected item; the manager's hasSelectedTemplate uses the same
   * test.
   */
  public boolean isUnselected()
  {
    return this.groupId == -1;
  }
  
  /**
   * Scans the combos of this item's TemplateSet and returns the FilterDesc of the first
   * CaptureComboFilter whose id matches, or null.
   */
  public FilterDesc findFilter(int paramInt)
  {
    for (CaptureComboBase localCaptureComboBase : (ArrayList<CaptureComboBase>) ((CaptureComboManager)QIMManager.getInstance().getManager(5)).getTemplateSet(this).combos)
    {
      if (!(localCaptureComboBase instanceof CaptureComboFilter)) {
        continue;
      }
      FilterDesc localFilterDesc = ((CaptureComboFilter)localCaptureComboBase).filterDesc;
      if (localFilterDesc.id == paramInt) {
        return localFilterDesc;
      }
    }
    return null;
  }
  
  /** The filter of type (effect id) among this item's filter combos, or null. */
  public FilterDesc getFilterDesc(int paramInt)
  {
    return findFilter(paramInt);
  }
  
  public static boolean hasFilterType(QIMTemplateItem paramQIMTemplateItem, int paramInt)
  {
    return paramQIMTemplateItem.findFilter(paramInt) != null;
  }
  
  /**
   * Compares hash codes only, so items with equal itemId are equal, as are any two whose itemId is
   * null or empty.
   */
  public boolean equals(Object paramObject)
  {
    if (paramObject == null) {}
    while (paramObject.hashCode() != hashCode()) {
      return false;
    }
    return true;
  }
  
  /**
   * Fields are written in the order the Parcel constructor reads them, with combo and muted each
   * written as a single byte, 1 or 0.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    int i = 1;
    paramParcel.writeString(this.itemId);
    paramParcel.writeString(this.itemName);
    paramParcel.writeString(this.previewPath);
    paramParcel.writeString(this.iconPath);
    paramParcel.writeInt(this.groupId);
    paramParcel.writeString(this.description);
    paramParcel.writeStringList(this.tags);
    paramParcel.writeInt(0);
    if (this.combo) {}
    for (paramInt = this.combo ? 1 : 0;; paramInt = 0)
    {
      paramParcel.writeByte((byte)paramInt);
      paramParcel.writeString(this.musicPath);
      paramParcel.writeString(this.musicUrl);
      paramParcel.writeString(this.resourceUrl);
      if (!this.muted) {
        i = 0;
      }
      paramParcel.writeByte((byte)i);
      return;
    }
  }
  
  /**
   * Unlike findFilter, this looks each tag up in VideoFilterTools and matches on the id of the
   * FilterDesc found.
   */
  public static boolean containsFilterId(QIMTemplateItem paramQIMTemplateItem, int paramInt)
  {
    for (String str : (ArrayList<String>) paramQIMTemplateItem.tags)
    {
      FilterDesc localFilterDesc = VideoFilterTools.getInstance().getFilterDesc(str);
      if ((localFilterDesc != null) && (localFilterDesc.id == paramInt)) {
        return true;
      }
    }
    return false;
  }
  
  public String toString()
  {
    return "FilterCategoryItem{id='" + this.itemId + '\'' + ", name='" + this.itemName + '\'' + ", isCombo=" + this.combo + '}';
  }
}
