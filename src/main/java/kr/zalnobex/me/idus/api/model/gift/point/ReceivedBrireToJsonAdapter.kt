/*
 * Converts ReceivedBrireTo objects to and from a JSON object with six snake_case keys. fromJson
 * walks the keys once and matches each against options by index. It sends the value to the string
 * or the integer delegate, then builds the object from whatever it found. toJson writes all six
 * keys in a fixed order, and that order is the same as options. Both delegates are looked up from
 * Moshi once, when the adapter is built, and are reused on every call.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter2

/**
 * Moshi adapter for ReceivedBrireTo; every field is optional, so a missing key leaves that
 * property null rather than failing.
 */
class ReceivedBrireToJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceivedBrireTo>() {
    /**
     * selectName returns positions in this list, so reordering it means reordering the when
     * branches in fromJson to match.
     */
    private val options: Options =
        Options.of(
            "receive_history_id",
            "giver_user_name",
            "giver_cellphone",
            "giver_picture",
            "point",
            "expired_at",
        )
    /**
     * One delegate serves all five string fields; only "point" goes through the integer delegate.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    /**
     * Int::class.javaObjectType requests the boxed Integer type, which matches the nullable point
     * property.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "point",
        )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ReceivedBrireTo {
        // Each local starts null and stays null unless its key appears; a repeated key overwrites
        // the earlier value.
        var id: String? = null
        var senderName: String? = null
        var senderPhoneNumber: String? = null
        var senderProfileImageUrl: String? = null
        var validUntilDate: String? = null
        var point: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> senderName = stringAdapter.fromJson(reader)
                2 -> senderPhoneNumber = stringAdapter.fromJson(reader)
                3 -> senderProfileImageUrl = stringAdapter.fromJson(reader)
                // Index 4 is "point" and index 5 is "expired_at", following options rather than
                // the constructor's argument order.
                4 -> point = integerAdapter.fromJson(reader)
                5 -> validUntilDate = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unlisted key must have both its name and its value consumed, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"point": 100, "extra": 1} yields point = 100, and every other property is
        // null.
        return ReceivedBrireTo(
            id = id,
            giverName = senderName,
            giverPhoneNumber = senderPhoneNumber,
            giverImageUrl = senderProfileImageUrl,
            expiredAt = validUntilDate,
            point = point,
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value: ReceivedBrireTo?,
    ) {
        // A null value is rejected here rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("receive_history_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("giver_user_name")
        stringAdapter.toJson(writer, value.giverName)
        writer.name("giver_cellphone")
        stringAdapter.toJson(writer, value.giverPhoneNumber)
        writer.name("giver_picture")
        stringAdapter.toJson(writer, value.giverImageUrl)
        writer.name("point")
        integerAdapter.toJson(writer, value.point)
        writer.name("expired_at")
        stringAdapter.toJson(writer, value.expiredAt)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of "GeneratedJsonAdapter(ReceivedBrireTo)".
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter").append("(").append("ReceivedBrireTo").append(")") }
}
