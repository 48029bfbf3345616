/*
 * Reads and writes FrequentlyPurchasedProduct as a JSON object with nine snake_case keys. Five
 * boxed Moshi adapters cover the value types, and most of them are shared by several fields.
 * fromJson collects each key into a nullable local by its options index and builds the product
 * after the object ends. toJson writes all nine keys in the same order, so the options list, the
 * when branches and the written names must be changed together.
 */
package kr.zalnobex.me.idus.v2.api.model.order.frequently

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FrequentlyPurchasedProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrequentlyPurchasedProduct>() {
    /**
     * Indices run from 0 for id to 8 for log_property; the branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "uuid",
        "name",
        "thumb_image_url",
        "price_sale",
        "sale_rate", "is_favorite",
        "purchased_count",
        "log_property"
    )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "id"
    )

    /**
     * One string adapter serves uuid, name, thumb_image_url and log_property.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "uuid"
    )

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(),
        "priceSale"
    )

    /**
     * Shared by sale_rate and purchased_count, both read as JSON numbers.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "saleRate"
    )

    /**
     * The boxed Boolean lets a JSON null for is_favorite read as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "isFavorite"
    )

    override fun fromJson(reader: JsonReader): FrequentlyPurchasedProduct {
        // Each local starts as null, so an absent key yields a null property, and a repeated key
        // keeps its last value.
        var id: Long? = null
        var uuid: String? = null
        var name: String? = null
        var thumbImageUrl: String? = null
        var priceSale: Double? = null
        var saleRate: Int? = null
        var isFavorite: Boolean? = null
        var purchasedCount: Int? = null
        var logProperty: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The -1 branch is listed first, but branch order in this when does not matter
                    // because the constants are distinct. An unknown key is not consumed by
                    // selectName, so its name and value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                // The value of thumb_image_url is held in thumbImageUrl and passed to the
                // constructor as imageUrl.
                3 -> thumbImageUrl = stringAdapter.fromJson(reader)
                4 -> priceSale = doubleAdapter.fromJson(reader)
                5 -> saleRate = integerAdapter.fromJson(reader)
                6 -> isFavorite = booleanAdapter.fromJson(reader)
                7 -> purchasedCount = integerAdapter.fromJson(reader)
                8 -> logProperty = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FrequentlyPurchasedProduct(
            id = id,
            uuid = uuid,
            name = name,
            imageUrl = thumbImageUrl,
            priceSale = priceSale,
            saleRate = saleRate,
            isFavorite = isFavorite,
            purchasedCount = purchasedCount,
            logProperty = logProperty
        )
    }

    override fun toJson(writer: JsonWriter, value_: FrequentlyPurchasedProduct?) {
        if (value_ == null) {
            // A null product cannot be written directly; wrap the adapter with nullSafe() for
            // nullable values.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Null properties go through the adapters' null handling, so the writer's serializeNulls
        // setting decides whether their keys are emitted.
        writer.beginObject()
        writer.also { writer ->
            writer.name("id")
            longAdapter.toJson(writer, value_.id)
            writer.name("uuid")
            stringAdapter.toJson(writer, value_.uuid)
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            // imageUrl is written back under thumb_image_url, so a written product reads back with
            // the same image.
            writer.name("thumb_image_url")
            stringAdapter.toJson(writer, value_.imageUrl)
            writer.name("price_sale")
            doubleAdapter.toJson(writer, value_.priceSale)
            writer.name("sale_rate")
            integerAdapter.toJson(writer, value_.saleRate)
            writer.name("is_favorite")
            booleanAdapter.toJson(writer, value_.isFavorite)
            writer.name("purchased_count")
            integerAdapter.toJson(writer, value_.purchasedCount)
            writer.name("log_property")
            stringAdapter.toJson(writer, value_.logProperty)
        }
        writer.endObject()
    }

    /**
     * A capacity of 48 fits "GeneratedJsonAdapter(FrequentlyPurchasedProduct)": 21 + 26 + 1
     * characters.
     */
    override fun toString() = buildString(48) {
        append("GeneratedJsonAdapter(").append("FrequentlyPurchasedProduct")
            .append(')')
    }
}
