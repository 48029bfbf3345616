/*
 * Converts OptionHandlerOption to and from JSON and requires both option_ids and quantity to be
 * present and non-null. A null value fails inside the loop with unexpectedNull. A key that never
 * appears fails after the loop with missingProperty. Unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import jsonutil.Util

class OptionHandlerOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionHandlerOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("option_ids", "quantity")

    private val optionIdListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "optionIdList"
        )

    /**
     * Int::class.java is the primitive int type, which matches the non-null quantity property.
     */
    private val quantityAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): OptionHandlerOption? {
        reader.beginObject()
        // These locals are nullable only to track whether each key has been seen yet.
        var _optionIdList: List<String>? = null
        var _quantity: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _optionIdList = optionIdListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "optionIdList",
                    "option_ids", reader
                )
                1 -> _quantity = quantityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                    "quantity", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so a missing key is reported only once the whole object
        // has been consumed.
        return OptionHandlerOption(
            _optionIdList ?: throw Util.missingProperty("optionIdList", "option_ids", reader),
            _quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OptionHandlerOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option_ids")
        optionIdListAdapter.toJson(writer, value.optionIdList)
        writer.name("quantity")
        quantityAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the result: 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OptionHandlerOption").append(')')
    }
}
