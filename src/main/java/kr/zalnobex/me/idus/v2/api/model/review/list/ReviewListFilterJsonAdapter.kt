/*
 * Converts ReviewListFilter to and from a JSON object, matching each key against a fixed name
 * table and handing its value to the Moshi adapter for that field's type. Reading collects the
 * four fields into locals and builds the object only after the closing brace, so key order in the
 * input does not matter. Writing emits all four keys in one fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.review.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReviewListFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewListFilter>() {

    /**
     * The position of each name here is the number selectName returns, so the when-branches in
     * fromJson depend on this order; reordering names means renumbering those branches.
     */
    private val options: JsonReader.`Options` = JsonReader.`Options`.of("value",
 "text",
 "item_count",
 "selected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
 emptySet(), "value")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
 emptySet(), "count")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
 emptySet(), "selected")

    override fun fromJson(reader: JsonReader): ReviewListFilter {
        var value: String? = null
        var label: String? = null
        var count: Int? = null
        var selected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, and a key never seen leaves its field
            // null.
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> count = intAdapter.fromJson(reader)
                3 -> selected = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReviewListFilter(
                value = value,
                label = label,
                count = count,
                selected = selected
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewListFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("text")
        stringAdapter.toJson(writer, value.label)
        writer.name("item_count")
        intAdapter.toJson(writer, value.count)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact result length: 21 characters for the prefix, 16 for the class
        // name and 1 for the parenthesis.
        return buildString(38) {
                        append("GeneratedJsonAdapter(").append("ReviewListFilter").append(')')
                    }
    }
}
