/*
 * Converts PrineLorResponse to and from JSON by dispatching on key names. fromJson matches each
 * key against a fixed option table and hands the value to a child adapter fetched once from the
 * Moshi instance. It builds the data class only after the object closes. toJson writes all eleven
 * keys in a fixed order through the same child adapters. The option table and the when branches
 * must stay aligned, because a key is known only by its position.
 */
package kr.zalnobex.me.idus.api.model.artist.story

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.feed.ProductTag
import kr.zalnobex.me.idus.api.model.story.PrineLor.Artist
import un.JsonWriter
import un.Types

class PrineLorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrineLorResponse>() {

    /**
     * Order matters: selectName returns the index of the matching name, so "uuid" yields 5 and
     * lands in branch 5 below. Reordering this list without the branches sends values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "artist",
        "comment",
        "created",
        "images",
        "is_love",
        "uuid",
        "created_sns",
        "comments_count",
        "emo_total_count",
        "is_empathy",
        "product_tags"
    )

    private val artistAdapter: JsonAdapter<Artist?> = moshi.adapter(Artist::class.java, emptySet(), "artist")
    /**
     * Shared by every String? field, so comment, uuid and created_sns all read and write through
     * it.
     */
    private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "comment")
    /**
     * javaObjectType asks for the boxed java.lang.Long so the adapter's type can hold null; the
     * same reasoning applies to Boolean and Int below.
     */
    private val createdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "created")
    private val imagesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")
    /**
     * Reused for is_empathy as well as is_love.
     */
    private val isLoveAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLove")
    /**
     * Reused for emo_total_count as well as comments_count.
     */
    private val commentsCountAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "commentsCount")
    private val productTagsAdapter: JsonAdapter<List<ProductTag>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductTag::class.java),
        emptySet(),
        "productTags"
    )

    @Suppress("UnsafeCast")
    override fun fromJson(reader: JsonReader): PrineLorResponse {
        reader.beginObject()
        var artist: Artist? = null
        var comment: String? = null
        var created: Long? = null
        var images: List<String>? = null
        var isLove: Boolean? = null
        var uuid: String? = null
        var createdSns: String? = null
        var commentsCount: Int? = null
        var emoTotalCount: Int? = null
        var isEmpathy: Boolean? = null
        var productTags: List<ProductTag>? = null

        // Keys may come in any order. A missing key leaves its local null, and a repeated key
        // keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> artist = artistAdapter.fromJson(reader)
                1 -> comment = commentAdapter.fromJson(reader)
                2 -> created = createdAdapter.fromJson(reader)
                3 -> images = imagesAdapter.fromJson(reader)
                4 -> isLove = isLoveAdapter.fromJson(reader)
                5 -> uuid = commentAdapter.fromJson(reader)
                6 -> createdSns = commentAdapter.fromJson(reader)
                7 -> commentsCount = commentsCountAdapter.fromJson(reader)
                8 -> emoTotalCount = commentsCountAdapter.fromJson(reader)
                9 -> isEmpathy = isLoveAdapter.fromJson(reader)
                10 -> productTags = productTagsAdapter.fromJson(reader)
            }
        }

        // Consumes the closing brace, which works only because the loop has consumed every member.
        reader.endObject()

        // The local emoTotalCount goes to empathyCount; every other argument keeps its local's
        // name.
        return PrineLorResponse(
            artist = artist,
            comment = comment,
            created = created,
            images = images,
            isLove = isLove,
            uuid = uuid,
            createdSns = createdSns,
            commentsCount = commentsCount,
            empathyCount = emoTotalCount,
            isEmpathy = isEmpathy,
            productTags = productTags
        )
    }

    @Suppress("UnsafeCast")
    override fun toJson(writer: JsonWriter, value: PrineLorResponse?) {
        // A null response cannot be written as an object, so it is rejected here; callers that
        // want a JSON null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key name goes to the writer, and a null property is handed to its child adapter as
        // null rather than skipped here.
        writer.beginObject()
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.name("comment")
        commentAdapter.toJson(writer, value.comment)
        writer.name("created")
        createdAdapter.toJson(writer, value.created)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("is_love")
        isLoveAdapter.toJson(writer, value.isLove)
        writer.name("uuid")
        commentAdapter.toJson(writer, value.uuid)
        writer.name("created_sns")
        commentAdapter.toJson(writer, value.createdSns)
        writer.name("comments_count")
        commentsCountAdapter.toJson(writer, value.commentsCount)
        writer.name("emo_total_count")
        commentsCountAdapter.toJson(writer, value.empathyCount)
        writer.name("is_empathy")
        isLoveAdapter.toJson(writer, value.isEmpathy)
        writer.name("product_tags")
        productTagsAdapter.toJson(writer, value.productTags)
        writer.endObject()
    }

    /**
     * The capacity 41 covers the 38 characters of "GeneratedJsonAdapter(PrineLorResponse)": 21 for
     * the prefix, 16 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PrineLorResponse")
        append(')')
    }
}
