/*
 * Converts CouponExhibitionsDownloadableResponse to and from a JSON object with is_askable and
 * items, where items fills the coupons property as a List<Coupon>. fromJson requires neither key:
 * it returns a response with null properties for {} and skips unknown names. toJson always writes
 * both keys and throws when given a null response instead of writing JSON null.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CouponExhibitionsDownloadableResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponExhibitionsDownloadableResponse>() {

    /**
     * selectName returns 0 for is_askable and 1 for items, and the when branches depend on this
     * order.
     */
    private val options = JsonReader.Options.of(
            "is_askable",
            "items"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isAskable")
    private val itemsAdapter = moshi.adapter<List<Coupon>>(
      Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(), "coupons")

    /**
     * Values are assigned as keys arrive, so a repeated key keeps its last value. For example,
     * {"items":null,"items":[]} leaves an empty list.
     */
    override fun fromJson(reader: JsonReader): CouponExhibitionsDownloadableResponse? {
        var isAskableValue: Boolean? = null
        var itemsValue: List<Coupon>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1              -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                }
                0   -> {
                        isAskableValue = booleanAdapter.fromJson(reader)
                }
                1   -> {
                    itemsValue = itemsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return CouponExhibitionsDownloadableResponse(isAskableValue, itemsValue)
    }

    override fun toJson(writer: JsonWriter, value: CouponExhibitionsDownloadableResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_askable")
        booleanAdapter.toJson(writer, value.isAskable)
        writer.name("items")
        itemsAdapter.toJson(writer, value.coupons)
        writer.endObject()
    }

    /**
     * 59 is 21 characters of GeneratedJsonAdapter(, 37 of CouponExhibitionsDownloadableResponse
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("CouponExhibitionsDownloadableResponse").append(')')
    }
}
