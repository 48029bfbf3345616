/*
 * Moshi adapter for MaintenanceStatusResponse that reads and writes the "state" and "message"
 * keys. fromJson starts a bit mask at -1 and clears one bit for each key it reads. If both keys
 * were read, it calls the normal constructor. Otherwise it uses the Kotlin constructor that fills
 * in default arguments, passing the mask so that parameters whose bit is still set take their
 * defaults. That constructor is found by reflection once and cached in constructorRef. toJson
 * always writes both keys.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonbind.JsonWriter2
import com.squareup.moshi.internal.Util

internal class MaintenanceStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MaintenanceStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "state",
        "message"
    )

    private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(
        kotlin.String::class.java,
        emptySet(),
        "state"
    )

    @Volatile
    private var constructorRef: Constructor<MaintenanceStatusResponse>? = null

    public override fun fromJson(reader: JsonReader): MaintenanceStatusResponse {
        var maintenanceData: String? = null
        var message: String? = null
        // A bit still set marks a property that was not read and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    maintenanceData = stringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0, which stands for the state parameter.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1, which stands for the message parameter.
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
        // Both bits are cleared only when both keys were read: -1 and 0xfffffffe and 0xfffffffd
        // gives 0xfffffffc, so the plain constructor can take the values as they are.
        if (mask0 == 0xfffffffc.toInt()) {
            return MaintenanceStatusResponse(
                state = maintenanceData,
                message = message
            )
        } else {
            // The lookup is by parameter types (String, String, int mask,
            // DefaultConstructorMarker), which is the shape of the default-argument constructor.
            val localConstructor: Constructor<MaintenanceStatusResponse> = this.constructorRef
                ?: MaintenanceStatusResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For {"message":"x"} the mask is 0xfffffffd: bit 0 is still set, so state takes its
            // default and message is "x". The marker argument is passed as null.
            return localConstructor.newInstance(
                maintenanceData,
                message,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * The Kotlin property state is written under the JSON key "state".
     */
    public override fun toJson(writer: JsonWriter2, value_: MaintenanceStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    public override fun toString(): kotlin.String = "GeneratedJsonAdapter(MaintenanceStatusResponse)"
}
