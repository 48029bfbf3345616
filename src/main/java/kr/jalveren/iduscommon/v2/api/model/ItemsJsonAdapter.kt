/*
 * Moshi adapter for Items<ELEMENT>, found by its name and built with the one resolved type
 * argument. fromJson reads "items" as a list of that type, along with "pagination_cursor", "total"
 * and the four AbstractError keys, and skips the rest. Unlike ItemJsonAdapter, it requires no key
 * and accepts nulls. It builds Items through either the primary or the default-argument
 * constructor, depending on whether "total" was seen, and then assigns only the error fields
 * present. toJson writes all seven keys.
 */
package kr.jalveren.iduscommon.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ItemsJsonAdapter<ELEMENT>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<Items<ELEMENT>>() {

    /**
     * Runs before the initialisers below, so types[0] is read only when exactly one type was
     * given.
     */
    init {
        if (types.size != 1) {
            throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [ELEMENT], but received ${types.size}")
        }
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "items",
            "pagination_cursor",
            "total",
            "code",
            "type",
            "message",
            "status"
        )

    /**
     * The element type is wrapped as List<ELEMENT> so the whole array decodes in one call.
     */
    private val itemsAdapter: JsonAdapter<List<ELEMENT>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, types[0]),
            emptySet(),
            "items"
        )

    private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
        moshi.adapter(PaginationCursor::class.java, emptySet(), "pagination_cursor")

    /**
     * This one Int adapter reads "total", "code" and "status"; stringAdapter likewise serves
     * "type" and "message".
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorType")

    /**
     * Filled on first use of the default-argument path; two threads may both look it up, but they
     * find the same constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<Items<ELEMENT>>? = null

    override fun fromJson(reader: JsonReader): Items<ELEMENT> {
        var items: List<ELEMENT>? = null
        var cursor: PaginationCursor? = null
        var total: Int? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null

        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false
        // All bits start set, meaning every defaultable parameter takes its default; only bit 2
        // (value 4), for the third parameter total, is ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                }
                1 -> {
                    cursor = paginationCursorAdapter.fromJson(reader)
                }
                2 -> {
                    total = integerAdapter.fromJson(reader)
                    // For example, -1 and 4.inv() gives -5, that is 0xFFFFFFFB, recording that
                    // total came from the input even if its value was null.
                    mask = mask and 4.inv() // set: 4
                }
                3 -> {
                    code = integerAdapter.fromJson(reader)
                    codeSet = true
                }
                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: Items<ELEMENT>
        // Equals 0xFFFFFFFB only when "total" was present, so the plain constructor gets every
        // argument; otherwise mask stays -1 and the default for total applies.
        if (mask == 0xFFFFFFFB.toInt()) {
            result = Items(
                items = items,
                pagination_cursor = cursor,
                total = total
            )
        } else {
            // Looks up Kotlin's synthetic constructor, which takes the three parameters, the int
            // mask and a marker; this list must match Items' declared parameters or
            // getDeclaredConstructor throws.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor
                ?: (Items::class.java.getDeclaredConstructor(
                    List::class.java,
                    PaginationCursor::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<Items<ELEMENT>>).also { cachedConstructor = it }

            // The trailing null fills the marker slot; with mask -1 the constructor ignores the
            // passed total and uses its default of null.
            result = localConstructor.newInstance(
                items,
                cursor,
                total,
                mask,
                null
            )
        }

        // Assigned after construction because these are AbstractError properties rather than
        // constructor parameters; an absent key leaves the inherited value.
        if (codeSet) result.code = code
        if (errorTypeSet) result.errorType = errorType
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    override fun toJson(writer: JsonWriter, value: Items<ELEMENT>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("pagination_cursor")
        paginationCursorAdapter.toJson(writer, value.pagination_cursor)
        writer.name("total")
        integerAdapter.toJson(writer, value.total)
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 27 is the exact length of "GeneratedJsonAdapter(Items)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Items").append(')')
    }
}
