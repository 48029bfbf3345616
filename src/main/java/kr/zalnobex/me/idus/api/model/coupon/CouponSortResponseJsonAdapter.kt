/*
 * Converts CouponSortResponse to and from JSON with Moshi for the keys label, value and selected.
 * All three are optional, so fromJson never fails on a missing key. Unknown keys are skipped, and
 * the raw value string is passed on for the class to map to a CouponSortType.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class CouponSortResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponSortResponse>() {

    /**
     * This order fixes the selectName indices 0 to 2 that fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "selected")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    /**
     * 40 is 21 + 18 + 1 characters, the exact length of the result.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CouponSortResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CouponSortResponse {
        reader.beginObject()
        var label: String? = null
        var sortTypeStr: String? = null
        var isSelected: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> label = stringAdapter.fromJson(reader)
                1 -> sortTypeStr = stringAdapter.fromJson(reader)
                2 -> isSelected = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Named arguments keep this call correct whatever the constructor's parameter order.
        return CouponSortResponse(
            isSelected = isSelected, label = label, sortTypeStr = sortTypeStr
        )
    }

    override fun toJson(writer: JsonWriter2, value_: CouponSortResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("label"); stringAdapter.toJson(writer, value_.label)
        // Writes the raw string, so an unmatched value is kept even though sortType reads NONE.
        writer.name("value"); stringAdapter.toJson(writer, value_.sortTypeStr)
        writer.name("selected"); booleanAdapter.toJson(writer, value_.isSelected)

        writer.endObject()
    }
}
