/*
 * Maps EventButton to and from a JSON object with title, scheme and disabled keys. fromJson fills
 * nullable locals from two shared adapters and constructs the button once at the end. toJson
 * writes the three keys in option order.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class EventButtonJsonAdapter(moshi: Moshi) : JsonAdapter<EventButton>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "scheme", "disabled")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * javaObjectType requests the boxed Boolean, so a null value can pass through instead of the
     * primitive boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabled")

    override fun fromJson(
        reader: JsonReader
    ): EventButton {
        reader.beginObject()
        var disabled: Boolean? = null
        var title: String? = null
        var scheme: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title =  stringAdapter.fromJson(reader)
                1 -> scheme = stringAdapter.fromJson(reader)
                // disabled is option index 2 even though it is the first constructor parameter.
                2 -> disabled = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are passed positionally in the constructor order disabled, title, scheme,
        // which differs from the JSON key order.
        return EventButton(
            disabled,
            title,
            scheme
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.name("disabled")
        booleanAdapter.toJson(writer, value_.disabled)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(EventButton)"
}
