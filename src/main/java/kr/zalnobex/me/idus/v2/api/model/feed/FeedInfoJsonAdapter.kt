/*
 * Converts FeedInfo to and from a JSON object by streaming its keys. The constructor asks Moshi
 * once for one adapter per value type, and fromJson and toJson then share them. All String fields
 * go through one stringAdapter, and both counts go through one integerAdapter. The nested artist
 * and product_tags values are handed to the Artist and ProductTag adapters that Moshi returns, so
 * those classes decide their own layout.
 */
package kr.zalnobex.me.idus.v2.api.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FeedInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedInfo>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson: uuid is 0 and
     * product_tags is 10. Adding or moving a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "content", "created",
        "created_sns", "comments_count", "empathy_count", "is_empathy", "is_following", "images",
        "artist", "product_tags")

    /**
     * The last argument only labels this lookup in Moshi's error messages; the same adapter still
     * serves content and created_sns.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    /**
     * javaObjectType asks for a boxed java.lang.Long, so the adapter can yield null where a
     * primitive long could not.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "created")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "commentsCount")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isEmpathy")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "images")

    private val artistAdapter: JsonAdapter<FeedInfo.Artist?> = moshi.adapter(FeedInfo.Artist::class.java,
        emptySet(), "artist")

    private val listOfProductTagAdapter: JsonAdapter<List<ProductTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductTag::class.java),
            emptySet(), "productTags")

    /**
     * Each key present overwrites its local, so a key missing from the input stays null and a
     * repeated key keeps its last value. The object is built only after endObject.
     */
    override fun fromJson(reader: JsonReader): FeedInfo {
        var uuid: String? = null
        var content: String? = null
        var created: Long? = null
        var createdSns: String? = null
        var commentsCount: Int? = null
        var empathyCount: Int? = null
        var isEmpathy: Boolean? = null
        var isFollowing: Boolean? = null
        var images: List<String>? = null
        var artist: FeedInfo.Artist? = null
        var productTags: List<ProductTag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> created = longAdapter.fromJson(reader)
                3 -> createdSns = stringAdapter.fromJson(reader)
                4 -> commentsCount = integerAdapter.fromJson(reader)
                5 -> empathyCount = integerAdapter.fromJson(reader)
                6 -> isEmpathy = booleanAdapter.fromJson(reader)
                7 -> isFollowing = booleanAdapter.fromJson(reader)
                8 -> images = listOfStringAdapter.fromJson(reader)
                9 -> artist = artistAdapter.fromJson(reader)
                10 -> productTags = listOfProductTagAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so skipName must come
                    // first. skipValue then drops the value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedInfo(
            uuid = uuid,
            content = content,
            created = created,
            createdSns = createdSns,
            commentsCount = commentsCount,
            empathyCount = empathyCount,
            isEmpathy = isEmpathy,
            isFollowing = isFollowing,
            images = images,
            artist = artist,
            productTags = productTags
        )
    }

    /**
     * A null FeedInfo is refused rather than written as JSON null; a caller that needs that wraps
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FeedInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as options, even when its value is null. Whether
        // a null pair reaches the output is left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        writer.name("created_sns")
        stringAdapter.toJson(writer, value.createdSns)
        writer.name("comments_count")
        integerAdapter.toJson(writer, value.commentsCount)
        writer.name("empathy_count")
        integerAdapter.toJson(writer, value.empathyCount)
        writer.name("is_empathy")
        booleanAdapter.toJson(writer, value.isEmpathy)
        writer.name("is_following")
        booleanAdapter.toJson(writer, value.isFollowing)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value.images)
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.name("product_tags")
        listOfProductTagAdapter.toJson(writer, value.productTags)
        writer.endObject()
    }

    /**
     * The capacity 30 is the exact length of the result: 21 characters of "GeneratedJsonAdapter("
     * plus 9 of "FeedInfo)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FeedInfo)")
    }
}
