/*
 * Converts OrderCancelPriceItem to and from JSON objects with the keys left, right and children.
 * One list adapter handles both DecoratedString sides, and a second handles children, a list of
 * the same type. Reading or writing an item therefore recurses into its children to whatever depth
 * the JSON nests.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class OrderCancelPriceItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderCancelPriceItem>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "left",
            "right",
            "children",
        )

    /**
     * Built once and shared by both the left and right keys, since they hold the same list type.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter<List<DecoratedString>?>(
            Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(),
            "left",
        )

    /**
     * Its element type is OrderCancelPriceItem itself, so parsing or writing a child calls back
     * into an adapter for this same type, one level per nesting step.
     */
    private val priceItemListAdapter: JsonAdapter<List<OrderCancelPriceItem>?> =
        moshi.adapter<List<OrderCancelPriceItem>?>(
            Types.newParameterizedType(
                List::class.java,
                OrderCancelPriceItem::class.java,
            ),
            emptySet(),
            "children",
        )

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("OrderCancelPriceItem")
            append(')')
        }

    override fun fromJson(reader: JsonReader): OrderCancelPriceItem {
        var left: List<DecoratedString>? = null
        var right: List<DecoratedString>? = null
        var children: List<OrderCancelPriceItem>? = null
        reader.beginObject()
        // An object with none of the three keys yields all fields null; unknown keys are skipped
        // along with their values, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> left = decoratedStringListAdapter.fromJson(reader)
                1 -> right = decoratedStringListAdapter.fromJson(reader)
                2 -> children = priceItemListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OrderCancelPriceItem(
            left = left,
            right = right,
            children = children,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderCancelPriceItem?) {
        // Throws instead of writing null; wrap with nullSafe() to accept a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order left, right, children, with null values passed to
        // the list adapters rather than skipped here.
        writer.beginObject()
        writer.name("left")
        decoratedStringListAdapter.toJson(writer, value.left)
        writer.name("right")
        decoratedStringListAdapter.toJson(writer, value.right)
        writer.name("children")
        priceItemListAdapter.toJson(writer, value.children)
        writer.endObject()
    }
}
