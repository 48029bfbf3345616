/*
 * Converts LanteVikPolicyResponse to and from a JSON object of four integer keys, reading keys by
 * their options index and writing them back in that order. Every field goes straight to the
 * constructor, so there are no presence flags: an absent key and an explicit null both end up as
 * null.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class LanteVikPolicyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanteVikPolicyResponse>() {

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("LanteVikPolicyResponse")
        append(')')
    }

    /**
     * Index order here fixes branches 0 to 3 in fromJson; review_min_content_length is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_deadline_days",
        "review_deadline_days",
        "review_min_image_count",
        "review_min_content_length"
    )

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null can become a
     * null Int; one adapter serves all four keys.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "orderDeadlineDays"
    )

    /**
     * A repeated key overwrites the earlier value, and unknown keys are skipped together with
     * their values.
     */
    override fun fromJson(reader: JsonReader): LanteVikPolicyResponse {
        var orderDeadlineDays: Int? = null
        var reviewDeadlineDays: Int? = null
        var reviewMinImageCount: Int? = null
        var reviewMinContentLength: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderDeadlineDays = integerAdapter.fromJson(reader)
                1 -> reviewDeadlineDays = integerAdapter.fromJson(reader)
                2 -> reviewMinImageCount = integerAdapter.fromJson(reader)
                3 -> reviewMinContentLength = integerAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return LanteVikPolicyResponse(
            orderDeadlineDays = orderDeadlineDays,
            reviewDeadlineDays = reviewDeadlineDays,
            reviewMinImageCount = reviewMinImageCount,
            reviewMinContentLength = reviewMinContentLength
        )
    }

    /**
     * Null is refused with NullPointerException; a non-null value always produces all four names
     * in options order.
     */
    override fun toJson(writer: JsonWriter2, value_: LanteVikPolicyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("order_deadline_days")
        integerAdapter.toJson(writer, value_.orderDeadlineDays)
        writer.name("review_deadline_days")
        integerAdapter.toJson(writer, value_.reviewDeadlineDays)
        writer.name("review_min_image_count")
        integerAdapter.toJson(writer, value_.reviewMinImageCount)
        writer.name("review_min_content_length")
        integerAdapter.toJson(writer, value_.reviewMinContentLength)
        writer.endObject()
    }
}
