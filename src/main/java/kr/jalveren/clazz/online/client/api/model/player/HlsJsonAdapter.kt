/*
 * Converts between a JSON object and Hls, mapping only the string member "url". Reading walks the
 * object's names, keeps the value for "url" and skips any other name. Writing emits exactly one
 * "url" member.
 */
package kr.jalveren.clazz.online.client.api.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import moshiinternal.Util

class HlsJsonAdapter(moshi: Moshi) : JsonAdapter<Hls>() {
    /**
     * selectName returns 0 for "url" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): Hls {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, before the missing-property check runs.
                // If "url" appears twice, the later value wins.
                0 -> url =
                  stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This throws when the object closed without any "url" member.
        return Hls(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Hls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * A capacity of 25 is the exact length: 21 for the prefix, 3 for "Hls" and 1 for ")".
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Hls").append(')')
    }
}
