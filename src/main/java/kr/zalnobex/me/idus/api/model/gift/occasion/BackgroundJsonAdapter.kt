/*
 * Converts a Background to and from a JSON object whose one recognized key, "mobile", holds the
 * backgroundUrl string; reading skips every other key and writing emits only that key.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class BackgroundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Background>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "backgroundUrl")
    override fun fromJson(reader: JsonReader): Background {
    	reader.beginObject()
        var backgroundUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for an unlisted key without consuming it, so the name is
            // skipped before its value; a repeated "mobile" keeps its last value and a missing one
            // leaves backgroundUrl null.
            when (reader.selectName(options)) {
                0 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Background(backgroundUrl)
    }

    override fun toJson(writer: JsonWriter2, value: Background?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value.backgroundUrl)
        writer.endObject()
    }
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("Background").append(')') }
}
