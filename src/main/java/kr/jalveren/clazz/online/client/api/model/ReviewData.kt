package kr.jalveren.clazz.online.client.api.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parcelize

/**
 * The review block of an online class: how many reviews and the average rating (shown on the
 * detail screen), whether the user may write one, and the play the review is written for.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ReviewData(
    @Json(name = "count") val count: Int?,
    @Json(name = "rating") val rating: Float?,
    @Json(name = "is_review_available") val isReviewAvailable: Boolean?,
    @Json(name = "play_id") val playId: Int?
) : Parcelable

class ReviewDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "rating", "is_review_available", "play_id")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isReviewAvailable")

    override fun fromJson(reader: JsonReader): ReviewData {
        var count: Int? = null
        var rating: Float? = null
        var isReviewAvailable: Boolean? = null
        var playId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader)
                1 -> rating = floatAdapter.fromJson(reader)
                2 -> isReviewAvailable = booleanAdapter.fromJson(reader)
                3 -> playId = intAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReviewData(count, rating, isReviewAvailable, playId)
    }

    override fun toJson(writer: JsonWriter, value_: ReviewData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("rating")
        floatAdapter.toJson(writer, value_.rating)
        writer.name("is_review_available")
        booleanAdapter.toJson(writer, value_.isReviewAvailable)
        writer.name("play_id")
        intAdapter.toJson(writer, value_.playId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReviewData)"
}
