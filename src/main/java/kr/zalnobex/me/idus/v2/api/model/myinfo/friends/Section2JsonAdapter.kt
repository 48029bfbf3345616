/*
 * Converts Section2 to and from a JSON object with eight snake_case string keys. Reading matches
 * each name by its index in options and stores the value in one of eight nullable locals, which
 * become the constructor arguments. Writing emits the same eight keys in the same order through
 * the shared stringAdapter. No key is required, so an absent key leaves its field null.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Section2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<Section2>() {
    /**
     * The index order here is what fromJson's when branches match on: "left_title" is 0 and
     * "right_coupon_02" is 7. Inserting a key shifts every later branch, and the same names are
     * repeated in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "left_title",
        "left_message",
        "left_coupon",
        "right_title",
        "right_message_01",
        "right_coupon_01",
        "right_message_02",
        "right_coupon_02"
    )

    /**
     * All eight fields share this one adapter; "leftTitle" only names the property in Moshi's
     * error if no String adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "leftTitle"
    )

    override fun fromJson(reader: JsonReader): Section2 {
        var leftTitle: String? = null
        var leftMessage: String? = null
        var leftCoupon: String? = null
        var rightTitle: String? = null
        var rightMessageTop: String? = null
        var rightCouponTop: String? = null
        var rightMessageBottom: String? = null
        var rightCouponBottom: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"left_title":"A","x":1} sets leftTitle to "A", skips "x" through the -1
            // branch and leaves the other seven null. A repeated key overwrites, so the last value
            // wins.
            when (reader.selectName(options)) {
                0 -> leftTitle = stringAdapter.fromJson(reader)
                1 -> leftMessage = stringAdapter.fromJson(reader)
                2 -> leftCoupon = stringAdapter.fromJson(reader)
                3 -> rightTitle = stringAdapter.fromJson(reader)
                4 -> rightMessageTop = stringAdapter.fromJson(reader)
                5 -> rightCouponTop = stringAdapter.fromJson(reader)
                6 -> rightMessageBottom = stringAdapter.fromJson(reader)
                7 -> rightCouponBottom = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Section2(
            leftTitle,
            leftMessage,
            leftCoupon,
            rightTitle,
            rightMessageTop,
            rightCouponTop,
            rightMessageBottom,
            rightCouponBottom
        )
    }

    override fun toJson(writer: JsonWriter, value_: Section2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("left_title")
        stringAdapter.toJson(writer, value_.leftTitle)
        writer.name("left_message")
        stringAdapter.toJson(writer, value_.leftMessage)
        writer.name("left_coupon")
        stringAdapter.toJson(writer, value_.leftCoupon)
        writer.name("right_title")
        stringAdapter.toJson(writer, value_.rightTitle)
        writer.name("right_message_01")
        stringAdapter.toJson(writer, value_.rightMessageTop)
        writer.name("right_coupon_01")
        stringAdapter.toJson(writer, value_.rightCouponTop)
        writer.name("right_message_02")
        stringAdapter.toJson(writer, value_.rightMessageBottom)
        writer.name("right_coupon_02")
        stringAdapter.toJson(writer, value_.rightCouponBottom)
        writer.endObject()
    }

    /**
     * The capacity of 30 fits "GeneratedJsonAdapter(Section2)" exactly: 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Section2").append(')')
    }
}
