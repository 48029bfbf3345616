/*
 * Maps Track to and from a JSON object with a single "id" member. Unlike the sibling adapters, it
 * accepts a null or absent "id" and then yields a Track whose trackId is null.
 */
package kr.jalveren.clazz.online.client.api.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class TrackJsonAdapter(moshi: Moshi) : JsonAdapter<Track>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "trackId")

    override fun fromJson(reader: JsonReader): Track {
        var trackId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so whatever stringAdapter returns is stored, null
                // included. A later duplicate "id" overwrites it.
                0 -> trackId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Track(
                trackId = trackId
        )
    }

    override fun toJson(writer: JsonWriter, value_: Track?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The "id" member is written even when trackId is null, and that null is passed to
        // stringAdapter.
        stringAdapter.toJson(writer, value_.trackId)
        writer.endObject()
    }

    /**
     * 27 = 21 for the prefix + 5 for "Track" + 1 for ")".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Track").append(')')
    }
}
