/*
 * Converts NotificationOpenGraphData to and from a JSON object of six string-valued keys, using a
 * single string adapter from Moshi. fromJson gathers matched keys into locals and builds the
 * object once the closing brace is read, so key order does not matter and absent keys stay null.
 * toJson always emits all six keys in options order.
 */
package kr.zalnobex.me.idus.api.model.myinfo.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

/**
 * Auto-generated class from JSON to Kotlin model.
 */
class NotificationOpenGraphDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationOpenGraphData>() {
    /**
     * selectName returns these positions, 0 for title through 5 for image_url, and the when in
     * fromJson relies on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "sub_title",
        "description",
        "discount_ratio",
        "price",
        "image_url"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): NotificationOpenGraphData {
        reader.beginObject()
        var title: String? = null
        var subTitle: String? = null
        var description: String? = null
        var discountRatio: String? = null
        var price: String? = null
        var imageUrl: String? = null

        // Example: {"price":"9900","image_url":null} sets price to the text 9900 and leaves
        // imageUrl and the other four fields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> subTitle = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> discountRatio = stringAdapter.fromJson(reader)
                4 -> price = stringAdapter.fromJson(reader)
                5 -> imageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are discarded together with their entire values, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The result is built even when the object was empty, giving an instance with every field
        // null.
        return NotificationOpenGraphData(
            title,
            subTitle,
            description,
            discountRatio,
            price,
            imageUrl
        )
    }

    override fun toJson(writer: l_2, value_: NotificationOpenGraphData?) {
        // Writing requires a non-null value because the adapter has no output path for null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("discount_ratio")
        stringAdapter.toJson(writer, value_.discountRatio)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(NotificationOpenGraphData)") }
}
