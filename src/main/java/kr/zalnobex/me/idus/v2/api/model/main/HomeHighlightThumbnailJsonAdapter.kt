/*
 * Converts HomeHighlightThumbnail to and from JSON with Moshi. The image URL and badge go to the
 * constructor, and the badge object is handed to the adapter Moshi provides for
 * HomeHighlightBadge. The four AbstractError fields are parsed here too. They are copied onto the
 * built thumbnail only for keys that appeared. toJson always writes all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeHighlightThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<HomeHighlightThumbnail>() {

    /**
     * A name's position here is the index fromJson switches on: 0 is image_url, 1 is badge, and 2
     * to 5 are the error fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("image_url",
            "badge",
            "code",
            "errorType",
            "message",
            "status")

    /**
     * Shared by image_url, errorType and message.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "imageUrl")

    val badgeAdapter: JsonAdapter<HomeHighlightBadge?> =
            moshi.adapter<HomeHighlightBadge?>(HomeHighlightBadge::class.java, emptySet(), "badge")

    /**
     * Shared by code and status.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "code")

    /**
     * Capacity 44 is 21 + 22 + 1 characters of appended text.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("HomeHighlightThumbnail").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeHighlightThumbnail {
        var imageUrl: String? = null
        var badge: HomeHighlightBadge? = null
        var code: Int? = null
        // Each *_set flag records that its key was present. A JSON null therefore still overwrites
        // the property, while an absent key does not.
        var code_set: Boolean = false
        var errorType: String? = null
        var errorType_set: Boolean = false
        var message: String? = null
        var message_set: Boolean = false
        var status: Int? = null
        var status_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                }

                1 -> {
                    badge = badgeAdapter.fromJson(reader)
                }

                2 -> {
                    code = intAdapter.fromJson(reader)
                    code_set = true
                }

                3 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorType_set = true
                }

                4 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = true
                }

                5 -> {
                    status = intAdapter.fromJson(reader)
                    status_set = true
                }

                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeHighlightThumbnail(
                imageUrl = imageUrl,
                badge = badge
        ).also {
            if (code_set) {
                it.code = code
            }
            if (errorType_set) {
                it.errorType = errorType
            }
            if (message_set) {
                it.message = message
            }
            if (status_set) {
                it.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeHighlightThumbnail?) {
        // A null thumbnail is rejected. Wrap this adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
