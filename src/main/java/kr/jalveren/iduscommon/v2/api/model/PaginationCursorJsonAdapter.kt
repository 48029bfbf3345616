/*
 * Reads and writes PaginationCursor JSON, where previous and next are optional strings and
 * page_size is required. fromJson collects the three keys into locals and skips unknown keys. A
 * repeated key overwrites the earlier value, and the object is built only after the closing brace.
 */
package kr.jalveren.iduscommon.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PaginationCursorJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationCursor>() {
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PaginationCursor").append(')')
    }

    /**
     * The index order here matches the when branches in fromJson: 0 previous, 1 next, 2 page_size.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("previous", "next", "page_size")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "previous")

    /**
     * This adapter is built for the primitive Int because pageSize is non-nullable.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "pageSize")

    public override fun fromJson(reader: JsonReader): PaginationCursor {
        var previous: String? = null
        var next: String? = null
        var pageSize: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    previous = stringAdapter.fromJson(reader)
                }
                1 -> {
                    next = stringAdapter.fromJson(reader)
                }
                2 -> {
                    // A JSON null for page_size counts as an error here, not as a missing value.
                    pageSize = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                            "page_size", reader)
                }
            }
        }
        reader.endObject()
        // If page_size never appeared, the local is still null and missingProperty is thrown; an
        // absent previous or next simply stays null.
        return PaginationCursor(previous = previous, next = next, pageSize = pageSize ?:
                throw Util.missingProperty("pageSize", "page_size", reader))
    }

    public override fun toJson(writer: JsonWriter, value: PaginationCursor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previous")
        stringAdapter.toJson(writer, value.previous)
        writer.name("next")
        stringAdapter.toJson(writer, value.next)
        writer.name("page_size")
        // pageSize is always written as a number because it can't be null.
        integerAdapter.toJson(writer, value.pageSize)
        writer.endObject()
    }
}
