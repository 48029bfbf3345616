/*
 * Converts between a JSON object and DralaZaPaging. fromJson collects the primary and secondary
 * keys in any order and skips the rest, and toJson writes them back in that fixed order. One
 * boxed-Long delegate from Moshi serves both fields.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class DralaZaPagingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DralaZaPaging>() {
    private val options = JsonReader.Options.of(
        "primary",
        "secondary",
    )

    /**
     * Though it is looked up under the name primary, this delegate also reads and writes
     * secondary.
     */
    private val longAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "primary",
    )

    override fun fromJson(reader: JsonReader): DralaZaPaging {
        var primary: Long? = null
        var secondary: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input leaves its field null; for example, {"secondary":3}
            // yields DralaZaPaging(null, 3).
            when (reader.selectName(options)) {
                0 -> primary = longAdapter.fromJson(reader)
                1 -> secondary = longAdapter.fromJson(reader)
                -1 -> {
                    // After selectName returns -1 the name is not consumed, so skipName must come
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DralaZaPaging(primary, secondary)
    }

    override fun toJson(
        writer: JsonWriter2,
        value_: DralaZaPaging?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("primary")
        longAdapter.toJson(writer, value_.primary)
        writer.name("secondary")
        longAdapter.toJson(writer, value_.secondary)
        writer.endObject()
    }

    /**
     * 40 is the length of "GeneratedJsonAdapter(DralaZaPaging)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DralaZaPaging").append(')')
    }
}
