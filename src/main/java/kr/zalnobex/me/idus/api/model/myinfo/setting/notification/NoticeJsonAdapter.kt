/*
 * Converts Notice to and from JSON with a streaming reader and writer. fromJson walks the object's
 * keys, matches each one against the options table by position, and keeps each value in a local
 * variable; it builds Notice from those locals once the object is closed. toJson writes all
 * sixteen keys back in the same fixed order. Both directions share one nullable String adapter,
 * obtained from Moshi at construction, for every field.
 */
package kr.zalnobex.me.idus.api.model.myinfo.setting.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class NoticeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notice>() {
    /**
     * The position of each name is the index selectName returns and so the branch fromJson takes.
     * Reordering or inserting a name means renumbering the when branches to match:
     * pushstate_review sits at index 9 and lands in pushStateReview.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created",
            "modified", "pushstate_artistsale", "pushstate_email", "pushstate_email_date",
            "pushstate_idusevent", "pushstate_message", "pushstate_newproduct",
            "pushstate_productsale", "pushstate_review", "pushstate_sms", "pushstate_sms_date",
            "pushstate_story", "s_useruuid", "uuid", "not_use_push_image_url_for_android")

    /**
     * One adapter serves all sixteen fields because each is a nullable String. This adapter
     * decides how a JSON null or a non-string value is handled.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "created")

    /**
     * Capacity 28 is the exact length of the result: 21 characters of prefix, 6 for Notice and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Notice").append(')')
    }

    override fun fromJson(reader: JsonReader): Notice {
        reader.beginObject()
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
        // Keys may come in any order. A key that appears twice overwrites the earlier value, and a
        // key that never appears leaves its local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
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
                15 -> notificationOnGuideImageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key,
                    // even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace lets a caller reading an enclosing document, such as the
        // notice field of an update response, continue from the right token.
        reader.endObject()
        return Notice(
           created = created,
           modified = modified,
           pushStateArtistSale = pushStateArtistSale,
           pushStateEmail = pushStateEmail,
           pushStateEmailDate = pushStateEmailDate,
           pushStateIdusEvent = pushStateIdusEvent,
           pushStateMessage = pushStateMessage,
           pushStateNewproduct = pushStateNewproduct,
           pushStateProductsale = pushStateProductsale,
           pushStateReview = pushStateReview,
           pushStateSms = pushStateSms,
           pushStateSmsDate = pushStateSmsDate,
           pushStateStory = pushStateStory,
           sUserUuid = sUserUuid,
           uuid = uuid,
           notificationOnGuideImageUrl = notificationOnGuideImageUrl
        )
    }

    /**
     * Emits a name for each property in options order, then hands its value, null or not, to
     * stringAdapter.
     */
    override fun toJson(writer: JsonWriter, value: Notice?) {
        // A null Notice is rejected with a NullPointerException instead of being written as JSON
        // null. The message points to wrapping the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("modified")
        stringAdapter.toJson(writer, value.modified)
        writer.name("pushstate_artistsale")
        stringAdapter.toJson(writer, value.pushStateArtistSale)
        writer.name("pushstate_email")
        stringAdapter.toJson(writer, value.pushStateEmail)
        writer.name("pushstate_email_date")
        stringAdapter.toJson(writer, value.pushStateEmailDate)
        writer.name("pushstate_idusevent")
        stringAdapter.toJson(writer, value.pushStateIdusEvent)
        writer.name("pushstate_message")
        stringAdapter.toJson(writer, value.pushStateMessage)
        writer.name("pushstate_newproduct")
        stringAdapter.toJson(writer, value.pushStateNewproduct)
        writer.name("pushstate_productsale")
        stringAdapter.toJson(writer, value.pushStateProductsale)
        writer.name("pushstate_review")
        stringAdapter.toJson(writer, value.pushStateReview)
        writer.name("pushstate_sms")
        stringAdapter.toJson(writer, value.pushStateSms)
        writer.name("pushstate_sms_date")
        stringAdapter.toJson(writer, value.pushStateSmsDate)
        writer.name("pushstate_story")
        stringAdapter.toJson(writer, value.pushStateStory)
        writer.name("s_useruuid")
        stringAdapter.toJson(writer, value.sUserUuid)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("not_use_push_image_url_for_android")
        stringAdapter.toJson(writer, value.notificationOnGuideImageUrl)
        writer.endObject()
    }
}
