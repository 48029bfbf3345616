/*
 * Reads and writes ArtistItems for one concrete element type, which is passed in as the only entry
 * of types. The init block builds every adapter up front. fromJson maps the five list and count
 * keys onto constructor arguments. It maps state, message and error onto inherited properties that
 * it sets after construction. toJson writes all eight keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import un.JsonWriter
import un.Types

@Suppress("unchecked")
class ArtistItemsJsonAdapter<ELEMENT>(
        moshi: Moshi,
        types: Array<out Type>
) : JsonAdapter<ArtistItems<ELEMENT?>>() {

    /**
     * Indexes 0 to 4 are constructor parameters and 5 to 7 are the inherited error properties; the
     * when branches in fromJson depend on this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "items",
            "total",
            "current",
            "total_count",
            "comment_count",
            "state",
            "message",
            "error"
    )

    val nullableListOfNullableEAdapter: JsonAdapter<List<ELEMENT?>?>
    val nullableIntAdapter: JsonAdapter<Int?>
    val nullableStringAdapter: JsonAdapter<String?>
    val nullableLegacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?>

    init {
        // Exactly one type argument is accepted, matching ELEMENT. Any other count throws
        // IllegalArgumentException before any adapter is built.
        require(types.size == 1) { "TypeVariable mismatch: Expecting " + 1 + " type for generic type variables [ELEMENT], but received " + types.size }
        // Wraps the element type as List<element>, so each entry of "items" is decoded with the
        // element type's adapter.
        val __param0Type = Types.newParameterizedType(
                List::class.java, types[0]
        )
        nullableListOfNullableEAdapter = moshi.adapter(__param0Type, emptySet(), "items")
        // javaObjectType selects the boxed Integer, so JSON null decodes to null. This one adapter
        // serves all four count keys.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "state")
        nullableLegacyErrorItemAdapter = moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")
    }

    override fun fromJson(reader: JsonReader): ArtistItems<ELEMENT?> {
        var items: List<ELEMENT?>? = null
        var total: Int? = null
        var current: Int? = null
        var totalCount: Int? = null
        var commentsCount: Int? = null
        var state: String? = null
        var message: String? = null
        var error: LegacyErrorItem? = null

        // Each flag records whether its key appeared. An absent state, message or error leaves
        // that property at the value the new object already holds, while an explicit JSON null
        // still overwrites it.
        var stateSet = 0
        var messageSet = 0
        var errorSet = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = nullableListOfNullableEAdapter.fromJson(reader)
                1 -> total = nullableIntAdapter.fromJson(reader)
                2 -> current = nullableIntAdapter.fromJson(reader)
                3 -> totalCount = nullableIntAdapter.fromJson(reader)
                4 -> commentsCount = nullableIntAdapter.fromJson(reader)
                5 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    stateSet = 1
                }
                6 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = 1
                }
                7 -> {
                    error = nullableLegacyErrorItemAdapter.fromJson(reader)
                    errorSet = 1
                }
                -1 -> {
                    // Keys that are not in options are skipped together with their values, which
                    // keeps the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()

        // Every constructor parameter is nullable, so a missing list or count key simply arrives
        // as null.
        return ArtistItems<ELEMENT?>(
                items = items,
                total = total,
                current = current,
                totalCount = totalCount,
                commentsCount = commentsCount
        ).apply {
            if (stateSet == 1) this.state = state
            if (messageSet == 1) this.message = message
            if (errorSet == 1) this.error = error
        }

    }

    override fun toJson(writer: JsonWriter, value_: ArtistItems<ELEMENT?>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        nullableListOfNullableEAdapter.toJson(writer, value_.items)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("current")
        nullableIntAdapter.toJson(writer, value_.current)
        writer.name("total_count")
        nullableIntAdapter.toJson(writer, value_.totalCount)
        writer.name("comment_count")
        nullableIntAdapter.toJson(writer, value_.commentsCount)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("error")
        nullableLegacyErrorItemAdapter.toJson(writer, value_.error)
        writer.endObject()

    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ArtistItems")
                    .append(')')
        }
    }

}
