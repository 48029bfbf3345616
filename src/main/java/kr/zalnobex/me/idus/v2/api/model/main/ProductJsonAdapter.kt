/*
 * Converts Product to and from JSON with twelve keys. fromJson walks the object once, matches each
 * key to an index through the options list, decodes the value with the adapter for its type, and
 * skips unknown keys. After the loop, every local, whether set or still null, goes straight to the
 * constructor. toJson writes all twelve names in the options order. Four adapters, for strings,
 * integers, floats and booleans, are obtained once and shared across fields of the same type.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused")
class ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product>() {
    /**
     * Index n returned by selectName is the nth name here. Adding a key means appending it here
     * and adding the matching when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "uuid",
            "name",
            "thumb_image_url",
            "sale_rate",
            "price_sale",
            "price_origin",
            "is_favorite",
            "ad_id",
            "artist_name",
            "artist_id",
            "ad_type",
            "log_property")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    /**
     * Serves both sale_rate and ad_id.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "saleRate")

    /**
     * Boxed Float, used for price_sale and price_origin. Values are held as floats, so prices lose
     * precision beyond about seven significant digits.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "priceSale")

    /**
     * Boxed rather than primitive, matching the nullable isFavorite property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isFavorite")

    override fun fromJson(reader: JsonReader): Product {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var saleRate: Int? = null
        var priceSale: Float? = null
        var priceOrigin: Float? = null
        var isFavorite: Boolean? = null
        var adId: Int? = null
        var artistName: String? = null
        var artistId: String? = null
        var adType: String? = null
        var logProperty: String? = null
        // If a key repeats, the later value overwrites the earlier one; two uuid entries leave the
        // second.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> saleRate = integerAdapter.fromJson(reader)
                4 -> priceSale = floatAdapter.fromJson(reader)
                5 -> priceOrigin = floatAdapter.fromJson(reader)
                6 -> isFavorite = booleanAdapter.fromJson(reader)
                7 -> adId = integerAdapter.fromJson(reader)
                8 -> artistName = stringAdapter.fromJson(reader)
                9 -> artistId = stringAdapter.fromJson(reader)
                10 -> adType = stringAdapter.fromJson(reader)
                11 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the reader resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence flags are needed here, because every Product parameter is nullable without a
        // default. An absent key and an explicit null both give null.
        return Product(
                uuid = uuid,
                name = name,
                imageUrl = imageUrl,
                saleRate = saleRate,
                priceSale = priceSale,
                priceOrigin = priceOrigin,
                isFavorite = isFavorite,
                adId = adId,
                artistName = artistName,
                artistId = artistId,
                adType = adType,
                logProperty = logProperty
        )
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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

    /**
     * Capacity 29 is the exact length: 21 for GeneratedJsonAdapter(, 7 for Product and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }
}
