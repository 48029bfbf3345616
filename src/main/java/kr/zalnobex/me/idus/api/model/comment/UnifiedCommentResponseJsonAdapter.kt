/*
 * Converts UnifiedCommentResponse to and from a JSON object with thirteen snake_case keys.
 * fromJson reads the keys in any order into nullable locals and builds the data class at the end,
 * and toJson writes all thirteen keys in a fixed order. No key is required, so a missing key and a
 * JSON null both become null. The nested writer and the mentioned users are handled by adapters
 * that moshi supplies.
 */
package kr.zalnobex.me.idus.api.model.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

    class UnifiedCommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UnifiedCommentResponse>() {
        /**
         * A key's position in this list is the number its branch tests in fromJson, so adding or
         * moving a key means changing both places; for example, "is_blank" is index 9.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "parent_comment_id",
            "emotion_count",
            "reply_count",
            "uuid",
            "content",
            "display_created_at",
            "has_emotion",
            "is_reply",
            "is_blank",
            "is_pinned",
            "writer",
            "mentioned_user_list",
        )

        /**
         * There is one adapter per value type: integerAdapter serves id, parent_comment_id,
         * emotion_count and reply_count, and the boxed Int type lets each of these fields hold
         * null.
         */
        private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
        private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
        private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasEmotion")
        private val writerAdapter: JsonAdapter<UnifiedCommentUser?> = moshi.adapter(UnifiedCommentUser::class.java, emptySet(), "writer")
        /**
         * Builds the type List<UnifiedCommentUser>, so moshi returns a list adapter that reads
         * each element with its adapter for UnifiedCommentUser.
         */
        private val mentionedUserListAdapter: JsonAdapter<List<UnifiedCommentUser>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, UnifiedCommentUser::class.java), emptySet(), "mentionedUser"
        )

        /**
         * Nothing is validated, so an empty object {} returns a response with every field null.
         */
        override fun fromJson(reader: JsonReader): UnifiedCommentResponse {
            var id: Int? = null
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
                // A repeated key keeps its last value, and selectName gives -1 for any key not in
                // options.
                when (reader.selectName(this.options)) {
                    0 -> id = integerAdapter.fromJson(reader)
                    1 -> parentCommentId = integerAdapter.fromJson(reader)
                    2 -> emotionCount = integerAdapter.fromJson(reader)
                    3 -> replyCount = integerAdapter.fromJson(reader)
                    4 -> uuid = stringAdapter.fromJson(reader)
                    5 -> content = stringAdapter.fromJson(reader)
                    6 -> displayCreatedAt = stringAdapter.fromJson(reader)
                    7 -> hasEmotion = booleanAdapter.fromJson(reader)
                    8 -> isReply = booleanAdapter.fromJson(reader)
                    9 -> isBlank = booleanAdapter.fromJson(reader)
                    10 -> isPinned = booleanAdapter.fromJson(reader)
                    11 -> writer = writerAdapter.fromJson(reader)
                    12 -> mentionedUserList = mentionedUserListAdapter.fromJson(reader)
                    -1 -> {
                        // The unknown name is skipped and then its value, which keeps the reader
                        // on the next key.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // The locals are passed straight through with no defaults, so each property is exactly
            // what was read, or null.
            return UnifiedCommentResponse(
                id = id,
                parentCommentId = parentCommentId,
                emotionCount = emotionCount,
                replyCount = replyCount,
                uuid = uuid,
                content = content,
                createdSnsFormat = displayCreatedAt,
                hasEmotion = hasEmotion,
                isReply = isReply,
                isDeletedComment = isBlank,
                isPinned = isPinned,
                writer = writer,
                mentionedUser = mentionedUserList,
            )
        }

        override fun toJson(writer: JsonWriter, value_: UnifiedCommentResponse?) {
            // Null is refused here rather than written as JSON null, and callers that need JSON
            // null wrap the adapter with nullSafe().
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // Keys are written in the same order as options, one per property, using the shared
            // adapters from reading.
            writer.beginObject()
            writer.name("id")
            this.integerAdapter.toJson(writer, value_.id)
            writer.name("parent_comment_id")
            this.integerAdapter.toJson(writer, value_.parentCommentId)
            writer.name("emotion_count")
            this.integerAdapter.toJson(writer, value_.emotionCount)
            writer.name("reply_count")
            this.integerAdapter.toJson(writer, value_.replyCount)
            writer.name("uuid")
            this.stringAdapter.toJson(writer, value_.uuid)
            writer.name("content")
            this.stringAdapter.toJson(writer, value_.content)
            writer.name("display_created_at")
            this.stringAdapter.toJson(writer, value_.createdSnsFormat)
            writer.name("has_emotion")
            this.booleanAdapter.toJson(writer, value_.hasEmotion)
            writer.name("is_reply")
            this.booleanAdapter.toJson(writer, value_.isReply)
            writer.name("is_blank")
            this.booleanAdapter.toJson(writer, value_.isDeletedComment)
            writer.name("is_pinned")
            this.booleanAdapter.toJson(writer, value_.isPinned)
            writer.name("writer")
            this.writerAdapter.toJson(writer, value_.writer)
            writer.name("mentioned_user_list")
            this.mentionedUserListAdapter.toJson(writer, value_.mentionedUser)
            writer.endObject()
        }

        override fun toString(): String = "GeneratedJsonAdapter(UnifiedCommentResponse)"
    }
