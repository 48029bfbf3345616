/*
 * Converts UpdateNotificationSettingResponse to and from JSON, reading keys in any order and
 * writing notice, message and status in that fixed order. The nested notice object goes whole to
 * the Notice adapter, which consumes its own braces, so this adapter only sees the three outer
 * keys.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.setting.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class UpdateNotificationSettingResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateNotificationSettingResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("notice", "message", "status")

    val noticeAdapter: JsonAdapter<Notice?> = moshi.adapter(Notice::class.java, emptySet(),
            "notice")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * The boxed Int from javaObjectType keeps status nullable, so an absent status stays null
     * rather than becoming 0.
     */
    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "status")

    override fun fromJson(reader: JsonReader): UpdateNotificationSettingResponse {
        var notice: Notice? = null
        var message: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown top-level keys are skipped along with their whole value.
                    reader.skipValue()
                }
                0 -> notice = noticeAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> status = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UpdateNotificationSettingResponse(notice, message, status)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateNotificationSettingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notice")
        noticeAdapter.toJson(writer, value_.notice)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        integerAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(55) { append("GeneratedJsonAdapter(UpdateNotificationSettingResponse)") }
    }
}
