/*
 * Maps OrderPaymentAddedPointInfo to and from a two-key JSON object, using a single string adapter
 * from Moshi for both title and desc.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class OrderPaymentAddedPointInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderPaymentAddedPointInfo>() {

    /**
     * Index 0 is title and index 1 is desc, matching the branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "desc")

    // Shared by both the "title" and "desc" strings
    val titleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): OrderPaymentAddedPointInfo? {
        return reader.run {
            // Both locals start as null, so an input of {} yields a value whose title and
            // description are both null.
            var title: String? = null
            var description: String? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> title = titleAdapter.fromJson(this)
                    1 -> description = titleAdapter.fromJson(this)
                    -1 -> { /* Unknown name, skip it. */
                        // An unknown entry such as "extra": [1,2] is dropped whole: first its
                        // name, then the entire array.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            OrderPaymentAddedPointInfo(
                title = title,
                description = description
            )
        }
    }

    override fun toJson(writer: JsonWriter2, value: OrderPaymentAddedPointInfo?) {
        // Null input throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.apply {
            beginObject()
            // title is always written before desc, whatever key order the input had.
            name("title")
            titleAdapter.toJson(this, value.title)
            name("desc")
            titleAdapter.toJson(this, value.description)
            endObject()
        }
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("OrderPaymentAddedPointInfo").append(')')
    }
}
