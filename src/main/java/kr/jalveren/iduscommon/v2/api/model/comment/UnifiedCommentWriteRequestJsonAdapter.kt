/*
 * Converts UnifiedCommentWriteRequest to and from a JSON object with Moshi. fromJson matches each
 * key against options and reads values through the shared string and list adapters. It records in
 * mask0 whether the optional mention list appeared, and that mask decides between the plain
 * constructor and the Kotlin default-argument constructor, which is looked up once and kept in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package kr.jalveren.iduscommon.v2.api.model.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonOutput
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnifiedCommentWriteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnifiedCommentWriteRequest>() {
    /**
     * Index order here drives the when branches in fromJson: 0 target_id, 1 content, 2
     * comment_type, 3 mentioned_user_id_list; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target_id", "content", "comment_type",
        "mentioned_user_id_list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "targetId")

    /**
     * Built as List with boxed Integer elements, which matches the runtime type of the Kotlin
     * List<Int> property.
     */
    private val listOfIntegerAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "mentionedUsers")

    /**
     * Cached synthetic constructor. Volatile makes a stored value visible to other threads, and
     * two threads racing here only means the lookup may run more than once.
     */
    @Volatile
    private var constructorRef: Constructor<UnifiedCommentWriteRequest>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("UnifiedCommentWriteRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): UnifiedCommentWriteRequest {
        var targetId: String? = null
        var content: String? = null
        var contentType: String? = null
        var mentionedUsers: List<Int>? = null
        // All bits set marks every defaultable parameter as missing; bit 3 stands for
        // mentionedUsers, the fourth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required string fails here with unexpectedNull,
                // while an absent key fails after the loop with missingProperty.
                0 -> targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
                    "target_id",
                    reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content",
                    reader)
                2 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
                    "comment_type",
                    reader)
                3 -> {
                    mentionedUsers = listOfIntegerAdapter.fromJson(reader)
                    // Clears bit 3, so mask0 becomes 0xfffffff7 (-9); this happens even when the
                    // value read is JSON null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The mask is only cleared when the optional field was read; otherwise the default-args constructor fills it in
        return if (mask0 == 0xfffffff7.toInt()) {
            UnifiedCommentWriteRequest(
                targetId = targetId ?: throw Util.missingProperty("targetId", "target_id", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "comment_type", reader),
                mentionedUsers = mentionedUsers,
            )
        } else {
            // Reached when the mention list was absent. The synthetic constructor takes the four
            // fields, the mask and a marker, and bit 3 still being set tells it to use the default
            // null.
            val localConstructor: Constructor<UnifiedCommentWriteRequest> = this.constructorRef
                ?: UnifiedCommentWriteRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(targetId ?: throw Util.missingProperty("targetId", "target_id", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                contentType ?: throw Util.missingProperty("contentType", "comment_type", reader),
                mentionedUsers,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonOutput, value: UnifiedCommentWriteRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value.targetId)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("comment_type")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("mentioned_user_id_list")
        // The key is written even when mentionedUsers is null, and the list adapter receives that
        // null value.
        listOfIntegerAdapter.toJson(writer, value.mentionedUsers)
        writer.endObject()
    }
}
