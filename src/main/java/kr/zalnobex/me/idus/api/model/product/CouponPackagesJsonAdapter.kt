/*
 * Converts between CouponPackages and a JSON object holding "is_askable" and "items". The flag
 * goes through a boxed Boolean adapter and the list through an adapter for List<CouponItems>; the
 * supplied Moshi makes both once. Reading gathers the two values and builds CouponPackages after
 * the object closes. Writing emits both keys in the options order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.coupon.CouponItems

class CouponPackagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponPackages>() {
    val options: JsonReader.Options =
            JsonReader.Options.of("is_askable",
                    "items")

    val booleanAdapter: JsonAdapter<Boolean?> = 
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAskAble")
    
    /**
     * Requests an adapter for a List whose element type is CouponItems, built from a parameterized
     * type.
     */
    val listAdapter: JsonAdapter<List<CouponItems>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,CouponItems::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): CouponPackages {
        reader.beginObject()

        var isAskAble: Boolean? = null
        var items: List<CouponItems>? = null
        while (reader.hasNext()) {
            // Index 0 is the flag and 1 is the list. Other keys are skipped, and a key that is not
            // present leaves its value null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isAskAble = booleanAdapter.fromJson(reader)
                1 -> items = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CouponPackages(
                isAskable = isAskAble,
                items = items
        )
    }

    override fun toJson(writer: JsonWriter2, value_: CouponPackages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_askable")
        booleanAdapter.toJson(writer, value_.isAskable)
        writer.name("items")
        listAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(36).append("GeneratedJsonAdapter(").append("CouponPackages").append(')').toString()
}
