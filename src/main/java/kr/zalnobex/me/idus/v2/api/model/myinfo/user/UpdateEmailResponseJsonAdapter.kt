/*
 * Reads and writes UpdateEmailResponse as a JSON object, passing the "items" value to Moshi's
 * adapter for EmailStatus and the "state" value to a string adapter. fromJson requires state but
 * lets items be missing or null, and toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdateEmailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateEmailResponse>() {

    val options = JsonReader.Options.of("state", "items")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "state")
    val nullableEmailStatusAdapter = moshi.adapter<EmailStatus>(EmailStatus::class.java, emptySet(), "items")

    override fun fromJson(reader: JsonReader): UpdateEmailResponse {
        var state: String? = null
        var items: EmailStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for state fails here with unexpectedNull, while an absent
                // key is caught only after the loop with missingProperty.
                0 -> state = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> items = nullableEmailStatusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateEmailResponse(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateEmailResponse?) {
        @Suppress("NAME_SHADOWING") val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("items")
        nullableEmailStatusAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * Capacity 41 equals the length of the resulting text: 21 characters for the prefix, 19 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UpdateEmailResponse").append(')')
    }
}
