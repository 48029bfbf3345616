/*
 * Converts between a product JSON object and the Product data class in both directions through
 * Moshi. The constructor fetches one child adapter per value type, and both fromJson and toJson
 * route each field through them. fromJson takes keys in whatever order they arrive, matches each
 * against the options table by index and builds the Product when the object closes; toJson writes
 * all thirteen keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.ProductPriceInfo

class ProductJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Product>() {

    /**
     * Each name's position must stay in step with the when branches in fromJson: index 3 is
     * "sale_rate" and feeds saleRate, so inserting a key mid-list shifts every later field.
     */
    val options: JsonReader.Options =
            JsonReader.Options.of("uuid", "name", "thumb_image_url", "sale_rate",
                    "price_sale", "price_origin", "price_info", "is_favorite", "ad_id",
                    "artist_name", "artist_id", "ad_type", "log_property")

    val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * The boxed Integer class yields Moshi's null-tolerant adapter, so a JSON null becomes a null
     * Int rather than an error; saleRate and adId share it, as both prices share floatAdapter.
     */
    val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "saleRate")

    val floatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "priceSale")

    val priceInfoAdapter: JsonAdapter<ProductPriceInfo?> =
            moshi.adapter(ProductPriceInfo::class.java, emptySet(), "priceInfo")

    val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    /**
     * Capacity 29 is the exact result length: "GeneratedJsonAdapter(" (21) plus "Product" (7) plus
     * ")" (1).
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Product").append(')') }

    override fun fromJson(reader: JsonReader): Product {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var saleRate: Int? = null
        var priceSale: Float? = null
        var priceOrigin: Float? = null
        var priceInfo: ProductPriceInfo? = null
        var isFavorite: Boolean? = null
        var adId: Int? = null
        var artistName: String? = null
        var artistId: String? = null
        var adType: String? = null
        var logProperty: String? = null

        // Keys missing from the object leave their local at null; a repeated key lets the later
        // value overwrite the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> saleRate = integerAdapter.fromJson(reader)
                4 -> priceSale = floatAdapter.fromJson(reader)
                5 -> priceOrigin = floatAdapter.fromJson(reader)
                6 -> priceInfo = priceInfoAdapter.fromJson(reader)
                7 -> isFavorite = booleanAdapter.fromJson(reader)
                8 -> adId = integerAdapter.fromJson(reader)
                9 -> artistName = stringAdapter.fromJson(reader)
                10 -> artistId = stringAdapter.fromJson(reader)
                11 -> adType = stringAdapter.fromJson(reader)
                12 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name is skipped
                    // before its value to keep the reader aligned, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Product(uuid, name, imageUrl, saleRate, priceSale, priceOrigin, priceInfo, isFavorite, adId, artistName, artistId, adType, logProperty)
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its property is null; such values reach the writer as
        // JSON null, and whether the name is kept then rests on the writer's serializeNulls
        // setting.
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("thumb_image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("sale_rate")
        integerAdapter.toJson(writer, value.saleRate)
        writer.name("price_sale")
        floatAdapter.toJson(writer, value.priceSale)
        writer.name("price_origin")
        floatAdapter.toJson(writer, value.priceOrigin)
        writer.name("price_info")
        priceInfoAdapter.toJson(writer, value.priceInfo)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("ad_id")
        integerAdapter.toJson(writer, value.adId)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("artist_id")
        stringAdapter.toJson(writer, value.artistId)
        writer.name("ad_type")
        stringAdapter.toJson(writer, value.adType)
        writer.name("log_property")
        stringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }
}
