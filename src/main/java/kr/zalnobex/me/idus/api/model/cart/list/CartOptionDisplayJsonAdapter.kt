/*
 * Reads and writes CartOptionDisplay as a JSON object of five optional string keys, all through
 * one shared String adapter. Only the five constructor properties are read or written; the
 * constructor recomputes saleStatus on each read.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see [CartOptionDisplay]
 */
class CartOptionDisplayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartOptionDisplay>() {
    /**
     * Each name's position is the index selectName returns, so 0 is status and 4 is sub_text.
     * Reordering these names changes which local each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("status",
            "label",
            "message",
            "text",
            "sub_text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "strStatus")

    /**
     * Keys missing from the JSON leave their local null, and a repeated key keeps its last value.
     * Unknown keys are skipped together with their whole value.
     */
    override fun fromJson(reader: JsonReader): CartOptionDisplay {
        var strStatus: String? = null
        var label: String? = null
        var message: String? = null
        var text: String? = null
        var subText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> strStatus = nullableStringAdapter.fromJson(reader)
                1 -> label = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> text = nullableStringAdapter.fromJson(reader)
                4 -> subText = nullableStringAdapter.fromJson(reader)

                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartOptionDisplay(
            strStatus = strStatus,
            label = label,
            message = message,
            text = text,
            subText = subText
        )
    }

    /**
     * A null value is rejected here; wrapping the adapter with nullSafe() writes JSON null
     * instead. Null properties are dropped from the output by the writer unless serializeNulls is
     * on.
     */
    override fun toJson(writer: JsonWriter, value: CartOptionDisplay?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.strStatus)

        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)

        writer.name("sub_text")
        nullableStringAdapter.toJson(writer, value.subText)

        writer.endObject()
    }

    /**
     * Capacity 39 matches the result length: a 21-character prefix, 17 for "CartOptionDisplay" and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("CartOptionDisplay")
        append(')')
    }
}
