/*
 * Converts CalleRelTarget to and from a JSON object, reading keys in any order and writing all
 * three back in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

/**
 * Hand-written adapter for CalleRelTarget that keeps the snake_case "is_active" key mapped to
 * isActive.
 */
class CalleRelTargetJsonAdapter(moshi: Moshi) :
    JsonAdapter<CalleRelTarget>() {
    /**
     * The indices 0 to 2 that selectName returns follow this order and pick the branch in
     * fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "label", "is_active")

    /**
     * One adapter instance serves both "id" and "label", since both are nullable strings.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "isActive")

    override fun fromJson(reader: JsonReader): CalleRelTarget? {
        reader.beginObject()
        var id: String? = null
        var label: String? = null
        var isActive: Boolean? = null
        // A missing key leaves its local null, so the constructor receives null, and a repeated
        // key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> isActive = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalleRelTarget(
            id = id,
            label = label,
            isActive = isActive
        )
    }

    override fun toJson(writer: JsonWriter2, value_: CalleRelTarget?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        // This name must match the "is_active" entry in options, so that JSON written here reads
        // back into isActive.
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 40 covers the 36 characters of "GeneratedJsonAdapter(CalleRelTarget)",
        // and the builder grows if the text is longer.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("CalleRelTarget").append(')')
        return sb.toString()
    }
}
