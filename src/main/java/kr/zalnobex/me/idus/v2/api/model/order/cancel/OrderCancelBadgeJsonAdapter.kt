/*
 * Serializes OrderCancelBadge as a three-key JSON object using a single String adapter for every
 * field. Reading tolerates missing and extra keys: missing ones stay null and extra ones are
 * skipped, with the object built only after endObject succeeds. Writing always emits text_color,
 * bg_color and text in that order.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderCancelBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelBadge>() {

    /**
     * Option positions must match the 0, 1 and 2 branches in fromJson.
     */
    private val options = JsonReader.Options.of("text_color", "bg_color", "text")

    /**
     * Shared by all three properties even though the lookup label names only textColor.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "textColor")

    override fun fromJson(reader: JsonReader): OrderCancelBadge {
        reader.beginObject()
        var textColor: String? = null
        var bgColor: String? = null
        var text: String? = null
        // Example: {"text":"New","bg_color":"#fff"} gives text "New", bgColor "#fff" and textColor
        // null; key order in the input does not matter.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> textColor = stringAdapter.fromJson(reader)
                1 -> bgColor = stringAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCancelBadge(textColor, bgColor, text)
    }

    override fun toJson(writer: JsonWriter, value_: OrderCancelBadge?) {
        // A null badge at this level throws; nullable output needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 = 21 + 16 characters of class name + 1.
        return buildString(38) { append("GeneratedJsonAdapter(OrderCancelBadge)") }
    }
}
