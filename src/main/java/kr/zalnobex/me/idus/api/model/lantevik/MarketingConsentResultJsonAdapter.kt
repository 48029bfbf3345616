/*
 * Converts MarketingConsentResult to and from JSON using the keys user_id, consent_at and
 * consent_notice_message. A boxed Long adapter reads the ID and one String adapter reads both text
 * fields. Unknown keys are skipped and absent ones leave their property null. toJson writes the
 * three keys in the same order as the table.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingConsentResultJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingConsentResult>() {
    private val options = JsonReader.Options.of("user_id", "consent_at", "consent_notice_message")

    /**
     * The boxed java.lang.Long type makes a JSON null decode to null instead of failing as a
     * primitive long would.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long::class.javaObjectType, emptySet(), "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "consentAt")

    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(MarketingConsentResult)") }

    override fun fromJson(reader: JsonReader): MarketingConsentResult {
        var userId: Long? = null
        var consentAt: String? = null
        var consentNoticeMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A value that does not fit a Long, such as 1.5, throws from the reader instead of
                // being rounded.
                0 -> userId = longAdapter.fromJson(reader)
                1 -> consentAt = stringAdapter.fromJson(reader)
                2 -> consentNoticeMessage = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return MarketingConsentResult(
            userId = userId,
            consentAt = consentAt,
            consentNoticeMessage = consentNoticeMessage,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketingConsentResult?) {
        // Null input throws; nothing is written for it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user_id")
        longAdapter.toJson(writer, value_.userId)
        writer.name("consent_at")
        stringAdapter.toJson(writer, value_.consentAt)
        writer.name("consent_notice_message")
        stringAdapter.toJson(writer, value_.consentNoticeMessage)
        writer.endObject()
    }
}
