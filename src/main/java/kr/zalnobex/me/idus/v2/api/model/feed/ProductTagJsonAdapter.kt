/*
 * Maps ProductTag to and from a seven-key JSON object. One String adapter covers six of the fields
 * and one boxed Long adapter covers sale_rate. Both are fetched from Moshi once in the constructor
 * and reused by every call.
 */
package kr.zalnobex.me.idus.v2.api.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductTag>() {
    /**
     * The position of each name is the index selectName returns, so image is 2. It must stay
     * paired with productImageUrl in fromJson and with the "image" key written in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_uuid", "product_name",
        "image", "sale_rate", "price_sale", "sale_status", "sale_status_label")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "productUuid")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "saleRate")

    /**
     * Every ProductTag property is nullable, so an absent key simply passes null to the
     * constructor. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ProductTag {
        var productUuid: String? = null
        var productName: String? = null
        var productImageUrl: String? = null
        var saleRate: Long? = null
        var priceSale: String? = null
        var saleStatus: String? = null
        var saleStatusLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productUuid = stringAdapter.fromJson(reader)
                1 -> productName = stringAdapter.fromJson(reader)
                2 -> productImageUrl = stringAdapter.fromJson(reader)
                3 -> saleRate = longAdapter.fromJson(reader)
                4 -> priceSale = stringAdapter.fromJson(reader)
                5 -> saleStatus = stringAdapter.fromJson(reader)
                6 -> saleStatusLabel = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the unmatched key that selectName left in place, and
                    // skipValue then discards its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductTag(
            productUuid = productUuid,
            productName = productName,
            productImageUrl = productImageUrl,
            saleRate = saleRate,
            priceSale = priceSale,
            saleStatus = saleStatus,
            saleStatusLabel = saleStatusLabel
        )
    }

    /**
     * A null ProductTag throws rather than being written as JSON null; wrap the adapter in
     * nullSafe() to allow that.
     */
    override fun toJson(writer: JsonWriter, value: ProductTag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("image")
        stringAdapter.toJson(writer, value.productImageUrl)
        writer.name("sale_rate")
        longAdapter.toJson(writer, value.saleRate)
        writer.name("price_sale")
        stringAdapter.toJson(writer, value.priceSale)
        writer.name("sale_status")
        stringAdapter.toJson(writer, value.saleStatus)
        writer.name("sale_status_label")
        stringAdapter.toJson(writer, value.saleStatusLabel)
        writer.endObject()
    }

    /**
     * Capacity 32 equals the length of the string built: 21 for "GeneratedJsonAdapter(" and 11 for
     * "ProductTag)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ProductTag)")
    }
}
