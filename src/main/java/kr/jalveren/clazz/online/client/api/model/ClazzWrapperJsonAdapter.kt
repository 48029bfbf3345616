/*
 * Converts JSON objects to ClazzWrapper values and back with Moshi. It reads 'type', 'lecture' and
 * 'description' into nullable locals and writes them back under the same keys. The nested lecture
 * object goes to the Moshi-provided Clazz adapter in both directions, so that adapter's rules,
 * such as the required 'id', apply inside the wrapper too. No key is required at this level; a
 * missing key leaves its property null.
 */
package kr.jalveren.clazz.online.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.clazz.online.client.api.enums.LinkerType

class ClazzWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClazzWrapper>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "lecture",
            "description",
        )

    private val linkerTypeAdapter: JsonAdapter<LinkerType?> =
        moshi.adapter(
            LinkerType::class.java,
            emptySet(),
            "type",
        )

    private val clazzAdapter: JsonAdapter<Clazz?> =
        moshi.adapter(
            Clazz::class.java,
            emptySet(),
            "lecture",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    /**
     * Keys may arrive in any order and unknown ones are skipped. A repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): ClazzWrapper {
        var linkerType: LinkerType? = null
        var lecture: Clazz? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> linkerType = linkerTypeAdapter.fromJson(reader)
                1 -> lecture = clazzAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClazzWrapper(
            type = linkerType,
            lecture = lecture,
            description = description,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ClazzWrapper?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        linkerTypeAdapter.toJson(writer, value_.type)
        writer.name("lecture")
        clazzAdapter.toJson(writer, value_.lecture)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * Capacity 34 is the length of 'GeneratedJsonAdapter(ClazzWrapper)': 21 + 12 + 1.
     */
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("ClazzWrapper").append(')')
        }
}
