/*
 * Converts SendBrireToInfo to and from JSON with Moshi's streaming reader and writer. The
 * constructor resolves one String adapter and one Integer adapter, and all fields share them.
 * fromJson matches keys against the options table and fills locals, which stay null when their key
 * is absent, then builds the object. toJson writes the six keys in the same order as the table.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendBrireToInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SendBrireToInfo>() {
    /**
     * The position of each name is the index that selectName returns, so after_remain_point is 2.
     * Reordering this list means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "kakao_message",
        "after_remain_point",
        "expired_notice_message",
        "event_link_url",
        "event_info_web_url"
    )

    /**
     * This adapter is resolved once and reused for all five string fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * javaObjectType asks for the boxed Integer, so a JSON null reads as null rather than failing
     * as a primitive int would.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "point")

    override fun fromJson(reader: JsonReader): SendBrireToInfo {
        reader.beginObject()
        var message: String? = null
        var kakaoMessage: String? = null
        var expiredNoticeMessage: String? = null
        var eventLinkUrl: String? = null
        var eventInfoWebUrl: String? = null
        // This local is named after the JSON key and ends up in the point property.
        var afterRemainPoint: Int? = null
        while (reader.hasNext()) {
            // Returns the index of a known name, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader)
                }
                1 -> {
                    kakaoMessage = stringAdapter.fromJson(reader)
                }
                2 -> {
                    afterRemainPoint = integerAdapter.fromJson(reader)
                }
                3 -> {
                    expiredNoticeMessage = stringAdapter.fromJson(reader)
                }
                4 -> {
                    eventLinkUrl = stringAdapter.fromJson(reader)
                }
                5 -> {
                    eventInfoWebUrl = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping both the name and the value drops the whole unknown pair, including
                    // any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value, and a key that never appears leaves its
        // property null.
        return SendBrireToInfo(
            message = message,
            kakaoMessage = kakaoMessage,
            point = afterRemainPoint,
            expiredNoticeMessage = expiredNoticeMessage,
            eventUrl = eventLinkUrl,
            eventInfoUrl = eventInfoWebUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendBrireToInfo?) {
        if (value_ == null) {
            // The adapter itself rejects a null object; only the fields inside it may be null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("kakao_message")
        stringAdapter.toJson(writer, value_.kakaoMessage)
        writer.name("after_remain_point")
        integerAdapter.toJson(writer, value_.point)
        writer.name("expired_notice_message")
        stringAdapter.toJson(writer, value_.expiredNoticeMessage)
        writer.name("event_link_url")
        stringAdapter.toJson(writer, value_.eventUrl)
        writer.name("event_info_web_url")
        stringAdapter.toJson(writer, value_.eventInfoUrl)
        writer.endObject()
    }

    /**
     * The 39 only sets the builder's starting capacity and does not limit the text.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("SendBrireToInfo").append(')') }
}
