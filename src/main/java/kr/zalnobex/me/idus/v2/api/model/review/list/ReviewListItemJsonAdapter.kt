/*
 * Reads and writes ReviewListItem as a JSON object, with one Moshi adapter per distinct property
 * type; the Badge and DecoratedString lists go to whatever adapters the Moshi instance supplies
 * for them. fromJson walks the object key by key, stores each recognized value in a local, skips
 * unrecognized keys and calls the primary constructor once the object closes. toJson writes the
 * twelve keys in a fixed order whether or not they are null. The adapter fields are built once in
 * the constructor, so one instance serves every call.
 */
package kr.zalnobex.me.idus.v2.api.model.review.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import kr.zalnobex.me.idus.v2.api.model.product.Badge

class ReviewListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewListItem>() {

    /**
     * Position in this table is the branch number in fromJson's when; inserting or reordering a
     * name shifts every later index, and the branches must be changed to match.
     */
    private val options: JsonReader.`Options` = JsonReader.`Options`.of("id",
 "uuid",
 "rate",
 "review_images",
 "contents",
 "created_date",
 "writer_name",
 "writer_image_url",
 "is_like",
 "like_count",
 "badges",
 "order_desc")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
 emptySet(), "reviewId")

    /**
     * Shared by all five string properties: uuid, contents, created_date, writer_name and
     * writer_image_url.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
 emptySet(), "reviewUuid")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
 emptySet(), "rate")

    /**
     * Types.newParameterizedType builds List<String> so that Moshi resolves a list adapter that
     * knows its element type.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "reviewImages")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
 emptySet(), "isLike")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
 emptySet(), "likeCount")

    private val badgeListAdapter: JsonAdapter<List<Badge>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java),
            emptySet(), "badges")

    private val decoratedStringListAdapter:
            JsonAdapter<List<DecoratedString>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DecoratedString::class.java), emptySet(), "orderDescription")

    /**
     * Every local starts as null, so an absent key yields a null property, and a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ReviewListItem {
        var reviewId: Long? = null
        var reviewUuid: String? = null
        var rate: Float? = null
        var reviewImages: List<String>? = null
        var contents: String? = null
        var createdDate: String? = null
        var writerName: String? = null
        var writerImageUrl: String? = null
        var isLike: Boolean? = null
        var likeCount: Int? = null
        var badges: List<Badge>? = null
        var orderDescription: List<DecoratedString>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reviewId = longAdapter.fromJson(reader)
                1 -> reviewUuid = stringAdapter.fromJson(reader)
                2 -> rate = floatAdapter.fromJson(reader)
                3 -> reviewImages = stringListAdapter.fromJson(reader)
                4 -> contents = stringAdapter.fromJson(reader)
                5 -> createdDate = stringAdapter.fromJson(reader)
                6 -> writerName = stringAdapter.fromJson(reader)
                7 -> writerImageUrl = stringAdapter.fromJson(reader)
                8 -> isLike = booleanAdapter.fromJson(reader)
                9 -> likeCount = integerAdapter.fromJson(reader)
                10 -> badges = badgeListAdapter.fromJson(reader)
                11 -> orderDescription = decoratedStringListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName above consumed the unmatched key; skipValue then discards its whole
                    // value, nested arrays or objects included, which leaves the reader at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReviewListItem(
                reviewId = reviewId,
                reviewUuid = reviewUuid,
                rate = rate,
                reviewImages = reviewImages,
                contents = contents,
                createdDate = createdDate,
                writerName = writerName,
                writerImageUrl = writerImageUrl,
                isLike = isLike,
                likeCount = likeCount,
                badges = badges,
                orderDescription = orderDescription
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewListItem?) {
        // This adapter cannot write a null item; callers writing optional items wrap it with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to their adapters; whether the key then appears with
        // null or is dropped follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.reviewId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.reviewUuid)
        writer.name("rate")
        floatAdapter.toJson(writer, value.rate)
        writer.name("review_images")
        stringListAdapter.toJson(writer, value.reviewImages)
        writer.name("contents")
        stringAdapter.toJson(writer, value.contents)
        writer.name("created_date")
        stringAdapter.toJson(writer, value.createdDate)
        writer.name("writer_name")
        stringAdapter.toJson(writer, value.writerName)
        writer.name("writer_image_url")
        stringAdapter.toJson(writer, value.writerImageUrl)
        writer.name("is_like")
        booleanAdapter.toJson(writer, value.isLike)
        writer.name("like_count")
        integerAdapter.toJson(writer, value.likeCount)
        writer.name("badges")
        badgeListAdapter.toJson(writer, value.badges)
        writer.name("order_desc")
        decoratedStringListAdapter.toJson(writer, value.orderDescription)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact result length: 21 prefix characters, 14 for the class name and 1 for the
        // closing parenthesis.
        return buildString(36) {
                        append("GeneratedJsonAdapter(").append("ReviewListItem").append(')')
                    }
    }
}
