/*
 * Converts between JSON objects and ZalnoTraChatbotResponse using Moshi streaming calls. fromJson
 * walks the object once and matches each key against the options table by index, storing values in
 * local variables and skipping unknown keys. It then builds the object and copies over only those
 * post-construction fields whose keys appeared. toJson writes the same fifteen keys back in table
 * order. Both methods share the two delegate adapters that are built once in the constructor.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter

/**
 * Moshi adapter for ZalnoTraChatbotResponse. The first eleven keys go through the constructor;
 * "status", "type", "message" and "code" are assigned as properties after construction.
 */
class ZalnoTraChatbotResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraChatbotResponse>() {
    /**
     * selectName returns a position in this list, so this order must match the numbered branches
     * in fromJson. Adding a key means appending it here and adding a branch with the next index.
     */
    private val options: Options = Options.of(
        "title",
        "image_url",
        "message_web_url",
        "url",
        "occasion_id",
        "reference_type",
        "reference_id",
        "anniversary_title",
        "anniversary_color",
        "anniversary_type_name",
        "anniversary_display_date",
        "status",
        "type",
        "message",
        "code",
    )

    /**
     * One nullable String adapter serves every string field, not only title. The last argument
     * only names the field passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Uses the boxed java.lang.Long, so a JSON null reads as a Kotlin null. Shared by occasion_id
     * and reference_id.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "occasionId")

    override fun fromJson(reader: JsonReader): ZalnoTraChatbotResponse {
        var title: String? = null
        var imageUrl: String? = null
        var chatbotWebUrl: String? = null
        var chatbotApiUrl: String? = null
        var occasionId: Long? = null
        var referenceType: String? = null
        var referenceId: Long? = null
        var anniversaryTitle: String? = null
        var anniversaryColor: String? = null
        var anniversaryTypeName: String? = null
        var anniversaryDisplayDate: String? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // These flags separate a key that was absent from one that was present with null. For
        // example, {"status":null} sets strStatusIsSet, while a missing status key leaves the flag
        // false.
        var strStatusIsSet = false
        var errorTypeIsSet = false
        var messageIsSet = false
        var strCodeIsSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. If a key repeats, the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> chatbotWebUrl = stringAdapter.fromJson(reader)
                3 -> chatbotApiUrl = stringAdapter.fromJson(reader)
                4 -> occasionId = longAdapter.fromJson(reader)
                5 -> referenceType = stringAdapter.fromJson(reader)
                6 -> referenceId = longAdapter.fromJson(reader)
                7 -> anniversaryTitle = stringAdapter.fromJson(reader)
                8 -> anniversaryColor = stringAdapter.fromJson(reader)
                9 -> anniversaryTypeName = stringAdapter.fromJson(reader)
                10 -> anniversaryDisplayDate = stringAdapter.fromJson(reader)
                11 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusIsSet = true
                }
                12 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeIsSet = true
                }
                13 -> {
                    message = stringAdapter.fromJson(reader)
                    messageIsSet = true
                }
                14 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeIsSet = true
                }
                -1 -> {
                    // For an unknown key, the name and then its whole value, nested or not, are
                    // skipped, which leaves the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so this order must follow the constructor's parameter order.
        // Any key that was not seen stays null.
        val result = ZalnoTraChatbotResponse(
            title,
            imageUrl,
            chatbotWebUrl,
            chatbotApiUrl,
            occasionId,
            referenceType,
            referenceId,
            anniversaryTitle,
            anniversaryColor,
            anniversaryTypeName,
            anniversaryDisplayDate,
        )
        // Each property is written only when its key was seen. A missing key keeps whatever value
        // the class gives it at construction, while an explicit JSON null overwrites it with null.
        if (strStatusIsSet) {
            result.strStatus = strStatus
        }
        if (errorTypeIsSet) {
            result.errorType = errorType
        }
        if (messageIsSet) {
            result.message = message
        }
        if (strCodeIsSet) {
            result.strCode = strCode
        }
        return result
    }

    /**
     * A null value throws, so nullable use needs the adapter wrapped with nullSafe(). Otherwise
     * every field is passed to its adapter, null or not, always in the options order.
     */
    override fun toJson(writer: JsonWriter, value_: ZalnoTraChatbotResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("message_web_url")
        stringAdapter.toJson(writer, value_.chatbotWebUrl)

        writer.name("url")
        stringAdapter.toJson(writer, value_.chatbotApiUrl)

        writer.name("occasion_id")
        longAdapter.toJson(writer, value_.occasionId)

        writer.name("reference_type")
        stringAdapter.toJson(writer, value_.referenceType)

        writer.name("reference_id")
        longAdapter.toJson(writer, value_.referenceId)

        writer.name("anniversary_title")
        stringAdapter.toJson(writer, value_.anniversaryTitle)

        writer.name("anniversary_color")
        stringAdapter.toJson(writer, value_.anniversaryColor)

        writer.name("anniversary_type_name")
        stringAdapter.toJson(writer, value_.anniversaryTypeName)

        writer.name("anniversary_display_date")
        stringAdapter.toJson(writer, value_.anniversaryDisplayDate)

        // These four keys are written unconditionally, unlike in fromJson, which sets them only
        // when their keys appear.
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)

        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)

        writer.endObject()
    }

    override fun toString(): String {
        // 45 is only a capacity hint for the builder; the output is
        // "GeneratedJsonAdapter(ZalnoTraChatbotResponse)".
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ZalnoTraChatbotResponse").append(')')
        }
    }
}
