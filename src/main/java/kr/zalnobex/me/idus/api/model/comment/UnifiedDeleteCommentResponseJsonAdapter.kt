/*
 * Converts UnifiedDeleteCommentResponse to and from JSON, with one delegate adapter per field.
 * Every field is nullable, so fromJson needs no presence mask and no reflective constructor and
 * calls the primary constructor directly.
 */
package kr.zalnobex.me.idus.api.model.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class UnifiedDeleteCommentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnifiedDeleteCommentResponse>() {
    /**
     * The positions give the indices 0 to 2 that selectName returns for the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deleted_root_comment_id",
        "permanently_deleted",
        "comment",
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "deletedRootCommentId",
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "permanentlyDeleted",
    )

    /**
     * Nested comment objects go to whatever adapter Moshi resolves for UnifiedCommentResponse.
     */
    private val commentAdapter: JsonAdapter<UnifiedCommentResponse?> = moshi.adapter(
        UnifiedCommentResponse::class.java,
        emptySet(),
        "comment",
    )

    /**
     * A missing key and an explicit null both leave the field null; a repeated key overwrites the
     * earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): UnifiedDeleteCommentResponse {
        var deletedRootCommentId: Int? = null
        var permanentlyDeleted: Boolean? = null
        var comment: UnifiedCommentResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deletedRootCommentId = intAdapter.fromJson(reader)
                }

                1 -> {
                    permanentlyDeleted = booleanAdapter.fromJson(reader)
                }

                2 -> {
                    comment = commentAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional arguments follow the constructor order: deletedRootCommentId,
        // permanentlyDeleted, comment.
        return UnifiedDeleteCommentResponse(deletedRootCommentId, permanentlyDeleted, comment)
    }

    override fun toJson(
        writer: JsonWriter,
        value: UnifiedDeleteCommentResponse?,
    ) {
        // Null input is rejected; for a non-null value every key is written in a fixed order, even
        // when the field holds null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deleted_root_comment_id")
        intAdapter.toJson(writer, value.deletedRootCommentId)
        writer.name("permanently_deleted")
        booleanAdapter.toJson(writer, value.permanentlyDeleted)
        writer.name("comment")
        commentAdapter.toJson(writer, value.comment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnifiedDeleteCommentResponse)"
}
