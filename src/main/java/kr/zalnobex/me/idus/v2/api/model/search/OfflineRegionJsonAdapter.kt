/*
 * Reads and writes OfflineRegion as a flat JSON object of three optional keys. Every field is
 * nullable, so a key that is missing or null leaves its field null and nothing is reported as
 * missing. Unknown keys are skipped with their values.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kh.m_2

class OfflineRegionJsonAdapter(moshi: Moshi): JsonAdapter<OfflineRegion>() {
    /**
     * Index 0 here is depth1_code, not depth1_name, so the branch numbers in fromJson differ from
     * the constructor's order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("depth1_code", "depth1_name",
        "depth2_name")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(),
        "code")

    /**
     * Shared by both name keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
        "depthName1")

    override fun fromJson(reader: JsonReader): OfflineRegion {
        reader.beginObject()
        var depthName1: String? = null
        var code: Int? = null
        var depthName2: String? = null

        // A repeated key overwrites the earlier value: for example, with two depth2_name keys the
        // second one is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = integerAdapter.fromJson(reader)
                1 -> depthName1 = stringAdapter.fromJson(reader)
                2 -> depthName2 = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OfflineRegion(
            depthName1 = depthName1,
            code = code,
            depthName2 = depthName2
        )
    }

    override fun toJson(writer: m_2, value_: OfflineRegion?) {
        // Null input throws instead of being written as null; wrap the adapter with nullSafe() for
        // that.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in options order, with code first.
        writer.name("depth1_code")
        integerAdapter.toJson(writer, value_.code)
        writer.name("depth1_name")
        stringAdapter.toJson(writer, value_.depthName1)
        writer.name("depth2_name")
        stringAdapter.toJson(writer, value_.depthName2)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OfflineRegion)"
}
