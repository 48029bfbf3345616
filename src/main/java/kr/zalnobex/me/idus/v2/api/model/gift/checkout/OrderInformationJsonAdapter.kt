/*
 * Converts OrderInformation to and from a JSON object by handing its two values to adapters that
 * Moshi supplies: Artist under artist, and a list of Product under product. Both are nullable, so
 * an absent key leaves null and no presence check follows the scan.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonbind.JsonOutput

class OrderInformationJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("artist", "product")

    private val artistAdapter: JsonAdapter<Artist?> = moshi.adapter(Artist::class.java, emptySet(), "artist")
    /**
     * The List<Product> type is built with Types.newParameterizedType so Moshi looks up an adapter
     * for the element type.
     */
    private val productListAdapter: JsonAdapter<List<Product>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(),
        "product"
    )

    override fun fromJson(reader: JsonReader): OrderInformation {
        reader.beginObject()

        var artist: Artist? = null
        var product: List<Product>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> artist = artistAdapter.fromJson(reader)
                1 -> product = productListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OrderInformation(
            artist,
            product
        )
    }

    override fun toJson(writer: JsonOutput, value: OrderInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, artist first and then product, whatever the nested values
        // hold.
        writer.beginObject()
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.name("product")
        productListAdapter.toJson(writer, value.product)
        writer.endObject()
    }

    /**
     * 38 = 21 + 16 for "OrderInformation" + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderInformation").append(')') }
}
