/*
 * Maps Payment to and from a JSON object with a string title and a section_list array of
 * OrderCancelPriceItem. fromJson reads the keys in any order, ignores unknown ones and leaves
 * absent ones null before building Payment. toJson writes title, then section_list, and throws on
 * a null Payment. The list adapter comes from Moshi for the parameterized list type, so each item
 * is handled by whatever adapter Moshi has for OrderCancelPriceItem.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelPriceItem
import json.JsonWriter2
import json.Types

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "section_list")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val listAdapter: JsonAdapter<List<OrderCancelPriceItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderCancelPriceItem::class.java),
            emptySet(),
            "sectionList")

    override fun fromJson(reader: JsonReader): Payment {
        reader.beginObject()
        var title: String? = null
        var sectionList: List<OrderCancelPriceItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> sectionList = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped name and value together, so the next hasNext call
                    // sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Payment(
            title = title,
            sectionList = sectionList
        )
    }

    override fun toJson(writer: JsonWriter2, value: Payment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("section_list")
        listAdapter.toJson(writer, value.sectionList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Payment)"
}
