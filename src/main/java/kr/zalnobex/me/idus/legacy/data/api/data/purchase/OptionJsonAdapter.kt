/*
 * Converts an Option to and from a JSON object with the keys "count" and "info_uuids", reading
 * keys in any order and skipping unknown ones. Parsing fills local variables in one pass and
 * builds the Option only after the object is closed, so a missing count is reported once the whole
 * object has been read.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import moshiinternal.Util

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {

    /**
     * Key order fixes the indexes selectName returns: 0 for count, 1 for info_uuids, and -1 for
     * any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "info_uuids")

    private val countAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "count")

    private val infoUUIDsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "infoUUIDs"
        )

    override fun fromJson(reader: JsonReader): Option {
        var count: Int? = null
        var infoUUIDs: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = countAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> infoUUIDs = infoUUIDsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // count has no default, so an object without it fails here; info_uuids may be absent and
        // then stays null.
        if (count == null) throw Util.missingProperty("count", "count", reader)

        return Option(infoUUIDs, count)

    }

    override fun toJson(writer: JsonWriter, value: Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.name("info_uuids")
        infoUUIDsAdapter.toJson(writer, value.infoUUIDs)
        writer.endObject()
    }

    /**
     * The capacity 28 is the exact length of "GeneratedJsonAdapter(Option)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Option")
        append(')')
    }

}
