/*
 * Reads and writes NotificationInfo as a JSON object with ten keys. Strings, the boolean and the
 * nested reference object each go through an adapter obtained from the Moshi instance at
 * construction. fromJson collects each recognised key into a local variable, so keys may arrive in
 * any order. A repeated key keeps its last value and a missing key yields null. toJson writes all
 * ten keys in the fixed order of the options list.
 */
package kr.zalnobex.me.idus.api.model.myinfo.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

/**
 * Auto-generated class from JSON to Kotlin model.
 */
class NotificationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationInfo>() {
    /**
     * Positions 0 to 9 here are what selectName returns, and they must line up with the when
     * branches in fromJson; reordering one without the other sends values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "formatted_created_at",
            "sender_icon",
            "label",
            "title",
            "message",
            "image_url",
            "is_expired",
            "app_scheme",
            "reference"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType requests the boxed Boolean type, matching the nullable isExpired field rather
     * than a primitive.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExpired")

    /**
     * Resolved from Moshi, so the nested reference object is handled by the adapter that Moshi
     * supplies for NotificationOpenGraphData rather than parsed here.
     */
    private val notificationOpenGraphDataAdapter: JsonAdapter<NotificationOpenGraphData?> =
        moshi.adapter(NotificationOpenGraphData::class.java, emptySet(), "notificationOpenGraphData")

    override fun fromJson(reader: JsonReader): NotificationInfo {
        reader.beginObject()
        var id: String? = null
        var createdTime: String? = null
        var senderIcon: String? = null
        var label: String? = null
        var title: String? = null
        var message: String? = null
        var imageUrl: String? = null
        var isExpired: Boolean? = null
        var scheme: String? = null
        var notificationOpenGraphData: NotificationOpenGraphData? = null

        // Example: {"title":"A","x":1,"title":"B"} yields title B, skips x, and leaves the other
        // nine fields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> createdTime = stringAdapter.fromJson(reader)
                2 -> senderIcon = stringAdapter.fromJson(reader)
                3 -> label = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> message = stringAdapter.fromJson(reader)
                6 -> imageUrl = stringAdapter.fromJson(reader)
                7 -> isExpired = booleanAdapter.fromJson(reader)
                8 -> scheme = stringAdapter.fromJson(reader)
                9 -> notificationOpenGraphData = notificationOpenGraphDataAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key, so unknown keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Arguments are positional and follow the data class constructor order, which here matches
        // the options order.
        return NotificationInfo(
            id,
            createdTime,
            senderIcon,
            label,
            title,
            message,
            imageUrl,
            isExpired,
            scheme,
            notificationOpenGraphData
        )
    }

    override fun toJson(writer: l_2, value_: NotificationInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("formatted_created_at")
        stringAdapter.toJson(writer, value_.createdTime)
        writer.name("sender_icon")
        stringAdapter.toJson(writer, value_.senderIcon)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("is_expired")
        booleanAdapter.toJson(writer, value_.isExpired)
        writer.name("app_scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.name("reference")
        // A null reference is handed to the nested adapter as is, so how it is written depends on
        // that adapter.
        notificationOpenGraphDataAdapter.toJson(writer, value_.notificationOpenGraphData)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(NotificationInfo)") }
}
