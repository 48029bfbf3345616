/*
 * Reads and writes TeamVipInviteLinkResponse as a JSON object whose six snake_case keys all hold
 * strings, so one String delegate from Moshi serves every field. fromJson collects each recognised
 * key into a local and passes the six to the constructor in declaration order. toJson emits the
 * keys in that same order.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamVipInviteLinkResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamVipInviteLinkResponse>() {

    /**
     * Index order here drives the when branches, from user_id at 0 through share_message at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id",
        "referrer_event_type", "origin_recommend_code", "origin_url", "short_url", "share_message")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "userId")


    @kotlin.Suppress("UNCHECKED_CAST","DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): TeamVipInviteLinkResponse {
        var userId: String? = null
        var referrerEventType: String? = null
        var originRecommendCode: String? = null
        var originUrl: String? = null
        var shortUrl: String? = null
        var shareMessage: String? = null
        reader.beginObject()
        // A missing key leaves its field null; an unrecognised key returns -1, and both its name
        // and its value are skipped so the reader stays aligned on the next key.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> userId = this.stringAdapter.fromJson(reader)
                1 -> referrerEventType = this.stringAdapter.fromJson(reader)
                2 -> originRecommendCode = this.stringAdapter.fromJson(reader)
                3 -> originUrl = this.stringAdapter.fromJson(reader)
                4 -> shortUrl = this.stringAdapter.fromJson(reader)
                5 -> shareMessage = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamVipInviteLinkResponse(userId, referrerEventType, originRecommendCode, originUrl, shortUrl, shareMessage)
    }

    override fun toJson(writer: JsonWriter, value: TeamVipInviteLinkResponse?) {
        // Throws rather than writing null; wrap with nullSafe() to allow a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        this.stringAdapter.toJson(writer, value.userId)
        writer.name("referrer_event_type")
        this.stringAdapter.toJson(writer, value.referrerEventType)
        writer.name("origin_recommend_code")
        this.stringAdapter.toJson(writer, value.originRecommendCode)
        writer.name("origin_url")
        this.stringAdapter.toJson(writer, value.originUrl)
        writer.name("short_url")
        this.stringAdapter.toJson(writer, value.shortUrl)
        writer.name("share_message")
        this.stringAdapter.toJson(writer, value.shareMessage)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the built text: 21 characters of GeneratedJsonAdapter(, 25 of the
     * class name, and the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TeamVipInviteLinkResponse").append(')')
    }
}
