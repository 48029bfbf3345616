/*
 * Reads and writes a WritableReview as a JSON object with the keys "writable" and "order_number",
 * and hands each value to a Moshi adapter for a nullable Boolean or String. Reading matches each
 * name against a fixed options table, and the index it gets back decides which local is filled.
 * Unknown keys are skipped and missing ones stay null. Writing puts out both keys in a fixed
 * order, whether their values are null or not.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WritableReviewJsonAdapter(moshi: Moshi) : JsonAdapter<WritableReview>() {
    /**
     * The index order here must match the branches in fromJson: 0 fills writable and 1 fills
     * order_number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("writable", "order_number")

    private val writableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "writable")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderNumber")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "WritableReview" + ")"
    }

    override fun fromJson(reader: JsonReader): WritableReview {
        var writable: Boolean? = null
        var orderNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> writable = writableAdapter.fromJson(reader)
                1 -> orderNumber = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return WritableReview(orderNumber, writable)
    }

    override fun toJson(writer: JsonWriter, value: WritableReview?) {
        if (value == null) {
            // A null top-level value is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("writable")
        writableAdapter.toJson(writer, value.writable)
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.endObject()
    }
}
