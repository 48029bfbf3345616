/*
 * Converts NewAlert to and from JSON, reading only the has_new_notice key and skipping any others.
 * A bit mask records which constructor parameters were supplied. It decides between a direct
 * constructor call and a reflective call that lets the Kotlin default apply.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
class NewAlertJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NewAlert>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "has_new_notice")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasNewNotice")

    @Volatile
    private var constructorRef: Constructor<NewAlert>? = null

    override fun fromJson(reader: JsonReader): NewAlert {
        var hasNewNotice = false
        // The mask starts with every bit set, and bit 0 is cleared once has_new_notice is read. So
        // -1 means the key was absent and -2 (0xfffffffe) means it was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result from the boolean adapter is reported as an error naming both
                    // the property and the JSON key, rather than falling back to false.
                    hasNewNotice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNewNotice", "has_new_notice",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            NewAlert(
                    hasNewNotice = hasNewNotice
            )
        } else {
            // For {} mask0 stays -1, so the defaults constructor taking (value, mask, marker) is
            // looked up once and cached in the volatile field. It is then called with (false, -1,
            // null), letting the declared default fill hasNewNotice.
            val localConstructor: Constructor<NewAlert> = this.constructorRef ?:
                    NewAlert::class.java.getDeclaredConstructor(Boolean::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(hasNewNotice, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: NewAlert?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_new_notice")
        booleanAdapter.toJson(writer, value.hasNewNotice)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("NewAlert").append(')')
    }
}
