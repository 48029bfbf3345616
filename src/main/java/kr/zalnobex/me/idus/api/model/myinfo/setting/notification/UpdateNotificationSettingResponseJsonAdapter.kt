/*
 * Converts UpdateNotificationSettingResponse to and from JSON, reading the notice, message and
 * status keys in any order and skipping unknown ones. The nested notice object goes to the Notice
 * adapter that Moshi resolves, while message and status use Moshi's String and Integer adapters.
 * toJson writes the three keys in a fixed order and rejects a null response the same way the
 * Notice adapter does.
 */
package kr.zalnobex.me.idus.api.model.myinfo.setting.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class UpdateNotificationSettingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateNotificationSettingResponse>() {
    /**
     * Indices 0, 1 and 2 here must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notice", "message",
            "status")

    private val noticeAdapter: JsonAdapter<Notice?> = moshi.adapter(Notice::class.java, emptySet(),
            "notice")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * javaObjectType selects the boxed Integer type, which matches the nullable Int? status field.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "status")

    /**
     * Capacity 55 equals 21 characters of prefix, 33 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("UpdateNotificationSettingResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateNotificationSettingResponse {
        reader.beginObject()
        var notice: Notice? = null
        var message: String? = null
        var status: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> notice = noticeAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> status = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateNotificationSettingResponse(
           notice = notice,
           message = message,
           status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateNotificationSettingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notice")
        noticeAdapter.toJson(writer, value.notice)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
