/*
 * Converts Product to and from a JSON object with the keys main_image_url, name and uuid. It uses
 * one nullable-string adapter, resolved from the Moshi instance at construction. fromJson matches
 * each key by its position in a prebuilt key table and skips keys it does not know. It builds the
 * Product only after the whole object has been read. toJson writes all three keys in a fixed
 * order.
 */
package kr.zalnobex.me.idus.v2.api.model.reviewdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.reviewdetail.Product

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * Positions in this list are the numbers the when in fromJson matches on: main_image_url is 0,
     * name is 1 and uuid is 2. Reordering the list requires renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("main_image_url",
            "name",
            "uuid")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mainImageUrl")

    override fun fromJson(reader: JsonReader): Product {
        var mainImageUrl: String? = null
        var name: String? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unmatched key and does not consume it, hence skipName
            // before skipValue. A repeated key overwrites the earlier value, and a key that never
            // appears leaves its field null.
            when (reader.selectName(options)) {
                0 -> {
                    mainImageUrl = stringAdapter.fromJson(reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                }
                2 -> {
                    uuid = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Product(
            mainImageUrl = mainImageUrl,
            name = name,
            uuid = uuid
        )
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("main_image_url")
        stringAdapter.toJson(writer, value.mainImageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 is the exact result length: 21 prefix characters, 7 for Product and 1 for
        // the closing parenthesis.
        return StringBuilder(29).run {
            append("GeneratedJsonAdapter(")
            append("Product")
            append(')')
            toString()
        }
    }
}
