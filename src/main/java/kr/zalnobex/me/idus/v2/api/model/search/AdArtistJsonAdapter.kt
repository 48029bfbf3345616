/*
 * Reads and writes AdArtist JSON objects by hand, matching keys by their position in a fixed name
 * list and passing each value to an adapter obtained from Moshi once, at construction. fromJson
 * collects fields into local variables while it scans the object in any key order. It builds the
 * data class only after endObject, and fails if the required id was absent or null. toJson emits
 * all ten keys in one fixed order. The adapter keeps no per-call state, so one instance can serve
 * repeated calls.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

import rf.JsonWriter
import rf.Types

import sf.Util

class AdArtistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdArtist>() {

    /**
     * selectName returns the index of a key in this list, so the order here must match the branch
     * numbers in fromJson; for example "rating" is index 5 and lands in reviewRate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "uuid", "bidding_id", "name", "profile_image_url",
        "rating", "review_count", "introduce",
        "product_image_urls", "thumbnail_badge"
    )

    private val artistIdAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "artistId")

    /**
     * This plain String adapter also decodes and encodes biddingId, artistName, profileImageUrl
     * and artistComment.
     */
    private val artistUuidAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "artistUuid")

    private val reviewRateAdapter: JsonAdapter<Float?> =
        moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "reviewRate")

    private val reviewCountAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "reviewCount")

    private val productImageUrlListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "productImageUrlList")

    private val thumbnailBadgeAdapter: JsonAdapter<ThumbNailBadge?> =
        moshi.adapter<ThumbNailBadge?>(ThumbNailBadge::class.java, emptySet(), "thumbnailBadge")

    override fun fromJson(reader: JsonReader): AdArtist {

        var artistId: String? = null

        var artistUuid: String? = null

        var biddingId: String? = null

        var artistName: String? = null

        var profileImageUrl: String? = null

        var reviewRate: Float? = null

        var reviewCount: Int? = null

        var artistComment: String? = null

        var productImageUrlList: List<String>? = null

        var thumbnailBadge: ThumbNailBadge? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {

                0 -> {
                    // An explicit JSON null for "id" fails here at once, naming both the property
                    // and the JSON key.
                    artistId = artistIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("artistId", "id", reader)
                }

                1 -> artistUuid = artistUuidAdapter.fromJson(reader)
                2 -> biddingId = artistUuidAdapter.fromJson(reader)
                3 -> artistName = artistUuidAdapter.fromJson(reader)
                4 -> profileImageUrl = artistUuidAdapter.fromJson(reader)
                5 -> reviewRate = reviewRateAdapter.fromJson(reader)
                6 -> reviewCount = reviewCountAdapter.fromJson(reader)
                7 -> artistComment = artistUuidAdapter.fromJson(reader)
                8 -> productImageUrlList = productImageUrlListAdapter.fromJson(reader)
                9 -> thumbnailBadge = thumbnailBadgeAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, nested arrays and objects
                    // included, which leaves the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing id key is only detected here, after the full object has been consumed; every
        // other property stays null when absent.
        return AdArtist(
            artistId = artistId ?: throw Util.missingProperty("artistId", "id", reader),
            artistUuid = artistUuid,
            biddingId = biddingId,
            artistName = artistName,
            profileImageUrl = profileImageUrl,
            reviewRate = reviewRate,
            reviewCount = reviewCount,
            artistComment = artistComment,
            productImageUrlList = productImageUrlList,
            thumbnailBadge = thumbnailBadge
        )
    }

    override fun toJson(writer: JsonWriter, value: AdArtist?) {
        if (value == null) {
            // A null root value is rejected rather than written as JSON null; nullable callers
            // need the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        artistIdAdapter.toJson(writer, value.artistId)
        writer.name("uuid")
        artistUuidAdapter.toJson(writer, value.artistUuid)
        writer.name("bidding_id")
        artistUuidAdapter.toJson(writer, value.biddingId)
        writer.name("name")
        artistUuidAdapter.toJson(writer, value.artistName)
        writer.name("profile_image_url")
        artistUuidAdapter.toJson(writer, value.profileImageUrl)
        writer.name("rating")
        reviewRateAdapter.toJson(writer, value.reviewRate)
        writer.name("review_count")
        reviewCountAdapter.toJson(writer, value.reviewCount)
        writer.name("introduce")
        artistUuidAdapter.toJson(writer, value.artistComment)
        writer.name("product_image_urls")
        productImageUrlListAdapter.toJson(writer, value.productImageUrlList)
        writer.name("thumbnail_badge")
        thumbnailBadgeAdapter.toJson(writer, value.thumbnailBadge)
        writer.endObject()
    }

    /**
     * Capacity 30 equals the length of the built text: 21 for the prefix, 8 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AdArtist").append(')')
    }
}
