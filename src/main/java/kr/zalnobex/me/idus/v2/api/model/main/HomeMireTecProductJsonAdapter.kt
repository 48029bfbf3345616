/*
 * Converts a HomeMireTecProduct to and from JSON, mapping ten snake_case keys onto its properties;
 * uuid goes to productUuid and thumb_image_url goes to imageUrl. fromJson reads keys in any order
 * through the options table, keeps each value in a local, and builds the product once the object
 * ends. toJson writes all ten keys in a fixed order. Four shared adapters, one per value type, are
 * created once in the constructor and reused on every call.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeMireTecProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeMireTecProduct>() {
    /**
     * The index in this list is what selectName returns, and the when in fromJson relies on it;
     * for example, index 6 is sale_rate, which is read as an Int.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid",
            "name",
            "category_uuid",
            "artist_uuid",
            "artist_name",
            "thumb_image_url",
            "sale_rate",
            "price_sale",
            "is_favorite",
            "log_property",
        )

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "productUuid")
    /**
     * The boxed Int, Float and Boolean types give null-tolerant adapters, so a JSON null in
     * sale_rate, price_sale or is_favorite reads as null rather than throwing.
     */
    val intAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "saleRate")
    val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "priceSale")
    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    /**
     * Every field starts null and stays null unless its key appears, so a missing key and an
     * explicit null give the same result.
     */
    override fun fromJson(reader: JsonReader): HomeMireTecProduct {
        var productUuid: String? = null
        var name: String? = null
        var categoryUuid: String? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var imageUrl: String? = null
        var saleRate: Int? = null
        var priceSale: Float? = null
        var isFavorite: Boolean? = null
        var logProperty: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productUuid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> categoryUuid = stringAdapter.fromJson(reader)
                3 -> artistUuid = stringAdapter.fromJson(reader)
                4 -> artistName = stringAdapter.fromJson(reader)
                5 -> imageUrl = stringAdapter.fromJson(reader)
                6 -> saleRate = intAdapter.fromJson(reader)
                7 -> priceSale = floatAdapter.fromJson(reader)
                8 -> isFavorite = booleanAdapter.fromJson(reader)
                9 -> logProperty = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips a nested object or array whole, so an unknown key with
                    // a structured value does not derail the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeMireTecProduct(
            productUuid = productUuid,
            name = name,
            categoryUuid = categoryUuid,
            artistUuid = artistUuid,
            artistName = artistName,
            imageUrl = imageUrl,
            saleRate = saleRate,
            priceSale = priceSale,
            isFavorite = isFavorite,
            logProperty = logProperty,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: HomeMireTecProduct?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its value is null; the adapters emit a JSON null, and the
        // writer's null setting decides whether the pair is kept.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("category_uuid")
        stringAdapter.toJson(writer, value.categoryUuid)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("thumb_image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("sale_rate")
        intAdapter.toJson(writer, value.saleRate)
        writer.name("price_sale")
        floatAdapter.toJson(writer, value.priceSale)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("log_property")
        stringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }

    /**
     * Capacity 45 only sets the builder's starting size; the 40 characters appended fit, and a
     * longer name would still grow it.
     */
    override fun toString(): String =
        StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("HomeMireTecProduct")
            .append(')')
            .toString()
}
