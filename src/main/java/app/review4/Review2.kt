/*
 * Holds one review with its product, order, writer, badges and options, and moves it between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order with the same encodings. Lists carry a count prefix, booleans travel as ints and
 * the nullable timestamp carries a presence flag. A change to one side without the other shifts
 * every later read.
 */
package app.review4

import android.os.Parcel
import android.os.Parcelable
import app.badge2.BadgeItem
import app.bridge.addParcelItem

class Review2(
    @JvmField val id: Long,
    @JvmField val artistUuid: String,
    @JvmField val artistName: String?,
    @JvmField val contents: String,
    @JvmField val title: String?,
    @JvmField val createdDate: String,
    @JvmField val images: List<String>,
    @JvmField val pinned: Boolean,
    @JvmField val option: String,
    @JvmField val options: List<List<String>>,
    @JvmField val orderUuid: String,
    @JvmField val productUuid: String,
    @JvmField val productName: String,
    @JvmField val productImageUrl: String,
    @JvmField val score: Float,
    @JvmField val uuid: String,
    @JvmField val writerUuid: String,
    @JvmField val writerName: String,
    @JvmField val writerImageUrl: String,
    @JvmField val memo: String?,
    @JvmField val isSecret: Boolean,
    @JvmField val likeCount: Int,
    @JvmField val badges: List<BadgeItem>,
    @JvmField val updatedAt: Long?,
) : Parcelable {
    /**
     * True only if some inner list is non-empty; for example [[], []] gives false and [[],
     * ["red"]] gives true, and an empty outer list gives false.
     */
    fun hasOptions(): Boolean = options.any { !it.isNullOrEmpty() }

    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in createFromParcel; inserting or reordering a field
     * requires the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(artistUuid)
            writeString(artistName)
            writeString(contents)
            writeString(title)
            writeString(createdDate)
            writeStringList(images)
            // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (pinned) 1 else 0)
            writeString(option)
            // The outer option count comes first so the reader knows how many string lists follow.
            writeInt(options.size)
            options.forEach { writeStringList(it) }
            writeString(orderUuid)
            writeString(productUuid)
            writeString(productName)
            writeString(productImageUrl)
            writeFloat(score)
            writeString(uuid)
            writeString(writerUuid)
            writeString(writerName)
            writeString(writerImageUrl)
            writeString(memo)
            writeInt(if (isSecret) 1 else 0)
            writeInt(likeCount)
            // The badge count precedes the badges, and each badge writes its own fields with the
            // same flags.
            writeInt(badges.size)
            badges.forEach { it.writeToParcel(dest, flags) }
            // The nullable Long needs a presence flag: null writes just 0, and 42 writes 1 then
            // 42.
            if (updatedAt == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(updatedAt)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Review2> {
            // Fields written as non-null strings are read with !!, so a null in any of those
            // positions throws instead of building a Review2.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Review2(
                    readLong(),
                    readString()!!,
                    readString(),
                    readString()!!,
                    readString(),
                    readString()!!,
                    createStringArrayList()!!,
                    readInt() != 0,
                    readString()!!,
                    List(readInt()) { createStringArrayList() } as List<List<String>>,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readFloat(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString(),
                    readInt() != 0,
                    readInt(),
                    readInt().let { count ->
                        val list = ArrayList<BadgeItem>(count)
                        // The loop stops only when the index returned by addParcelItem equals the
                        // count read above, so a count of 0 yields an empty list at once.
                        var i = 0
                        while (i != count) {
                            i = addParcelItem(BadgeItem.CREATOR, parcel, list, i, 1)
                        }
                        list
                    },
                    readInt().let { flag -> if (flag == 0) null else readLong() },
                )
            }

            // Returns an array of nulls of the requested size, as Parcelable arrays require.
            override fun newArray(size: Int): Array<Review2?> = arrayOfNulls(size)
        }
    }
}
