/*
 * Converts the discovery product JSON object to and from NewDiscoveryProductResponse using Moshi's
 * streaming reader and writer. The options table fixes the fourteen keys that are understood.
 * fromJson matches each incoming key to an index in that table and hands the value to one of the
 * per-type adapters held as fields. Once the object closes, it builds the response from the
 * collected locals. toJson walks the same fields in the same key order and reuses those adapters,
 * and the adapter keeps no per-call state between the two.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

class NewDiscoveryProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewDiscoveryProductResponse>() {

    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on it: "id" is 0 and "log_property" is 13. Adding, removing or reordering a
     * key means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "log_property"
    )

    /**
     * One String adapter serves all nine string fields; the "id" passed here only labels the
     * lookup and does not tie the adapter to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Boolean type rather than the primitive, matching the
     * nullable Boolean? that the field is read into.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    /**
     * Feeds the "artist_review_count" key into lanbeTecCount; like the Boolean and Double adapters
     * it is looked up by boxed type, so the value can stay null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "lanbeTecCount")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lanbeTecRate")

    private val thumbNailBadgeAdapter: JsonAdapter<ThumbNailBadge> =
        moshi.adapter(ThumbNailBadge::class.java, emptySet(), "thumbnailBadge")

    /**
     * Built from the parameterized type List<DecoratedString>, so Moshi supplies a list adapter
     * whose elements go through DecoratedString's own adapter.
     */
    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "newArtistBadge")

    /**
     * Expects the reader at the start of an object and always returns a new response, never null.
     * A key that never appears leaves its local null. A repeated key overwrites the earlier value,
     * since each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): NewDiscoveryProductResponse? {
        reader.beginObject()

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

        while (reader.hasNext()) {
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
                9 -> lanbeTecCount = intAdapter.fromJson(reader)
                10 -> lanbeTecRate = doubleAdapter.fromJson(reader)
                11 -> thumbnailBadge = thumbNailBadgeAdapter.fromJson(reader)
                12 -> newArtistBadge = listOfDecoratedStringAdapter.fromJson(reader)
                13 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the name matched no option; skipping both the name and its value
                    // keeps the reader aligned on the next key, so extra keys in the input are
                    // ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so the caller's reader is left just past this object.
        reader.endObject()
        // Arguments are positional and must follow the constructor's parameter order; every one is
        // nullable, so no missing-property check is made.
        return NewDiscoveryProductResponse(
            id, uuid, name, thumbImageUrl, isFavorite,
            artistUuid, artistId, artistName, artistImage, lanbeTecCount,
            lanbeTecRate, thumbnailBadge, newArtistBadge, logProperty
        )
    }

    /**
     * Writes all fourteen keys in the options order, even for null fields; whether a name with a
     * null value actually appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NewDiscoveryProductResponse?) {
        // A null response is rejected here; writing a null requires the adapter to be wrapped with
        // nullSafe(), which handles null before this method is called.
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
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("artist_id")
        stringAdapter.toJson(writer, value_.artistId)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("artist_image")
        stringAdapter.toJson(writer, value_.artistImage)
        writer.name("artist_review_count")
        intAdapter.toJson(writer, value_.lanbeTecCount)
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

    override fun toString(): String {
        // 49 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 27 for the
        // class name and 1 for ')'.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("NewDiscoveryProductResponse")
            append(')')
        }
    }
}
