/*
 * Converts IdentityVerificationResponse to and from a JSON object keyed user_id and status.
 * fromJson routes user_id to the long adapter and status to the string adapter, skips any other
 * key and builds the response once the object ends. toJson writes both keys in the same order and
 * throws on a null value.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class IdentityVerificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IdentityVerificationResponse>() {

    /**
     * user_id has index 0 and status has index 1; the when branches in fromJson rely on these
     * positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "status")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): IdentityVerificationResponse {
        reader.beginObject()
        var userId: Long? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> userId = this.longAdapter.fromJson(reader)
                1 -> status = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its field null, and a repeated key keeps the last value read.
        return IdentityVerificationResponse(userId, status)
    }

    override fun toJson(writer: JsonWriter, value_: IdentityVerificationResponse?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_id")
        this.longAdapter.toJson(writer, value_.userId)

        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 50 is the exact label length: 21 for the prefix, 28 for the type name
        // and 1 for ")".
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("IdentityVerificationResponse").append(')')
        }
    }
}
