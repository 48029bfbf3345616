/*
 * Converts ZalnoTraProduct to and from a nine-key JSON object. fromJson matches each key by its
 * index in the options table, hands the value to the delegate adapter for its type and builds the
 * product once the object ends. Unknown keys are skipped and missing ones stay null. toJson writes
 * all nine keys in the same order through the same delegates.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.zalnobex.me.idus.api.model.product.ProductPriceInfo

/**
 * Adapter for ZalnoTraProduct, with boxed Int, Double and Boolean adapters so JSON nulls become
 * Kotlin nulls instead of failing.
 */
class ZalnoTraProductJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraProduct>() {
    /**
     * Indices 0 to 8 here must line up with the branches in fromJson; "sale_rate" is index 3 and
     * "is_favorite" is index 6.
     */
    private val options: Options = Options.of(
        "uuid",
        "name",
        "thumb_image_url",
        "sale_rate",
        "price_sale",
        "price_info",
        "is_favorite",
        "purchase_date",
        "log_property",
    )

    /**
     * Shared by uuid, name, thumb_image_url, purchase_date and log_property.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "saleRate")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "priceSale")
    /**
     * Nested price_info objects are decoded entirely by whatever adapter Moshi provides for
     * ProductPriceInfo.
     */
    private val priceInfoAdapter: JsonAdapter<ProductPriceInfo?> = moshi.adapter(
        ProductPriceInfo::class.java,
        emptySet(),
        "priceInfo",
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    /**
     * A repeated key overwrites the earlier value. A present key holding JSON null and an absent
     * key both give null.
     */
    override fun fromJson(reader: JsonReader): ZalnoTraProduct {
        var uuid: String? = null
        var name: String? = null
        var thumbImageUrl: String? = null
        var saleRate: Int? = null
        var priceSale: Double? = null
        var priceInfo: ProductPriceInfo? = null
        var isFavorite: Boolean? = null
        var purchaseDate: String? = null
        var logProperty: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> thumbImageUrl = stringAdapter.fromJson(reader)
                3 -> saleRate = integerAdapter.fromJson(reader)
                4 -> priceSale = doubleAdapter.fromJson(reader)
                5 -> priceInfo = priceInfoAdapter.fromJson(reader)
                6 -> isFavorite = booleanAdapter.fromJson(reader)
                7 -> purchaseDate = stringAdapter.fromJson(reader)
                8 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped by skipping both the name and its value, however
                    // deeply nested, so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // thumbImageUrl, read from "thumb_image_url", becomes the imageUrl property; the other
        // fields keep matching names.
        return ZalnoTraProduct(
            uuid = uuid,
            name = name,
            imageUrl = thumbImageUrl,
            saleRate = saleRate,
            priceSale = priceSale,
            priceInfo = priceInfo,
            isFavorite = isFavorite,
            purchaseDate = purchaseDate,
            logProperty = logProperty,
        )
    }

    /**
     * Throws for a null product. Otherwise every field is handed to its adapter, null or not, in
     * options order.
     */
    override fun toJson(writer: JsonWriter, value_: ZalnoTraProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("thumb_image_url")
        stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("sale_rate")
        integerAdapter.toJson(writer, value_.saleRate)

        writer.name("price_sale")
        doubleAdapter.toJson(writer, value_.priceSale)

        writer.name("price_info")
        priceInfoAdapter.toJson(writer, value_.priceInfo)

        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value_.isFavorite)

        writer.name("purchase_date")
        stringAdapter.toJson(writer, value_.purchaseDate)

        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)

        writer.endObject()
    }

    override fun toString(): String {
        // 37 = 21 characters of "GeneratedJsonAdapter(" + 15 of "ZalnoTraProduct" + 1 for ')'.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ZalnoTraProduct").append(')')
        }
    }
}
