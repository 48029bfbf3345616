/*
 * Converts between JSON objects and Replies values with Moshi, over seventeen flat fields with no
 * nested objects. fromJson records which keys appeared in a presence mask while it reads. When all
 * seventeen appeared, it calls the Replies constructor directly; otherwise it calls a synthetic
 * defaults constructor, found by reflection and cached, so missing keys fall back to their null
 * defaults. toJson writes the seventeen keys back in declared order.
 */
package kr.jalveren.iduscommon.v2.ui.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi finds this class for the annotated Replies by its name and its constructor that takes a
 * Moshi. Its only state is three resolved adapters and a lazily cached constructor.
 */
class RepliesJsonAdapter(moshi: Moshi) : JsonAdapter<Replies>() {

    /**
     * like_id comes before image_url here, matching the Replies constructor, so index 13 is likeId
     * and index 14 is imageUrl. The when branches, the mask bits and the argument lists all depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "user_id",
            "user_name",
            "user_image_url",
            "is_artist",
            "artist_id",
            "is_delete_available",
            "is_secret",
            "parent_id",
            "mention_id",
            "mention_user_id",
            "mention_user_name",
            "content",
            "like_id",
            "image_url",
            "count_like",
            "status"
    )

    /**
     * Shared by every Int, String or Boolean field. The last argument only names a property in
     * Moshi's failure messages.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userName")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isArtist")

    @Volatile
    private var cachedConstructor: Constructor<Replies>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Replies)"
    }

    /**
     * An unknown key is skipped and a repeated key overwrites the earlier value. A key given with
     * JSON null still clears its bit, so null is passed explicitly and the default is not used.
     */
    override fun fromJson(reader: JsonReader): Replies {
        // Each cleared bit marks a parameter that was present in the JSON
        var mask0 = -1

        // These start as null. A missing key keeps its bit set, and the defaults constructor then
        // supplies that property's null default.
        var id: Int? = null
        var userId: Int? = null
        var userName: String? = null
        var userImageUrl: String? = null
        var isArtist: Boolean? = null
        var artistId: Int? = null
        var isDeleteAvailable: Boolean? = null
        var isSecret: Boolean? = null
        var parentId: Int? = null
        var mentionId: Int? = null
        var mentionUserId: Int? = null
        var mentionUserName: String? = null
        var content: String? = null
        var likeId: Int? = null
        var imageUrl: String? = null
        var countLike: Int? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)

                    // Each branch clears bit i for option index i. With only id, content (bit 12)
                    // and status (bit 16) present, mask0 ends as 0xFFFEEFFE.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    userId = intAdapter.fromJson(reader)

                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    userName = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    userImageUrl = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    isArtist = booleanAdapter.fromJson(reader)

                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    artistId = intAdapter.fromJson(reader)

                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    isDeleteAvailable = booleanAdapter.fromJson(reader)

                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    isSecret = booleanAdapter.fromJson(reader)

                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    parentId = intAdapter.fromJson(reader)

                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    mentionId = intAdapter.fromJson(reader)

                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    mentionUserId = intAdapter.fromJson(reader)

                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    // mention_user_name is read as a string here, matching the String type
                    // declared in Replies.
                    mentionUserName = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    content = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    likeId = intAdapter.fromJson(reader)

                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    imageUrl = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    countLike = intAdapter.fromJson(reader)

                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    status = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 65536.inv()
                }

            }
        }
        reader.endObject()

        // Seventeen keys use bits 0 through 16, and 0xfffe0000 has exactly those clear, so
        // equality means every key appeared, even keys whose value was null. With 0xFFFEEFFE the
        // reflective branch runs, and the fourteen missing properties get null defaults.
        if (mask0 == 0xfffe0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Replies(
                id, userId, userName,
                userImageUrl, isArtist, artistId,
                isDeleteAvailable, isSecret, parentId,
                mentionId, mentionUserId, mentionUserName,
                content, likeId, imageUrl, countLike, status,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.cachedConstructor ?:
            kr.jalveren.iduscommon.v2.ui.comment.model.Replies::class.java.getDeclaredConstructor(
                java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType, String::class.java, String::class.java,
                java.lang.Boolean::class.javaObjectType,java.lang.Integer::class.javaObjectType, java.lang.Boolean::class.javaObjectType, java.lang.Boolean::class.javaObjectType,
                java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stores the lookup so later defaults-path calls skip getDeclaredConstructor.
                this.cachedConstructor = it
            }

            // The arguments are the seventeen values, then the mask, whose set bits mark the
            // parameters that take defaults, then null in the DefaultConstructorMarker slot that
            // the lookup above requires.
            return localConstructor.newInstance(
                id, userId, userName,
                userImageUrl, isArtist, artistId,
                isDeleteAvailable, isSecret, parentId,
                mentionId, mentionUserId, mentionUserName,
                content, likeId, imageUrl, countLike, status,
                mask0,null,
            )
        }
    }

    /**
     * Writes every property with the same key spellings and order as the options table, so output
     * read back through fromJson maps each key to the same property. Null properties are written
     * or left out according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Replies?) {
        // A null root value is rejected here. A nullSafe() wrapper is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)

        writer.name("user_name")
        stringAdapter.toJson(writer, value_.userName)

        writer.name("user_image_url")
        stringAdapter.toJson(writer, value_.userImageUrl)

        writer.name("is_artist")
        booleanAdapter.toJson(writer, value_.isArtist)

        writer.name("artist_id")
        intAdapter.toJson(writer, value_.artistId)

        writer.name("is_delete_available")
        booleanAdapter.toJson(writer, value_.isDeleteAvailable)

        writer.name("is_secret")
        booleanAdapter.toJson(writer, value_.isSecret)

        writer.name("parent_id")
        intAdapter.toJson(writer, value_.parentId)

        writer.name("mention_id")
        intAdapter.toJson(writer, value_.mentionId)

        writer.name("mention_user_id")
        intAdapter.toJson(writer, value_.mentionUserId)

        writer.name("mention_user_name")
        stringAdapter.toJson(writer, value_.mentionUserName)

        writer.name("content")
        stringAdapter.toJson(writer, value_.content)

        writer.name("like_id")
        intAdapter.toJson(writer, value_.likeId)

        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("count_like")
        intAdapter.toJson(writer, value_.countLike)

        // status is the last key, matching its last position in both the options table and the
        // constructor.
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.endObject()
    }
}
