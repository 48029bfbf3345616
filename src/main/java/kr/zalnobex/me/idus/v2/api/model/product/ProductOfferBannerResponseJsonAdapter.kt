/*
 * Reads and writes ProductOfferBannerResponse as a JSON object of nine keys, delegating each value
 * to an adapter fetched from the Moshi instance given to the constructor. fromJson matches each
 * key against a fixed option list, stores the value in a local nullable variable, skips unknown
 * keys, and builds the response after the object closes. The enum-typed fields EventViewStyle,
 * ActionType, ConsumeType and UserEventType are parsed by whatever adapters Moshi holds for those
 * types. toJson writes the same nine keys in the same order as the options. Adapters are created
 * once per instance and shared by all calls.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.event.ActionType
import kr.zalnobex.me.idus.v2.api.model.event.ConsumeType
import kr.zalnobex.me.idus.v2.api.model.event.EventViewStyle
import kr.zalnobex.me.idus.v2.api.model.event.UserEventType

class ProductOfferBannerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductOfferBannerResponse>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list without changing the when branches would send values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "style",
        "image_url",
        "html_content",
        "background_color",
        "link_app_scheme",
        "action_type",
        "consume_type",
        "type")

    /**
     * Long::class.javaObjectType asks for the boxed java.lang.Long adapter, which matches the
     * nullable Long? of the id property.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val styleAdapter: JsonAdapter<EventViewStyle> = moshi.adapter(EventViewStyle::class.java,
        emptySet(), "style")

    /**
     * A single String adapter reads imageUrl, htmlContent, backgroundColor and linkAppScheme;
     * "imageUrl" is only the property name passed to Moshi for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val actionTypeAdapter: JsonAdapter<ActionType> = moshi.adapter(ActionType::class.java,
        emptySet(), "actionType")

    private val consumeTypeAdapter: JsonAdapter<ConsumeType> = moshi.adapter(ConsumeType::class.java,
        emptySet(), "consumeType")

    private val eventTypeAdapter: JsonAdapter<UserEventType> = moshi.adapter(UserEventType::class.java,
        emptySet(), "eventType")

    override fun fromJson(reader: JsonReader): ProductOfferBannerResponse {
        var id: Long? = null
        var style: EventViewStyle? = null
        var imageUrl: String? = null
        var htmlContent: String? = null
        var backgroundColor: String? = null
        var linkAppScheme: String? = null
        var actionType: ActionType? = null
        var consumeType: ConsumeType? = null
        var eventType: UserEventType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, a key "type" matches option 8 and goes to eventTypeAdapter, while a key
            // such as "title" returns -1 and falls into the skip branch.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> style = styleAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> htmlContent = stringAdapter.fromJson(reader)
                4 -> backgroundColor = stringAdapter.fromJson(reader)
                5 -> linkAppScheme = stringAdapter.fromJson(reader)
                6 -> actionType = actionTypeAdapter.fromJson(reader)
                7 -> consumeType = consumeTypeAdapter.fromJson(reader)
                8 -> eventType = eventTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: selectName does not consume an unmatched name, so
                    // skipName drops the name and skipValue drops its whole value, including any
                    // nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys leave their variables null; a key seen more than once keeps only its last
        // value.
        return ProductOfferBannerResponse(
            id = id,
            style = style,
            imageUrl = imageUrl,
            htmlContent = htmlContent,
            backgroundColor = backgroundColor,
            linkAppScheme = linkAppScheme,
            actionType = actionType,
            consumeType = consumeType,
            eventType = eventType
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductOfferBannerResponse?) {
        // Writing a null response is refused with this exception; wrap the adapter with nullSafe
        // to allow null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and each value goes through the same
        // adapter that reads it, so a written object can be read back by fromJson.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("html_content")
        stringAdapter.toJson(writer, value.htmlContent)
        writer.name("background_color")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("link_app_scheme")
        stringAdapter.toJson(writer, value.linkAppScheme)
        writer.name("action_type")
        actionTypeAdapter.toJson(writer, value.actionType)
        writer.name("consume_type")
        consumeTypeAdapter.toJson(writer, value.consumeType)
        writer.name("type")
        eventTypeAdapter.toJson(writer, value.eventType)
        writer.endObject()
    }

    /**
     * The capacity 48 equals 21 characters of "GeneratedJsonAdapter(", 26 of
     * "ProductOfferBannerResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").
        append("ProductOfferBannerResponse").
        append(')') }
}
