/*
 * Converts OptionHandlerRequest to and from JSON, where both product_id and options are required.
 * Values are gathered in nullable locals while the keys are scanned, and the object is built only
 * after endObject. So a key given as JSON null fails at once, while a key left out fails only
 * after the whole object has been read.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.api.model.product.OptionHandlerOption

class OptionHandlerRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OptionHandlerRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "options"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "productId")

    private val listAdapter: JsonAdapter<List<OptionHandlerOption>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        OptionHandlerOption::class.java), emptySet(), "options")

    override fun fromJson(reader: JsonReader): OptionHandlerRequest {
        var productId: String? = null
        // Named apart from the options field, which holds the key table used by selectName.
        var optionHandlerOptions: List<OptionHandlerOption>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull and Util.missingProperty build JsonDataException errors
                // naming both the Kotlin property and the JSON key, with the list reported as
                // options_.
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "product_id", reader)
                1 -> optionHandlerOptions = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("options_", "options", reader)
                -1 -> {
                    // Unknown propertyName, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OptionHandlerRequest(
            productId = productId
                ?: throw Util.missingProperty("productId", "product_id", reader),
            options = optionHandlerOptions
                ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OptionHandlerRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("options")
        // Each element is written by whatever adapter this Moshi instance supplies for
        // OptionHandlerOption.
        listAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(".plus("OptionHandlerRequest").plus(")")
}
