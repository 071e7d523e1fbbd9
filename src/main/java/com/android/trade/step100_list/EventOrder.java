/*
 * Carries a single refresh flag that can be written to and read back from a Parcel.
 */
package com.android.trade.step100_list;

import android.os.Parcel;
import android.os.Parcelable;

public class EventOrder implements Parcelable {
    public boolean refresh;

    public EventOrder(boolean refresh) {
        this.refresh = refresh;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean writer here, so the flag is stored as one byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.refresh ? (byte) 1 : (byte) 0);
    }

    protected EventOrder(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 written above.
        this.refresh = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from the Parcel constructor
     * above.
     */
    public static final Parcelable.Creator<EventOrder> CREATOR = new Parcelable.Creator<EventOrder>() {
        @Override
        public EventOrder createFromParcel(Parcel source) {
            return new EventOrder(source);
        }

        @Override
        public EventOrder[] newArray(int size) {
            return new EventOrder[size];
        }
    };
}
