/*
 * Converts TimebasePaging to and from a JSON object keyed "after" and "before", following the same
 * mask-and-constructor scheme as the other defaulted classes. fromJson clears one bit per key
 * found. A full mask of -4 goes to the plain constructor; anything else goes to the cached
 * reflective constructor that fills in defaults. toJson writes both keys every time and refuses a
 * null value.
 */
package kr.jalveren.iduscommon.improvement.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rf.m_2
import com.squareup.moshi.internal.Util

class TimebasePagingJsonAdapter(moshi: Moshi) : JsonAdapter<TimebasePaging>() {
    /**
     * Index 0 maps to after and 1 to before in the when below; unmatched keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("after", "before")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "after")

    /**
     * Filled on the first partial object and reused; volatile so a constructor stored by one
     * thread is visible to others.
     */
    @Volatile
    private var constructorCache: Constructor<TimebasePaging>? = null

    /**
     * 36 is the exact text length: 21 for the prefix, 14 for the name, 1 for the paren.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TimebasePaging").append(')')
    }

    override fun fromJson(reader: JsonReader): TimebasePaging {
        reader.beginObject()
        var after: String? = null
        var before: String? = null
        // Each property read clears its bit; -4 means both were present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    after = stringAdapter.fromJson(reader)
                    // Clears bit 0 even when the JSON value is null, because presence rather than
                    // content decides the default.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    before = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // Only "before" present gives -1 and ~2, which is -3, so the reflective path runs; an
        // empty object keeps -1.
        if (mask0 == -4) {
            return TimebasePaging(after, before)
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor.
            val localConstructor = constructorCache ?:
                TimebasePaging::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorCache = it }
            // mask0 marks which of the two arguments take their declared defaults; null fills the
            // marker parameter.
            return localConstructor.newInstance(after, before, mask0, null)
        }
    }

    override fun toJson(writer: m_2, value: TimebasePaging?) {
        // Callers with nullable values need nullSafe(), as the message states.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("after")
            stringAdapter.toJson(writer, value.after)
            writer.name("before")
            stringAdapter.toJson(writer, value.before)
            writer.endObject()
        }
    }
}
