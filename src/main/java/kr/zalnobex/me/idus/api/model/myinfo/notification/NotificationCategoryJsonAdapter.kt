/*
 * Converts NotificationCategory to and from a JSON object whose keys filter and label map to the
 * type and label fields. fromJson reads the keys in any order and keeps the last value of a
 * repeated key. It skips unknown keys and leaves a missing key's field null. toJson always writes
 * both keys and passes null fields to the string adapter.
 */
package kr.zalnobex.me.idus.api.model.myinfo.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

/**
 * Auto-generated class from JSON to Kotlin model.
 */
class NotificationCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationCategory>() {
    /**
     * The position of each name here must match the when branches in fromJson: filter is 0 and
     * label is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filter", "label")

    /**
     * One adapter serves both fields because both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): NotificationCategory {
        reader.beginObject()
        var type: String? = null
        var label: String? = null

        while (reader.hasNext()) {
            // selectName returns the index of a matched key in options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value must both be skipped so the reader is at the next key
                    // when hasNext runs again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return NotificationCategory(type, label)
    }

    override fun toJson(writer: l_2, value_: NotificationCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        stringAdapter.toJson(writer, value_.type)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(NotificationCategory)") }
}
