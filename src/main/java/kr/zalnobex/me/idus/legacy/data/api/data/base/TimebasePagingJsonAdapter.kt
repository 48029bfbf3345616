/*
 * Moshi adapter for TimebasePaging that reads and writes the "after" and "before" cursor strings
 * through one shared string adapter. fromJson records in a bitmask which keys were present. When
 * both keys were present it calls the primary constructor; otherwise it uses a cached reflective
 * defaults constructor, so missing cursors take their Kotlin defaults. toJson always writes both
 * keys, after first.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TimebasePagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimebasePaging>() {

    @Volatile
    private var constructorRef: Constructor<TimebasePaging>? = null

    private val options = JsonReader.Options.of("after", "before")

    private val stringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "after"
    )

    override fun fromJson(reader: JsonReader): TimebasePaging {
        reader.beginObject()

        var after: String? = null
        var before: String? = null

        // Bit 0 is "after" and bit 1 is "before", and a set bit asks the synthetic constructor to
        // use that parameter's default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // after
                0 -> {
                    after = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                // before
                1 -> {
                    before = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }

        reader.endObject()
        // A value of -4 means both bits were cleared, so both keys appeared. With only "after"
        // present, mask0 is -1 and 1.inv() = -2, and the else branch passes -2 so that before
        // receives its default.
        return if (mask0 == -4) {
            TimebasePaging(
                after = after,
                before = before
            )
        } else {
            // Looked up once and cached in constructorRef; the trailing null passed below fills
            // the DefaultConstructorMarker slot.
            val localConstructor = this.constructorRef
                ?: TimebasePaging::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.java,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }

            localConstructor
                .newInstance(after, before, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter2, value: TimebasePaging?) {
        // A null value throws IllegalArgumentException.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("after")
        stringAdapter.toJson(writer, value.after)
        writer.name("before")
        stringAdapter.toJson(writer, value.before)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TimebasePaging").append(')')
    }
}
