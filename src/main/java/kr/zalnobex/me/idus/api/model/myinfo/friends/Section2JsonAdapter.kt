/*
 * Converts between a JSON object and Section2, whose eight properties are all nullable strings.
 * fromJson walks the object's keys and matches each one against the options table by position. It
 * sends every matched value through the one shared string adapter into a local variable, then
 * passes the locals to the Section2 constructor. toJson writes the same eight keys back in a fixed
 * order, so a value that is read and written again keeps its data but loses the input's key order
 * and any unknown keys.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter2

class Section2JsonAdapter(moshi: Moshi):JsonAdapter<Section2>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow the same order. The keys right_message_01 and right_coupon_01 map to
     * the Top properties, and the _02 keys map to the Bottom ones.
     */
    val options = JsonReader.Options.of("left_title", "left_message", "left_coupon", "right_title", "right_message_01", "right_coupon_01", "right_message_02", "right_coupon_02")
    /**
     * One adapter serves all eight properties, and Moshi uses the last argument only to name the
     * property when it reports a failure.
     */
    val stringAdapter:JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "leftTitle")


    /**
     * The text is 21 + 8 + 1 = 30 characters, which matches the capacity hint.
     */
    override fun toString() = buildString(30) { append("GeneratedJsonAdapter(").append("Section2").append(')') }

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    override fun fromJson(reader: JsonReader): Section2 {
        // Each local starts as null, so a key absent from the input, or an empty object, gives a
        // null property.
        var leftTitle: String? = null
        var leftMessage: String? = null
        var leftCoupon: String? = null
        var rightTitle: String? = null
        var rightMessageTop: String? = null
        var rightCouponTop: String? = null
        var rightMessageBottom: String? = null
        var rightCouponBottom: String? = null
        reader.beginObject()
        // Keys may arrive in any order, and if a key repeats, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> leftTitle = stringAdapter.fromJson(reader)
                1 -> leftMessage = stringAdapter.fromJson(reader)
                2 -> leftCoupon = stringAdapter.fromJson(reader)
                3 -> rightTitle = stringAdapter.fromJson(reader)
                4 -> rightMessageTop = stringAdapter.fromJson(reader)
                5 -> rightCouponTop = stringAdapter.fromJson(reader)
                6 -> rightMessageBottom = stringAdapter.fromJson(reader)
                7 -> rightCouponBottom = stringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return Section2(
            leftTitle = leftTitle,
            leftMessage = leftMessage,
            leftCoupon = leftCoupon,
            rightTitle = rightTitle,
            rightMessageTop = rightMessageTop,
            rightCouponTop = rightCouponTop,
            rightMessageBottom = rightMessageBottom,
            rightCouponBottom = rightCouponBottom
        )
    }

    override fun toJson(writer: JsonWriter2, value_: Section2?) {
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
}
