/*
 * Reads a JSON object into TerminationRequest, skipping unknown keys, and writes it back with both
 * keys in a fixed order. cancel_reason must be present and non-null, and cancel_reason_etc may be
 * absent or null. A null value passed to toJson is rejected with an exception rather than written
 * as null.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.m_2
import com.squareup.moshi.internal.Util

class TerminationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TerminationRequest>() {

    private val options = JsonReader.Options.of("cancel_reason", "cancel_reason_etc")

    private val cancelReasonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "cancelReason")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("TerminationRequest").append(')') }

    private val etcReasonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "etcReason")

    override fun fromJson(reader: JsonReader): kr.jalveren.clazz.online.client.api.model.subscription.TerminationRequest {
        var cancelReason: String? = null
        var etcReason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for this key fails at once, before the rest of the
                    // object is read.
                    cancelReason = cancelReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelReason", "cancel_reason", reader)
                }
                1 -> {
                    etcReason = etcReasonAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing cancel_reason is detected only here, after the whole object has been consumed;
        // a duplicate key keeps its last value.
        return TerminationRequest(
            cancelReason = cancelReason ?: throw Util.missingProperty("cancelReason", "cancel_reason", reader),
            etcReason = etcReason
        )
    }

    override fun toJson(writer: m_2, value: TerminationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancel_reason")
        cancelReasonAdapter.toJson(writer, value.cancelReason)
        writer.name("cancel_reason_etc")
        etcReasonAdapter.toJson(writer, value.etcReason)
        writer.endObject()
    }

}
