/*
 * Converts NotificationInfo to and from a JSON object by hand, key by key. fromJson reads the
 * object's members in any order. It matches each name against options to pick the property and the
 * adapter for its type, and builds the data class once the object closes. toJson writes all
 * fifteen keys in one fixed order. The three delegate adapters are resolved from the Moshi
 * instance once, at construction, and every call shares them. Each key's position in options must
 * line up with its branch in fromJson.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class NotificationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationInfo>() {
    /**
     * selectName returns a key's position in this list, so indexes 0 to 14 here are the branch
     * numbers in fromJson; inserting a key shifts every later branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("artist_uuid", "artistname",
            "created", "id", "image_url", "label", "link_url", "message", "modified", "name",
            "expire_time", "noti_grp", "noti_style", "title", "userpicture")

    /**
     * One String adapter serves all eleven string properties; the trailing name only labels the
     * lookup in Moshi's error messages.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "artistUuid")

    /**
     * javaObjectType asks for boxed java.lang.Long rather than primitive long, so the adapter is
     * typed to carry null; it serves created, modified and expireTime.
     */
    val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "created")

    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "notiStyle")

    override fun fromJson(reader: JsonReader): NotificationInfo {
        // Each local starts null, so a key absent from the object leaves its property null; if a
        // key repeats, the later value overwrites the earlier one.
        var artistUuid: String? = null
        var artistName: String? = null
        var created: Long? = null
        var id: String? = null
        var imageUrl: String? = null
        var label: String? = null
        var linkUrl: String? = null
        var message: String? = null
        var modified: Long? = null
        var name: String? = null
        var expireTime: Long? = null
        var notiGrp: String? = null
        var notiStyle: Int? = null
        var title: String? = null
        var userPicture: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A -1 means the name is not in options and was not consumed, so it must be
                    // skipped before its value, whatever shape that value has.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> artistUuid = stringAdapter.fromJson(reader)
                1 -> artistName = stringAdapter.fromJson(reader)
                2 -> created = longAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                5 -> label = stringAdapter.fromJson(reader)
                6 -> linkUrl = stringAdapter.fromJson(reader)
                7 -> message = stringAdapter.fromJson(reader)
                8 -> modified = longAdapter.fromJson(reader)
                9 -> name = stringAdapter.fromJson(reader)
                10 -> expireTime = longAdapter.fromJson(reader)
                11 -> notiGrp = stringAdapter.fromJson(reader)
                // For example, the key "noti_style" sits at position 12 in options, so its value
                // goes through integerAdapter into notiStyle.
                12 -> notiStyle = integerAdapter.fromJson(reader)
                13 -> title = stringAdapter.fromJson(reader)
                14 -> userPicture = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NotificationInfo(artistUuid, artistName, created, id, imageUrl, label, linkUrl,
                message, modified, name, expireTime, notiGrp, notiStyle, title, userPicture)
    }

    override fun toJson(writer: JsonWriter, value_: NotificationInfo?) {
        // Null is rejected here rather than written as JSON null, so callers that write a nullable
        // NotificationInfo need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its property is null; whether that shows as a JSON null
        // or is dropped depends on the writer's serializeNulls setting.
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("artistname")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("link_url")
        stringAdapter.toJson(writer, value_.linkUrl)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("modified")
        longAdapter.toJson(writer, value_.modified)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("expire_time")
        longAdapter.toJson(writer, value_.expireTime)
        writer.name("noti_grp")
        stringAdapter.toJson(writer, value_.notiGrp)
        writer.name("noti_style")
        integerAdapter.toJson(writer, value_.notiStyle)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("userpicture")
        stringAdapter.toJson(writer, value_.userPicture)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 38 is the exact length of the text: 21 characters for
        // "GeneratedJsonAdapter(", 16 for the class name and 1 for the closing parenthesis.
        return buildString(38) { append("GeneratedJsonAdapter(NotificationInfo)") }
    }
}
