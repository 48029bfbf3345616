/*
 * Converts NewAlert to and from a JSON object with the single key has_new_notice. fromJson records
 * in a one-bit mask whether the key appeared. If it did, the primary constructor gets the value
 * read. Otherwise the reflective defaults constructor, cached in constructorRef, supplies the
 * false default.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter2
import com.squareup.moshi.internal.Util

class NewAlertJsonAdapter(moshi: Moshi) : JsonAdapter<NewAlert>() {
    @Volatile
    var constructorRef: Constructor<NewAlert>? = null

    val options: JsonReader.Options = JsonReader.Options.of("has_new_notice")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasNewNotice")

    override fun fromJson(reader: JsonReader): NewAlert {
        // This false is only a placeholder; when the key is missing, the mask leaves the default
        // to the constructor.
        var hasNewNotice: Boolean = false
        reader.beginObject()
        // Bit still set means the parameter takes its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The field is non-null, so a null from the adapter fails the read through
                    // Util.unexpectedNull instead of falling back to false.
                    hasNewNotice = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasNewNotice", "has_new_notice", reader)
                    mask = mask and 1.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // -2 is -1 with bit 1 cleared, meaning the key was read; an empty object {} leaves the
        // mask at -1 and goes through the defaults constructor.
        if (mask == -2) {
            return NewAlert(hasNewNotice = hasNewNotice)
        }
        val constructor = constructorRef ?: NewAlert::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return constructor.newInstance(hasNewNotice, mask, null)
    }

    override fun toJson(writer: JsonWriter2, value: NewAlert?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_new_notice")
        booleanAdapter.toJson(writer, value.hasNewNotice)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(NewAlert)") }
}
