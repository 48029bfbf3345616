/*
 * Reads and writes OrderInformation as a JSON object holding an artist object and a product array,
 * each handed to an adapter fetched from Moshi at construction. Neither key is required: a missing
 * one leaves its property null, and unknown keys are skipped. Writing always emits both keys.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import un.Types
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Artist
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Product

class OrderInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("artist", "product")
    private val artistAdapter: JsonAdapter<Artist> = moshi.adapter(Artist::class.java, emptySet(),
        "artist")
    /**
     * The parameterized List<Product> type keeps the element type for the lookup. The field is
     * named products, while the JSON key and the property stay product.
     */
    private val productsAdapter: JsonAdapter<List<Product>> = moshi.adapter(Types.newParameterizedType(
        List::class.java,
        Product::class.java
    ), emptySet(), "product")
    /**
     * 38 is 21, plus 16 for "OrderInformation", plus 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderInformation").append(')')
    }
    override fun fromJson(reader: JsonReader): OrderInformation {
        var artist: Artist? = null
        var products: List<Product>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> artist = artistAdapter.fromJson(reader)
                // Index 1 is "product", the second entry in options.
                1 -> products = productsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderInformation(
            artist = artist,
            product = products
        )
    }

    override fun toJson(writer: JsonWriter2, value: OrderInformation?) {
        // Null has no output here: the check runs before beginObject, so nothing is written when
        // it throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.name("product")
        productsAdapter.toJson(writer, value.product)
        writer.endObject()
    }
}
