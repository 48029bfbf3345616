/*
 * Converts PhotoReview to and from JSON with one branch per field. The constructor gets one
 * delegate adapter for each distinct property type from the given Moshi, and both directions reuse
 * them. fromJson collects each field into a local and builds the object only after the JSON object
 * closes, while toJson writes every property in a fixed key order. A field round-trips only if the
 * options table, the when branches and the toJson names all agree.
 */
package kr.zalnobex.me.idus.api.model.review.photo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.review.ReviewTag
import moshi.JsonWriter
import moshi.Types

/**
 * [PhotoReview] 에 대한 @[JsonClass] code generation Moshi adapter.
 */
class PhotoReviewJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoReview>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the numbers matched in
     * fromJson; a new key must be appended here and given a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "type", "rate",
            "contents", "created_date", "review_image_url", "thumb_image_url", "writer_name",
            "writer_image_url", "meta_badges", "review_tag", "disclosure_message")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "reviewId")

    /**
     * This single String adapter serves all nine String properties, from uuid through
     * disclosure_message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "reviewUuid")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "rate")

    /**
     * Built from a parameterized List<Badge> type so that Moshi's Badge adapter reads each element
     * instead of reading it as a raw map.
     */
    private val nullableListOfBadgeAdapter: JsonAdapter<List<Badge>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(),
                    "badges")

    private val nullableReviewTagAdapter: JsonAdapter<ReviewTag?> =
            moshi.adapter(ReviewTag::class.java, emptySet(), "reviewTag")

    /**
     * A key absent from the JSON leaves its local at null, so a sparse object such as {"id": 5}
     * yields a PhotoReview with reviewId 5 and every other property null.
     */
    override fun fromJson(reader: JsonReader): PhotoReview {
        var reviewId: Long? = null
        var reviewUuid: String? = null
        var reviewType: String? = null
        var rate: Float? = null
        var contents: String? = null
        var createdDate: String? = null
        var reviewImageUrl: String? = null
        var reviewThumbnailUrl: String? = null
        var writerName: String? = null
        var writerImageUrl: String? = null
        var badges: List<Badge>? = null
        var reviewTag: ReviewTag? = null
        var disclosureMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins, because each branch simply reassigns
            // its local.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to leave the reader at the next
                    // key, including when the value is a nested object or array.
                    reader.skipValue()
                }
                0 -> reviewId = nullableLongAdapter.fromJson(reader)
                1 -> reviewUuid = nullableStringAdapter.fromJson(reader)
                2 -> reviewType = nullableStringAdapter.fromJson(reader)
                // The rate, such as 4.5, is read through the boxed Float adapter, so an explicit
                // JSON null stays null.
                3 -> rate = nullableFloatAdapter.fromJson(reader)
                4 -> contents = nullableStringAdapter.fromJson(reader)
                5 -> createdDate = nullableStringAdapter.fromJson(reader)
                6 -> reviewImageUrl = nullableStringAdapter.fromJson(reader)
                7 -> reviewThumbnailUrl = nullableStringAdapter.fromJson(reader)
                8 -> writerName = nullableStringAdapter.fromJson(reader)
                9 -> writerImageUrl = nullableStringAdapter.fromJson(reader)
                10 -> badges = nullableListOfBadgeAdapter.fromJson(reader)
                11 -> reviewTag = nullableReviewTagAdapter.fromJson(reader)
                12 -> disclosureMessage = nullableStringAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, so a caller reading an enclosing array or object
        // resumes at the right token.
        reader.endObject()
        return PhotoReview(
            reviewId = reviewId,
            reviewUuid = reviewUuid,
            reviewType = reviewType,
            rate = rate,
            contents = contents,
            createdDate = createdDate,
            reviewImageUrl = reviewImageUrl,
            reviewThumbnailUrl = reviewThumbnailUrl,
            writerName = writerName,
            writerImageUrl = writerImageUrl,
            badges = badges,
            reviewTag = reviewTag,
            disclosureMessage = disclosureMessage
        )
    }

    /**
     * Writing has no per-key lookup, so any key added to options also needs its own name and
     * toJson pair here.
     */
    override fun toJson(writer: JsonWriter, value_: PhotoReview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // writer.name is called for each property, whether or not its value is null.
        nullableLongAdapter.toJson(writer, value_.reviewId)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.reviewUuid)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.reviewType)
        writer.name("rate")
        nullableFloatAdapter.toJson(writer, value_.rate)
        writer.name("contents")
        nullableStringAdapter.toJson(writer, value_.contents)
        writer.name("created_date")
        nullableStringAdapter.toJson(writer, value_.createdDate)
        writer.name("review_image_url")
        nullableStringAdapter.toJson(writer, value_.reviewImageUrl)
        writer.name("thumb_image_url")
        nullableStringAdapter.toJson(writer, value_.reviewThumbnailUrl)
        writer.name("writer_name")
        nullableStringAdapter.toJson(writer, value_.writerName)
        writer.name("writer_image_url")
        nullableStringAdapter.toJson(writer, value_.writerImageUrl)
        writer.name("meta_badges")
        nullableListOfBadgeAdapter.toJson(writer, value_.badges)
        writer.name("review_tag")
        nullableReviewTagAdapter.toJson(writer, value_.reviewTag)
        writer.name("disclosure_message")
        nullableStringAdapter.toJson(writer, value_.disclosureMessage)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, shown wherever the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PhotoReview)"
}
