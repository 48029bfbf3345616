package app.bridge

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads one item with [creator] from [parcel], appends it to [list] and returns the index of the
 * next item, [index] plus [step].
 */
fun <T> addParcelItem(
    creator: Parcelable.Creator<T>,
    parcel: Parcel,
    list: MutableList<T>,
    index: Int,
    step: Int
): Int {
    list.add(creator.createFromParcel(parcel))
    return index + step
}
