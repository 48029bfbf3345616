/*
 * Turns a JSON object with keys available and have into a PointInfo and back. Keys are matched by
 * index against the options table, so their order does not matter and unknown keys are skipped.
 * Both keys are required and must not be null.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PointInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available", "have")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "available")

    override fun fromJson(reader: JsonReader): PointInfo {
        var available: Int? = null
        var have: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> available = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available", "available", reader)
                1 -> have = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("have", "have", reader)
                -1 -> {
                    // skipName drops the unknown key and skipValue drops its whole value, even a
                    // nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys fail only here, after the whole object is consumed: {"available":5} throws a
        // missing-property error naming have.
        return PointInfo(
            available = available ?: throw Util.missingProperty("available", "available", reader),
            have = have ?: throw Util.missingProperty("have", "have", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PointInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        this.intAdapter.toJson(writer, value.available)
        writer.name("have")
        this.intAdapter.toJson(writer, value.have)
        writer.endObject()
    }

    /**
     * Capacity 31 fits exactly: 21 characters of prefix, 9 for PointInfo and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PointInfo").append(')') }
}
