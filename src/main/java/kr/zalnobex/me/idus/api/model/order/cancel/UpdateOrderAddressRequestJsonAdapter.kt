/*
 * Reads and writes UpdateOrderAddressRequest, whose two fields are non-null. Reading parses into
 * nullable locals so that a key which never appeared can be told apart from one that did. It then
 * throws the exception Util builds, either when a key holds a JSON null or when a key is missing.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshiapi.JsonWriter
import moshiutil.Util

class UpdateOrderAddressRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateOrderAddressRequest>() {
    /**
     * selectName returns 0 for id and 1 for use_safe_number, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "use_safe_number")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "id")

    private val useSafeNumberAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "useSafeNumber")

    override fun toJson(writer: JsonWriter, value: UpdateOrderAddressRequest?) {
        // A null request throws NullPointerException instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("use_safe_number")
        useSafeNumberAdapter.toJson(writer, value.useSafeNumber)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UpdateOrderAddressRequest? {
        // Null in these locals means the key has not been seen yet; both must be set before the
        // constructor call below.
        var id: Long? = null
        var useSafeNumber: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value fails immediately, naming both the Kotlin property and
                // the JSON key; for example, {"id": null} fails on id before use_safe_number is
                // ever read.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> useSafeNumber = useSafeNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useSafeNumber", "use_safe_number", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails only after the whole object has been consumed; for example, {"id":
        // 5} yields a missing-property error for use_safe_number.
        return UpdateOrderAddressRequest(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                useSafeNumber = useSafeNumber ?: throw Util.missingProperty("useSafeNumber", "use_safe_number", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateOrderAddressRequest)"
    }
}
