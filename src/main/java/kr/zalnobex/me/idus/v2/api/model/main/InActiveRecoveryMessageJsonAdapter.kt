/*
 * Converts a one-field JSON object to InActiveRecoveryMessage and back with Moshi. fromJson keeps
 * the message value, skips any other key with its value, and leaves message null when the key is
 * absent. toJson writes a single message key.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InActiveRecoveryMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InActiveRecoveryMessage>() {
    private val options = JsonReader.Options.of(
        "message"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    /**
     * Returns an object even for an empty JSON object, with message null, since no key is
     * required.
     */
    override fun fromJson(reader: JsonReader): InActiveRecoveryMessage {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InActiveRecoveryMessage(
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: InActiveRecoveryMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * Capacity 45 equals the label length: 21 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("InActiveRecoveryMessage").append(')')
    }
}
