/*
 * Reads and writes UnitApi as a JSON object with the optional keys url and path, both handled by
 * one nullable string adapter.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class UnitApiJsonAdapter(moshi: Moshi) : JsonAdapter<UnitApi>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url", "path")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * 29 is the exact length of GeneratedJsonAdapter(UnitApi).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("UnitApi").append(')')
    }

    /**
     * Unknown keys are skipped, absent ones stay null, and a repeated key keeps its last value;
     * {"path":"a","path":"b"} yields url null and path b.
     */
    override fun fromJson(reader: JsonReader): UnitApi? {
        reader.beginObject()
        var url: String? = null
        var path: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> path = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnitApi(
                url = url,
                path = path
        )
    }

    /**
     * Writes url then path for every value; a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UnitApi?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.endObject()
    }
}
