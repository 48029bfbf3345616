/*
 * Converts CouponDownloadableResponse to and from a JSON object with the keys is_askable and
 * items, delegating the Boolean and the List<CouponItems> to adapters from Moshi. Neither key is
 * required: fromJson returns a response even for {}, with both properties null, and unknown keys
 * are skipped. toJson writes both keys every time and throws on a null response.
 */
package kr.zalnobex.me.idus.api.model.coupon

import kr.zalnobex.me.idus.v2.api.model.coupon.CouponItems
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CouponDownloadableResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponDownloadableResponse>() {

    /**
     * Index 0 is is_askable and index 1 is items, which the when branches in fromJson rely on.
     */
    private val options = JsonReader.Options.of(
            "is_askable",
            "items"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isAskable")
    private val itemsAdapter = moshi.adapter<List<CouponItems>>(Types.newParameterizedType(List::class.java, CouponItems::class.java), emptySet(), "items")

    /**
     * A key that appears twice keeps its last value. For example, {"is_askable":true,"items":[]}
     * gives isAskable true and an empty list.
     */
    override fun fromJson(reader: JsonReader): CouponDownloadableResponse? {
        var isAskableValue: Boolean? = null
        var itemsValue: List<CouponItems>? = null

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

        return CouponDownloadableResponse(isAskableValue, itemsValue)
    }

    override fun toJson(writer: JsonWriter, value: CouponDownloadableResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_askable")
        booleanAdapter.toJson(writer, value.isAskable)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 48 is 21 characters of GeneratedJsonAdapter(, 26 of CouponDownloadableResponse and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CouponDownloadableResponse").append(')')
    }
}
