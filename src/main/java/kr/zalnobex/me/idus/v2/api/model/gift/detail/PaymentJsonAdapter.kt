/*
 * Converts Payment to and from JSON with Moshi. It maps title through a String adapter and
 * section_list through a list adapter whose elements use Moshi's adapter for OrderCancelPriceItem.
 * Missing keys stay null and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelPriceItem

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
    /**
     * title is index 0 and section_list is index 1, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "section_list")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")
    private val sectionListAdapter: JsonAdapter<List<OrderCancelPriceItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderCancelPriceItem::class.java),
            emptySet(), "sectionList")

    override fun fromJson(reader: JsonReader): Payment {
        var title: String? = null
        var sectionList: List<OrderCancelPriceItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> sectionList = sectionListAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Payment(title, sectionList)
    }

    override fun toJson(writer: JsonWriter, value_: Payment?) {
        // A null Payment throws instead of being written as null; use nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("section_list")
        sectionListAdapter.toJson(writer, value_.sectionList)
        writer.endObject()
    }

    /**
     * 29 is the length of "GeneratedJsonAdapter(Payment)": 21 + 7 + 1.
     */
    override fun toString(): String = buildString (29) {
            append("GeneratedJsonAdapter(").append("Payment").append(')') }
}
