/*
 * Reads and writes OrderCancelBundleOrderItem as a JSON object with the keys order_uuid and name,
 * using one string adapter from Moshi for both. fromJson loops over the object's names, assigns
 * matches, skips unknown pairs, and builds the item after the closing brace. toJson writes
 * order_uuid and then name.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OrderCancelBundleOrderItemJsonAdapter(`moshi`: Moshi) :
        JsonAdapter<OrderCancelBundleOrderItem>() {
    /**
     * selectName gives 0 for order_uuid and 1 for name, and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_uuid", "name")

    /**
     * Both fields share this adapter because both are nullable Strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "orderUuid")

    public override fun fromJson(reader: JsonReader): OrderCancelBundleOrderItem {
        // Unmatched keys leave these locals null, so {} parses to an item with two null fields.
        var orderUuid: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> orderUuid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCancelBundleOrderItem(
            orderUuid = orderUuid,
            name = name
        )
    }

    public override fun toJson(writer: JsonWriter, value: OrderCancelBundleOrderItem?) {
        // A null item throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_uuid")
        stringAdapter.toJson(writer, value.orderUuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * The capacity 48 is the exact result length: 21 for the prefix, 26 for the class name, 1 for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("OrderCancelBundleOrderItem").append(')') }
}
