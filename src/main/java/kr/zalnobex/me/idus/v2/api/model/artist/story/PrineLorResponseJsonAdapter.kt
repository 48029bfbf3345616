/*
 * Converts PrineLorResponse to and from a JSON object with Moshi. The constructor resolves seven
 * value adapters once, including parameterized ones for the two list properties, and both
 * directions reuse them. fromJson matches keys by their index in the options table, collects
 * values in locals and builds the response last. toJson writes the eleven keys back in that same
 * order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.story

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kr.zalnobex.me.idus.v2.api.model.feed.ProductTag
import kr.zalnobex.me.idus.v2.api.model.story.PrineLor.Artist

class PrineLorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PrineLorResponse>() {

    /**
     * selectName returns the position of a key in this list, and fromJson's branches 0 to 10
     * depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "artist", "comment", "created", "images", "is_love", "uuid",
        "created_sns", "comments_count", "emo_total_count", "is_empathy", "product_tags"
    )

    /**
     * Decoding of the nested artist object is delegated entirely to the adapter Moshi supplies for
     * Artist.
     */
    private val nullableArtistAdapter: JsonAdapter<Artist?> = moshi.adapter(
        Artist::class.java,
        emptySet(),
        "artist"
    )
    /**
     * Shared by comment, uuid and created_sns.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "comment"
    )
    /**
     * created is read as a 64-bit whole number. A value with a fraction or one beyond the Long
     * range makes Moshi throw rather than round.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "created"
    )
    /**
     * Types.newParameterizedType builds the runtime type List<String>, so Moshi returns its
     * collection adapter, which reads each element with the String adapter. A JSON null gives a
     * null list, not an empty one.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "images"
        )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isLove"
    )
    /**
     * Shared by comments_count and emo_total_count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "commentsCount"
    )
    /**
     * Built the same way as the image list, with each element decoded by the adapter Moshi holds
     * for ProductTag.
     */
    private val nullableListOfProductTagAdapter: JsonAdapter<List<ProductTag>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductTag::class.java
            ),
            emptySet(),
            "productTags"
        )

    /**
     * A key that never appears leaves its property null. A repeated key overwrites the earlier
     * value, so {"uuid":"a","uuid":"b"} ends with uuid "b".
     */
    override fun fromJson(reader: JsonReader): PrineLorResponse {
        var artist: Artist? = null
        var comment: String? = null
        var created: Long? = null
        var images: List<String>? = null
        var isLove: Boolean? = null
        var uuid: String? = null
        var createdSns: String? = null
        var commentsCount: Int? = null
        var empathyCount: Int? = null
        var isEmpathy: Boolean? = null
        var productTags: List<ProductTag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    artist = nullableArtistAdapter.fromJson(reader)
                }

                1 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    created = nullableLongAdapter.fromJson(reader)
                }

                3 -> {
                    images = nullableListOfStringAdapter.fromJson(reader)
                }

                4 -> {
                    isLove = nullableBooleanAdapter.fromJson(reader)
                }

                5 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    createdSns = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    commentsCount = nullableIntAdapter.fromJson(reader)
                }

                8 -> {
                    empathyCount = nullableIntAdapter.fromJson(reader)
                }

                9 -> {
                    isEmpathy = nullableBooleanAdapter.fromJson(reader)
                }

                10 -> {
                    productTags = nullableListOfProductTagAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown key is left unread by selectName, so its name is skipped before
                    // its value, whatever shape that value has.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object here leaves the reader positioned after it, ready for an enclosing
        // array or object to continue.
        reader.endObject()
        return PrineLorResponse(
            artist = artist,
            comment = comment,
            created = created,
            images = images,
            isLove = isLove,
            uuid = uuid,
            createdSns = createdSns,
            commentsCount = commentsCount,
            empathyCount = empathyCount,
            isEmpathy = isEmpathy,
            productTags = productTags
        )
    }

    /**
     * Writes all eleven keys even when their properties are null. The writer's serializeNulls
     * setting decides whether those keys show up as JSON null or are dropped.
     */
    override fun toJson(writer: JsonWriter, value: PrineLorResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("artist")
        nullableArtistAdapter.toJson(writer, value.artist)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("created")
        nullableLongAdapter.toJson(writer, value.created)
        writer.name("images")
        nullableListOfStringAdapter.toJson(writer, value.images)
        writer.name("is_love")
        nullableBooleanAdapter.toJson(writer, value.isLove)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("created_sns")
        nullableStringAdapter.toJson(writer, value.createdSns)
        writer.name("comments_count")
        nullableIntAdapter.toJson(writer, value.commentsCount)
        // The empathyCount property is written under emo_total_count, mirroring the read side.
        writer.name("emo_total_count")
        nullableIntAdapter.toJson(writer, value.empathyCount)
        writer.name("is_empathy")
        nullableBooleanAdapter.toJson(writer, value.isEmpathy)
        writer.name("product_tags")
        nullableListOfProductTagAdapter.toJson(writer, value.productTags)
        writer.endObject()
    }

    /**
     * 41 is the initial capacity for "GeneratedJsonAdapter(PrineLorResponse)".
     */
    override fun toString(): String {
        // The capacity only presizes the builder; the returned text is the same for any value.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("PrineLorResponse").append(')')
        }
    }
}
