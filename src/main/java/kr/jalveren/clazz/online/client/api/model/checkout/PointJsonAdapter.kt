/*
 * Reads and writes a Point as a JSON object with two integer keys, available and have. fromJson
 * keeps each key's value in a nullable local while it scans the object, then requires both before
 * building the Point. toJson always writes both keys.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PointJsonAdapter(moshi: Moshi) : JsonAdapter<Point>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available", "have")

    /**
     * This one Int adapter serves both fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "available")

    override fun fromJson(reader: JsonReader): Point {
        reader.beginObject()
        var available: Int? = null
        var have: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws at once here, while a key that never
                    // appears is reported after the object ends.
                    available = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
                            "available", reader)
                }
                1 -> {
                    have = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("have", "have",
                            reader)
                }
                -1 -> {
                    // Keys other than the two listed are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are missing, only available is reported, because its check runs first.
        return Point(available ?: throw Util.missingProperty("available", "available", reader),
                have ?: throw Util.missingProperty("have", "have", reader))
    }

    override fun toJson(writer: JsonWriter, value: Point?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        intAdapter.toJson(writer, value.available)
        writer.name("have")
        intAdapter.toJson(writer, value.have)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Point").append(')') }
}
