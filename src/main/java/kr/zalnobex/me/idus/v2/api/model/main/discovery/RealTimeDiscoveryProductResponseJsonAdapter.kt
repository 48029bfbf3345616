/*
 * Reads and writes RealTimeDiscoveryProductResponse as a JSON object with ten keys. fromJson walks
 * the object once, maps each recognised key by its position in options to a typed local, skips
 * anything else and then constructs the response from the locals; toJson emits the ten keys in the
 * same order. Nested values go to delegate adapters fetched from Moshi at construction: a
 * parameterized List<DecoratedString> adapter for the badge list, the RealTimeDiscoveryReview
 * adapter for review, and a ThumbNailBadge adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

class RealTimeDiscoveryProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RealTimeDiscoveryProductResponse>() {
    /**
     * Indices 0 to 9 follow this order and are what the when in fromJson switches on; reordering
     * here without changing the branches would put values into the wrong properties.
     */
    val options = JsonReader.Options.of(
        "id", "uuid", "name", "thumb_image_url", "is_favorite", "artist_name", "social_proof_badge", "review",
        "thumbnail_badge", "log_property")

    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    /**
     * Types.newParameterizedType builds the List<DecoratedString> type at runtime, because a plain
     * List class carries no element type and Moshi could not pick the DecoratedString adapter for
     * the elements.
     */
    val socialProofBadgeAdapter =
            moshi.adapter<List<DecoratedString>?>(Types.newParameterizedType(List::class.java,
        DecoratedString::class.java), emptySet(), "socialProofBadge")

    val reviewAdapter = moshi.adapter<RealTimeDiscoveryReview?>(RealTimeDiscoveryReview::class.java, emptySet(),
        "review")

    val thumbNailBadgeAdapter = moshi.adapter<ThumbNailBadge?>(ThumbNailBadge::class.java, emptySet(),
        "thumbnailBadge")

    /**
     * 54 is the exact label length: 21 characters of prefix, 32 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(54) {
        append("GeneratedJsonAdapter(").append("RealTimeDiscoveryProductResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RealTimeDiscoveryProductResponse {
        var id: kotlin.String? = null
        var uuid: kotlin.String? = null
        var name: kotlin.String? = null
        var thumbImageUrl: kotlin.String? = null
        var isFavorite: Boolean? = null
        var artistName: kotlin.String? = null
        var socialProofBadge: List<DecoratedString>? = null
        var review: RealTimeDiscoveryReview? = null
        var thumbnailBadge: ThumbNailBadge? = null
        var logProperty: kotlin.String? = null
        reader.beginObject()
        // hasNext turns false at the closing brace, which endObject then consumes; keys may arrive
        // in any order.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> thumbImageUrl = stringAdapter.fromJson(reader)
                4 -> isFavorite = booleanAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                6 -> socialProofBadge = socialProofBadgeAdapter.fromJson(reader)
                7 -> review = reviewAdapter.fromJson(reader)
                8 -> thumbnailBadge = thumbNailBadgeAdapter.fromJson(reader)
                9 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RealTimeDiscoveryProductResponse(
            id = id,
            uuid = uuid,
            name = name,
            thumbImageUrl = thumbImageUrl,
            isFavorite = isFavorite,
            artistName = artistName,
            socialProofBadge = socialProofBadge,
            review = review,
            thumbnailBadge = thumbnailBadge,
            logProperty = logProperty
        )
    }

    override fun toJson(writer: JsonWriter, value_: RealTimeDiscoveryProductResponse?) {
        // Writing a null response is rejected here; callers that need null support wrap the
        // adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("thumb_image_url")
        stringAdapter.toJson(writer, value_.thumbImageUrl)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("social_proof_badge")
        socialProofBadgeAdapter.toJson(writer, value_.socialProofBadge)
        writer.name("review")
        reviewAdapter.toJson(writer, value_.review)
        writer.name("thumbnail_badge")
        thumbNailBadgeAdapter.toJson(writer, value_.thumbnailBadge)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        writer.endObject()
    }
}
