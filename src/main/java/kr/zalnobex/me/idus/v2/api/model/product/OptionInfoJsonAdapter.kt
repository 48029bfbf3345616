/*
 * Serializes OptionInfo as a JSON object with four keys: option_uuid and option_name as strings,
 * option_price as a Long and option_idx as an Int. fromJson starts every field at null, fills
 * those whose keys appear and skips unknown keys. It builds the object only after the closing
 * brace has been consumed. toJson emits the four keys in the same order as the options table.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OptionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("option_uuid", "option_name", "option_price", "option_idx")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "optionUuid")

    /**
     * javaObjectType requests the boxed java.lang.Long adapter, which accepts JSON null; the
     * primitive long adapter would fail on null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
        "optionPrice")

    /**
     * Boxed for the same reason as the price adapter; a number outside the Int range or with a
     * fractional part fails in the reader rather than being truncated.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "optionIdx")

    override fun fromJson(reader: JsonReader): OptionInfo {
        var optionUuid: String? = null
        var optionName: String? = null
        var optionPrice: Long? = null
        var optionIdx: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> optionUuid = stringAdapter.fromJson(reader)
                1 -> optionName = stringAdapter.fromJson(reader)
                2 -> optionPrice = longAdapter.fromJson(reader)
                3 -> optionIdx = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OptionInfo(
            optionUuid = optionUuid,
            optionName = optionName,
            optionPrice = optionPrice,
            optionIdx = optionIdx
        )
    }

    override fun toJson(writer: JsonWriter, value: OptionInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option_uuid")
        stringAdapter.toJson(writer, value.optionUuid)
        writer.name("option_name")
        stringAdapter.toJson(writer, value.optionName)
        writer.name("option_price")
        longAdapter.toJson(writer, value.optionPrice)
        writer.name("option_idx")
        integerAdapter.toJson(writer, value.optionIdx)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("OptionInfo").append(')')
    }
}
