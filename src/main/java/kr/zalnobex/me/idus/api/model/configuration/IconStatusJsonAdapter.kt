/*
 * Converts IconStatus to and from a JSON object with keys "value" and "date", handing each value
 * to an adapter obtained from the Moshi instance. fromJson records in a bit mask which keys it
 * saw. When both appear it calls the primary constructor. Otherwise it calls the Kotlin
 * default-argument constructor through reflection, so absent keys take the data class defaults.
 * toJson always writes both keys, in that order.
 */
package kr.zalnobex.me.idus.api.model.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import json.JsonWriter

class IconStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IconStatus>() {

    /**
     * Caches the reflective constructor lookup; if two threads race, the only cost is repeating
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<IconStatus>? = null

    private val options: Options = Options.of("value", "date")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dateString")

    override fun fromJson(reader: JsonReader): IconStatus {
        var enabled: Boolean? = null
        var dateString: String? = null
        // All bits set means no key has been seen yet; bit 0 tracks "value" and bit 1 tracks
        // "date".
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // kept instead of the default false.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    dateString = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With both bits cleared the mask is 0xFFFFFFFC; if only "date" was read it is 0xFFFFFFFD,
        // bit 0 stays set, and enabled falls back to false.
        return if (mask == 0xFFFFFFFC.toInt()) {
            IconStatus(enabled, dateString)
        } else {
            val constructor = constructorRef ?: IconStatus::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }

            constructor.newInstance(enabled, dateString, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: IconStatus?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.dateString)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IconStatus)"
}
