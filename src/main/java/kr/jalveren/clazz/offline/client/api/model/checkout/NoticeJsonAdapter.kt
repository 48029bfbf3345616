/*
 * Converts Notice to and from JSON under the keys msg_title and msg_2. fromJson records in a bit
 * mask which keys it met. When both are present it calls the ordinary constructor; otherwise it
 * calls the Kotlin defaults constructor through reflection, so each missing property gets its
 * declared default.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("msg_title", "msg_2")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Notice>? = null

    override fun fromJson(reader: JsonReader): Notice {
        var stringArg0: String? = null
        var stringArg1: String? = null
        // mask0 starts with every bit set; bit 0 is cleared when msg_title is read and bit 1 when
        // msg_2 is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stringArg0 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    stringArg1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen. Example: with
        // only msg_title present the mask is 0xfffffffe, bit 1 is still set, so the else branch
        // runs and content takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            Notice(
                title = stringArg0,
                content = stringArg1
            )
        } else {
            // The constructor is looked up once and kept in constructorRef. @Volatile makes the
            // stored reference visible to other threads, and threads racing here may each look it
            // up and store an equivalent result.
            val localConstructor: Constructor<Notice> = this.constructorRef ?:
            Notice::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(stringArg0,
                stringArg1, mask0, /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Notice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("msg_title")
            stringAdapter.toJson(this, value.title)
            name("msg_2")
            stringAdapter.toJson(this, value.content)
            endObject()
        }
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Notice").append(')')
    }
}
