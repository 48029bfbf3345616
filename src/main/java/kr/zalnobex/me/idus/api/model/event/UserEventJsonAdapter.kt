/*
 * Reads and writes UserEvent JSON by hand. fromJson looks up each key's position in the options
 * table, decodes the value into a local variable with the delegate adapter for that type, and
 * calls the constructor once the object closes. toJson emits the same twelve keys in table order.
 * Enum fields go through the adapters Moshi provides for each enum class, and all seven string
 * fields share one string adapter.
 */
package kr.zalnobex.me.idus.api.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class UserEventJsonAdapter(moshi: Moshi) : JsonAdapter<UserEvent>() {
    /**
     * Positions 0 to 11 are the numbers matched in fromJson; "style" at 3 fills viewStyle and
     * "link_app_scheme" at 9 fills scheme, so this list and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "action_type", "style",
            "consume_type", "title", "subtitle", "action_button_label", "image_url", "link_app_scheme",
            "toast_message", "linked_text_label")

    private val typeAdapter: JsonAdapter<UserEventType?> = moshi.adapter(UserEventType::class.java, setOf(), "type")
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(), "id")
    private val actionTypeAdapter: JsonAdapter<ActionType?> = moshi.adapter(ActionType::class.java, setOf(), "actionType")
    private val viewStyleAdapter: JsonAdapter<EventViewStyle?> = moshi.adapter(EventViewStyle::class.java, setOf(), "viewStyle")
    private val consumeTypeAdapter: JsonAdapter<ConsumeType?> = moshi.adapter(ConsumeType::class.java, setOf(), "consumeType")
    /**
     * The last argument only names a field for Moshi's lookup; this one adapter serves title,
     * subtitle, action_button_label, image_url, link_app_scheme, toast_message and
     * linked_text_label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "title")

    override fun fromJson(reader: JsonReader): UserEvent {
        // The locals start as null, so any key absent from the input yields a null property.
        var type: UserEventType? = null
        var id: Long? = null
        var actionType: ActionType? = null
        var style: EventViewStyle? = null
        var consumeType: ConsumeType? = null
        var title: String? = null
        var subtitle: String? = null
        var actionButtonLabel: String? = null
        var imageUrl: String? = null
        var linkAppScheme: String? = null
        var toastMessage: String? = null
        var linkedTextLabel: String? = null
        // beginObject runs before any key is read, so input that is not a JSON object fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"id":7,"style":"HTML","extra":true} gives id 7 (index 1) and a style
            // decoded by the enum adapter (index 3). extra gets -1 and is skipped, the other
            // fields stay null, and a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> type = this.typeAdapter.fromJson(reader)
                1 -> id = this.idAdapter.fromJson(reader)
                2 -> actionType = this.actionTypeAdapter.fromJson(reader)
                3 -> style = this.viewStyleAdapter.fromJson(reader)
                4 -> consumeType = this.consumeTypeAdapter.fromJson(reader)
                5 -> title = this.stringAdapter.fromJson(reader)
                6 -> subtitle = this.stringAdapter.fromJson(reader)
                7 -> actionButtonLabel = this.stringAdapter.fromJson(reader)
                8 -> imageUrl = this.stringAdapter.fromJson(reader)
                9 -> linkAppScheme = this.stringAdapter.fromJson(reader)
                10 -> toastMessage = this.stringAdapter.fromJson(reader)
                11 -> linkedTextLabel = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // The name must be skipped before the value, because selectName leaves an
                    // unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so the reader sits after this object for any enclosing
        // parser.
        reader.endObject()
        return UserEvent(type, id, actionType, style, consumeType, title, subtitle, actionButtonLabel,
                imageUrl, linkAppScheme, toastMessage, linkedTextLabel)
    }

    override fun toJson(writer: JsonWriter2, value: UserEvent?) {
        // A null top-level value is rejected; callers that need null output must wrap the adapter
        // with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, with viewStyle under "style" and
        // scheme under "link_app_scheme".
        writer.beginObject()
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("action_type")
        this.actionTypeAdapter.toJson(writer, value.actionType)
        writer.name("style")
        this.viewStyleAdapter.toJson(writer, value.viewStyle)
        writer.name("consume_type")
        this.consumeTypeAdapter.toJson(writer, value.consumeType)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value.subTitle)
        writer.name("action_button_label")
        this.stringAdapter.toJson(writer, value.actionButtonLabel)
        writer.name("image_url")
        this.stringAdapter.toJson(writer, value.imageUrl)
        writer.name("link_app_scheme")
        this.stringAdapter.toJson(writer, value.scheme)
        writer.name("toast_message")
        this.stringAdapter.toJson(writer, value.toastMessage)
        writer.name("linked_text_label")
        this.stringAdapter.toJson(writer, value.linkedTextLabel)
        writer.endObject()
    }

    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(UserEvent)", which identifies this adapter when it is
        // printed.
        val builder = buildString {
            append("GeneratedJsonAdapter(")
            append("UserEvent")
            append(')')
        }

        return builder
    }
}
