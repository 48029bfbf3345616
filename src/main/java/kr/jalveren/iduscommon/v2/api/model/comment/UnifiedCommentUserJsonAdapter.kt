/*
 * Converts UnifiedCommentUser to and from a JSON object of seven keys. fromJson reads keys in any
 * order into nullable locals, skips unknown keys, and passes the locals positionally to the
 * constructor, so absent keys stay null. toJson writes the same seven keys in a fixed order, using
 * one shared adapter per value type.
 */
package kr.jalveren.iduscommon.v2.api.model.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UnifiedCommentUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnifiedCommentUser>() {
    /**
     * Indices 0 to 6 from selectName follow this order and pick the when branch in fromJson. Both
     * lists must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name", "image_url",
        "is_artist", "is_contents_artist", "is_active")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isArtist")

    /**
     * The capacity 40 is the exact result length: 21 characters of prefix, 18 of type name and the
     * closing parenthesis.
     */
    override fun toString(): String = StringBuilder(40).apply {
        append("GeneratedJsonAdapter(")
        append("UnifiedCommentUser").append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): UnifiedCommentUser {
        var userId: Int? = null
        var uuid: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var isArtist: Boolean? = null
        var isContentsArtist: Boolean? = null
        var isActive: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId =
                    intAdapter.fromJson(reader)

                1 -> uuid =
                    stringAdapter.fromJson(reader)

                2 -> name =
                    stringAdapter.fromJson(reader)

                3 -> imageUrl =
                    stringAdapter.fromJson(reader)

                4 -> isArtist =
                    booleanAdapter.fromJson(reader)

                5 -> isContentsArtist =
                    booleanAdapter.fromJson(reader)

                6 -> isActive =
                    booleanAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is required first because selectName leaves an unmatched name
                    // unread. skipValue then discards the value, including any nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Three trailing arguments are all Boolean?, so swapping isArtist, isContentsArtist and
        // isActive would compile but misassign them.
        return UnifiedCommentUser(userId, uuid, name, imageUrl, isArtist, isContentsArtist, isActive)
    }

    override fun toJson(writer: JsonWriter, value: UnifiedCommentUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("is_artist")
        booleanAdapter.toJson(writer, value.isArtist)
        writer.name("is_contents_artist")
        booleanAdapter.toJson(writer, value.isContentsArtist)
        writer.name("is_active")
        // "is_active" is written from isActiveUser, matching the @Json name on that property.
        booleanAdapter.toJson(writer, value.isActiveUser)
        writer.endObject()
    }
}
