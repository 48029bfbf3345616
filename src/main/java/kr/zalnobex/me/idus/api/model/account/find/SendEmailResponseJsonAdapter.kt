package kr.zalnobex.me.idus.api.model.account.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class SendEmailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendEmailResponse>() {
    /**
     * Index 0 is "title" and index 1 is "message"; any other key falls to -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    override fun fromJson(reader: JsonReader): SendEmailResponse {
        reader.m()
        var title: String? = null
        var message: String? = null
        while (reader.r()) {
            when (reader.O(options)) {
                // Both fields stay null when their keys are absent, since there is no required
                // field and nothing to validate.
                0 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.R()
                    reader.S()
                }
                1 -> message = stringAdapter.fromJson(reader)
            }
        }
        reader.p()
        return SendEmailResponse(
                title = title,
                message = message
        )
    }

    /**
     * Throws on null instead of writing JSON null; wrap the adapter with nullSafe() for optional
     * values.
     */
    override fun e(writer: l_2, value_: SendEmailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.m()
        writer.r("title")
        stringAdapter.e(writer, value_.title)
        writer.r("message")
        stringAdapter.e(writer, value_.message)
        writer.p()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendEmailResponse)"
}
