/*
 * Holds one beginner task's capture settings: camera, mode, template, beauty and sharp levels,
 * filter names, paster id and extras, and tag. It also holds a TaskMeta with the task's id, title,
 * description and done flag. parseJson fills the fields from a JSON object, while writeToParcel
 * and the Parcel constructor move them across a Parcel in one shared field order. The getters read
 * through to the meta.
 */
package com.qq.im.beginner.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BeginnerTaskCreator;

public class BeginnerTask implements Parcelable, Cloneable {
    public static final Creator CREATOR = new BeginnerTaskCreator();
    public boolean available;
    public String beautyLevel;
    public String camera;
    /**
     * Stays -1 when the JSON gives no categoryId.
     */
    public int categoryId = -1;
    public String mode;
    private TaskMeta meta;
    public String pasterId;
    /**
     * Both lists are appended to by parseJson and refilled from a Parcel.
     */
    public ArrayList filters = new ArrayList();
    public ArrayList pasterExtras = new ArrayList();
    public String sharpLevel;
    public StoryVideoItem storyVideoItem;
    public JSONArray tags;
    public String tagId;
    public String tagUrl;
    public String template;
    public String image;

    @Override
    public int describeContents() {
        return 0;
    }

    public BeginnerTask() {
        this.meta = new TaskMeta();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    public BeginnerTask(Parcel parcel) {
        this.meta = (TaskMeta) parcel.readParcelable(getClass().getClassLoader());
        this.camera = parcel.readString();
        this.mode = parcel.readString();
        this.template = parcel.readString();
        this.categoryId = parcel.readInt();
        this.beautyLevel = parcel.readString();
        this.sharpLevel = parcel.readString();
        // Cleared first so the parcel's entries replace, rather than follow, any existing ones.
        this.filters.clear();
        parcel.readStringList(this.filters);
        try {
            // writeToParcel marks null tags with an empty string, so tags stays null here.
            // Malformed JSON is logged, also leaves tags null, and reading continues.
            String readString = parcel.readString();
            if (!TextUtils.isEmpty(readString)) {
                this.tags = new JSONArray(readString);
            }
        } catch (JSONException e) {
            SLog.error("BeginnerTask", "parcel error", e);
        }
        this.pasterId = parcel.readString();
        this.image = parcel.readString();
        this.pasterExtras.clear();
        parcel.readStringList(this.pasterExtras);
        this.tagUrl = parcel.readString();
        this.tagId = parcel.readString();
    }

    public int getId() {
        return this.meta.getTaskId();
    }

    public String getName() {
        return this.meta.getTitle();
    }

    public boolean isAvailable() {
        return this.available;
    }

    public TaskMeta getMeta() {
        return this.meta;
    }

    public boolean isReady() {
        return this.meta.isDone();
    }

    /**
     * Missing string fields become empty strings, except that mode defaults to video and template
     * to null.
     */
    public void parseJson(JSONObject jSONObject) throws JSONException {
        String idString = jSONObject.optString("id");
        String title = jSONObject.optString("name");
        String description = jSONObject.optString("des");
        // -1 when id is missing or not a whole number: optString gives an empty string and
        // parseInt throws, so "12" gives 12 while "abc" or no id gives -1.
        int i = -1;
        try {
            i = Integer.parseInt(idString);
        } catch (Exception unused) {
        }
        this.meta.setTaskId(i);
        this.meta.setTitle(title);
        this.meta.setDescription(description);
        this.image = jSONObject.optString("image");
        this.camera = jSONObject.optString("camera");
        this.mode = jSONObject.optString("mode", "video");
        this.template = jSONObject.optString("template", null);
        this.categoryId = jSONObject.optInt("categoryId", -1);
        this.beautyLevel = jSONObject.optString("beauty_level");
        this.sharpLevel = jSONObject.optString("sharp_level");
        // Throws JSONException if content is present but not an array, or if an entry or a filter
        // item is not an object.
        if (jSONObject.has("content")) {
            JSONArray jSONArray = jSONObject.getJSONArray("content");
            int length = jSONArray.length();
            for (int entryIndex = 0; entryIndex < length; entryIndex++) {
                JSONObject entry = jSONArray.getJSONObject(entryIndex);
                JSONArray filterArray = entry.optJSONArray("filters");
                // Filters and paster extras accumulate across entries and across repeated calls.
                // Filters with an empty name are skipped.
                if (filterArray != null) {
                    int filterCount = filterArray.length();
                    for (int j = 0; j < filterCount; j++) {
                        String filterName = filterArray.getJSONObject(j).optString("name");
                        if (!TextUtils.isEmpty(filterName)) {
                            this.filters.add(filterName);
                        }
                    }
                }
                // pasterId and tags are overwritten by each entry, so the last entry wins. An
                // entry without paster_id sets it to an empty string, so entries with p1 and then
                // none leave pasterId empty.
                this.pasterId = entry.optString("paster_id");
                JSONArray pasterExtraArray = entry.optJSONArray("paster_extra");
                if (pasterExtraArray != null) {
                    for (int j = 0; j < pasterExtraArray.length(); j++) {
                        this.pasterExtras.add(pasterExtraArray.getString(j));
                    }
                }
                this.tags = entry.optJSONArray("tag");
                // Only the first object in the tag array supplies tagId and tagUrl; an entry
                // without a tag object leaves earlier values in place.
                if (this.tags != null) {
                    for (int j = 0; j < this.tags.length(); j++) {
                        try {
                            JSONObject optJSONObject = this.tags.optJSONObject(j);
                            if (optJSONObject != null) {
                                this.tagId = optJSONObject.optString("id");
                                this.tagUrl = optJSONObject.optString("url");
                                break;
                            }
                        } catch (Exception e) {
                            if (QLog.isColorLevel()) {
                                QLog.e("BeginnerTask", 2, "parseJson: failed.  exception: " + e);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract read by the Parcel constructor. available and storyVideoItem
        // are not written, so a copy from a Parcel has available false and no story item.
        parcel.writeParcelable(this.meta, 0);
        parcel.writeString(this.camera);
        parcel.writeString(this.mode);
        parcel.writeString(this.template);
        parcel.writeInt(this.categoryId);
        parcel.writeString(this.beautyLevel);
        parcel.writeString(this.sharpLevel);
        parcel.writeStringList(this.filters);
        // Null tags are written as an empty string, which the reader skips.
        parcel.writeString(this.tags != null ? this.tags.toString() : "");
        parcel.writeString(this.pasterId);
        parcel.writeString(this.image);
        parcel.writeStringList(this.pasterExtras);
        parcel.writeString(this.tagUrl);
        parcel.writeString(this.tagId);
    }
}
