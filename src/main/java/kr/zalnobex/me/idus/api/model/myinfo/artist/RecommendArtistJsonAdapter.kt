/*
 * Converts between a JSON object and RecommendArtist using Moshi. fromJson walks the object key by
 * key and matches each key against options by its index. It stores each decoded value in a local
 * and builds the model once the object closes. toJson writes the same eight keys back in a fixed
 * order. Only id and uuid are required; the other six fields stay null when their key is absent,
 * and nameAdapter serves all three nullable string fields.
 */
package kr.zalnobex.me.idus.api.model.myinfo.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecommendArtistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendArtist>() {
    /**
     * Key order here fixes the index that selectName returns, so the when branches in fromJson
     * must follow it: "uuid" gives 1 and "product" gives 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name", "is_follow",
        "artist_image_url", "count_follower", "count_follower_text", "product")

    /**
     * Built from the primitive int type, unlike followCountAdapter, which is built from the boxed
     * Integer type.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val uuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val isFollowAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isFollow")

    private val followCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "followCount")

    private val productAdapter: JsonAdapter<RecommendArtistProduct> = moshi.adapter(
        RecommendArtistProduct::class.java, emptySet(), "product")

    override fun fromJson(reader: JsonReader): RecommendArtist {
        var id: Int? = null
        var uuid: String? = null
        var name: String? = null
        var isFollow: Boolean? = null
        var artistImageUrl: String? = null
        var followCount: Int? = null
        var followCountText: String? = null
        var product: RecommendArtistProduct? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here through unexpectedNull, while a key
                // missing from the object fails later through missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> uuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                2 -> name = nameAdapter.fromJson(reader)
                3 -> isFollow = isFollowAdapter.fromJson(reader)
                // artist_image_url and count_follower_text reuse the String adapter created for
                // name.
                4 -> artistImageUrl = nameAdapter.fromJson(reader)
                5 -> followCount = followCountAdapter.fromJson(reader)
                6 -> followCountText = nameAdapter.fromJson(reader)
                7 -> product = productAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // A result of -1 means no option matched; both the name and its whole value
                    // must be consumed, or the next selectName would start inside the unread
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so a missing id or uuid is reported
        // once the whole object has been read.
        return RecommendArtist(id ?: throw Util.missingProperty("id", "id", reader),
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name,
            isFollow,
            artistImageUrl,
            followCount,
            followCountText,
            product)
    }

    override fun toJson(writer: JsonWriter, value: RecommendArtist?) {
        // Only non-null values are accepted; wrapping the adapter with nullSafe() lets callers
        // write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        // Every key is written on every call in the same order as options, whatever the field
        // holds.
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("uuid")
        uuidAdapter.toJson(writer, value.uuid)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("is_follow")
        isFollowAdapter.toJson(writer, value.isFollow)
        writer.name("artist_image_url")
        nameAdapter.toJson(writer, value.artistImage)
        writer.name("count_follower")
        followCountAdapter.toJson(writer, value.followCount)
        writer.name("count_follower_text")
        nameAdapter.toJson(writer, value.followCountText)
        writer.name("product")
        productAdapter.toJson(writer, value.product)

        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(RecommendArtist)")
}
