/*
 * Converts OptionInfo to and from a JSON object with four optional keys. It resolves one String,
 * one Long and one Int adapter from Moshi at construction. Both string keys, option_uuid and
 * option_name, share the single String adapter, so the name is parsed exactly like the uuid.
 * Missing keys stay null and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class OptionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("option_uuid", "option_name", "option_price", "option_idx")

    private val optionUuidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "optionUuid")

    /**
     * The boxed Long and Integer types are requested so that JSON null can come back as null for
     * the nullable price and index.
     */
    private val optionPriceAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "optionPrice")

    private val optionIdxAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "optionIdx")

    override fun fromJson(reader: JsonReader): OptionInfo? {
        reader.beginObject()
        var _optionUuid: String? = null
        var _optionName: String? = null
        var _optionPrice: Long? = null
        var _optionIdx: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _optionUuid = optionUuidAdapter.fromJson(reader)
                1 -> _optionName = optionUuidAdapter.fromJson(reader)
                2 -> _optionPrice = optionPriceAdapter.fromJson(reader)
                3 -> _optionIdx = optionIdxAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, and uuid and name are both String?, so reordering them in
        // OptionInfo would still compile but swap their values.
        return OptionInfo(_optionUuid, _optionName, _optionPrice, _optionIdx)
    }

    override fun toJson(writer: JsonWriter, value: OptionInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, with null properties passed through to
        // the nested adapters.
        writer.beginObject()
        writer.name("option_uuid")
        optionUuidAdapter.toJson(writer, value.optionUuid)
        writer.name("option_name")
        optionUuidAdapter.toJson(writer, value.optionName)
        writer.name("option_price")
        optionPriceAdapter.toJson(writer, value.optionPrice)
        writer.name("option_idx")
        optionIdxAdapter.toJson(writer, value.optionIdx)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("OptionInfo").append(')')
    }
}
