/*
 * Converts ArtistProfileComment to and from a JSON object with Moshi's streaming reader and
 * writer. fromJson gathers the recognised keys into locals, builds the object from the twelve
 * constructor values, and then assigns isDeletable, which is not a constructor parameter. toJson
 * writes the same thirteen keys that fromJson reads, in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArtistProfileCommentJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistProfileComment>() {
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    /**
     * javaObjectType requests the boxed java.lang.Long, whose standard adapter turns a JSON null
     * into null. The Boolean and Int adapters below work the same way.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "created")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isSeller")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "replyCount")
    private val pictureAdapter = moshi.adapter<Picture>(Picture::class.java, emptySet(), "userPicture")
    /**
     * This requests the primitive boolean instead, which does not pass null through, so a JSON
     * null under isDeletable fails the parse rather than falling back to false.
     */
    private val deletableAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isDeletable")
    /**
     * Each name's index is the branch number that selectName yields in fromJson, so reordering or
     * inserting a name means renumbering those branches. isDeletable is the only camelCase key.
     */
    private val fieldOptions = JsonReader.Options.of(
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
     * All locals start null, so an absent key leaves its field null. A repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): ArtistProfileComment {
        var uuid: String? = null
        var created: Long? = null
        var comment: String? = null
        var writerUuid: String? = null
        var isSeller: Boolean? = null
        var isCheckArtist: Boolean? = null
        var isReply: Boolean? = null
        var hasReply: Boolean? = null
        var replyCount: Int? = null
        var name: String? = null
        var artistName: String? = null
        var picture: Picture? = null
        var deletable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index, or returns -1 without consuming the name when
            // the key is unknown.
            when (reader.selectName(fieldOptions)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> created = longAdapter.fromJson(reader)
                2 -> comment = stringAdapter.fromJson(reader)
                3 -> writerUuid = stringAdapter.fromJson(reader)
                4 -> isSeller = booleanAdapter.fromJson(reader)
                5 -> isCheckArtist = booleanAdapter.fromJson(reader)
                6 -> isReply = booleanAdapter.fromJson(reader)
                7 -> hasReply = booleanAdapter.fromJson(reader)
                8 -> replyCount = intAdapter.fromJson(reader)
                9 -> name = stringAdapter.fromJson(reader)
                10 -> artistName = stringAdapter.fromJson(reader)
                11 -> picture = pictureAdapter.fromJson(reader)
                12 -> deletable = deletableAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDeletable", "isDeletable", reader)
                -1 -> {
                    // The unknown name is consumed first and then its whole value, nested or not,
                    // so the next iteration starts at a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ArtistProfileComment(
                uuid = uuid,
                created = created,
                comment = comment,
                writerUUID = writerUuid,
                isSeller = isSeller,
                isCheckArtist = isCheckArtist,
                isReply = isReply,
                hasReply = hasReply,
                replyCount = replyCount,
                name = name,
                artistName = artistName,
                userPicture = picture
        ).apply {
            // An absent key leaves deletable null, and the property keeps its initial false.
            // Otherwise the parsed value wins: {"isDeletable":true} gives true, and {} gives
            // false.
            this.isDeletable = deletable ?: this.isDeletable
        }
    }

    /**
     * Passing null throws, so nullable values must go through nullSafe(), which handles null
     * before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: ArtistProfileComment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // A null field is written through its boxed adapter as a JSON null. With serializeNulls
        // off, Moshi's writer then drops both that key and its value.
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("writer_uuid")
        stringAdapter.toJson(writer, value.writerUUID)
        writer.name("writer_is_seller")
        booleanAdapter.toJson(writer, value.isSeller)
        writer.name("is_checkartist")
        booleanAdapter.toJson(writer, value.isCheckArtist)
        writer.name("is_reply")
        booleanAdapter.toJson(writer, value.isReply)
        writer.name("is_has_reply")
        booleanAdapter.toJson(writer, value.hasReply)
        writer.name("reply_count")
        intAdapter.toJson(writer, value.replyCount)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("artistname")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("userpicture")
        pictureAdapter.toJson(writer, value.userPicture)
        writer.name("isDeletable")
        deletableAdapter.toJson(writer, value.isDeletable)

        writer.endObject()
    }

    /**
     * The capacity of 42 equals the label's length, so the fixed string fits without the builder
     * growing.
     */
    override fun toString(): String {
        return StringBuilder(42).run {
            append("GeneratedJsonAdapter(ArtistProfileComment)").toString()
        }
    }
}
