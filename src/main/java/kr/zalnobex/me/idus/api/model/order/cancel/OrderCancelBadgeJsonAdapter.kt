/*
 * Parses and writes OrderCancelBadge as a JSON object with the keys text_color, bg_color and text.
 * One string adapter from Moshi handles all three values. fromJson keeps each matched value in a
 * local, drops unknown keys, and constructs the badge after the closing brace. toJson emits the
 * three names in that same order.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OrderCancelBadgeJsonAdapter(`moshi`: Moshi) :
        JsonAdapter<OrderCancelBadge>() {
    /**
     * selectName yields 0, 1 or 2 by position in this list, or -1 for an unknown name. The when
     * branches depend on that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text_color", "bg_color", "text")

    /**
     * This one adapter serves all three properties, since every badge field is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "textColor")

    public override fun fromJson(reader: JsonReader): OrderCancelBadge {
        var textColor: String? = null
        var bgColor: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Colors are kept as plain strings; nothing here checks or converts their format.
                0 -> textColor = stringAdapter.fromJson(reader)
                1 -> bgColor = stringAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object here keeps the reader aligned for whatever follows in the enclosing
        // JSON.
        reader.endObject()
        return OrderCancelBadge(
            textColor = textColor,
            bgColor = bgColor,
            text = text
        )
    }

    public override fun toJson(writer: JsonWriter, value: OrderCancelBadge?) {
        // A null badge passed at top level throws rather than being written as null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.bgColor)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * The capacity 38 matches the result length: 21 for the prefix, 16 for the class name, 1 for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderCancelBadge").append(')') }
}
