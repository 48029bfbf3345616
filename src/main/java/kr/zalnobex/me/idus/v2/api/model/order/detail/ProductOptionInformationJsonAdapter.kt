/*
 * Reads and writes ProductOptionInformation by hand. fromJson maps the three option_ keys to
 * locals through one shared String adapter and builds the model after the object ends, and toJson
 * writes the same keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.zalnobex.me.idus.api.model.order.detail.ProductOptionInformation

class ProductOptionInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductOptionInformation>() {

    /**
     * The indices 0, 1 and 2 that selectName returns for these names select the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "option_title", "option_name", "option_price"
        )

    /**
     * Used for all three fields, since each is a nullable string.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "optionTitle")

    override fun fromJson(
        reader: JsonReader
    ): ProductOptionInformation {
        reader.beginObject()

        var optionTitle: String? = null
        var optionName: String? = null
        var optionPrice: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> optionTitle = stringAdapter.fromJson(reader)
                1 -> optionName = stringAdapter.fromJson(reader)
                2 -> optionPrice = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys fall to -1 and are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Absent keys stay null, so an empty object produces a model with all three properties
        // null.
        return ProductOptionInformation(
            optionTitle = optionTitle,
            optionName = optionName,
            optionPrice = optionPrice
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductOptionInformation?
    ) {
        // Throws on a null value instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()

        writer.name("option_title")
        stringAdapter.toJson(writer, value_.optionTitle)
        writer.name("option_name")
        stringAdapter.toJson(writer, value_.optionName)
        writer.name("option_price")
        stringAdapter.toJson(writer, value_.optionPrice)
        writer.endObject()
    }

    /**
     * Capacity 46 is 21 prefix characters, 24 for the class name and one parenthesis.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("ProductOptionInformation").append(')')
        }
}
