/*
 * Reads and writes ProductTag as a JSON object for Moshi. fromJson walks the keys in whatever
 * order they arrive, matches each against options, and decodes its value with the shared String or
 * Long adapter into a local. It builds the ProductTag once the object closes. toJson writes the
 * same seven keys in a fixed order, so its output reads back through fromJson.
 */
package kr.zalnobex.me.idus.api.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductTag>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_uuid", "product_name", "image", "sale_rate", "price_sale", "sale_status", "sale_status_label")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productUuid")
    /**
     * javaObjectType asks for boxed java.lang.Long rather than primitive long, which lets the
     * adapter carry null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "saleRate")

    override fun toString(): String = "GeneratedJsonAdapter(ProductTag)"

    override fun fromJson(reader: JsonReader): ProductTag {
        reader.beginObject()

        var _productUuid: String? = null
        var _productName: String? = null
        var productImageUrl: String? = null
        var _saleRate: Long? = null
        var _priceSale: String? = null
        var _saleStatus: String? = null
        var _saleStatusLabel: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key such as "brand" is dropped along with its value so parsing
                    // continues; a key seen twice keeps its last value, and an absent key stays
                    // null.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _productUuid = stringAdapter.fromJson(reader)
                1 -> _productName = stringAdapter.fromJson(reader)
                2 -> productImageUrl = stringAdapter.fromJson(reader)
                3 -> _saleRate = longAdapter.fromJson(reader)
                4 -> _priceSale = stringAdapter.fromJson(reader)
                5 -> _saleStatus = stringAdapter.fromJson(reader)
                6 -> _saleStatusLabel = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ProductTag(
            productUuid = _productUuid,
            productName = _productName,
            productImageUrl = productImageUrl,
            saleRate = _saleRate,
            priceSale = _priceSale,
            saleStatus = _saleStatus,
            saleStatusLabel = _saleStatusLabel
        )

    }

    override fun toJson(writer: JsonWriter, value: ProductTag?) {
        // A null ProductTag cannot be written by this adapter; callers wrapping it with nullSafe()
        // get a JSON null instead.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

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
}
