/*
 * Reads and writes ProductOfferBannerResponse as a JSON object with nine fixed keys. The
 * constructor gets one Moshi adapter for each field type: a boxed Long, one String adapter shared
 * by four fields, and one each for the style, action, consume and event enums. fromJson walks the
 * object key by key and picks the adapter through the index that options returns. toJson writes
 * the same nine keys in declaration order. The adapter keeps no state between calls apart from
 * these child adapters.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.EventViewStyle
import kr.zalnobex.me.idus.api.model.event.UserEventType

class ProductOfferBannerResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductOfferBannerResponse>() {
    /**
     * Positions here drive the when in fromJson. For example, "link_app_scheme" is index 5 and
     * fills linkAppScheme, and "type" is index 8 and fills eventType.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "id", "style", "image_url",
            "html_content", "background_color", "link_app_scheme",
            "action_type", "consume_type", "type"
    )
    /**
     * javaObjectType requests java.lang.Long rather than the primitive, so the adapter's type can
     * carry a null id.
     */
    val longAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType, emptySet(), "id"
    )
    val eventViewStyleAdapter: JsonAdapter<EventViewStyle?> = moshi.adapter(
            EventViewStyle::class.java, emptySet(), "style"
    )
    /**
     * One adapter serves image_url, html_content, background_color and link_app_scheme. The field
     * name passed here applies to the lookup only.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "imageUrl"
    )
    val actionTypeAdapter: JsonAdapter<ActionType?> = moshi.adapter(
            ActionType::class.java,
            emptySet(), "actionType"
    )
    val consumeTypeAdapter: JsonAdapter<ConsumeType?> = moshi.adapter(
            ConsumeType::class.java,
            emptySet(), "consumeType"
    )
    val eventTypeAdapter: JsonAdapter<UserEventType?> = moshi.adapter(
            UserEventType::class.java,
            emptySet(), "eventType"
    )

    /**
     * Every field starts null and changes only when its key is read, so an empty object {} yields
     * a response with all nine fields null.
     */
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
            when (reader.selectName(options)) {
                0 ->         id = longAdapter.fromJson(reader)
                1 ->         style = eventViewStyleAdapter.fromJson(reader)
                2 ->         imageUrl = stringAdapter.fromJson(reader)
                3 ->         htmlContent = stringAdapter.fromJson(reader)
                4 ->         backgroundColor = stringAdapter.fromJson(reader)
                5 ->         linkAppScheme = stringAdapter.fromJson(reader)
                6 ->         actionType = actionTypeAdapter.fromJson(reader)
                7 ->         consumeType = consumeTypeAdapter.fromJson(reader)
                8 ->         eventType = eventTypeAdapter.fromJson(reader)
                -1 ->       {
                    // A key not listed in options returns -1 and stays unread. Its name and value
                    // are both skipped so the loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductOfferBannerResponse(
                id, style, imageUrl, htmlContent,
                backgroundColor, linkAppScheme, actionType, consumeType, eventType
        )
    }

    /**
     * A null response is rejected here. The message points callers to nullSafe() for nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value: ProductOfferBannerResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All nine names are written even when a field is null. Whether a null pair shows up in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value!!.id)
        writer.name("style")
        eventViewStyleAdapter.toJson(writer, value.style)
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

    override fun toString(): String {
        // 48 is the exact label length: 21 for "GeneratedJsonAdapter(", 26 for the class name and
        // 1 for ")".
        val sb: StringBuilder = StringBuilder(48).apply {
            append("GeneratedJsonAdapter(ProductOfferBannerResponse)")
        }
        return sb.toString()
    }
}
