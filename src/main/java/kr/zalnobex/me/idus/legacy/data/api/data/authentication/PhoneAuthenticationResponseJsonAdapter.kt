/*
 * Converts PhoneAuthenticationResponse to and from JSON with the keys items, state, message and
 * error. Reading stores each value with a presence flag and builds the object through the plain
 * constructor or the default-arguments constructor, depending on whether items was seen. It then
 * assigns the inherited state, message and error only for keys that were present. Writing emits
 * all four keys in the same order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import json.JsonWriter2
import java.lang.reflect.Constructor

class PhoneAuthenticationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhoneAuthenticationResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "state", "message", "error")

    private val phoneAuthenticationAdapter: JsonAdapter<PhoneAuthentication?> =
        moshi.adapter(PhoneAuthentication::class.java, emptySet(), "item")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "state")

    private val legacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?> =
        moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<PhoneAuthenticationResponse>? = null

    override fun fromJson(reader: JsonReader): PhoneAuthenticationResponse {
        var item: PhoneAuthentication? = null
        var state: String? = null
        var message: String? = null
        var error: LegacyErrorItem? = null
        // These flags separate an absent key from one explicitly set to null, so absent keys leave
        // the values the object was constructed with.
        var hasState = false
        var hasMessage = false
        var hasError = false
        // A set bit i means constructor parameter i takes its default; -1 marks every parameter as
        // defaulted, and reading items sets -2, clearing only bit 0.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    item = phoneAuthenticationAdapter.fromJson(reader)
                    mask = -2
                }

                1 -> {
                    state = stringAdapter.fromJson(reader)
                    hasState = true
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessage = true
                }

                3 -> {
                    error = legacyErrorItemAdapter.fromJson(reader)
                    hasError = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Without "items" the default-arguments constructor supplies the default value.
        val result = if (mask == -2) {
            // Every constructor parameter was read, so the ordinary constructor is called without
            // reflection.
            PhoneAuthenticationResponse(item)
        } else {
            (constructorRef ?: PhoneAuthenticationResponse::class.java.getDeclaredConstructor(
                PhoneAuthentication::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also {
                // The constructor takes the item, the int mask and a marker; newInstance passes
                // the read item, the mask -1 and null for the marker, so item gets its default
                // null.
                constructorRef = it
            }).newInstance(item, mask, null)
        }

        // Example: {"state":"ok"} leaves the mask at -1, builds the object with its default item,
        // then sets state to "ok" while message and error keep their constructed values.
        if (hasState) result.state = state
        if (hasMessage) result.message = message
        if (hasError) result.error = error

        return result
    }

    override fun toJson(
        writer: JsonWriter2,
        value: PhoneAuthenticationResponse?,
    ) {
        if (value == null) {
            // A null value is rejected; nullable values need the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("items")
        phoneAuthenticationAdapter.toJson(writer, value.item)

        writer.name("state")
        stringAdapter.toJson(writer, value.state)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("error")
        legacyErrorItemAdapter.toJson(writer, value.error)

        writer.endObject()
    }

    /**
     * 49 is the exact result length: 21 characters of prefix, 27 of class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("PhoneAuthenticationResponse")
        append(')')
    }

}
