/*
 * Carries one media item's info type, local path and cloud URL between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the three fields in the same
 * order, and CREATOR rebuilds single instances and arrays from a Parcel.
 */
package com.dh.auction.ui.video.socket;

import android.os.Parcel;
import android.os.Parcelable;

public final class Video implements Parcelable {

    private Integer infoType;

    private String localPath;

    private String cloudUrl;

    /**
     * Empty defaults, so getters on a fresh instance return 0 and empty strings rather than null.
     */
    public Video() {
        infoType = 0;
        localPath = "";
        cloudUrl = "";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.infoType);
        parcel.writeString(this.localPath);
        parcel.writeString(this.cloudUrl);
    }

    /**
     * Android finds the rebuilding factory through this public static field named CREATOR, so the
     * name must stay.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public Video(Integer infoType, String localPath, String cloudUrl) {
        this.infoType = infoType;
        this.localPath = localPath;
        this.cloudUrl = cloudUrl;
    }

    public Video(Parcel parcel) {
        // These defaults are overwritten below; readString returns null when null was written, so
        // a null path or URL survives the round trip.
        infoType = 0;
        localPath = "";
        cloudUrl = "";

        // infoType is written with writeValue, so it must be read back with readValue
        infoType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        localPath = parcel.readString();
        cloudUrl = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<Video> {
        @Override
        public Video createFromParcel(Parcel parcel) {
            return new Video(parcel);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }

        private CREATOR() {
        }
    }

    public final String getCloudUrl() {
        return cloudUrl;
    }

    public final Integer getInfoType() {
        return infoType;
    }

    public final String getLocalPath() {
        return localPath;
    }

    public final void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public final void setInfoType(Integer infoType) {
        this.infoType = infoType;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
