/*
 * Reads and writes CouponItems as a JSON object with an "items" array and a "selected" object.
 * fromJson sends each key by its options index to the matching adapter and skips unknown keys.
 * toJson writes both keys in the same order. Both parts are optional, so a missing key or a JSON
 * null leaves that property null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kotlin.collections.emptySet
import kr.zalnobex.me.idus.api.model.gift.checkout.Coupon
import kr.zalnobex.me.idus.api.model.gift.checkout.SelectedCoupon

class CouponItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponItems>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "selected")
    /**
     * The parameterized List type lets Moshi decode each array element with the imported Coupon's
     * adapter rather than as a raw map.
     */
    private val nullableListCouponAdapter: JsonAdapter<List<Coupon>?> = moshi.adapter<List<Coupon>?>(Types.newParameterizedType(List::class.java,
        Coupon::class.java), emptySet(), "items")
    private val nullableSelectedCouponAdapter: JsonAdapter<SelectedCoupon?> = moshi.adapter<SelectedCoupon?>(SelectedCoupon::class.java, 
        emptySet(), "selectedCoupon")

    override fun fromJson(reader: JsonReader): CouponItems {
        var items: List<Coupon>? = null
        var selectedCoupon: SelectedCoupon? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = nullableListCouponAdapter.fromJson(reader)
                1 -> selectedCoupon = nullableSelectedCouponAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is required, so even an empty object {} gives CouponItems(null, null).
        return CouponItems(items = items, selectedCoupon = selectedCoupon)
    }

    override fun toJson(writer: JsonWriter, value: CouponItems?) {
        // A null CouponItems throws; a null items or selectedCoupon is written through the
        // nullable adapters, subject to the writer's serializeNulls setting.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        nullableListCouponAdapter.toJson(writer, value.items)
        writer.name("selected")
        nullableSelectedCouponAdapter.toJson(writer, value.selectedCoupon)
        writer.endObject()
    }

    /**
     * 33 is 21 for "GeneratedJsonAdapter(", 11 for "CouponItems" and 1 for ')'.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CouponItems").append(')')
    }
}
