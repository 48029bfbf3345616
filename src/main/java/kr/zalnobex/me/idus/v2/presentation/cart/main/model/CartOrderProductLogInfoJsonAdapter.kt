/*
 * Converts CartOrderProductLogInfo to and from a JSON object keyed product_uuid,
 * product_total_count, product_total_price and is_vip_product. fromJson matches each key against a
 * fixed option list and reads its value through one of two shared adapters, a String one and an
 * Int one, taken from the Moshi instance. The object is built only once the whole JSON object has
 * been read. toJson writes the four fields in a fixed order. Both an explicit null and a missing
 * key throw, so every field is required.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartOrderProductLogInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CartOrderProductLogInfo>() {
    /**
     * The order here fixes the indices selectName returns: 0 uuid, 1 count, 2 price, 3 VIP flag,
     * so reordering it means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_uuid",
            "product_total_count", "product_total_price", "is_vip_product")

    /**
     * Shared by both String fields, productUuid and isVipProduct.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "productUuid")

    /**
     * Shared by the count and price fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "productTotalCount")

    /**
     * A capacity of 45 fits the text exactly: 21 characters of prefix, 23 of class name and 1 for
     * the paren.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("CartOrderProductLogInfo").append(')') }

    /**
     * Every field starts as null, so after the loop null can only mean the key never appeared.
     */
    override fun fromJson(reader: JsonReader): CartOrderProductLogInfo {
        var productUuid: String? = null
        var productTotalCount: Int? = null
        var productTotalPrice: Int? = null
        var isVipProduct: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null throws at
            // once instead of at the missing-key check.
            when (reader.selectName(options)) {
                0 -> productUuid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productUuid", "product_uuid", reader)
                1 -> productTotalCount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productTotalCount", "product_total_count",
                                reader)
                2 -> productTotalPrice = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productTotalPrice", "product_total_price",
                                reader)
                3 -> isVipProduct = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isVipProduct", "is_vip_product", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Called only after the loop has read every name, so the reader sits at the object's
        // close.
        reader.endObject()
        // Arguments are checked in order, so {"product_uuid":"a"} fails on productTotalCount
        // first.
        return CartOrderProductLogInfo(
                productUuid = productUuid ?: throw Util.missingProperty("productUuid",
                        "product_uuid", reader),
                productTotalCount = productTotalCount ?: throw Util.missingProperty("productTotalCount",
                        "product_total_count", reader),
                productTotalPrice = productTotalPrice ?: throw Util.missingProperty("productTotalPrice",
                        "product_total_price", reader),
                isVipProduct = isVipProduct ?: throw Util.missingProperty("isVipProduct",
                        "is_vip_product", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CartOrderProductLogInfo?) {
        // This adapter never writes JSON null for the object itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the option list.
        writer.beginObject()
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value_.productUuid)
        writer.name("product_total_count")
        intAdapter.toJson(writer, value_.productTotalCount)
        writer.name("product_total_price")
        intAdapter.toJson(writer, value_.productTotalPrice)
        writer.name("is_vip_product")
        stringAdapter.toJson(writer, value_.isVipProduct)
        writer.endObject()
    }
}
