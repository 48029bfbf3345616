/*
 * Maps UpdateReviewResponse to a JSON object whose id key feeds reviewId and whose uuid key feeds
 * reviewUuid. fromJson fills whichever of the two keys appear and skips all others; toJson writes
 * both, id first.
 */
package kr.zalnobex.me.idus.api.model.review.write

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import un.l_2

class UpdateReviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateReviewResponse>() {
    /**
     * Index 0 is id and index 1 is uuid, matching the when branches below. This order differs from
     * the data class, which declares reviewUuid first.
     */
    private val options: Options =
        Options.of(
            "id",
            "uuid",
        )
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "reviewId",
        )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "reviewUuid",
        )

    /**
     * Neither key is required: {"id": 7} gives reviewId 7 and reviewUuid null, and a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UpdateReviewResponse {
        var reviewId: Long? = null
        var reviewUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reviewId = longAdapter.fromJson(reader)
                1 -> reviewUuid = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateReviewResponse(
            reviewId = reviewId,
            reviewUuid = reviewUuid,
        )
    }

    override fun toJson(
        writer: l_2,
        value_: UpdateReviewResponse?,
    ) {
        // Rejects a null response rather than writing anything.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.reviewId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.reviewUuid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateReviewResponse)"
}
