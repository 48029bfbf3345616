/*
 * Converts UnifiedReplyWriteRequest to and from JSON. fromJson reads content and the optional
 * mention list and uses a bit mask to record whether the list key appeared. If the key appeared it
 * calls the primary constructor; otherwise a cached reflective default-argument constructor lets
 * the class default apply. toJson always writes both keys.
 */
package kr.zalnobex.me.idus.api.model.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import moshiutil.Util
import java.lang.reflect.Constructor

class UnifiedReplyWriteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnifiedReplyWriteRequest>() {
    /**
     * Index 0 is content and index 1 the mention list, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content",
        "mentioned_user_id_list",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content",
    )

    private val mentionedUsersAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType,
        ),
        emptySet(),
        "mentionedUsers",
    )

    /**
     * Filled on the first read without mentioned_user_id_list and reused after that; a concurrent
     * first lookup only repeats the same work.
     */
    @Volatile
    private var cachedConstructor: Constructor<UnifiedReplyWriteRequest>? = null

    override fun fromJson(reader: JsonReader): UnifiedReplyWriteRequest {
        var content: String? = null
        var mentionedUsers: List<Int>? = null
        // Bit 1 stands for the second parameter. It starts set, meaning the default is used, and
        // reading the key clears it, which gives 0xFFFFFFFD.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                }

                1 -> {
                    // A JSON null list is stored as null and still counts as present.
                    mentionedUsers = mentionedUsersAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter was present, so the primary constructor is enough
        return if (mask == 0xFFFFFFFD.toInt()) {
            UnifiedReplyWriteRequest(
                content = content ?: throw Util.missingProperty("content", "content", reader),
                mentionedUsers = mentionedUsers,
            )
        } else {
            // For example, an object holding only content leaves mask at -1, so this path runs and
            // passes content, a null list, the mask and a null marker argument.
            val localConstructor = cachedConstructor ?: UnifiedReplyWriteRequest::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { cachedConstructor = it }

            localConstructor.newInstance(
                content ?: throw Util.missingProperty("content", "content", reader),
                mentionedUsers,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UnifiedReplyWriteRequest?,
    ) {
        // Null is rejected rather than written; wrapping this adapter with nullSafe() is required
        // to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("mentioned_user_id_list")
        mentionedUsersAdapter.toJson(writer, value.mentionedUsers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnifiedReplyWriteRequest)"
}
