/*
 * Converts MainMessage to and from a JSON object with the keys message, scheme, image_url and
 * location. fromJson reads values into locals and clears one mask bit for each key it sees. Then
 * it picks a constructor: the primary one when all four keys appeared, otherwise the Kotlin
 * defaults constructor found by reflection. That constructor applies each parameter's default
 * wherever its bit is still set. It is looked up once and kept in constructorRef, and toJson
 * writes the four keys in the same order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter2
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.v2.api.model.main.MainMessageLocation

class MainMessageJsonAdapter(moshi: Moshi) : JsonAdapter<MainMessage>() {
    @Volatile
    var constructorRef: Constructor<MainMessage>? = null

    val options: JsonReader.Options = JsonReader.Options.of("message", "scheme", "image_url", "location")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * The location type comes from the v2 package, not from the enum of the same name declared in
     * this package.
     */
    val locationAdapter: JsonAdapter<MainMessageLocation?> = moshi.adapter(MainMessageLocation::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): MainMessage {
        reader.beginObject()
        var message: String? = null
        var scheme: String? = null
        var imageUrl: String? = null
        var location: MainMessageLocation? = null
        // Each bit still set marks a parameter that takes its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    // Clearing the bit marks the key as present even when its JSON value is null,
                    // so an explicit null is passed on as null and not treated as a missing key.
                    mask = mask and 1.inv()
                }
                1 -> {
                    scheme = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    location = locationAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Seeing all four keys means -1 with bits 1, 2, 4 and 8 cleared, which is -16. For
        // example, if only message is present the mask is -2, so the defaults constructor fills
        // scheme, imageUrl and location with null.
        if (mask == -16) {
            return MainMessage(
                message = message,
                scheme = scheme,
                imageUrl = imageUrl,
                location = location,
            )
        }
        val constructor = constructorRef ?: MainMessage::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            MainMessageLocation::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
        return constructor.newInstance(message, scheme, imageUrl, location, mask, null)
    }

    override fun toJson(writer: JsonWriter2, value: MainMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(MainMessage)") }
}
