/*
 * Holds a labelled count with display flags and passes it between Android components as a
 * Parcelable.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.message;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageSnapshot implements Parcelable {

    public static final Parcelable.Creator<MessageSnapshot> CREATOR = new Parcelable.Creator() {

        // Only label, description and count are parceled; the flags start cleared.
        @Override
        public final Object createFromParcel(Parcel parcel) {
            MessageSnapshot snapshot = new MessageSnapshot();
            snapshot.selected = false;
            snapshot.expanded = false;
            // The reads must follow the write order in writeToParcel (label, description, then
            // count); reading in another order mixes up the fields.
            snapshot.label = parcel.readString();
            snapshot.description = parcel.readString();
            snapshot.count = parcel.readInt();
            return snapshot;
        }

        @Override
        public final Object[] newArray(int size) {
            return new MessageSnapshot[size];
        }
    };


    public String label;
    public String description;
    /**
     * subtitle is not written to the parcel, so a copy rebuilt by CREATOR has it null.
     */
    public String subtitle;
    public int count;
    public boolean selected;
    public boolean expanded;

    @Override
    public final int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.label);
        parcel.writeString(this.description);
        parcel.writeInt(this.count);
    }

}
