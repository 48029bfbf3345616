/*
 * Maps a coupon JSON object of twelve keys to a DaltaRa and back. The keys hold ten scalar values,
 * a list of product id strings and a list of ProductsResponse objects. fromJson reads keys in any
 * order and routes each by its index in options to a String, Float or list adapter fetched once
 * from Moshi. It then passes the collected locals to the DaltaRa constructor by position. toJson
 * writes every key in the options order, so the output always has the same key layout.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse
import rf.m_2
import com.squareup.moshi.Types

/**
 * Moshi adapter for DaltaRa; no field is required, so an empty object yields all nulls.
 */
class DaltaRaJsonAdapter(moshi: Moshi) : JsonAdapter<DaltaRa>() {
    /**
     * Indices run from 0 (type) to 11 (products); the when branches in fromJson depend on this
     * exact order.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "coupon_id",
            "artist_uuid",
            "artist_name",
            "user_picture",
            "artist_review_rating",
            "app_scheme",
            "button_text",
            "bottom_html_tag",
            "status",
            "product_uuids",
            "products"
        )

    /**
     * Shared by every String field of DaltaRa, from coupon_id to status.
     */
    val typeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_type")
    /**
     * Reads artist_review_rating as a boxed Float, so 4.5 becomes 4.5f and a missing rating stays
     * null.
     */
    val lanbeTecRateAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "lanbeTecRate")
    /**
     * Built through Types so Moshi resolves a collection adapter; an empty JSON array gives an
     * empty list, not null.
     */
    val productUuidsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "productUuids")
    /**
     * Each list element is parsed by whatever adapter Moshi holds for ProductsResponse.
     */
    val productsAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
        emptySet(),
        "products"
    )

    override fun toString(): String {
        // The 29-character label fits the initial capacity of 35.
        val sb = StringBuilder(35).apply {
            append("GeneratedJsonAdapter(DaltaRa)")
        }
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): DaltaRa {
        reader.beginObject()
        // strType carries the "type" key; toJson writes it back from the _type property.
        var strType: String? = null
        var couponId: String? = null
        var artistUuid: String? = null
        var artistStoreName: String? = null
        var artistStoreProfile: String? = null
        var lanbeTecRate: Float? = null
        var scheme: String? = null
        var buttonText: String? = null
        var extraDescription: String? = null
        var status: String? = null
        var productUuids: List<String>? = null
        var products: List<ProductsResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips both the unmatched name and its value, which may be an object or an
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> strType = typeAdapter.fromJson(reader)
                1 -> couponId = typeAdapter.fromJson(reader)
                2 -> artistUuid = typeAdapter.fromJson(reader)
                // artist_name and user_picture fill artistStoreName and artistStoreProfile; toJson
                // reads them back from artistName and artistProfileUrl.
                3 -> artistStoreName = typeAdapter.fromJson(reader)
                4 -> artistStoreProfile = typeAdapter.fromJson(reader)
                // Index 5 is the only Float key.
                5 -> lanbeTecRate = lanbeTecRateAdapter.fromJson(reader)
                6 -> scheme = typeAdapter.fromJson(reader)
                7 -> buttonText = typeAdapter.fromJson(reader)
                8 -> extraDescription = typeAdapter.fromJson(reader)
                9 -> status = typeAdapter.fromJson(reader)
                10 -> productUuids = productUuidsAdapter.fromJson(reader)
                11 -> products = productsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional: lanbeTecRate sits sixth, between artistStoreProfile and
        // scheme, matching the read order.
        return DaltaRa(
            strType,
            couponId,
            artistUuid,
            artistStoreName,
            artistStoreProfile,
            lanbeTecRate,
            scheme,
            buttonText,
            extraDescription,
            status,
            productUuids,
            products
        )
    }

    override fun toJson(writer: m_2, value_: DaltaRa?) {
        // Null input throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_._type)
        writer.name("coupon_id")
        typeAdapter.toJson(writer, value_.couponId)
        writer.name("artist_uuid")
        typeAdapter.toJson(writer, value_.artistUuid)
        writer.name("artist_name")
        typeAdapter.toJson(writer, value_.artistName)
        writer.name("user_picture")
        typeAdapter.toJson(writer, value_.artistProfileUrl)
        writer.name("artist_review_rating")
        lanbeTecRateAdapter.toJson(writer, value_.lanbeTecRate)
        writer.name("app_scheme")
        typeAdapter.toJson(writer, value_.scheme)
        writer.name("button_text")
        typeAdapter.toJson(writer, value_.buttonText)
        writer.name("bottom_html_tag")
        typeAdapter.toJson(writer, value_.extraDescription)
        writer.name("status")
        typeAdapter.toJson(writer, value_.statusName)
        // Each list is written whole through its collection adapter, as one JSON array.
        writer.name("product_uuids")
        productUuidsAdapter.toJson(writer, value_.productUuids)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
