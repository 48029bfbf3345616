/*
 * Converts CouponTooltip to and from a JSON object. fromJson matches each key against a fixed name
 * list, fills local variables and builds the data class only at the end. toJson writes all three
 * keys in one fixed order. A single string adapter, taken from the Moshi instance at construction,
 * serves every field in both directions.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import un.JsonWriter

class CouponTooltipJsonAdapter(moshi: Moshi) : JsonAdapter<CouponTooltip>() {

    /**
     * selectName returns a position in this list, so index 1 is central_text, which lands in the
     * text property.
     */
    private val options = JsonReader.Options.of(
        "pre_text", "central_text", "post_text")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "preText")

    override fun toString() = "GeneratedJsonAdapter(CouponTooltip)"

    override fun fromJson(reader: JsonReader): CouponTooltip? {
        var preText: String? = null
        var text: String? = null
        var postText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and both its name and value are skipped. A repeated key
            // overwrites the earlier value, and an absent key leaves null.
            when (reader.selectName(options)) {
                0 -> preText = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                2 -> postText = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return CouponTooltip(
            preText = preText,
            text = text,
            postText = postText
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponTooltip?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pre_text")
        stringAdapter.toJson(writer, value_.preText)
        writer.name("central_text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("post_text")
        stringAdapter.toJson(writer, value_.postText)
        writer.endObject()
    }
}
