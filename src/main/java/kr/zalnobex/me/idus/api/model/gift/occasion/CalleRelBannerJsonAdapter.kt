/*
 * Reads and writes a CalleRelBanner as a JSON object with "image_url" and "landing_scheme",
 * sending both values through one shared nullable string adapter. fromJson keeps the values in
 * local variables while it scans keys in any order, and builds the banner only after endObject;
 * toJson always emits both keys in that fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class CalleRelBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalleRelBanner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "landing_scheme")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "imageUrl")
    override fun fromJson(reader: JsonReader): CalleRelBanner {
    	reader.beginObject()
        var imageUrl: String? = null
        var landingScheme: String? = null
        while (reader.hasNext()) {
            // Index 0 or 1 follows the order of names in options; an unknown key falls to -1,
            // where its name must be skipped before its value, and a key missing from the input
            // leaves its field null.
            when (reader.selectName(options)) {
                0 -> imageUrl = nullableStringAdapter.fromJson(reader)
                1 -> landingScheme = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalleRelBanner(imageUrl, landingScheme)
    }

    override fun toJson(writer: JsonWriter2, value: CalleRelBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("landing_scheme")
        nullableStringAdapter.toJson(writer, value.landingScheme)
        writer.endObject()
    }
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("CalleRelBanner").append(')') }
}
