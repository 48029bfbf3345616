/*
 * Reads and writes ProductWritableReviewResponse, whose JSON holds four constructor fields plus
 * the keys error, message and state for the properties it inherits from AbstractLegacyError.
 * fromJson fills the four constructor arguments and builds the object first. It then copies the
 * three inherited values onto it, but only for keys that actually appeared. toJson writes all
 * seven keys, inherited ones included, in the order of options.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class ProductWritableReviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductWritableReviewResponse>() {
    /**
     * Indices 4 to 6 belong to the inherited error, message and state properties, not to the data
     * class constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enable",
        "order_uuid",
        "label",
        "disable_message",
        "error",
        "message",
        "state")

    private val enableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "enable")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderUuid")

    private val errorAdapter: JsonAdapter<LegacyErrorItem> = moshi.adapter(LegacyErrorItem::class.java,
        emptySet(), "error")

    override fun fromJson(reader: JsonReader): ProductWritableReviewResponse {
        var enable: Boolean? = null
        var orderUuid: String? = null
        var label: String? = null
        var disableMessage: String? = null
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null
        // These flags record whether each inherited key appeared at all, so an absent key can be
        // told apart from one that was present with a null value.
        var `error$set` = false
        var `message$set` = false
        var `state$set` = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enable = enableAdapter.fromJson(reader)
                1 -> orderUuid = stringAdapter.fromJson(reader)
                2 -> label = stringAdapter.fromJson(reader)
                3 -> disableMessage = stringAdapter.fromJson(reader)
                4 -> {
                    // Setting the flag along with the value means that an explicit "error": null
                    // still replaces whatever the base class holds, while a missing key does not.
                    error = errorAdapter.fromJson(reader)
                    `error$set` = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    `message$set` = true
                }
                6 -> {
                    state = stringAdapter.fromJson(reader)
                    `state$set` = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes only the four declared fields, so the inherited properties can
        // only be assigned afterwards on the built instance.
        return ProductWritableReviewResponse(
            enable = enable,
            orderUuid = orderUuid,
            label = label,
            disableMessage = disableMessage
        ).apply {
            // Each inherited property is overwritten only when its flag is set; otherwise it keeps
            // the value the object has after construction, for example when the JSON has no
            // "message" key.
            if (`error$set`) {
                this.error = error
            }
            if (`message$set`) {
                this.message = message
            }
            if (`state$set`) {
                this.state = state
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ProductWritableReviewResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        enableAdapter.toJson(writer, value.enable)
        writer.name("order_uuid")
        stringAdapter.toJson(writer, value.orderUuid)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("disable_message")
        stringAdapter.toJson(writer, value.disableMessage)
        writer.name("error")
        // The inherited values are written with the same adapters fromJson uses, so error, message
        // and state survive a write followed by a read.
        errorAdapter.toJson(writer, value.error)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    /**
     * The capacity 51 equals 21 characters of "GeneratedJsonAdapter(", 29 of
     * "ProductWritableReviewResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").
        append("ProductWritableReviewResponse").
        append(')') }
}
