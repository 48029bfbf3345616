/*
 * Reads and writes PolicyPaymentRequest as a JSON object with the single key policy_id. fromJson
 * walks every name in the object, keeps the policy_id value, skips unknown names, and rejects an
 * explicit null or a missing key. toJson writes that same key through the same Int adapter that
 * fromJson reads with.
 */
package kr.zalnobex.me.idus.v2.membership.views.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2
import com.squareup.moshi.internal.Util

class PolicyPaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PolicyPaymentRequest>() {
    /**
     * selectName returns 0 for policy_id and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("policy_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "policy_id")

    override fun fromJson(reader: JsonReader): PolicyPaymentRequest {
        var policyId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here at once rather than counting as absent; a repeated
                    // key overwrites the earlier value.
                    policyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policy_id",
                            "policy_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // policyId is still null only when the key never appeared, so an input of {} throws a
        // missing-property error.
        return PolicyPaymentRequest(
                policyId = policyId ?: throw Util.missingProperty("policy_id", "policy_id", reader)
        )
    }

    override fun toJson(writer: m_2, value: PolicyPaymentRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("policy_id")
        intAdapter.toJson(writer, value.policyId)
        writer.endObject()
    }

    /**
     * The 42 is only the StringBuilder's starting capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PolicyPaymentRequest").append(')') }
}
