/*
 * Converts HomeMireTecProduct to and from a JSON object of nine keys: identifiers, names, a
 * thumbnail URL, nested price information, a favorite flag and a log property. Seven string keys
 * share one string adapter. price_info and is_favorite go to adapters that Moshi supplies for
 * ProductPriceInfo and boxed Boolean. fromJson collects values into locals by key index and builds
 * the object once at the end, and toJson writes the keys back in the order of options.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.product.ProductPriceInfo

/**
 * Reads and writes HomeMireTecProduct by hand; every field is nullable, so absent keys simply
 * stay null and no key is required.
 */
class HomeMireTecProductJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "category_uuid",
        "artist_uuid",
        "artist_name",
        "thumb_image_url",
        "price_info",
        "is_favorite",
        "log_property",
    )
    /**
     * The "productUuid" label only names this lookup. The same adapter reads and writes all seven
     * string keys, at indices 0 to 5 and 8.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productUuid",
    )
    val priceInfoAdapter: JsonAdapter<ProductPriceInfo?> = moshi.adapter(
        ProductPriceInfo::class.java,
        emptySet(),
        "priceInfo",
    )
    /**
     * Boolean::class.javaObjectType requests java.lang.Boolean to match the nullable Boolean?
     * type, so an absent is_favorite stays null rather than becoming false.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isFavorite",
    )

    public override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var productUuid: String? = null
        var productName: String? = null
        var productCategoryUuid: String? = null
        var productArtistUuid: String? = null
        var productArtistName: String? = null
        var productImageUrl: String? = null
        var priceInfo: ProductPriceInfo? = null
        var isFavorite: Boolean? = null
        var logProperty: String? = null
        while (reader.hasNext()) {
            // Indices follow options, from 0 for uuid through 8 for log_property. For -1, both the
            // unlisted name and its value are skipped so the reader stays positioned on the next
            // key.
            val name: Int = reader.selectName(this.options)
            when (name) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> productUuid = this.stringAdapter.fromJson(reader)
                1 -> productName = this.stringAdapter.fromJson(reader)
                2 -> productCategoryUuid = this.stringAdapter.fromJson(reader)
                3 -> productArtistUuid = this.stringAdapter.fromJson(reader)
                4 -> productArtistName = this.stringAdapter.fromJson(reader)
                5 -> productImageUrl = this.stringAdapter.fromJson(reader)
                6 -> priceInfo = this.priceInfoAdapter.fromJson(reader)
                7 -> isFavorite = this.booleanAdapter.fromJson(reader)
                8 -> logProperty = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Constructor arguments are positional; this order must match the HomeMireTecProduct
        // declaration, not the JSON key order.
        return HomeMireTecProduct(productUuid, productName, productCategoryUuid, productArtistUuid, productArtistName, productImageUrl, priceInfo, isFavorite, logProperty)
    }

    public override fun toJson(writer: JsonWriter2, value_: Any?) {
        val value: HomeMireTecProduct? = value_ as HomeMireTecProduct?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written key names differ from the property names: uuid comes from productUuid and
        // thumb_image_url comes from imageUrl. Renaming either side therefore needs a matching
        // change in options and in fromJson.
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value.productUuid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("category_uuid")
        this.stringAdapter.toJson(writer, value.categoryUuid)
        writer.name("artist_uuid")
        this.stringAdapter.toJson(writer, value.artistUuid)
        writer.name("artist_name")
        this.stringAdapter.toJson(writer, value.artistName)
        writer.name("thumb_image_url")
        this.stringAdapter.toJson(writer, value.imageUrl)
        writer.name("price_info")
        this.priceInfoAdapter.toJson(writer, value.priceInfo)
        writer.name("is_favorite")
        this.booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("log_property")
        this.stringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }

    public override fun toString(): String {
        // The capacity is only an initial buffer size, and StringBuilder resizes as needed.
        return StringBuilder(45).apply {
            append("GeneratedJsonAdapter")
            append("(HomeMireTecProduct)")
        }.toString()
    }
}
