/*
 * Reads and writes BundleDiscountProduct JSON, mapping product_uuid, price and image to its three
 * String properties through one shared String adapter. Unknown keys are skipped, and missing ones
 * leave null.
 */
package kr.zalnobex.me.idus.api.model.artist.bundle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

internal class BundleDiscountProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BundleDiscountProduct>() {
    /**
     * The order must match the when branches: index 0 is product_uuid, 1 is price and 2 is image.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_uuid", "price", "image")

    /**
     * Serves all three fields, since each one is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productUuid"
    )

    override fun fromJson(reader: JsonReader): BundleDiscountProduct? {
        // The reader raises an error if the value is not an object.
        reader.beginObject()

        var productUuid: String? = null
        var price: String? = null
        var imageUrl: String? = null

        while (reader.hasNext()) {
            // A key seen twice keeps its last value. For example, two price entries of "1000" and
            // then "900" leave price as "900".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productUuid = stringAdapter.fromJson(reader)
                1 -> price = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return BundleDiscountProduct(
            productUuid = productUuid,
            price = price,
            imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: BundleDiscountProduct?) {
        if (value == null) {
            // Null input is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("product_uuid")
            stringAdapter.toJson(
                writer,
                value.productUuid
            )
            writer.name("price")
            stringAdapter.toJson(
                writer,
                value.price
            )
            writer.name("image")
            stringAdapter.toJson(
                writer,
                value.imageUrl
            )
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BundleDiscountProduct)"
    }

}
