/*
 * Moshi adapter for Section1. Every field is a nullable string, so one String adapter handles all
 * three. fromJson leaves any absent key null, skips unknown keys and has no required field to
 * check. toJson writes the three keys in the same order they are read.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class Section1JsonAdapter(moshi: Moshi) : JsonAdapter<Section1>() {
    /**
     * The index of each name here is the branch value that selectName returns in fromJson; an
     * unlisted key returns -1.
     */
    private val options = JsonReader.Options.of(
        "new_user_coupon_price",
        "user_coupon_price",
        "message",
    )

    /**
     * Obtained once at construction and shared by all three properties; the "newUserCouponPrice"
     * argument only names the property in Moshi error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "newUserCouponPrice")

    override fun fromJson(reader: JsonReader): Section1 {
        reader.beginObject()

        // All three start null, so an empty object {} yields a Section1 with every field null.
        var newUserCouponPrice: String? = null
        var userCouponPrice: String? = null
        var message: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and the value must both be skipped, or the loop would read the
                    // value as the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the value read earlier, so the last occurrence wins.
                0 -> newUserCouponPrice = stringAdapter.fromJson(reader)

                1 -> userCouponPrice = stringAdapter.fromJson(reader)

                2 -> message = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return Section1(
            newUserCouponPrice,
            userCouponPrice,
            message,
        )
    }

    override fun toJson(writer: l_2, value_: Section1?) {
        // Writing null is refused unless the adapter is wrapped with nullSafe(), as the message
        // states.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_user_coupon_price")
        stringAdapter.toJson(writer, value_.newUserCouponPrice)
        writer.name("user_coupon_price")
        stringAdapter.toJson(writer, value_.userCouponPrice)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 30 is the exact length of the appended label.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(Section1)")
    }
}
