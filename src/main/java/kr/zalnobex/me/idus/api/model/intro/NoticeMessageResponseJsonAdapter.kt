/*
 * Moshi adapter for NoticeMessageResponse that maps the JSON key "show" to the property state and
 * "message" to message, in both directions. fromJson keeps a bit mask that starts at -1 and clears
 * bit 0 for "show" and bit 1 for "message". When both bits are cleared, it calls the normal
 * constructor. Otherwise it calls the default-argument constructor through reflection, passing the
 * mask so that unread properties take their defaults. That constructor is cached after the first
 * lookup. Unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonbind.JsonWriter2
import com.squareup.moshi.internal.Util

internal class NoticeMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoticeMessageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "show",
        "message"
    )

    /**
     * One nullable string adapter reads and writes both the show and message values.
     */
    private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(
        kotlin.String::class.java,
        emptySet(),
        "state"
    )


    @Volatile
    private var constructorRef: Constructor<NoticeMessageResponse>? = null

    public override fun fromJson(reader: JsonReader): NoticeMessageResponse {
        var show: String? = null
        var message: String? = null
        // A bit still set marks a property that was not read and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    show = stringAdapter.fromJson(reader)
                    // Clears bit 0, marking the state parameter as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    // Clears bit 1, marking the message parameter as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"show":"1","message":"hi"} both bits are cleared and the mask equals 0xfffffffc, so
        // this branch builds the object directly with state "1".
        if (mask0 == 0xfffffffc.toInt()) {
            return NoticeMessageResponse(
                state = show,
                message = message
            )
        } else {
            // Looks up the constructor taking (String, String, int, DefaultConstructorMarker),
            // which fills in defaults for parameters whose mask bit is set.
            val localConstructor: Constructor<NoticeMessageResponse> = this.constructorRef
                ?: NoticeMessageResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For {"show":"1"} the mask is 0xfffffffd: bit 1 is still set, so message falls back
            // to its default.
            return localConstructor.newInstance(
                show,
                message,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter2, value_: NoticeMessageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        // The state property goes out under the key "show", the same key fromJson reads, so
        // written output can be read back.
        stringAdapter.toJson(writer, value_.state)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    public override fun toString(): kotlin.String = "GeneratedJsonAdapter(NoticeMessageResponse)"
}
