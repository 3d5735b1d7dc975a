/*
 * Describes one filter entry, which is either a single filter or a combo, identified by itemId.
 * Its name, category, type, filter names and combo flag travel through a Parcel, while order, the
 * JSON arrays and flag do not. The name and ID lookups resolve the item through the combo manager,
 * and the other checks resolve individual names through VideoFilterTools. Equality and hashing
 * both rest on itemId alone.
 */
package com.qq.im.capture.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qq.im.capture.QIMManager;
import com.tencent.av.opengl.effects.EffectFilterTools;
import com.tencent.av.opengl.filter.qqavimage.QQAVImageEffectFilterConstants;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import org.json.JSONArray;

import unnamed.FilterCategoryItemCreator;

public class FilterCategoryItem implements Parcelable, Cloneable {
    public static final Parcelable.Creator<FilterCategoryItem> CREATOR = new FilterCategoryItemCreator();
    public String itemId;

    public String name;
    public String category;
    public int itemType;
    public boolean isCombo; // 是否是组合滤镜
    /**
     * Names of the filters this entry applies. The sentinel name "EMPTY" marks the empty entry
     * (see isEmpty).
     */
    public ArrayList<String> filterNames = new ArrayList<String>();

    public int order = 0; // 顺序，不参与序列化

    public JSONArray materialsJson;
    public JSONArray extraJson;
    public JSONArray configJson;
    public JSONArray paramsJson;
    public String flag; // "1" 表示启用

    @Override
    public Object clone() {
        return copy();
    }

    public FilterCategoryItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The readInt discards the
     * constant 0 written there, which keeps the isCombo byte aligned.
     */
    public FilterCategoryItem(Parcel source) {
        itemId = source.readString();
        name = source.readString();
        category = source.readString();
        itemType = source.readInt();
        filterNames = source.createStringArrayList();
        source.readInt();
        isCombo = source.readByte() != 0;
    }

    /**
     * A field-by-field copy from Object.clone, so the copy shares filterNames and the JSON arrays
     * with the original. Returns null only if the clone throws.
     */
    public FilterCategoryItem copy() {
        FilterCategoryItem item = null;
        try {
            item = (FilterCategoryItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * true：不包含 CaptureConst.FILTER_NAMES 中列出的滤镜
     */
    public boolean isCustom() {
        // Returns false as soon as any one name matches a known name. An empty filterNames list
        // therefore counts as custom.
        for (String source : filterNames) {
            for (String target : CaptureConst.FILTER_NAMES) {
                if (target.equals(source)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeInt(itemType);
        // Field order here is a contract with the Parcel constructor. Changing one side without
        // the other misreads every later field.
        dest.writeStringList(filterNames);
        dest.writeInt(0);
        dest.writeByte((byte) (isCombo ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isEmpty() {
        return this.filterNames != null && this.filterNames.contains("EMPTY");
    }

    /**
     * 获取所有的滤镜名，以空格拼接到一起
     */
    public String getFilterName() {
        String filterName = "";
        // The filters come from the combo that the combo manager builds for this item. Non-filter
        // parts of the combo are skipped. For example, filter parts named A then B yield "A B".
        ArrayList<CaptureComboBase> beans = (ArrayList<CaptureComboBase>) ((CaptureComboManager) QIMManager.getInstance().getManager(5)).getCombo(this).items;
        for (CaptureComboBase bean : beans) {
            if (bean instanceof CaptureComboFilter) {
                CaptureComboFilter comboFilter = (CaptureComboFilter) bean;
                filterName = TextUtils.isEmpty(filterName) ? comboFilter.filterDesc.name : filterName + " " + comboFilter.filterDesc.name;
            }
        }
        return filterName;
    }

    /**
     * 取最后一个滤镜ID
     */
    public int getFilterId() {
        int id = -1;
        ArrayList<CaptureComboBase> beans = (ArrayList<CaptureComboBase>) ((CaptureComboManager) QIMManager.getInstance().getManager(5)).getCombo(this).items;
        // Each filter part overwrites id, so the last one wins. The result stays -1 when the combo
        // has no filter parts.
        for (CaptureComboBase bean : beans) {
            if (bean instanceof CaptureComboFilter) {
                CaptureComboFilter beanFilter = (CaptureComboFilter) bean;
                id = beanFilter.filterDesc.id;
            }
        }
        if (QLog.isColorLevel()) {
            QLog.d("FilterCategoryItem", 2, "getFilterId=" + id);
        }
        return id;
    }

    /**
     * 判断FilterCategoryItem是否包含 id 为 9 的滤镜
     *
     * @param item FilterCategoryItem
     * @return true：包含 false：不包含
     */
    public static boolean containsSpecialFilter(FilterCategoryItem item) {
        // Names with no registered description are skipped. The check compares by descriptor id,
        // not by name.
        for (String filterName : item.filterNames) {
            EffectFilterTools.FilterDesc desc = VideoFilterTools.getInstance().getFilterDesc(filterName);
            if (desc != null) {
                if (desc.id == 9) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断滤镜是否为纯滤镜，即非组合、非特效滤镜
     *
     * @return true：滤镜为纯滤镜，false：滤镜不是纯滤镜
     */
    public boolean isPureFilter() {
        if (this.isCombo) {
            return false;
        }
        if (this.filterNames == null || this.filterNames.size() != 1) {
            return false;
        }
        // Returns false if the single filter name has no registered description.
        EffectFilterTools.FilterDesc desc = VideoFilterTools.getInstance().getFilterDesc(this.filterNames.get(0));
        return desc != null && QQAVImageEffectFilterConstants.getEffectType(desc.id) == 0;
    }

    /**
     * Hashes itemId's string content, so two items with the same itemId give the same hash.
     */
    public int hashCode() {
        return this.itemId.intern().hashCode();
    }

    public boolean equals(Object o) {
        // Equality only compares hash codes. Any object whose hashCode matches this one counts as
        // equal.
        return o != null && o.hashCode() == this.hashCode();
    }

    @Override
    public String toString() {
        return "FilterCategoryItem{id='" + itemId + '\'' + ", name='" + name + '\'' + ", isCombo=" + isCombo + '}';
    }

    public boolean isEnabled() {
        // Compared from the constant side, so a null flag simply reads as not enabled.
        return "1".equals(flag);
    }
}
