/*
 * Converts UnifiedCommentWriteRequest to and from a JSON object with snake_case keys, using one
 * string adapter and one list adapter taken from Moshi. fromJson reads the keys in any order into
 * locals and uses a bit mask to record whether the mention list appeared. It then builds the
 * object through either the primary constructor or a Kotlin default-argument constructor found by
 * reflection and cached. toJson writes all four keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import moshiutil.Util
import java.lang.reflect.Constructor

class UnifiedCommentWriteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnifiedCommentWriteRequest>() {
    /**
     * Key order here fixes the indices selectName returns in fromJson: 0 is target_id, 1 content,
     * 2 comment_type and 3 mentioned_user_id_list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "target_id",
        "content",
        "comment_type",
        "mentioned_user_id_list",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "targetId",
    )

    private val mentionedUsersAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType,
        ),
        emptySet(),
        "mentionedUsers",
    )

    @Volatile
    private var cachedConstructor: Constructor<UnifiedCommentWriteRequest>? = null

    override fun fromJson(reader: JsonReader): UnifiedCommentWriteRequest {
        var targetId: String? = null
        var content: String? = null
        var contentType: String? = null
        var mentionedUsers: List<Int>? = null
        // With all bits set, every defaultable parameter uses its default; clearing bit 3 marks
        // the fourth parameter, the mention list, as supplied.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "targetId",
                        "target_id",
                        reader,
                    )
                }

                1 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                }

                2 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentType",
                        "comment_type",
                        reader,
                    )
                }

                // An explicit JSON null is accepted here, unlike the three string keys, and still
                // clears bit 3, because the key's presence decides and not its value.
                3 -> {
                    mentionedUsers = mentionedUsersAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter was present, so the primary constructor is enough
        return if (mask == 0xFFFFFFF7.toInt()) {
            UnifiedCommentWriteRequest(
                targetId = targetId ?: throw Util.missingProperty("targetId", "target_id", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "comment_type", reader),
                mentionedUsers = mentionedUsers,
            )
        } else {
            // Reached when the list key was absent. For example, an object with only target_id,
            // content and comment_type leaves mask at -1, so bit 3 tells the synthetic constructor
            // to apply the class's own default for mentionedUsers; the trailing null fills the
            // marker parameter.
            val localConstructor = cachedConstructor ?: UnifiedCommentWriteRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { cachedConstructor = it }

            // The required strings are checked only after the whole object has been read, so a
            // missing key throws missingProperty with both the Kotlin and JSON names.
            localConstructor.newInstance(
                targetId ?: throw Util.missingProperty("targetId", "target_id", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                contentType ?: throw Util.missingProperty("contentType", "comment_type", reader),
                mentionedUsers,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UnifiedCommentWriteRequest?,
    ) {
        // Null input is rejected; a caller that needs null handling must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value.targetId)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("comment_type")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("mentioned_user_id_list")
        mentionedUsersAdapter.toJson(writer, value.mentionedUsers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnifiedCommentWriteRequest)"
}
