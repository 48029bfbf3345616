/*
 * Converts ProductTarget to and from a JSON object with the keys ptarget_gender and ptarget_age. A
 * single String adapter from Moshi serves both fields. fromJson dispatches on the options index,
 * and toJson writes both keys in that order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ProductTarget

class ProductTargetJsonAdapter(moshi: Moshi) : JsonAdapter<ProductTarget>() {
    val options: JsonReader.Options = JsonReader.Options.of(
            "ptarget_gender", "ptarget_age"
    )
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "targetGender"
    )

    /**
     * With no matching keys, both fields stay null. A key that repeats keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ProductTarget {
        var targetGender: String? = null
        var targetAge: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->         targetGender = stringAdapter.fromJson(reader)
                1 ->         targetAge = stringAdapter.fromJson(reader)
                -1 ->       {
                    // -1 marks a key not in options. selectName leaves it unread, so the name is
                    // skipped before the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductTarget(targetGender, targetAge)
    }

    override fun toJson(writer: JsonWriter, value: ProductTarget?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("ptarget_gender")
        stringAdapter.toJson(writer, value!!.targetGender)
        writer.name("ptarget_age")
        stringAdapter.toJson(writer, value.targetAge)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 equals the label length: 21 for the prefix, 13 for the class name and 1 for ")".
        val sb: StringBuilder = StringBuilder(35).apply {
            append("GeneratedJsonAdapter(ProductTarget)")
        }
        return sb.toString()
    }
}
