/*
 * Converts CouponPackages to and from a two-key JSON object. The flag goes through a Boolean
 * adapter, and the array goes through a List<CouponItems> adapter obtained from Moshi, which
 * handles each element in turn. Unknown keys are skipped, and absent ones leave their field null.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponItems
import rf.m_2
import com.squareup.moshi.Types

class CouponPackagesJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPackages>() {
    val options: JsonReader.Options = JsonReader.Options.of("is_askable", "items")

    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isAskAble")

    /**
     * Types.newParameterizedType builds List<CouponItems> at runtime because a plain class literal
     * would lose the element type.
     */
    val listOfCouponItemsAdapter: JsonAdapter<List<CouponItems>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CouponItems::class.java), emptySet(),
            "items")

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(CouponPackages)")
        }
    }

    override fun toJson(writer: m_2, value: CouponPackages?) {
        if (value == null) {
            // A null CouponPackages is rejected instead of being written as JSON null; wrap this
            // adapter with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_askable")
        this.booleanAdapter.toJson(writer, value.isAskAble)
        writer.name("items")
        this.listOfCouponItemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CouponPackages {
        reader.beginObject()
        var isAskAble: Boolean? = null
        var items: List<CouponItems>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> isAskAble = this.booleanAdapter.fromJson(reader)
                1 -> items = this.listOfCouponItemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields CouponPackages(null, null), not an empty list, so callers must
        // handle a null items field.
        return CouponPackages(isAskAble, items)
    }
}
