/*
 * Reads and writes FrequentlyPurchasedProduct as a JSON object without reflection. fromJson
 * matches each key against the options table by index and decodes its value with the shared
 * adapter for that type. It builds the product once the object closes. toJson writes the nine keys
 * back in a fixed order. The options order must stay in step with the when-branch indices, and the
 * names written in toJson must match those in options for a round trip.
 */
package kr.zalnobex.me.idus.api.model.order.frequently

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class FrequentlyPurchasedProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrequentlyPurchasedProduct>() {
    /**
     * The position of each name here is the index that selectName returns to fromJson. For
     * example, price_sale is index 4, so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "uuid",
            "name",
            "thumb_image_url",
            "price_sale",
            "sale_rate",
            "is_favorite",
            "purchased_count",
            "log_property",
        )

    /**
     * Each adapter is reused across all fields of its type: stringAdapter serves four keys and
     * intAdapter serves sale_rate and purchased_count. The last argument is only the property name
     * Moshi uses in error messages.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "priceSale")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "saleRate")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    /**
     * No key is required, so an absent key leaves its local as null. A repeated key keeps the last
     * value read: {"id":1,"id":2} yields id 2.
     */
    override fun fromJson(reader: JsonReader): FrequentlyPurchasedProduct {
        var id: Long? = null
        var uuid: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var priceSale: Double? = null
        var saleRate: Int? = null
        var isFavorite: Boolean? = null
        var purchasedCount: Int? = null
        var logProperty: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> imageUrl = stringAdapter.fromJson(reader)
                4 -> priceSale = doubleAdapter.fromJson(reader)
                5 -> saleRate = intAdapter.fromJson(reader)
                6 -> isFavorite = booleanAdapter.fromJson(reader)
                7 -> purchasedCount = intAdapter.fromJson(reader)
                8 -> logProperty = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The product is built only after endObject succeeds, so a malformed object throws and
        // never yields a partial product.
        return FrequentlyPurchasedProduct(
            id = id,
            uuid = uuid,
            name = name,
            imageUrl = imageUrl,
            priceSale = priceSale,
            saleRate = saleRate,
            isFavorite = isFavorite,
            purchasedCount = purchasedCount,
            logProperty = logProperty,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FrequentlyPurchasedProduct?,
    ) {
        // A null top-level value is rejected here. Wrapping the adapter with nullSafe() lets it
        // write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("thumb_image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("price_sale")
        doubleAdapter.toJson(writer, value_.priceSale)
        writer.name("sale_rate")
        intAdapter.toJson(writer, value_.saleRate)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("purchased_count")
        intAdapter.toJson(writer, value_.purchasedCount)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FrequentlyPurchasedProduct)"
}
