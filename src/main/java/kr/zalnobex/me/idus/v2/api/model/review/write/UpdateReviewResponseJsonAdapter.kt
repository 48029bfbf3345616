/*
 * Reads and writes UpdateReviewResponse as a two-key JSON object, matching id and uuid by index,
 * skipping any other key together with its value, and refusing a null top-level value on write.
 */
package kr.zalnobex.me.idus.v2.api.model.review.write

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateReviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateReviewResponse>() {

    /**
     * This order fixes the indices: id is 0 and uuid is 1, matching the when branches below rather
     * than the constructor's parameter order.
     */
    private val options = JsonReader.Options.of(
        "id", "uuid"
    )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "reviewId"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reviewUuid"
    )

    override fun fromJson(reader: JsonReader): UpdateReviewResponse {
        reader.beginObject()

        var id: Long? = null
        var uuid: String? = null

        // Either key may be absent or null, leaving that property null; for a repeated key the
        // last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return UpdateReviewResponse(
            reviewUuid = uuid,
            reviewId = id
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateReviewResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()

            // Writes id before uuid, the same order as the options table.
            name("id")
            longAdapter.toJson(this, value.reviewId)
            name("uuid")
            stringAdapter.toJson(this, value.reviewUuid)

            endObject()
        }
    }

    /**
     * 42 equals 21 for GeneratedJsonAdapter( plus 20 for UpdateReviewResponse plus one for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UpdateReviewResponse").append(')')
    }
}
