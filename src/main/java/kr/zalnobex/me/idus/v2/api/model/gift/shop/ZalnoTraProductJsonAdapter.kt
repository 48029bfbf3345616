/*
 * Converts a gift-shop product between a JSON object and ZalnoTraProduct using Moshi's streaming
 * reader and writer. fromJson matches each key against a fixed option table and hands its value to
 * one of four shared adapters. It collects the results in local variables that start as null, so
 * an absent key leaves its constructor argument null. toJson writes the same eight keys in a fixed
 * order, whichever properties hold values.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 선물샵 상품 JSON 어댑터
 */
class ZalnoTraProductJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraProduct>() {
    /**
     * The when in fromJson uses each name's position here as its case number, so uuid is 0 and
     * log_property is 7. Reordering or inserting a name without renumbering those cases sends
     * values to the wrong properties.
     */
    private val options = JsonReader.Options.of(
            "uuid",
            "name",
            "thumb_image_url",
            "sale_rate",
            "price_sale",
            "is_favorite",
            "purchase_date",
            "log_property")

    /**
     * One String adapter serves all five string keys. The other three adapters use boxed classes
     * via javaObjectType, matching the nullable Int?, Double? and Boolean? properties.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "saleRate")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "priceSale")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    override fun fromJson(reader: JsonReader): ZalnoTraProduct? {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var saleRate: Int? = null
        var priceSale: Double? = null
        var isFavorite: Boolean? = null
        var purchaseDate: String? = null
        var logProperty: String? = null

        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 without consuming an
            // unrecognised name, which is why -1 calls skipName before skipValue. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> saleRate = integerAdapter.fromJson(reader)
                4 -> priceSale = doubleAdapter.fromJson(reader)
                5 -> isFavorite = booleanAdapter.fromJson(reader)
                6 -> purchaseDate = stringAdapter.fromJson(reader)
                7 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalnoTraProduct(
                uuid,
                name,
                imageUrl,
                saleRate,
                priceSale,
                isFavorite,
                purchaseDate,
                logProperty
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalnoTraProduct?) {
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
        doubleAdapter.toJson(writer, value.priceSale)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("purchase_date")
        stringAdapter.toJson(writer, value.purchaseDate)
        writer.name("log_property")
        stringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of "GeneratedJsonAdapter(ZalnoTraProduct)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("ZalnoTraProduct")
        append(')')
    }
}
