/*
 * Converts Message to and from a JSON object with one message key. A one-bit mask records whether
 * the key was read. If it was, the primary constructor is called; otherwise a cached reflective
 * defaults constructor gives message its default null. Other keys are skipped.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile private var constructorRef: Constructor<Message>? = null

    override fun fromJson(reader: JsonReader): Message {
        var message: String? = null
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the bit of value 1 was cleared. An empty object keeps mask -1 and goes through
        // the defaults constructor.
        return if (mask == -2) {
            Message(
                message = message
            )
        } else {
            // The lookup runs only while constructorRef is empty, and the marker argument is
            // passed as null.
            val localConstructor: Constructor<Message> = constructorRef ?: Message::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                message,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Message?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 29 = 21 + 7 + 1 characters of the returned label.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Message").append(')')
    }
}
