/*
 * Reads and writes FacebookContent as a JSON object by hand, passing each field to Moshi's String
 * and Int adapters. fromJson matches keys through a fixed options table and builds the object only
 * once the closing brace is read. toJson always writes id first, then quantity.
 */
package kr.zalnobex.me.idus.common.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacebookContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<FacebookContent>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "quantity")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "quantity"
    )

    override fun fromJson(reader: JsonReader): FacebookContent {
        var id: String? = null
        var quantity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "id", 1 for "quantity" and -1 for any other key; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws instead of being stored.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id", reader
                )
                1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "quantity",
                    "quantity", reader
                )
                -1 -> {
                    // Unknown keys are skipped along with their values, so
                    // {"id":"a","quantity":2,"x":true} yields FacebookContent("a", 2).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared in the object throws missingProperty.
        return FacebookContent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FacebookContent?
    ) {
        // A null value throws, so writing a JSON null needs the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(FacebookContent)") }
}
