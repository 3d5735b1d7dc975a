/*
 * Carries the location choices for a story publish between activities as a Parcelable: a source
 * code, an enabled flag, a location description, integer longitude and latitude, and two POIs. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so a new
 * field must be added at the same position in both. StoryMultiSelectSettingActivity receives one
 * of these through its intent and returns it in its result.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.troop.data.TroopBarPOI;

import unnamed.StoryPublishSettingsCreator;

public class StoryMultiSelectSettingActivity$StoryPublishSettings
        implements Parcelable
{
    /**
     * -1 until set; the settings screen handles 100, 101 and 102, and uses 102 when it receives no
     * settings.
     */
    public int source = -1;
    public String videoLocationDescription = "";
    public int videoLongitude;
    public int videoLatitude;
    public TroopBarPOI currPoi;
    public TroopBarPOI poiFromList;
    public boolean enabled;
    public static final Parcelable.Creator CREATOR = new StoryPublishSettingsCreator();

    public StoryMultiSelectSettingActivity$StoryPublishSettings()
    {
    }

    public StoryMultiSelectSettingActivity$StoryPublishSettings(Parcel paramParcel)
    {
        this.source = paramParcel.readInt();
        // The boolean travels as an int: 1 for true, 0 for false.
        this.enabled = (paramParcel.readInt() != 0);
        this.videoLocationDescription = paramParcel.readString();
        this.videoLongitude = paramParcel.readInt();
        this.videoLatitude = paramParcel.readInt();
        // Either POI may be null; readParcelable with TroopBarPOI's class loader restores a null
        // as null.
        this.currPoi = ((TroopBarPOI)paramParcel.readParcelable(TroopBarPOI.class.getClassLoader()));
        this.poiFromList = ((TroopBarPOI)paramParcel.readParcelable(TroopBarPOI.class.getClassLoader()));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
        paramParcel.writeInt(this.source);
        paramParcel.writeInt(this.enabled ? 1 : 0);
        paramParcel.writeString(this.videoLocationDescription);
        paramParcel.writeInt(this.videoLongitude);
        paramParcel.writeInt(this.videoLatitude);
        paramParcel.writeParcelable(this.currPoi, 0);
        paramParcel.writeParcelable(this.poiFromList, 0);
    }
}
