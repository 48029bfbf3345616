/*
 * Maps Section1 to and from JSON with Moshi, using a single String adapter for all three keys.
 * Every field is nullable, so fromJson never fails on a missing key: absent keys stay null and
 * unknown keys are skipped. toJson writes the three keys in declaration order.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Section1JsonAdapter(moshi: Moshi) : JsonAdapter<Section1>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "new_user_coupon_price", "user_coupon_price", "message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "newUserCouponPrice")
    /**
     * The capacity 30 is the length of "GeneratedJsonAdapter(Section1)": 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Section1").append(')')
    }

    override fun fromJson(reader: JsonReader): Section1 {
        var newUserCouponPrice: String? = null
        var userCouponPrice: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the order of the options table. If a key is repeated, the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> newUserCouponPrice = stringAdapter.fromJson(reader)
                1 -> userCouponPrice = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message":"hi","extra":1} gives both prices null and message "hi", and extra
        // is skipped.
        return Section1(
            newUserCouponPrice = newUserCouponPrice,
            userCouponPrice = userCouponPrice,
            message = message)
    }

    override fun toJson(writer: JsonWriter, value: Section1?) {
        // Writing refuses a null Section1. A nullable value needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_user_coupon_price")
        stringAdapter.toJson(writer, value.newUserCouponPrice)
        writer.name("user_coupon_price")
        stringAdapter.toJson(writer, value.userCouponPrice)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
