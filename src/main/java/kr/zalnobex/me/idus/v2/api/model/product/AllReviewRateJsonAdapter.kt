/*
 * Reads and writes AllReviewRate with Moshi's streaming API. fromJson walks the object keys once,
 * matching each against a prebuilt options table and storing values in nullable locals, then
 * builds the model at the end. toJson writes all three keys in a fixed order, nulls included. One
 * ReviewRate adapter serves both rate fields, since they share a type.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AllReviewRateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllReviewRate>() {

    /**
     * The position in this list is what selectName returns, so the order must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_review_rate",
        "total_review_rate",
        "atf_display_type"
    )

    private val productReviewRateAdapter: JsonAdapter<ReviewRate?> =
        moshi.adapter(ReviewRate::class.java, emptySet(), "productReviewRate")

    private val reviewDisplayTypeStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reviewDisplayTypeString")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AllReviewRate").append(')')
    }

    override fun fromJson(reader: JsonReader): AllReviewRate {
        var productReviewRate: ReviewRate? = null
        var totalReviewRate: ReviewRate? = null
        var reviewDisplayTypeString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed; the reader then skips both the name
            // and its value, so extra fields are ignored.
            when (reader.selectName(options)) {
                0 -> productReviewRate = productReviewRateAdapter.fromJson(reader)
                1 -> totalReviewRate = productReviewRateAdapter.fromJson(reader)
                2 -> reviewDisplayTypeString = reviewDisplayTypeStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys leave their locals null, and all three constructor parameters accept null,
        // so an empty object {} gives two null rates and display type NONE.
        return AllReviewRate(
            productReviewRate = productReviewRate,
            totalReviewRate = totalReviewRate,
            reviewDisplayTypeString = reviewDisplayTypeString
        )
    }

    override fun toJson(writer: JsonWriter, value_: AllReviewRate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_review_rate")
        productReviewRateAdapter.toJson(writer, value_.productReviewRate)
        writer.name("total_review_rate")
        productReviewRateAdapter.toJson(writer, value_.totalReviewRate)
        writer.name("atf_display_type")
        reviewDisplayTypeStringAdapter.toJson(writer, value_.reviewDisplayTypeString)
        writer.endObject()
    }
}
