/*
 * Converts LastViewedProduct to and from a JSON object with optional productUuid and imageUrl
 * keys. fromJson scans every name, skips unknown keys together with their values, and builds the
 * model after endObject. toJson always writes both keys in that order, passing nulls to the shared
 * String adapter.
 */
package kr.zalnobex.me.idus.domain.product.recent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class LastViewedProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastViewedProduct>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productUuid", "imageUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "productUuid")

    override fun fromJson(reader: JsonReader): LastViewedProduct {
        var productUuid: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value and an absent one stays null, so {} yields
            // LastViewedProduct(null, null).
            when (reader.selectName(options)) {
                0 -> productUuid = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LastViewedProduct(
                productUuid = productUuid,
                imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter2, value: LastViewedProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productUuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 prefix characters, 17 for LastViewedProduct and 1 parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LastViewedProduct").append(')')
    }
}
