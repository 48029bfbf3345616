/*
 * Reads and writes BillKey as a JSON object with keys id, label and is_use, matched by their
 * position in the options table to three nullable typed adapters. fromJson fills local variables
 * in whatever key order the input uses and builds the object only after the closing brace is
 * consumed. toJson writes the three keys in a fixed order and throws on a null BillKey.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class BillKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillKey>() {

    val options: JsonReader.Options = JsonReader.Options.of("id", "label", "is_use")
    val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isUse")



    override fun fromJson(reader: JsonReader): BillKey {
        var id: Long? = null
        var label: String? = null
        var isUse: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"is_use":true,"extra":5} selects 2 and then -1, so isUse is true, the
            // extra pair is skipped, and id and label stay null. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {

                0 -> id = longAdapter.fromJson(reader)

                1 -> label = stringAdapter.fromJson(reader)

                2 -> isUse = booleanAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BillKey(
            id,
            label,
            isUse
        )
    }

    override fun toJson(writer: l_2, value: BillKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("is_use")
        booleanAdapter.toJson(writer, value.isUse)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BillKey" + ")"
    }
}
