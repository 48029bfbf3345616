/*
 * Converts AdArtist to and from JSON by streaming. fromJson reads keys in any order into local
 * variables and then builds the object once the JSON object closes. toJson always writes all ten
 * keys in a fixed order. Each property reuses one of six delegate adapters, which are fetched once
 * from the Moshi instance when the adapter is built.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge
import un.JsonWriter
import un.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AdArtistJsonAdapter(moshi: Moshi) : JsonAdapter<AdArtist>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on that position. If you reorder or insert a name here, the branches must be renumbered to
     * match.
     */
    private val options = JsonReader.Options.of("id", "uuid", "bidding_id", "name", "profile_image_url",
        "rating", "review_count", "introduce", "product_image_urls", "thumbnail_badge")
    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "artistId")
    /**
     * This one nullable String adapter is shared by uuid, bidding_id, name, profile_image_url and
     * introduce.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "artistUuid")
    /**
     * The adapter uses the boxed Float type so that a JSON null can become a Kotlin null instead
     * of failing as a primitive.
     */
    private val ratingAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "reviewRate")
    private val reviewCountAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "reviewCount")
    private val productImageUrlsAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "productImageUrlList")
    private val thumbnailBadgeAdapter = moshi.adapter<ThumbNailBadge?>(ThumbNailBadge::class.java, emptySet(), "thumbnailBadge")

    /**
     * If a key appears twice, the later value overwrites the earlier one. The one exception is an
     * explicit null for "id", which throws as soon as it is read.
     */
    override fun fromJson(reader: JsonReader): AdArtist? {
        var id: String? = null
        var uuid: String? = null
        var biddingId: String? = null
        var name: String? = null
        var profileImageUrl: String? = null
        var rating: Float? = null
        var reviewCount: Int? = null
        var introduce: String? = null
        var productImageUrls: List<String>? = null
        var thumbnailBadge: ThumbNailBadge? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // This check fires when "id" is present with a null value. The missingProperty
                    // check below covers the case where the key never appears.
                    if (id == null) throw unexpectedNull("artistId", "id", reader)
                }
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> biddingId = stringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> profileImageUrl = stringAdapter.fromJson(reader)
                5 -> rating = ratingAdapter.fromJson(reader)
                6 -> reviewCount = reviewCountAdapter.fromJson(reader)
                7 -> introduce = stringAdapter.fromJson(reader)
                8 -> productImageUrls = productImageUrlsAdapter.fromJson(reader)
                9 -> thumbnailBadge = thumbnailBadgeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Non-id fields that never appeared are passed on as null, because each local variable
        // starts as null.
        return AdArtist(
            id ?: throw missingProperty("artistId", "id", reader),
            uuid, biddingId, name, profileImageUrl, rating, reviewCount, introduce,
            productImageUrls, thumbnailBadge
        )
    }

    /**
     * Moshi passes null here only when the adapter has not been wrapped with nullSafe, so null is
     * rejected outright.
     */
    override fun toJson(writer: JsonWriter, value_: AdArtist?) {
        if (null == value_) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // Key names and their order mirror the options list, so a value written here can be read
        // back by fromJson into an equal AdArtist.
        writer.name("id")
        idAdapter.toJson(writer, value_.artistId)

        writer.name("uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("bidding_id")
        stringAdapter.toJson(writer, value_.biddingId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("profile_image_url")
        stringAdapter.toJson(writer, value_.profileImageUrl)

        writer.name("rating")
        ratingAdapter.toJson(writer, value_.reviewRate)

        writer.name("review_count")
        reviewCountAdapter.toJson(writer, value_.reviewCount)

        writer.name("introduce")
        stringAdapter.toJson(writer, value_.artistComment)

        writer.name("product_image_urls")
        productImageUrlsAdapter.toJson(writer, value_.productImageUrlList)

        writer.name("thumbnail_badge")
        thumbnailBadgeAdapter.toJson(writer, value_.thumbnailBadge)

        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(AdArtist)") }
}
