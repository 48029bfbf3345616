/*
 * Converts a user event between its JSON object form and UserEvent using Moshi. The constructor
 * fetches one nested adapter per value type from the given Moshi. fromJson matches each key
 * against a fixed option table, sends the value to the matching adapter, and builds the event
 * after the object closes. toJson writes all twelve keys back in the same table order.
 */
package kr.zalnobex.me.idus.v2.api.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserEventJsonAdapter(moshi: Moshi) : JsonAdapter<UserEvent>() {
    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson must keep the same order; the JSON key "style" fills viewStyle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id",
            "action_type", "style", "consume_type", "title", "subtitle",
            "action_button_label", "image_url", "link_app_scheme", "toast_message",
            "linked_text_label")

    private val typeAdapter: JsonAdapter<UserEventType> = moshi.adapter<UserEventType>(UserEventType::class.java,
            emptySet(), "type")

    /**
     * javaObjectType requests the boxed java.lang.Long adapter rather than primitive long,
     * matching the nullable id local.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaObjectType,
            emptySet(), "id")

    private val actionTypeAdapter: JsonAdapter<ActionType> = moshi.adapter<ActionType>(ActionType::class.java,
            emptySet(), "actionType")

    private val viewStyleAdapter: JsonAdapter<EventViewStyle> = moshi.adapter<EventViewStyle>(EventViewStyle::class.java,
            emptySet(), "viewStyle")

    private val consumeTypeAdapter: JsonAdapter<ConsumeType> = moshi.adapter<ConsumeType>(ConsumeType::class.java,
            emptySet(), "consumeType")

    /**
     * One instance serves all seven string keys, title through linked_text_label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    /**
     * beginObject requires the next token to open an object. Keys absent from it leave their
     * property null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UserEvent? {
        var type: UserEventType? = null
        var id: Long? = null
        var actionType: ActionType? = null
        var viewStyle: EventViewStyle? = null
        var consumeType: ConsumeType? = null
        var title: String? = null
        var subtitle: String? = null
        var actionButtonLabel: String? = null
        var imageUrl: String? = null
        var linkAppScheme: String? = null
        var toastMessage: String? = null
        var linkedTextLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the matched index, or -1 without consuming the name; for example
            // "image_url" yields 8, so its value goes to imageUrl.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> id = idAdapter.fromJson(reader)
                2 -> actionType = actionTypeAdapter.fromJson(reader)
                3 -> viewStyle = viewStyleAdapter.fromJson(reader)
                4 -> consumeType = consumeTypeAdapter.fromJson(reader)
                5 -> title = stringAdapter.fromJson(reader)
                6 -> subtitle = stringAdapter.fromJson(reader)
                7 -> actionButtonLabel = stringAdapter.fromJson(reader)
                8 -> imageUrl = stringAdapter.fromJson(reader)
                9 -> linkAppScheme = stringAdapter.fromJson(reader)
                10 -> toastMessage = stringAdapter.fromJson(reader)
                11 -> linkedTextLabel = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional in option order, so reordering the constructor's parameters
        // would silently swap same-typed fields such as the seven strings.
        return UserEvent(type, id, actionType, viewStyle, consumeType, title, subtitle, actionButtonLabel, imageUrl,
                linkAppScheme, toastMessage, linkedTextLabel)
    }

    override fun toJson(writer: JsonWriter, value_: UserEvent?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every property is written under its JSON key in option-table order whatever its value;
        // how a null appears is left to the nested adapter and the writer.
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("action_type")
        actionTypeAdapter.toJson(writer, value_.actionType)
        writer.name("style")
        viewStyleAdapter.toJson(writer, value_.viewStyle)
        writer.name("consume_type")
        consumeTypeAdapter.toJson(writer, value_.consumeType)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("action_button_label")
        stringAdapter.toJson(writer, value_.actionButtonLabel)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("link_app_scheme")
        stringAdapter.toJson(writer, value_.linkAppScheme)
        writer.name("toast_message")
        stringAdapter.toJson(writer, value_.toastMessage)
        writer.name("linked_text_label")
        stringAdapter.toJson(writer, value_.linkedTextLabel)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "UserEvent", 1 for the
        // parenthesis.
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("UserEvent")
            append(')')
        }
    }
}
