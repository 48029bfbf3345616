/*
 * Converts CouponItem to and from JSON by hand with Moshi's streaming reader. The constructor
 * looks up one adapter per value type from the given Moshi once, and both directions reuse them,
 * so the five string keys share a single string adapter. Reading gathers each key into a local
 * variable and builds the object at the end. Writing emits all ten keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.product.Badge

class CouponItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponItem>() {

    /**
     * The position of each name here is the index that selectName returns and fromJson switches
     * on. Reordering or inserting a name without changing the when branches puts values into the
     * wrong properties; for example, "discount_price" is index 6 and reaches the long adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "coupon_user_id", "is_best", "is_enabled",
        "is_selected", "title", "discount_price",
        "description", "disable_message", "badges"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "couponId"
    )

    /**
     * This adapter is looked up by the boxed Boolean type so that the three flag properties can
     * hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isBest"
    )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "discountPrice"
    )

    private val badgesAdapter: JsonAdapter<List<Badge>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Badge::class.java),
            emptySet(), "badges"
        )

    override fun fromJson(reader: JsonReader): CouponItem? {
        reader.beginObject()
        var couponId: String? = null
        var couponUserId: String? = null
        var isBest: Boolean? = null
        var isAvailable: Boolean? = null
        var isSelected: Boolean? = null
        var title: String? = null
        var discountPrice: Long? = null
        var description: String? = null
        var disableMessage: String? = null
        var badges: List<Badge>? = null
        // Keys may arrive in any order. A key that appears twice keeps its last value, and a key
        // that never appears leaves its property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> couponId = stringAdapter.fromJson(reader)
                1 -> couponUserId = stringAdapter.fromJson(reader)
                2 -> isBest = booleanAdapter.fromJson(reader)
                3 -> isAvailable = booleanAdapter.fromJson(reader)
                4 -> isSelected = booleanAdapter.fromJson(reader)
                5 -> title = stringAdapter.fromJson(reader)
                6 -> discountPrice = longAdapter.fromJson(reader)
                7 -> description = stringAdapter.fromJson(reader)
                8 -> disableMessage = stringAdapter.fromJson(reader)
                9 -> badges = badgesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponItem(
            couponId,
            couponUserId,
            isBest,
            isAvailable,
            isSelected,
            title,
            discountPrice,
            description,
            disableMessage,
            badges
        )
    }

    override fun toJson(writer: JsonWriter2, value: CouponItem?) {
        // A null coupon is rejected here instead of being written as JSON null, so callers must
        // wrap this adapter with nullSafe to accept one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.couponId)
        writer.name("coupon_user_id")
        stringAdapter.toJson(writer, value.couponUserId)
        writer.name("is_best")
        booleanAdapter.toJson(writer, value.isBest)
        writer.name("is_enabled")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("discount_price")
        longAdapter.toJson(writer, value.discountPrice)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("disable_message")
        stringAdapter.toJson(writer, value.disableMessage)
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("CouponItem").append(')')
        }
    }
}
