/*
 * Converts PaginationCursor to and from JSON objects with keys next, previous and page_size. Each
 * key found while reading clears one bit of a mask. When all three keys are present the primary
 * constructor is used. Otherwise the cursor is built through the Kotlin default-argument
 * constructor, looked up once by reflection and cached, which fills in the defaults for the
 * missing fields.
 */
package kr.jalveren.iduscommon.improvement.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The generated equivalent from Moshi Kotlin Codegen
 */
class PaginationCursorJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationCursor>() {
    /**
     * Key order fixes the indexes selectName returns: 0 for next, 1 for previous and 2 for
     * page_size.
     */
    private val options = JsonReader.Options.of("next", "previous", "page_size")

    private val nullableLongAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "next")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "page_size")

    @Volatile
    private var constructorRef: Constructor<PaginationCursor>? = null

    override fun fromJson(reader: JsonReader): PaginationCursor {
        var next: Long? = null

        var previous: Long? = null

        var pageSize: Int = 0

        // Starts with every bit set, and each key read clears its bit (1, 2 or 4). A set bit tells
        // the default constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is accepted here and still clears the bit, so the value
                // stays null.
                0 -> next = nullableLongAdapter.fromJson(reader).also { mask0 = mask0 and 1.inv() }
                1 -> previous = nullableLongAdapter.fromJson(reader).also { mask0 = mask0 and 2.inv() }
                2 -> {
                    // Unlike next and previous, an explicit null for page_size throws instead of
                    // falling back to 0.
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page_size", "page_size", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 4 cleared is -8, so this branch runs only when all three keys
        // appeared. Example: JSON with only next leaves mask0 at -2, and the else branch supplies
        // previous and page_size defaults.
        return if (mask0 == -8) {
            PaginationCursor(
                next = next,
                previous = previous,
                page_size = pageSize
            )
        } else {
            // The signature is the two boxed Longs and the int field, then the int mask and the
            // marker. Concurrent first calls may each look it up, and whichever result is stored
            // last is reused.
            val localConstructor: Constructor<PaginationCursor> = constructorRef ?: PaginationCursor::class.java.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                next,
                previous,
                pageSize,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaginationCursor?) {
        // A null cursor is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are always written, including next and previous when they are null.
        writer.name("next")
        nullableLongAdapter.toJson(writer, value_.next)
        writer.name("previous")
        nullableLongAdapter.toJson(writer, value_.previous)
        writer.name("page_size")
        intAdapter.toJson(writer, value_.page_size)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length: 21 characters for the prefix, 16 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PaginationCursor").append(')')
    }
}
