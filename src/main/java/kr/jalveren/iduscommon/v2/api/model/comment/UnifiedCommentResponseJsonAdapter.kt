/*
 * Converts UnifiedCommentResponse to and from JSON. Each key is decoded into a local variable, and
 * the object is built once the closing brace has been read. Scalar fields go through shared Int,
 * String and Boolean adapters, while the "writer" object and the mentioned-user list are handed to
 * adapters for UnifiedCommentUser. No defaults are involved, so an absent key yields null and a
 * single constructor call suffices. toJson emits all thirteen keys in a fixed order, whatever
 * order the input had.
 */
package kr.jalveren.iduscommon.v2.api.model.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UnifiedCommentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnifiedCommentResponse>() {
    /**
     * The key order gives the selectName indices 0 to 12 that fromJson switches on. Adding a key
     * means appending it here and adding a branch with the matching index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "parent_comment_id",
        "emotion_count", "reply_count", "uuid", "content", "display_created_at", "has_emotion",
        "is_reply", "is_blank", "is_pinned", "writer", "mentioned_user_list")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasEmotion")

    private val userAdapter: JsonAdapter<UnifiedCommentUser> =
        moshi.adapter(UnifiedCommentUser::class.java, emptySet(), "writer")

    /**
     * Built from a parameterized List type so Moshi returns an adapter that decodes a JSON array
     * element by element as UnifiedCommentUser.
     */
    private val mentionedUserListAdapter: JsonAdapter<List<UnifiedCommentUser>> =
        moshi.adapter<List<UnifiedCommentUser>>(
            Types.newParameterizedType(
                List::class.java, UnifiedCommentUser::class.java), emptySet(), "mentionedUser")

    /**
     * The capacity 44 is the exact result length: 21 characters of prefix, 22 of type name and the
     * closing parenthesis.
     */
    override fun toString(): String = StringBuilder(44).apply {
        append("GeneratedJsonAdapter(")
        append("UnifiedCommentResponse").append(')')
    }.toString()

    /**
     * A key given twice keeps its last value. Unknown keys are dropped with their whole value, so
     * extra fields in the response do not fail decoding.
     */
    override fun fromJson(reader: JsonReader): UnifiedCommentResponse {
        var commentId: Int? = null
        var parentCommentId: Int? = null
        var emotionCount: Int? = null
        var replyCount: Int? = null
        var uuid: String? = null
        var content: String? = null
        var displayCreatedAt: String? = null
        var hasEmotion: Boolean? = null
        var isReply: Boolean? = null
        var isBlank: Boolean? = null
        var isPinned: Boolean? = null
        var writer: UnifiedCommentUser? = null
        var mentionedUserList: List<UnifiedCommentUser>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> commentId =
                    intAdapter.fromJson(reader)

                1 -> parentCommentId =
                    intAdapter.fromJson(reader)

                2 -> emotionCount =
                    intAdapter.fromJson(reader)

                3 -> replyCount =
                    intAdapter.fromJson(reader)

                4 -> uuid =
                    stringAdapter.fromJson(reader)

                5 -> content =
                    stringAdapter.fromJson(reader)

                6 -> displayCreatedAt =
                    stringAdapter.fromJson(reader)

                7 -> hasEmotion = booleanAdapter.fromJson(reader)

                8 -> isReply = booleanAdapter.fromJson(reader)

                9 -> isBlank = booleanAdapter.fromJson(reader)

                10 -> isPinned = booleanAdapter.fromJson(reader)

                11 -> writer = userAdapter.fromJson(reader)

                12 -> mentionedUserList = mentionedUserListAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, hence skipName before
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the constructor's declared order. Neighbours
        // share types (four Int? and four Boolean?), so a swap would still compile but fill the
        // wrong property.
        return UnifiedCommentResponse(commentId, parentCommentId, emotionCount, replyCount, uuid, 
            content, displayCreatedAt, hasEmotion, isReply, isBlank, isPinned, writer, mentionedUserList)
    }

    /**
     * A null value throws here; a nullSafe() wrapper handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: UnifiedCommentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("parent_comment_id")
        intAdapter.toJson(writer, value.parentCommentId)
        writer.name("emotion_count")
        intAdapter.toJson(writer, value.emotionCount)
        writer.name("reply_count")
        intAdapter.toJson(writer, value.replyCount)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("display_created_at")
        // display_created_at is written from createdSnsFormat and is_blank from isDeletedComment,
        // mirroring the @Json names on the data class.
        stringAdapter.toJson(writer, value.createdSnsFormat)
        writer.name("has_emotion")
        booleanAdapter.toJson(writer, value.hasEmotion)
        writer.name("is_reply")
        booleanAdapter.toJson(writer, value.isReply)
        writer.name("is_blank")
        booleanAdapter.toJson(writer, value.isDeletedComment)
        writer.name("is_pinned")
        booleanAdapter.toJson(writer, value.isPinned)
        writer.name("writer")
        userAdapter.toJson(writer, value.writer)
        writer.name("mentioned_user_list")
        mentionedUserListAdapter.toJson(writer, value.mentionedUser)
        writer.endObject()
    }
}
