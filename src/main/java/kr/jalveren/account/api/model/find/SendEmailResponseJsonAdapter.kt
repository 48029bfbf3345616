/*
 * Converts SendEmailResponse to and from JSON with Moshi's streaming API. fromJson reads the title
 * and message in one pass and builds the data class directly, since this type has no error fields
 * to copy afterwards. toJson writes both keys in the same order.
 */
package kr.jalveren.account.api.model.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON과 data class를 서로 변환하는 객체
 */
@Suppress("DEPRECATION")
class SendEmailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendEmailResponse>() {

    /**
     * Index 0 is title and 1 is message, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message")

    /**
     * Shared by both fields, so either may be null in the JSON.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): SendEmailResponse {

        var title: String? = null
        var message: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped as name and value together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key leaves that argument null; a repeated key keeps its last value.
        return SendEmailResponse(
            title,
            message
        )
    }

    override fun toJson(writer: JsonWriter, value: SendEmailResponse?) {
        if (value == null) {
            // Throws on a null response; wrap with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)

        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)

        writer.endObject()
    }

    override fun toString(): String {
        // 39 equals 21 for the prefix, 17 for "SendEmailResponse" and 1 for ')'.
        return StringBuilder(39).apply {
            append("GeneratedJsonAdapter(").apply {
                append("SendEmailResponse")
            }
            append(')')
        }.toString()
    }
}
