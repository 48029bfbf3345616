/*
 * Reads and writes UnifiedDeleteCommentResponse as JSON with Moshi, using one adapter per field.
 * Every field is nullable and has no default, so fromJson needs no mask or reflection: a missing
 * or null key simply leaves that field null.
 */
package kr.jalveren.iduscommon.v2.api.model.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonOutput

class UnifiedDeleteCommentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnifiedDeleteCommentResponse>() {
    /**
     * Positions 0 to 2 match the when branches in fromJson; unlisted keys yield -1 and are
     * skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deleted_root_comment_id", "permanently_deleted", "comment")
    private val nullableIntAdapter =
        moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "deletedRootCommentId")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "permanentlyDeleted")

    /**
     * The nested comment object is handled by whatever adapter Moshi returns for
     * UnifiedCommentResponse.
     */
    private val commentAdapter = moshi.adapter<UnifiedCommentResponse>(UnifiedCommentResponse::class.java,
        emptySet(),
        "comment")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UnifiedDeleteCommentResponse" + ")"
    }

    override fun fromJson(reader: JsonReader): UnifiedDeleteCommentResponse {
        reader.beginObject()
        var deletedRootCommentId: Int? = null
        var permanentlyDeleted: Boolean? = null
        var comment: UnifiedCommentResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> deletedRootCommentId = nullableIntAdapter.fromJson(reader)
                1 -> permanentlyDeleted = nullableBooleanAdapter.fromJson(reader)
                2 -> comment = commentAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UnifiedDeleteCommentResponse(deletedRootCommentId = deletedRootCommentId,
            permanentlyDeleted = permanentlyDeleted,
            comment = comment)
    }

    override fun toJson(writer: JsonOutput, value: UnifiedDeleteCommentResponse?) {
        // A null top-level value is rejected, so callers that need to write null must wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are written in the order of the options list, even when a value is null.
        writer.name("deleted_root_comment_id")
        nullableIntAdapter.toJson(writer, value.deletedRootCommentId)
        writer.name("permanently_deleted")
        nullableBooleanAdapter.toJson(writer, value.permanentlyDeleted)
        writer.name("comment")
        commentAdapter.toJson(writer, value.comment)
        writer.endObject()
    }
}
