/*
 * Converts Option to and from JSON objects with the keys count and info_uuids, handing each value
 * to an adapter obtained from Moshi at construction. Reading walks the object once, matching keys
 * by index and skipping unknown ones, then checks that count was present before building the
 * Option. Writing emits both keys in a fixed order.
 */
package kr.zalnobex.me.idus.improvement.api.data.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonapi.JsonWriter
import com.squareup.moshi.Types
import jsoninternal.Util

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "info_uuids")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    private val infoUUIDsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "infoUUIDs")

    override fun fromJson(reader: JsonReader): Option {
        var count: Int? = null
        var infoUUIDs: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> infoUUIDs = infoUUIDsAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing count is reported only here, after the whole object has been read; a missing
        // info_uuids stays null.
        return Option(count ?: throw Util.missingProperty("count", "count", reader), infoUUIDs)
    }

    override fun toJson(writer: JsonWriter, value_: Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)

        writer.name("info_uuids")
        infoUUIDsAdapter.toJson(writer, value_.infoUUIDs)
        writer.endObject()
    }

    /**
     * Capacity 28 is the exact result length: 21 prefix characters, 6 for Option, 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Option")
        append(')')
    }
}
