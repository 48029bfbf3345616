/*
 * Converts ProductTarget to and from a JSON object with the keys ptarget_gender and ptarget_age,
 * both strings. fromJson collects the values into local nullable variables, skips any other key,
 * and builds the object after the JSON object ends. toJson writes both keys in the same order.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductTargetJsonAdapter(moshi: Moshi) : JsonAdapter<ProductTarget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ptarget_gender",
        "ptarget_age")

    /**
     * The same String adapter reads and writes both fields; "targetGender" is only the property
     * name passed to Moshi for the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "targetGender")

    override fun fromJson(reader: JsonReader): ProductTarget {
        var targetGender: String? = null
        var targetAge: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The returned index follows the order of options: 0 for ptarget_gender and 1 for
            // ptarget_age.
            when (reader.selectName(options)) {
                0 -> targetGender = stringAdapter.fromJson(reader)
                1 -> targetAge = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys stay null, and a repeated key keeps its last value.
        return ProductTarget(
            targetGender = targetGender,
            targetAge = targetAge
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductTarget?) {
        // Null input throws here; use nullSafe to write a null ProductTarget.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ptarget_gender")
        stringAdapter.toJson(writer, value.targetGender)
        writer.name("ptarget_age")
        stringAdapter.toJson(writer, value.targetAge)
        writer.endObject()
    }

    /**
     * The capacity 35 equals 21 characters of "GeneratedJsonAdapter(", 13 of "ProductTarget" and 1
     * for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").
        append("ProductTarget").
        append(')') }
}
