/*
 * Converts ArtistProfileComment to and from JSON. fromJson reads the twelve server keys into
 * nullable locals and builds the comment through its constructor. It then applies isDeletable,
 * which is not a constructor parameter, to the new object. toJson writes those twelve keys plus
 * isDeletable in the same order as options, so a serialised comment keeps its flag when it is read
 * back.
 */
package kr.zalnobex.me.idus.api.model.artist

import kr.zalnobex.me.idus.v2.api.model.artist.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import com.squareup.moshi.internal.Util

class ArtistProfileCommentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ArtistProfileComment>() {

    /**
     * selectName returns a position in this list, and the when branches in fromJson are numbered
     * by it. Index 12 is the only key that is not a constructor parameter.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "uuid",
            "created",
            "comment",
            "writer_uuid",
            "writer_is_seller",
            "is_checkartist",
            "is_reply",
            "is_has_reply",
            "reply_count",
            "name",
            "artistname",
            "userpicture",
            "isDeletable"
    )

    /**
     * One adapter is shared by every key of the same value type. This one serves uuid, comment,
     * writer_uuid, name and artistname.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "created")
    /**
     * javaObjectType gives the boxed type, so JSON null decodes to null instead of failing.
     */
    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSeller")
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "replyCount")
    val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java, emptySet(), "userPicture")
    /**
     * Built for the primitive boolean, so it reads isDeletable as a plain true or false. A JSON
     * null for that key ends decoding with an exception instead of producing a comment.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDeletable")

    override fun fromJson(reader: JsonReader): ArtistProfileComment {
        var uuid: String? = null
        var created: Long? = null
        var comment: String? = null
        var writerUUID: String? = null
        var isSeller: Boolean? = null
        var isCheckArtist: Boolean? = null
        var isReply: Boolean? = null
        var hasReply: Boolean? = null
        var replyCount: Int? = null
        var name: String? = null
        var artistName: String? = null
        var userPicture: Picture? = null
        // Unlike the property, this local is nullable, so an absent key can be told apart from
        // false.
        var isDeletable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> created = nullableLongAdapter.fromJson(reader)
                2 -> comment = nullableStringAdapter.fromJson(reader)
                3 -> writerUUID = nullableStringAdapter.fromJson(reader)
                4 -> isSeller = nullableBooleanAdapter.fromJson(reader)
                5 -> isCheckArtist = nullableBooleanAdapter.fromJson(reader)
                6 -> isReply = nullableBooleanAdapter.fromJson(reader)
                7 -> hasReply = nullableBooleanAdapter.fromJson(reader)
                8 -> replyCount = nullableIntAdapter.fromJson(reader)
                9 -> name = nullableStringAdapter.fromJson(reader)
                10 -> artistName = nullableStringAdapter.fromJson(reader)
                11 -> userPicture = nullablePictureAdapter.fromJson(reader)
                12 -> {
                    isDeletable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isDeletable", "isDeletable", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()

        // Any of the twelve keys missing from the JSON arrives here as null.
        return ArtistProfileComment(
                _uuid = uuid,
                _created = created,
                _comment = comment,
                _writerUUID = writerUUID,
                _isSeller = isSeller,
                _isCheckArtist = isCheckArtist,
                _isReply = isReply,
                _hasReply = hasReply,
                _replyCount = replyCount,
                _name = name,
                _artistName = artistName,
                _userPicture = userPicture
        ).also {
            // Keeps the property's initial false when the key was absent. For example,
            // {"isDeletable":true} sets it to true, while {} leaves it false.
            it.isDeletable = isDeletable ?: it.isDeletable
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArtistProfileComment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_._uuid)
        writer.name("created")
        nullableLongAdapter.toJson(writer, value_._created)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_._comment)
        writer.name("writer_uuid")
        nullableStringAdapter.toJson(writer, value_._writerUUID)
        writer.name("writer_is_seller")
        nullableBooleanAdapter.toJson(writer, value_._isSeller)
        writer.name("is_checkartist")
        nullableBooleanAdapter.toJson(writer, value_._isCheckArtist)
        writer.name("is_reply")
        nullableBooleanAdapter.toJson(writer, value_._isReply)
        writer.name("is_has_reply")
        nullableBooleanAdapter.toJson(writer, value_._hasReply)
        writer.name("reply_count")
        nullableIntAdapter.toJson(writer, value_._replyCount)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_._name)
        writer.name("artistname")
        nullableStringAdapter.toJson(writer, value_._artistName)
        writer.name("userpicture")
        nullablePictureAdapter.toJson(writer, value_._userPicture)
        // isDeletable is written last, matching its place in options, so it survives a round trip
        // through this adapter.
        writer.name("isDeletable")
        booleanAdapter.toJson(writer, value_.isDeletable)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
                    .append("ArtistProfileComment")
                    .append(')')
        }
    }
}
