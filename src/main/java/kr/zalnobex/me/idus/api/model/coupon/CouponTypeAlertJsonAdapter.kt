/*
 * Converts CouponTypeAlert to and from a JSON object by hand. fromJson reads fields by name into
 * locals and builds the object after the object closes. toJson writes both fields in a fixed
 * order. One shared nullable String adapter handles both values.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class CouponTypeAlertJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CouponTypeAlert>() {
    /**
     * The position of each name here is the branch number matched in fromJson: 0 for title and 1
     * for description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Fields absent from the input stay null, and a field that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CouponTypeAlert {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponTypeAlert(
                title = title,
                description = description
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponTypeAlert?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CouponTypeAlert)"
}
