/*
 * Maps NewDiscoveryProductResponse to and from JSON with Moshi's streaming API. The constructor
 * resolves six nested adapters, one per distinct value type, and the string adapter is reused for
 * all nine string fields. fromJson reads keys in any order, matches each against the options table
 * by index and stores the value in a local, then builds the data class once the object closes.
 * toJson writes all fourteen keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

class NewDiscoveryProductResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewDiscoveryProductResponse>() {
    /**
     * The positions in this list are the indexes selectName returns, so inserting or reordering a
     * key means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "uuid",
            "name",
            "thumb_image_url",
            "is_favorite",
            "artist_uuid",
            "artist_id",
            "artist_name",
            "artist_image",
            "artist_review_count",
            "artist_review_rate",
            "thumbnail_badge",
            "new_artist_badge",
            "log_property",
        )
    /**
     * This adapter is shared by all nine string properties; the id label only appears in lookup
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Boolean, Integer and Double are looked up as boxed Java types so that a JSON null can map to
     * a null property instead of a primitive default.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")
    /**
     * An artist_review_count that is fractional or beyond the Int range makes the reader throw
     * rather than round.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "lanbeTecCount")
    /**
     * artist_review_rate is read through the reader's double parsing, so an integer such as 4
     * arrives as 4.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lanbeTecRate")
    private val thumbNailBadgeAdapter: JsonAdapter<ThumbNailBadge?> =
        moshi.adapter(ThumbNailBadge::class.java, emptySet(), "thumbnailBadge")
    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(),
            "newArtistBadge",
        )

    override fun fromJson(reader: JsonReader): NewDiscoveryProductResponse {
        var id: String? = null
        var uuid: String? = null
        var name: String? = null
        var thumbImageUrl: String? = null
        var isFavorite: Boolean? = null
        var artistUuid: String? = null
        var artistId: String? = null
        var artistName: String? = null
        var artistImage: String? = null
        var lanbeTecCount: Int? = null
        var lanbeTecRate: Double? = null
        var thumbnailBadge: ThumbNailBadge? = null
        var newArtistBadge: List<DecoratedString>? = null
        var logProperty: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps the last value read, since each branch simply reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> thumbImageUrl = stringAdapter.fromJson(reader)
                4 -> isFavorite = booleanAdapter.fromJson(reader)
                5 -> artistUuid = stringAdapter.fromJson(reader)
                6 -> artistId = stringAdapter.fromJson(reader)
                7 -> artistName = stringAdapter.fromJson(reader)
                8 -> artistImage = stringAdapter.fromJson(reader)
                9 -> lanbeTecCount = integerAdapter.fromJson(reader)
                10 -> lanbeTecRate = doubleAdapter.fromJson(reader)
                11 -> thumbnailBadge = thumbNailBadgeAdapter.fromJson(reader)
                12 -> newArtistBadge = listOfDecoratedStringAdapter.fromJson(reader)
                13 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are skipped whole, including any nested object or array
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties whose keys never appeared are passed as null; for example, {"uuid":"a"}
        // yields uuid a and the other thirteen properties null.
        return NewDiscoveryProductResponse(
            id = id,
            uuid = uuid,
            name = name,
            thumbImageUrl = thumbImageUrl,
            isFavorite = isFavorite,
            artistUuid = artistUuid,
            artistId = artistId,
            artistName = artistName,
            artistImage = artistImage,
            lanbeTecCount = lanbeTecCount,
            lanbeTecRate = lanbeTecRate,
            thumbnailBadge = thumbnailBadge,
            newArtistBadge = newArtistBadge,
            logProperty = logProperty,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NewDiscoveryProductResponse?,
    ) {
        // Throwing here stops a null top-level value from being written; nullable fields below are
        // handled by their own adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; whether that null appears in the output
        // depends on the writer's serializeNulls setting.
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
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("artist_id")
        stringAdapter.toJson(writer, value_.artistId)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("artist_image")
        stringAdapter.toJson(writer, value_.artistImage)
        writer.name("artist_review_count")
        integerAdapter.toJson(writer, value_.lanbeTecCount)
        writer.name("artist_review_rate")
        doubleAdapter.toJson(writer, value_.lanbeTecRate)
        writer.name("thumbnail_badge")
        thumbNailBadgeAdapter.toJson(writer, value_.thumbnailBadge)
        writer.name("new_artist_badge")
        listOfDecoratedStringAdapter.toJson(writer, value_.newArtistBadge)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        writer.endObject()
    }

    /**
     * The capacity of 49 is exactly GeneratedJsonAdapter( at 21 characters, plus the 27-character
     * class name, plus the closing parenthesis.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("NewDiscoveryProductResponse").append(')')
        }
}
