/*
 * Converts CouponMasterItem to and from JSON by handing each of its four keys to a child adapter
 * fetched from Moshi once at construction. Nested values go through whatever adapters Moshi
 * resolves for CouponMasterArtist and for the lists of Badge, CouponItem and ProductItem, so this
 * class only walks the outer object.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.product.Badge

class CouponMasterItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponMasterItem>() {

    /**
     * Positions 0 to 3 here are the indexes fromJson switches on, so the two must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("artist", "badges", "coupons", "products")

    private val artistAdapter: JsonAdapter<CouponMasterArtist?> = moshi.adapter(
        CouponMasterArtist::class.java, emptySet(), "artist"
    )

    private val badgesAdapter: JsonAdapter<List<Badge>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Badge::class.java),
        emptySet(),
        "badges"
    )

    /**
     * A parameterized List type, so each array element is read and written as a CouponItem.
     */
    private val couponsAdapter: JsonAdapter<List<CouponItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CouponItem::class.java),
            emptySet(),
            "coupons"
        )

    private val productsAdapter: JsonAdapter<List<ProductItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductItem::class.java),
        emptySet(),
        "products"
    )

    override fun fromJson(reader: JsonReader): CouponMasterItem? {
        reader.beginObject()
        var artist: CouponMasterArtist? = null
        var badges: List<Badge>? = null
        var coupons: List<CouponItem>? = null
        var products: List<ProductItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> artist = artistAdapter.fromJson(reader)
                1 -> badges = badgesAdapter.fromJson(reader)
                2 -> coupons = couponsAdapter.fromJson(reader)
                3 -> products = productsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen leave their argument null, so an empty object yields an item with all
        // four properties null.
        return CouponMasterItem(artist, badges, coupons, products)
    }

    override fun toJson(writer: JsonWriter2, value: CouponMasterItem?) {
        // Writing a null item throws; use nullSafe wherever the item itself may be absent.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)
        writer.name("coupons")
        couponsAdapter.toJson(writer, value.coupons)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("CouponMasterItem").append(')')
        }
    }
}
