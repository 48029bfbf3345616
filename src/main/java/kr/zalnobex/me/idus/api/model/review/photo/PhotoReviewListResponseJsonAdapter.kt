/*
 * Converts PhotoReviewListResponse to and from JSON, covering its three constructor properties and
 * four string properties inherited from AbstractError. Constructor values are gathered first and
 * passed to the constructor. The inherited ones can only be assigned on the built object, so each
 * one carries a flag recording whether its key was seen. Writing emits all seven keys in the same
 * order as options.
 */
package kr.zalnobex.me.idus.api.model.review.photo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.Pagination
import moshi.JsonWriter
import moshi.Types
import kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReview

/**
 * [PhotoReviewListResponse] 에 대한 @[JsonClass] code generation Moshi adapter.
 */
class PhotoReviewListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoReviewListResponse>() {
    /**
     * The first three names map to constructor parameters, and indexes 3 to 6 map to the inherited
     * properties; the branch numbers in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "image_total_count",
            "pagination", "status", "type", "message", "code")

    private val nullableListOfPhotoReviewAdapter: JsonAdapter<List<PhotoReview>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PhotoReview::class.java),
            emptySet(), "items")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "totalItemCount")

    private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
            moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    /**
     * This one String adapter reads and writes all four inherited fields: status, type, message
     * and code.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): PhotoReviewListResponse {
        var items: List<PhotoReview>? = null
        var totalItemCount: Int? = null
        var pagination: Pagination? = null
        // Each inherited field has a value plus a flag, because a null value alone cannot tell an
        // absent key from an explicit JSON null.
        var strStatus10: String? = null
        var isStrStatus10Set = false
        var errorType: String? = null
        var isErrorTypeSet = false
        var message5: String? = null
        var isMessage5Set = false
        var strCode5: String? = null
        var isStrCode5Set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> items = nullableListOfPhotoReviewAdapter.fromJson(reader)
                1 -> totalItemCount = nullableIntAdapter.fromJson(reader)
                2 -> pagination = nullablePaginationAdapter.fromJson(reader)
                // The flag is set even when the value read is null, so an explicit "status": null
                // overwrites the inherited value with null.
                3 -> {
                    strStatus10 = nullableStringAdapter.fromJson(reader)
                    isStrStatus10Set = true
                }
                4 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    isErrorTypeSet = true
                }
                5 -> {
                    message5 = nullableStringAdapter.fromJson(reader)
                    isMessage5Set = true
                }
                6 -> {
                    strCode5 = nullableStringAdapter.fromJson(reader)
                    isStrCode5Set = true
                }
            }
        }
        reader.endObject()
        // Only the constructor properties go into this call; strStatus, errorType, message and
        // strCode are not parameters and are assigned afterwards.
        val result = PhotoReviewListResponse(
            items = items,
            totalItemCount = totalItemCount,
            pagination = pagination,
        )
        // Example: for {"items": [], "code": "E1"} only isStrCode5Set is true, so strCode becomes
        // E1 while strStatus, errorType and message keep whatever AbstractError initialises them
        // to.
        if (isStrStatus10Set) { result.strStatus = strStatus10 }
        if (isErrorTypeSet) { result.errorType = errorType }
        if (isMessage5Set) { result.message = message5 }
        if (isStrCode5Set) { result.strCode = strCode5 }
        return result
    }

    /**
     * Writes the constructor properties first and then the inherited ones under their JSON names,
     * so a response read by fromJson is written back with the same known keys.
     */
    override fun toJson(writer: JsonWriter, value_: PhotoReviewListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfPhotoReviewAdapter.toJson(writer, value_.items)
        writer.name("image_total_count")
        nullableIntAdapter.toJson(writer, value_.totalItemCount)
        writer.name("pagination")
        nullablePaginationAdapter.toJson(writer, value_.pagination)
        // The inherited strStatus is written as status and errorType as type, matching indexes 3
        // and 4 of options.
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, shown wherever the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PhotoReviewListResponse)"
}
