/*
 * Converts ActivityMissionRule to and from JSON. Reading accepts the type and value keys in any
 * order, skips unknown keys and leaves absent ones null. Writing emits type before value.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivityMissionRuleJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityMissionRule>() {
    private val options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Boxed Int adapter, so a JSON null for value yields a null field.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ActivityMissionRule {
        var type: String? = null
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 and 1 follow the order of the options table: type, then value.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                }
                1 -> {
                    value = integerAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Named arguments make it harmless that value and type appear here in a different order
        // from the constructor.
        return ActivityMissionRule(
            value = value,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivityMissionRule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("value")
            integerAdapter.toJson(writer, value.value)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 41 covers the prefix's 21 characters, the 19-character class name and the
        // closing parenthesis.
        return buildString(41) { append("GeneratedJsonAdapter(").append("ActivityMissionRule").append(')') }
    }
}
