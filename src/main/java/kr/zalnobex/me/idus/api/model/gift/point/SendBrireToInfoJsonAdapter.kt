/*
 * Converts SendBrireToInfo to and from a JSON object with six snake_case keys. fromJson accepts
 * the keys in any order and matches each against options by index. It passes the value to the
 * string or the integer delegate; absent keys leave nulls and unknown keys are skipped. toJson
 * writes all six keys in options order. Both delegates are fetched from Moshi once for each
 * adapter instance.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter2

/**
 * Moshi adapter for SendBrireToInfo; the key names in options must match the Json annotations on
 * the class.
 */
class SendBrireToInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendBrireToInfo>() {
    /**
     * Positions here are the indices matched in fromJson; "after_remain_point" at index 2 is the
     * only integer key.
     */
    private val options: Options =
        Options.of(
            "message",
            "kakao_message",
            "after_remain_point",
            "expired_notice_message",
            "event_link_url",
            "event_info_web_url",
        )
    /**
     * One delegate handles all five string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )
    /**
     * Requests the boxed Integer type so it fits the nullable afterRemainPoint.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "point",
        )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SendBrireToInfo {
        // Each local stays null unless its key is read; a duplicated key keeps the last value.
        var message: String? = null
        var kakaoMessage: String? = null
        var expiredMessage: String? = null
        var eventUrl: String? = null
        var eventWebUrl: String? = null
        var afterRemainPoint: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                1 -> kakaoMessage = stringAdapter.fromJson(reader)
                // Index 2 is the one branch that uses the integer delegate.
                2 -> afterRemainPoint = integerAdapter.fromJson(reader)
                3 -> expiredMessage = stringAdapter.fromJson(reader)
                4 -> eventUrl = stringAdapter.fromJson(reader)
                5 -> eventWebUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message":"ok","after_remain_point":500} yields message "ok" and
        // afterRemainPoint 500, and all other fields are null.
        return SendBrireToInfo(
            message = message,
            kakaoMessage = kakaoMessage,
            expiredNoticeMessage = expiredMessage,
            eventLinkUrl = eventUrl,
            eventInfoWebUrl = eventWebUrl,
            afterRemainPoint = afterRemainPoint,
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value: SendBrireToInfo?,
    ) {
        // A null object is rejected rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("kakao_message")
        stringAdapter.toJson(writer, value.kakaoMessage)
        writer.name("after_remain_point")
        integerAdapter.toJson(writer, value.afterRemainPoint)
        writer.name("expired_notice_message")
        stringAdapter.toJson(writer, value.expiredNoticeMessage)
        writer.name("event_link_url")
        stringAdapter.toJson(writer, value.eventLinkUrl)
        writer.name("event_info_web_url")
        stringAdapter.toJson(writer, value.eventInfoWebUrl)
        writer.endObject()
    }

    /**
     * The capacity 39 is the length of "GeneratedJsonAdapter(SendBrireToInfo)".
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter").append("(").append("SendBrireToInfo").append(")") }
}
