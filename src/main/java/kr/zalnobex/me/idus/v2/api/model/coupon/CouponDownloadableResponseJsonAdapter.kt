/*
 * Converts CouponDownloadableResponse to and from JSON with the keys is_askable and items. Neither
 * key is required: an absent key or a JSON null leaves the field null, so {} decodes to
 * CouponDownloadableResponse(null, null). Unknown keys are skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class CouponDownloadableResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CouponDownloadableResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf("is_askable", "items"))

    /**
     * Uses the boxed Boolean type, so a JSON null is accepted rather than rejected.
     */
    private val isAskableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType, emptySet(),
            "isAskable"
        )

    /**
     * Each list element is decoded by the adapter Moshi supplies for CouponItems, so an exception
     * from one element makes the whole response fail.
     */
    private val itemsAdapter: JsonAdapter<MutableList<CouponItems>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, CouponItems::class.java
            ), emptySet(), "items"
        )

    override fun fromJson(reader: JsonReader): CouponDownloadableResponse {
        var isAskable: Boolean? = null
        var items: MutableList<CouponItems>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> isAskable =
                    isAskableAdapter.fromJson(reader)

                1 -> items =
                    itemsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No required-field checks follow, unlike in the CouponItems and Coupon adapters.
        return CouponDownloadableResponse(isAskable, items)
    }

    override fun toJson(writer: JsonWriter, value_: CouponDownloadableResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_askable")
        isAskableAdapter.toJson(writer, value_.isAskable)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 48 equals the length of the label.
        return StringBuilder(48).let {
            it.append("GeneratedJsonAdapter")
                .append("(CouponDownloadableResponse)")
                .toString()
        }
    }
}
