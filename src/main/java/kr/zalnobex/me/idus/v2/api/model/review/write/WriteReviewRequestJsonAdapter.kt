/*
 * Serializes WriteReviewRequest with Moshi, dispatching its four keys by index and skipping
 * unknown ones. Reading insists that rate is present and non-null, because the data class needs a
 * real Float, while the other fields simply stay null when missing. Writing emits the keys in
 * options order.
 */
package kr.zalnobex.me.idus.v2.api.model.review.write

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WriteReviewRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WriteReviewRequest>() {

    /**
     * Indices 0 to 3 here must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "order_id",
        "rate",
        "contents",
        "images"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "orderUuid"
    )

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "rate"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "images"
    )

    override fun fromJson(reader: JsonReader): WriteReviewRequest {
        reader.beginObject()

        var rate: Float? = null
        var orderUuid: String? = null
        var contents: String? = null
        var images: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderUuid = stringAdapter.fromJson(reader)
                // If the adapter yields null for rate, Util.unexpectedNull's exception is thrown
                // at once, naming rate as both property and JSON key.
                1 -> rate = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rate", "rate", reader)

                2 -> contents = stringAdapter.fromJson(reader)
                3 -> images = listOfStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A rate key that never appeared leaves the local null, so Util.missingProperty's
        // exception is thrown instead of building the request; for example {"order_id":"x"} fails
        // here.
        return WriteReviewRequest(
            orderUuid = orderUuid,
            rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
            contents = contents,
            images = images
        )
    }

    override fun toJson(writer: JsonWriter, value: WriteReviewRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()

            name("order_id")
            stringAdapter.toJson(this, value.orderUuid)
            name("rate")
            // Rate is a non-null Float, so unlike the other keys it is never written as null.
            floatAdapter.toJson(this, value.rate)
            name("contents")
            stringAdapter.toJson(this, value.contents)
            name("images")
            listOfStringAdapter.toJson(this, value.images)

            endObject()
        }
    }

    /**
     * 40 covers GeneratedJsonAdapter( at 21, WriteReviewRequest at 18 and the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WriteReviewRequest").append(')')
    }
}
