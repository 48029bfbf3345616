/*
 * Reads and writes Progress as a JSON object with optional rate and position keys. fromJson walks
 * the object once, dispatching each key by its index in options and skipping any other key
 * together with its value. toJson writes both keys back in the same order.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProgressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Progress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rate", "position")

    /**
     * Boxed Float and Long types let these adapters yield null for a JSON null instead of failing.
     */
    private val rateAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "rate")

    private val positionAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "position")

    override fun fromJson(reader: JsonReader): Progress {
        var rate: Float? = null
        var position: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rate = rateAdapter.fromJson(reader)
                1 -> position = positionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields Progress(null, null).
        return Progress(
            rate = rate,
            position = position
        )
    }

    /**
     * A null Progress is rejected here; nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Progress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rate")
        rateAdapter.toJson(writer, value.rate)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Progress").append(')') }
}
