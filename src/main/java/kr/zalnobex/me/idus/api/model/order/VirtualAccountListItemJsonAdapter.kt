/*
 * Reads and writes VirtualAccountListItem. fromJson walks the object's keys, matches each against
 * a fixed name table, and hands the value to a String adapter or to a list adapter for
 * VirtualAccountOrderProductInfo. Missing keys stay null and unknown keys are skipped. toJson
 * writes all four keys in table order.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VirtualAccountListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VirtualAccountListItem>() {

    /**
     * Indexes 0 to 3 here correspond to the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_number", "created", "image", "items"
    )
    /**
     * One String adapter serves order_number, created and image; "orderNumber" is only the name
     * reported in errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderNumber")

    /**
     * A parameterized List<VirtualAccountOrderProductInfo> type is needed because a raw List class
     * would lose the element type.
     */
    private val itemListAdapter: JsonAdapter<List<VirtualAccountOrderProductInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VirtualAccountOrderProductInfo::class.java), emptySet(), "itemList")

    override fun fromJson(reader: JsonReader): VirtualAccountListItem {
        var orderNumber: String? = null
        var created: String? = null
        var image: String? = null
        var itemList: List<VirtualAccountOrderProductInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"created":"x","foo":1} gives created = "x", skips foo, and leaves the
            // other three fields null.
            when (reader.selectName(options)) {
                0 -> orderNumber = stringAdapter.fromJson(reader)
                1 -> created = stringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> itemList = itemListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed positionally in constructor order, so they must follow the order of
        // the data class properties.
        return VirtualAccountListItem(
            orderNumber,
            created,
            image,
            itemList
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualAccountListItem?) {
        // Passing a null value throws right away, before any output is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("items")
        itemListAdapter.toJson(writer, value.itemList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualAccountListItem)"
}
