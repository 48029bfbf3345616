/*
 * Converts AllReviewRate to and from JSON by hand. One ReviewRate adapter serves both rating keys.
 * The display type travels only as its raw string, so reviewDisplayType is rebuilt from it
 * whenever an object is read. Absent keys stay null and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ReviewRate

class AllReviewRateJsonAdapter(moshi: Moshi) : JsonAdapter<AllReviewRate>() {
    /**
     * Order fixes the selectName indices: product rate 0, total rate 1, display type 2.
     */
    private val options = JsonReader.Options.of(
        "product_review_rate",
        "total_review_rate",
        "atf_display_type"
    )

    /**
     * Reused for product_review_rate and total_review_rate, which share the ReviewRate type.
     */
    private val reviewRateAdapter = moshi.adapter<ReviewRate?>(
        ReviewRate::class.java,
        emptySet(),
        "productReviewRate"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reviewDisplayTypeString")

    override fun fromJson(reader: JsonReader): AllReviewRate {
        var productReviewRate: ReviewRate? = null
        var totalReviewRate: ReviewRate? = null
        var reviewDisplayTypeString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productReviewRate = reviewRateAdapter.fromJson(reader)
                }
                1 -> {
                    totalReviewRate = reviewRateAdapter.fromJson(reader)
                }
                2 -> {
                    // Only the raw string is stored; an unrecognised value is kept here and
                    // becomes NONE only in the derived property.
                    reviewDisplayTypeString = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AllReviewRate(
            productReviewRate = productReviewRate,
            totalReviewRate = totalReviewRate,
            reviewDisplayTypeString = reviewDisplayTypeString
        )
    }

    override fun toJson(writer: JsonWriter, value: AllReviewRate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("product_review_rate")
            reviewRateAdapter.toJson(writer, value.productReviewRate)
            writer.name("total_review_rate")
            reviewRateAdapter.toJson(writer, value.totalReviewRate)
            // The derived reviewDisplayType is not written, so an unknown atf_display_type string
            // survives a read-write round trip unchanged.
            writer.name("atf_display_type")
            stringAdapter.toJson(writer, value.reviewDisplayTypeString)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 35 is 21 prefix characters, 13 for the class name and one for the parenthesis.
        return buildString(35) { append("GeneratedJsonAdapter(").append("AllReviewRate").append(')') }
    }
}
