/*
 * Parcelable event holding one refresh flag. writeToParcel stores the flag as a single byte (1 for
 * true, 0 for false), and the protected constructor that CREATOR calls reads that byte back.
 */
package com.android.logistics.lgt_4_List;

import android.os.Parcel;
import android.os.Parcelable;

public class EventLgtOrderList implements Parcelable {

    public boolean refresh;

    public EventLgtOrderList(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.refresh ? (byte) 1 : (byte) 0);
    }

    protected EventLgtOrderList(Parcel in) {
        // Any nonzero byte reads as true. This single read has to mirror the single write in
        // writeToParcel, or the flag comes back wrong.
        this.refresh = in.readByte() != 0;
    }

    public static final Creator<EventLgtOrderList> CREATOR = new Creator<EventLgtOrderList>() {
        @Override
        public EventLgtOrderList createFromParcel(Parcel source) {
            return new EventLgtOrderList(source);
        }

        @Override
        public EventLgtOrderList[] newArray(int size) {
            return new EventLgtOrderList[size];
        }
    };
}
