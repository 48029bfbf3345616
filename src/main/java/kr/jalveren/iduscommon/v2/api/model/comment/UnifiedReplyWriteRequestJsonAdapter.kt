/*
 * Converts UnifiedReplyWriteRequest to and from JSON with Moshi, using the same approach as the
 * comment write adapter but with two fields. mask0 tracks whether mentioned_user_id_list was read.
 * If it was, the plain constructor is called; otherwise a reflected default-argument constructor,
 * cached in constructorRef, fills in the default.
 */
package kr.jalveren.iduscommon.v2.api.model.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonOutput
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnifiedReplyWriteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnifiedReplyWriteRequest>() {
    /**
     * Index 0 is content and 1 is mentioned_user_id_list; other keys give -1 and are skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "mentioned_user_id_list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    private val listOfIntegerAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "mentionedUsers")

    @Volatile
    private var constructorRef: Constructor<UnifiedReplyWriteRequest>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UnifiedReplyWriteRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): UnifiedReplyWriteRequest {
        var content: String? = null
        var mentionedUsers: List<Int>? = null
        // Bit 1 stands for mentionedUsers, the second constructor parameter, and -1 starts with it
        // set as missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // JSON null for content throws here, while a missing content key throws
                // missingProperty after the loop.
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content",
                    reader)
                1 -> {
                    mentionedUsers = listOfIntegerAdapter.fromJson(reader)
                    // Clearing bit 1 leaves 0xfffffffd (-3), the exact value the check after
                    // endObject compares against.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The mask is only cleared when the optional field was read; otherwise the default-args constructor fills it in
        return if (mask0 == 0xfffffffd.toInt()) {
            UnifiedReplyWriteRequest(
                content = content ?: throw Util.missingProperty("content", "content", reader),
                mentionedUsers = mentionedUsers,
            )
        } else {
            // The signature is content, list, int mask and the marker type. The trailing null
            // argument fills the marker slot, and bit 1 still being set makes mentionedUsers
            // default to null.
            val localConstructor: Constructor<UnifiedReplyWriteRequest> = this.constructorRef
                ?: UnifiedReplyWriteRequest::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(content ?: throw Util.missingProperty("content", "content", reader),
                mentionedUsers,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonOutput, value: UnifiedReplyWriteRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        // Both keys are always written, and the list is handed to its adapter even when it is
        // null.
        writer.name("mentioned_user_id_list")
        listOfIntegerAdapter.toJson(writer, value.mentionedUsers)
        writer.endObject()
    }
}
