/*
 * Converts MaintenanceStatusResponse to and from JSON while keeping the constructor's default
 * values. Reading records which of state and message appeared by clearing bits in a mask. When
 * both appeared, the plain constructor is called. Otherwise a reflective constructor that takes
 * the mask is looked up once, cached and called, so absent properties get their defaults. Writing
 * emits state, then message.
 */
package kr.zalnobex.me.idus.v2.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MaintenanceStatusResponseJsonAdapter(moshi: Moshi): JsonAdapter<MaintenanceStatusResponse>() {
    override fun fromJson(reader: JsonReader): MaintenanceStatusResponse? {
        var state: String? = null
        var message: String? = null
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var _mask0 = -1
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    state = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, meaning both keys were read. For example,
        // JSON with only state gives 0xFFFFFFFE and takes the reflective path.
        return if (_mask0 == 0xFFFFFFFC.toInt()) {
            MaintenanceStatusResponse(
                state = state,
                message = message
            )
        } else {
            val localConstructor: Constructor<MaintenanceStatusResponse> = this.constructorRef ?:
            MaintenanceStatusResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The set bits in the mask tell the constructor which parameters to replace with their
            // defaults, which are null for both here. The final null fills the marker parameter.
            localConstructor.newInstance(
                state,
                message,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MaintenanceStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        this.stringAdapter.toJson(writer, value.state)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MaintenanceStatusResponse").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<MaintenanceStatusResponse>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("state", "message")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "state")
}
