/*
 * Converts PaginationCursor to and from JSON, handling the keys in the order previous, next,
 * page_size. It uses a nullable String adapter for the cursors and a nullable Int adapter for the
 * size. No key is required: anything missing stays null, and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaginationCursorJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationCursor>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "previous",
        "next",
        "page_size"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "previous")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "pageSize")

    override fun fromJson(reader: JsonReader): PaginationCursor {
        var previous: String? = null
        var next: String? = null
        var pageSize: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are indexes into options, whose order differs from the constructor's.
            // The constructor call below uses named arguments, so each value still reaches its own
            // parameter.
            when (reader.selectName(options)) {
                0 -> previous = stringAdapter.fromJson(reader)
                1 -> next = stringAdapter.fromJson(reader)
                2 -> pageSize = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown propertyName, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaginationCursor(
            pageSize = pageSize,
            previous = previous,
            next = next
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaginationCursor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, null or not, in the same order as the key table.
        writer.beginObject()
        writer.name("previous")
        stringAdapter.toJson(writer, value_.previous)
        writer.name("next")
        stringAdapter.toJson(writer, value_.next)
        writer.name("page_size")
        intAdapter.toJson(writer, value_.pageSize)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(".plus("PaginationCursor").plus(")")
}
