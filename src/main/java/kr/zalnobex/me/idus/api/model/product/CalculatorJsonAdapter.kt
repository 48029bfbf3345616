/*
 * Reads and writes a Calculator as a JSON object with "top", "middle" and "bottom" keys. All three
 * keys share one list adapter, since each holds a list of DiscountInfo. Reading collects the lists
 * into locals and builds the Calculator after the object ends. Writing emits the keys in the same
 * order as the options.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

class CalculatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Calculator>() {
    val options: JsonReader.Options =
            JsonReader.Options.of("top",
                    "middle",
                    "bottom")


    /**
     * This adapter is built once with "top" as its field name, yet it also serves "middle" and
     * "bottom".
     */
    val listAdapter: JsonAdapter<List<DiscountInfo>?> =
            moshi.adapter(Types.newParameterizedType( List::class.java,
            DiscountInfo::class.java), emptySet(), "top")


    override fun fromJson(reader: JsonReader): Calculator {
        reader.beginObject()

        var top: List<DiscountInfo>? = null
        var middle: List<DiscountInfo>? = null
        var bottom: List<DiscountInfo>? = null
        while (reader.hasNext()) {
            // Index 0, 1 or 2 follows the options order. Any other key is skipped, and an absent
            // key stays null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> top = listAdapter.fromJson(reader)
                1 -> middle = listAdapter.fromJson(reader)
                2 -> bottom = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Calculator(
                top = top,
                middle = middle,
                bottom = bottom
        )
    }

    override fun toJson(writer: JsonWriter2, value_: Calculator?) {
        // A null Calculator is rejected rather than written; callers that want null output wrap
        // the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("top")
        listAdapter.toJson(writer, value_.top)
        writer.name("middle")
        listAdapter.toJson(writer, value_.middle)
        writer.name("bottom")
        listAdapter.toJson(writer, value_.bottom)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(32).append("GeneratedJsonAdapter(").append("Calculator").append(')').toString()
}
