/*
 * Reads and writes a Notice as a JSON object, mapping sixteen keys onto sixteen nullable String
 * properties. Every property is a String, so a single delegate adapter handles every value; it is
 * taken from Moshi at construction and shared across calls. fromJson walks the object's members in
 * whatever order they arrive. It routes each known name by its position in options, skips the
 * rest, and calls the constructor once the object is closed. toJson emits the same sixteen keys in
 * a fixed order, so a round trip keeps every known key but not the input order or unknown keys.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.setting.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class NoticeJsonAdapter(moshi: Moshi) : JsonAdapter<Notice>() {
    /**
     * Order matters: each key's index here is its branch number in fromJson, for example
     * "s_useruuid" at 13 and the last key at 15, so adding or moving a key means renumbering the
     * branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("created", "modified",
            "pushstate_artistsale", "pushstate_email", "pushstate_email_date", "pushstate_idusevent",
            "pushstate_message", "pushstate_newproduct", "pushstate_productsale", "pushstate_review",
            "pushstate_sms", "pushstate_sms_date", "pushstate_story", "s_useruuid", "uuid",
            "not_use_push_image_url_for_android")

    /**
     * "created" only names this lookup for Moshi's error messages; the same adapter reads and
     * writes all sixteen values.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "created")

    override fun fromJson(reader: JsonReader): Notice {
        // Locals start null, so any key the object leaves out yields a null property, and a key
        // seen twice keeps its last value.
        var created: String? = null
        var modified: String? = null
        var pushStateArtistSale: String? = null
        var pushStateEmail: String? = null
        var pushStateEmailDate: String? = null
        var pushStateIdusEvent: String? = null
        var pushStateMessage: String? = null
        var pushStateNewproduct: String? = null
        var pushStateProductsale: String? = null
        var pushStateReview: String? = null
        var pushStateSms: String? = null
        var pushStateSmsDate: String? = null
        var pushStateStory: String? = null
        var sUserUuid: String? = null
        var uuid: String? = null
        var notificationOnGuideImageUrl: String? = null
        // beginObject throws if the next value is not a JSON object, such as an array or a bare
        // string, so no Notice is built in that case.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For unknown names selectName returns -1 and leaves the name unread, so
                    // skipName must come first; skipValue then drops the whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> created = stringAdapter.fromJson(reader)
                1 -> modified = stringAdapter.fromJson(reader)
                2 -> pushStateArtistSale = stringAdapter.fromJson(reader)
                3 -> pushStateEmail = stringAdapter.fromJson(reader)
                4 -> pushStateEmailDate = stringAdapter.fromJson(reader)
                5 -> pushStateIdusEvent = stringAdapter.fromJson(reader)
                6 -> pushStateMessage = stringAdapter.fromJson(reader)
                7 -> pushStateNewproduct = stringAdapter.fromJson(reader)
                8 -> pushStateProductsale = stringAdapter.fromJson(reader)
                9 -> pushStateReview = stringAdapter.fromJson(reader)
                10 -> pushStateSms = stringAdapter.fromJson(reader)
                11 -> pushStateSmsDate = stringAdapter.fromJson(reader)
                12 -> pushStateStory = stringAdapter.fromJson(reader)
                13 -> sUserUuid = stringAdapter.fromJson(reader)
                14 -> uuid = stringAdapter.fromJson(reader)
                // Index 15 stores the not_use_push_image_url_for_android value under
                // notificationOnGuideImageUrl, the one property whose name differs from its key.
                15 -> notificationOnGuideImageUrl = stringAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace so the reader sits after this object, which matters
        // when a Notice is nested inside another object.
        reader.endObject()
        return Notice(created, modified, pushStateArtistSale, pushStateEmail, pushStateEmailDate,
                pushStateIdusEvent, pushStateMessage, pushStateNewproduct, pushStateProductsale,
                pushStateReview, pushStateSms, pushStateSmsDate, pushStateStory, sUserUuid, uuid,
                notificationOnGuideImageUrl)
    }

    override fun toJson(writer: JsonWriter, value_: Notice?) {
        // A null Notice throws instead of being written as JSON null; the nullSafe() wrapper is
        // the route for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, and a null property is passed on to the
        // string adapter; the writer's serializeNulls setting decides whether it appears.
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)
        writer.name("modified")
        stringAdapter.toJson(writer, value_.modified)
        writer.name("pushstate_artistsale")
        stringAdapter.toJson(writer, value_.pushStateArtistSale)
        writer.name("pushstate_email")
        stringAdapter.toJson(writer, value_.pushStateEmail)
        writer.name("pushstate_email_date")
        stringAdapter.toJson(writer, value_.pushStateEmailDate)
        writer.name("pushstate_idusevent")
        stringAdapter.toJson(writer, value_.pushStateIdusEvent)
        writer.name("pushstate_message")
        stringAdapter.toJson(writer, value_.pushStateMessage)
        writer.name("pushstate_newproduct")
        stringAdapter.toJson(writer, value_.pushStateNewproduct)
        writer.name("pushstate_productsale")
        stringAdapter.toJson(writer, value_.pushStateProductsale)
        writer.name("pushstate_review")
        stringAdapter.toJson(writer, value_.pushStateReview)
        writer.name("pushstate_sms")
        stringAdapter.toJson(writer, value_.pushStateSms)
        writer.name("pushstate_sms_date")
        stringAdapter.toJson(writer, value_.pushStateSmsDate)
        writer.name("pushstate_story")
        stringAdapter.toJson(writer, value_.pushStateStory)
        writer.name("s_useruuid")
        stringAdapter.toJson(writer, value_.sUserUuid)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("not_use_push_image_url_for_android")
        stringAdapter.toJson(writer, value_.notificationOnGuideImageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 28 is the exact length of the text: 21 characters before the class name, 6
        // for Notice and 1 for the parenthesis.
        return buildString(28) { append("GeneratedJsonAdapter(Notice)") }
    }
}
