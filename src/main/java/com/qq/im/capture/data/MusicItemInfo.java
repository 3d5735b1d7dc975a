package com.qq.im.capture.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.image.Utils;
import com.tencent.mobileqq.app.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MusicItemInfoCreator;

/**
 * Describes one music track for capture: its metadata, download progress and where its file is
 * stored. It can be built from a Parcel or from a JSON string. Of its fields, only title, author,
 * audioUrl, thumbUrl, itemId and type are parcelled. The JSON form sets neither thumbUrl nor the
 * local path. Type 1 marks a normal track, and type 2 marks an unsupported one.
 */
public class MusicItemInfo implements Parcelable {
    public static final Parcelable.Creator<MusicItemInfo> CREATOR;
    public static final String musicDir = AppConstants.SDCARD_PATH + "/tencent/qim/music/";
    public String audioUrl;
    public String author;
    public int itemId;
    private String localPath;
    /**
     * Download percentage. -1 means not started, values 0 to 99 mean in progress (see
     * isInProgress), and 100 means done.
     */
    public int progress = -1;
    public int type = 1;
    public String thumbUrl;
    public String title;
    /** Where in the music (ms) the part matched to the video starts; -1 when none was matched. */
    public int mRecognitionOffset = -1;

    static {
        CREATOR = new MusicItemInfoCreator();
    }

    public MusicItemInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    public MusicItemInfo(Parcel source) {
        this.title = source.readString();
        this.author = source.readString();
        this.audioUrl = source.readString();
        this.thumbUrl = source.readString();
        this.itemId = source.readInt();
        this.type = source.readInt();
    }

    public MusicItemInfo(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        this.title = jsonObject.optString("title");
        this.audioUrl = jsonObject.optString("audio_url");
        this.author = jsonObject.optString("author");
        this.itemId = jsonObject.optInt("item_id");
        // type falls back to 1 when the key is absent. optInt would instead give 0, which would
        // not count as a normal track.
        if (jsonObject.has("type")) {
            this.type = jsonObject.optInt("type");
        } else {
            this.type = 1;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.audioUrl);
        dest.writeString(this.thumbUrl);
        dest.writeInt(this.itemId);
        dest.writeInt(this.type);
    }

    /**
     * Built once and cached. The name joins the CRC64 of audioUrl, "_" and the title's hashCode.
     * For example, title "abc" gives musicDir + crc + "_96354.mp3". A null audioUrl or title must
     * not reach here on first call, since title.hashCode() needs a non-null title.
     */
    public String getLocalPath() {
        if (TextUtils.isEmpty(this.localPath)) {
            StringBuilder sb = new StringBuilder(musicDir);
            sb.append(Utils.Crc64String(this.audioUrl)).append("_").append(this.title.hashCode())
                    .append(".mp3");
            this.localPath = sb.toString();
        }
        return this.localPath;
    }

    public boolean isSameItem(MusicItemInfo item) {
        // When the other item's type is not 1, only the type is compared. Normal tracks must also
        // match on itemId and on a non-null, equal title.
        if (item != null && item.type != 1) {
            if (this.type != item.type) {
                return false;
            }
            return true;
        } else if (item == null || item.itemId != this.itemId || item.type != this.type) {
            return false;
        } else {
            if (item.title == null || !item.title.equals(this.title)) {
                return false;
            }
            return true;
        }
    }

    public boolean isInProgress() {
        return this.progress > -1 && this.progress < 100;
    }

    public boolean isNormalType() {
        return this.type == 1;
    }

    public boolean isSupported() {
        return this.type != 2;
    }
}
