/*
 * Reads and writes SignedCookie as a JSON object keyed CloudFront-Policy, CloudFront-Signature and
 * CloudFront-Key-Pair-Id. fromJson fills three local slots in whatever order the keys arrive and
 * ignores other keys. It builds the object only if all three slots were set. toJson writes the
 * keys in that fixed order.
 */
package kr.jalveren.clazz.online.client.api.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import moshiinternal.Util

class SignedCookieJsonAdapter(moshi: Moshi) : JsonAdapter<SignedCookie>() {
    /**
     * The order of the keys here fixes the indices 0, 1 and 2 that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CloudFront-Policy",
            "CloudFront-Signature", "CloudFront-Key-Pair-Id")

    /**
     * One string adapter serves all three fields, even though it is requested under the name
     * "policy".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "policy")

    override fun fromJson(reader: JsonReader): SignedCookie {
        var policy: String? = null
        var signature: String? = null
        var keyPairId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null, reporting that field's Kotlin and
                // JSON names. A repeated key overwrites the earlier value.
                0 -> policy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policy",
                        "CloudFront-Policy", reader)
                1 -> signature = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("signature", "CloudFront-Signature", reader)
                2 -> keyPairId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("keyPairId", "CloudFront-Key-Pair-Id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignedCookie(
                policy = policy ?: throw Util.missingProperty("policy", "CloudFront-Policy", reader),
                signature = signature ?: throw Util.missingProperty("signature",
                        "CloudFront-Signature", reader),
                keyPairId = keyPairId ?: throw Util.missingProperty("keyPairId",
                        "CloudFront-Key-Pair-Id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignedCookie?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CloudFront-Policy")
        stringAdapter.toJson(writer, value_.policy)
        writer.name("CloudFront-Signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("CloudFront-Key-Pair-Id")
        stringAdapter.toJson(writer, value_.keyPairId)
        writer.endObject()
    }

    /**
     * A capacity of 34 is the exact length: 21 prefix characters, 12 for "SignedCookie" and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SignedCookie").append(')')
    }
}
