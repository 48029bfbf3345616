/*
 * Moshi adapter for FacebookContent. Reading walks the object's names, reads id and quantity
 * through delegate adapters, skips unknown names, and then builds the object. Writing emits both
 * fields in a fixed order. A JSON null in either field, or either field missing, throws.
 */
package kr.jalveren.iduscommon.v2.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FacebookContentJsonAdapter(moshi: Moshi) : JsonAdapter<FacebookContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): FacebookContent {
        var id: String? = null
        var quantity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options (0 for id, 1 for quantity), or -1 for
            // any other name.
            when (reader.selectName(options)) {
                0 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                }

                1 -> {
                    quantity =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "quantity",
                            "quantity",
                            reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated name keeps the last value read. For example, {"id":"a","quantity":2} gives
        // FacebookContent("a", 2), while {"id":"a"} throws for the missing quantity.
        return FacebookContent(
            id ?: throw Util.missingProperty("id", "id", reader),
            quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FacebookContent?) {
        // A null value throws here instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }

    /**
     * The 37 passed to buildString is only an initial capacity hint for the builder.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("FacebookContent").append(')')
        }
}
