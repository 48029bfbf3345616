/*
 * Holds one time slot of a schedule and can be sent through an Android Parcel. writeToParcel and
 * ParcelCreator must agree on field order. The nullable price and maxPerson are each preceded by a
 * 1/0 flag, so the reader knows whether a value follows.
 */
package kr.jalveren.clazz.offline.client.api.model.reservation

import android.os.Parcel
import android.os.Parcelable
import kh.Json
import kh.JsonClass

@JsonClass(generateAdapter = true)
data class TimeTable(
    @Json(name = "id") val id: Int,
    @Json(name = "total_price") val price: Double?,
    @Json(name = "max_person") val maxPerson: Int?,
    @Json(name = "reserved_person") val reservedPerson: Int,
    @Json(name = "start_time") val startTime: String,
    @Json(name = "end_time") val endTime: String,
    @Json(name = "period") val period: Int
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // Flag 1 means a double follows; flag 0 means nothing else is written. For example, a null
        // price writes only 0.
        out.writeInt(if(price != null) 1 else 0)
        price?.let {
            out.writeDouble(it)
        }
        out.writeInt(if(maxPerson != null) 1 else 0)
        maxPerson?.let {
            out.writeInt(it)
        }
        out.writeInt(reservedPerson)
        out.writeString(startTime)
        out.writeString(endTime)
        out.writeInt(period)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<TimeTable> {
        override fun createFromParcel(parcel: Parcel): TimeTable {
            // Arguments are read in exactly the order writeToParcel wrote them. The !! on the
            // strings holds because both times are non-null properties and are always written.
            return TimeTable(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<TimeTable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TimeTable> = ParcelCreator()
    }

}
