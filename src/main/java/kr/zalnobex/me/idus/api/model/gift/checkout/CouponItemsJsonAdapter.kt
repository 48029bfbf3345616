/*
 * Converts CouponItems to and from JSON objects with Moshi, passing each of its three keys to a
 * field adapter built once from the Moshi instance in the constructor. Reading fills local
 * variables in whatever order the keys arrive and builds the object at the end; writing emits the
 * keys in a fixed order. No field is required, so any subset of keys, including none, yields an
 * object.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class CouponItemsJsonAdapter(moshi: Moshi) : JsonAdapter<CouponItems>() {
    /**
     * selectName returns the index into this list, so the order must match the when branches in
     * fromJson: 0 items, 1 selected, 2 auto_selected_coupon_label.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "selected", "auto_selected_coupon_label")

    private val itemsAdapter: JsonAdapter<List<Coupon>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Coupon::class.java
            ), emptySet(), "items"
        )

    private val selectedCouponAdapter: JsonAdapter<SelectedCoupon?> =
        moshi.adapter(
            SelectedCoupon::class.java,
            emptySet(), "selectedCoupon"
        )

    private val autoSelectedCouponLabelAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "autoSelectedCouponLabel"
        )

    /**
     * Absent keys and explicit JSON nulls both leave the property null, and a later duplicate key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CouponItems? {
        var items: List<Coupon>? = null
        var selectedCoupon: SelectedCoupon? = null
        var autoSelectedCouponLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> selectedCoupon = selectedCouponAdapter.fromJson(reader)
                2 -> autoSelectedCouponLabel = autoSelectedCouponLabelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponItems(
            items = items,
            selectedCoupon = selectedCoupon,
            autoSelectedCouponLabel = autoSelectedCouponLabel
        )
    }

    override fun toJson(writer: JsonWriter, value: CouponItems?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("selected")
        selectedCouponAdapter.toJson(writer, value.selectedCoupon)
        writer.name("auto_selected_coupon_label")
        autoSelectedCouponLabelAdapter.toJson(writer, value.autoSelectedCouponLabel)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 for the prefix, 11 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CouponItems").append(')')
    }
}
