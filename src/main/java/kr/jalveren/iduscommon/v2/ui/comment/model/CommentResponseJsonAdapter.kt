/*
 * Converts between JSON objects and CommentResponse values with Moshi, mapping snake_case keys to
 * nineteen constructor arguments. fromJson reads the object once and matches each key against a
 * fixed options table. For each key found it stores the value and clears one bit in a presence
 * mask. It then builds the result with the plain constructor when every key appeared, or otherwise
 * with Kotlin's synthetic defaults constructor, found by reflection and cached. The nested
 * first_reply and replies values go to Moshi's adapters for Replies and List<Replies>, and toJson
 * writes the same keys back in the same order.
 */
package kr.jalveren.iduscommon.v2.ui.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs a Moshi instance when it is built so that it can resolve its value adapters once. After
 * that, fromJson and toJson share only those adapters and the cached constructor.
 */
class CommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommentResponse>() {

    /**
     * The position of each key here is the index selectName returns. It must line up with the when
     * branches in fromJson and with the bit each branch clears: key i clears bit 1 shl i. Adding
     * or reordering a key means renumbering the branches, the masks and the completeness constant
     * together.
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
        "image_url",
        "like_id",
        "count_like",
        "count_reply",
        "first_reply",
        "replies",
    )

    /**
     * One adapter per value type serves every field of that type. The last argument is a property
     * name Moshi uses when it reports a failure, so "id" does not bind this adapter to the id
     * field.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userName")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isArtist")

    /**
     * first_reply holds one nested Replies object, while replies holds an array of them, which is
     * why the next adapter is built for a parameterized List type.
     */
    private val repliesAdapter: JsonAdapter<Replies?> = moshi.adapter(Replies::class.java,
        emptySet(), "firstReply")

    private val repliesListAdapter: JsonAdapter<List<Replies>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Replies::class.java),
        emptySet(),
        "replies")

    @Volatile
    private var cachedConstructor: Constructor<CommentResponse>? = null

    override fun toString(): String {
        // Label returned when the adapter itself is printed or logged.
        return "GeneratedJsonAdapter(CommentResponse)"
    }

    /**
     * A key may be missing, null, repeated or unknown. A repeated key overwrites the earlier
     * value. A key given with JSON null still clears its bit, so that parameter receives null
     * rather than its default.
     */
    override fun fromJson(reader: JsonReader): CommentResponse {
        // Each cleared bit marks a parameter that was present in the JSON
        var mask0 = -1

        // These start as null. For a missing key the null is not what the object gets, because its
        // bit stays set and the defaults constructor substitutes that parameter's default.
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
        var mentionUserName: Int? = null
        var content: String? = null
        var imageUrl: String? = null
        var likeId: Int? = null
        var countLike: Int? = null
        var countReply: Int? = null
        var firstReply: Replies? = null
        var replies: List<Replies>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)

                    // Clearing bit 0 records that id was present. For example, if only id and
                    // content (bit 12) arrive, mask0 becomes -1 and 1.inv() and 4096.inv() =
                    // 0xFFFFEFFE.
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
                    mentionUserName = intAdapter.fromJson(reader)

                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    content = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    imageUrl = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    likeId = intAdapter.fromJson(reader)

                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    countLike = intAdapter.fromJson(reader)

                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    countReply = intAdapter.fromJson(reader)

                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    firstReply = repliesAdapter.fromJson(reader)

                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    replies = repliesListAdapter.fromJson(reader)

                    mask0 = mask0 and 262144.inv()
                }

            }
        }
        reader.endObject()

        // The nineteen keys use bits 0 through 18, and 0xfff80000 has exactly those bits clear, so
        // equality means every key appeared. With 0xFFFFEFFE from the example above, the check
        // fails and the reflective branch runs.
        if (mask0 == 0xfff80000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return CommentResponse(
                id = id,
                userId = userId,
                userName = userName,
                userImageUrl = userImageUrl,
                isArtist = isArtist,
                artistId =  artistId,
                isDeleteAvailable = isDeleteAvailable,
                isSecret = isSecret,
                parentId = parentId,
                mentionId = mentionId,
                mentionUserId = mentionUserId,
                mentionUserName = mentionUserName,
                content = content,
                imageUrl = imageUrl,
                likeId = likeId,
                countLike = countLike,
                countReply = countReply,
                firstReply = firstReply,
                replies = replies
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.cachedConstructor ?:
            kr.jalveren.iduscommon.v2.ui.comment.model.CommentResponse::class.java.getDeclaredConstructor(java.lang.Integer::class.javaObjectType,
                java.lang.Integer::class.javaObjectType, String::class.java, String::class.java, java.lang.Boolean::class.javaObjectType,
                java.lang.Integer::class.javaObjectType, java.lang.Boolean::class.javaObjectType, java.lang.Boolean::class.javaObjectType,
                java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType,
                java.lang.Integer::class.javaObjectType, String::class.java, String::class.java, java.lang.Integer::class.javaObjectType,
                java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType, kr.jalveren.iduscommon.v2.ui.comment.model.Replies::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stores the looked-up constructor so later defaults-path calls skip
                // getDeclaredConstructor.
                this.cachedConstructor = it
            }

            // The arguments are the nineteen values in parameter order, then the mask, whose
            // still-set bits tell the synthetic constructor which parameters take their defaults,
            // then null for the DefaultConstructorMarker slot. Set bits above 18 correspond to no
            // parameter.
            return localConstructor.newInstance(
                id, userId, userName,
                userImageUrl, isArtist, artistId,
                isDeleteAvailable, isSecret, parentId,
                mentionId, mentionUserId, mentionUserName,
                content, imageUrl, likeId,
                countLike, countReply, firstReply,
                replies, mask0,null)
        }
    }

    /**
     * Writes every property under the same key spelling fromJson reads, in options-table order.
     * Whether a null property appears as a key with null or is left out depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CommentResponse?) {
        // A null root value is rejected. Callers that must write null need the nullSafe() wrapper
        // the message names.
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
        intAdapter.toJson(writer, value_.mentionUserName)

        writer.name("content")
        stringAdapter.toJson(writer, value_.content)

        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("like_id")
        intAdapter.toJson(writer, value_.likeId)

        writer.name("count_like")
        intAdapter.toJson(writer, value_.countLike)

        writer.name("count_reply")
        intAdapter.toJson(writer, value_.countReply)

        writer.name("first_reply")
        // Both reply fields are delegated to Moshi's Replies adapters, so their inner keys and
        // order come from that adapter.
        repliesAdapter.toJson(writer, value_.firstReply)

        writer.name("replies")
        repliesListAdapter.toJson(writer, value_.replies)

        writer.endObject()
    }
}
