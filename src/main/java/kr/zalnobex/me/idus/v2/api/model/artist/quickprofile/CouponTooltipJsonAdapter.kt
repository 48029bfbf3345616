/*
 * Maps CouponTooltip to and from a JSON object with pre_text, central_text and post_text, reading
 * all three through a single shared String adapter and skipping any other key. The JSON key
 * central_text is stored in the property text, so JSON and property names differ for that field,
 * here and in toJson.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonOutput

class CouponTooltipJsonAdapter(moshi: Moshi) : JsonAdapter<CouponTooltip>() {
    /**
     * Positions 0, 1 and 2 here must match the when branches; for {"post_text":"b","pre_text":"a"}
     * selectName returns 2 then 0, so key order in the input does not matter.
     */
    val options: JsonReader.Options = JsonReader.Options.of("pre_text", "central_text", "post_text")

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "preText")

    override fun fromJson(reader: JsonReader): CouponTooltip {
        var preText: String? = null
        var text: String? = null
        var postText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> preText = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                2 -> postText = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CouponTooltip(
            preText = preText,
            text = text,
            postText = postText,
        )
    }

    /**
     * Writes the three keys in a fixed order whichever values are null.
     */
    override fun toJson(writer: JsonOutput, value: CouponTooltip?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pre_text")
        stringAdapter.toJson(writer, value.preText)
        writer.name("central_text")
        stringAdapter.toJson(writer, value.text)
        writer.name("post_text")
        stringAdapter.toJson(writer, value.postText)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
            .append("CouponTooltip")
            .append(')')
    }
}
