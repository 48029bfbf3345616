/*
 * Parses and writes OrderCancelPriceItem objects with the keys "left", "right" and "children". The
 * left and right lists share one DecoratedString list adapter. The children list is read with an
 * adapter for lists of OrderCancelPriceItem, so each nested row passes through the same kind of
 * parsing as its parent. Missing keys stay null, unknown keys are skipped, and toJson writes the
 * three keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class OrderCancelPriceItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelPriceItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "left",
        "right",
        "children",
    )

    /**
     * Despite the name, the elements are DecoratedString; both "left" and "right" use this
     * adapter.
     */
    private val stringListAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter<List<DecoratedString>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            DecoratedString::class.java,
        ),
        emptySet<Annotation>(),
        "left",
    )

    /**
     * Element type is OrderCancelPriceItem itself, so each child is decoded as a full price row
     * with its own children.
     */
    private val childrenAdapter: JsonAdapter<List<OrderCancelPriceItem>?> = moshi.adapter<List<OrderCancelPriceItem>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            OrderCancelPriceItem::class.java,
        ),
        emptySet<Annotation>(),
        "children",
    )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OrderCancelPriceItem").append(')')
    }

    /**
     * Fails if the next token is not an object. A repeated key keeps its last value, and an empty
     * object yields an item with all three fields null.
     */
    override fun fromJson(reader: JsonReader): OrderCancelPriceItem {
        var theLeft: List<DecoratedString>? = null
        var theRight: List<DecoratedString>? = null
        var theChildren: List<OrderCancelPriceItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> theLeft = stringListAdapter.fromJson(reader)
                1 -> theRight = stringListAdapter.fromJson(reader)
                2 -> theChildren = childrenAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCancelPriceItem(
            left = theLeft,
            right = theRight,
            children = theChildren,
        )
    }

    /**
     * A null item throws; null lists inside an item are handed to the child adapters as is.
     */
    override fun toJson(writer: JsonWriter2, value_: OrderCancelPriceItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("left")
        stringListAdapter.toJson(writer, value_.left)

        writer.name("right")
        stringListAdapter.toJson(writer, value_.right)

        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)
        writer.endObject()
    }
}
