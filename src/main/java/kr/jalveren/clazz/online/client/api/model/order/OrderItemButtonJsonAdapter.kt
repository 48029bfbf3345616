/*
 * Converts between JSON objects and OrderItemButton with Moshi, reading each of four known keys
 * through a nested adapter and skipping all other keys. fromJson leaves any absent key as null and
 * passes all four values to the constructor in one call, so no defaults or reflection are
 * involved. toJson writes the same four keys back in the same order.
 */
package kr.jalveren.clazz.online.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.clazz.online.client.api.enums.OrderItemButtonStatus

public class OrderItemButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderItemButton>() {
    /**
     * Indexes 0 to 3 here are the branch numbers in fromJson, so reordering these names requires
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "label", "message")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val statusAdapter: JsonAdapter<OrderItemButtonStatus?> =
            moshi.adapter(OrderItemButtonStatus::class.java, emptySet(), "type")

    /**
     * Shared by label and message, and the name argument only labels Moshi lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "label")

    override fun fromJson(reader: JsonReader): OrderItemButton {
        var id: Int? = null
        var type: OrderItemButtonStatus? = null
        var label: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> id = this.intAdapter.fromJson(reader)
                1 -> type = this.statusAdapter.fromJson(reader)
                2 -> label = this.stringAdapter.fromJson(reader)
                3 -> message = this.stringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return OrderItemButton(
            id = id,
            type = type,
            label = label,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderItemButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("type")
        this.statusAdapter.toJson(writer, value.type)
        writer.name("label")
        this.stringAdapter.toJson(writer, value.label)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the appended text: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(OrderItemButton)")
        }
}
