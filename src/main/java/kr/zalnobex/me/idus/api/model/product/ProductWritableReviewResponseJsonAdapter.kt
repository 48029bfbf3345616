/*
 * Converts between JSON objects and ProductWritableReviewResponse using Moshi, with one child
 * adapter each for Boolean, String and LegacyErrorItem values. fromJson walks the object's keys,
 * matches each against options and hands the value to the matching child adapter. It passes
 * enable, orderUuid, label and disableMessage to the constructor, then assigns state, message and
 * error afterwards, and only for keys that were present. toJson writes all seven keys back in the
 * same order as options, delegating each value to the same child adapters.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import un.l_2

class ProductWritableReviewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductWritableReviewResponse>() {
    /**
     * selectName returns the position of the matched key in this list, so "label" yields 2 and
     * "error" yields 6; reordering these strings requires reordering the when branches in fromJson
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enable",
        "order_uuid", 
        "label", 
        "disable_message", 
        "state", 
        "message", 
        "error")

    /**
     * The boxed javaObjectType is requested so the adapter deals in Boolean objects rather than
     * the primitive; the trailing string only names the field for Moshi.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "enable")
  
    /**
     * This one adapter serves all six string keys, not only order_uuid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "orderUuid")
  
    private val legacyErrorItemAdapter: JsonAdapter<LegacyErrorItem> =
        moshi.adapter<LegacyErrorItem>(LegacyErrorItem::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): ProductWritableReviewResponse {
        var enable: Boolean? = null
        var orderUuid: String? = null
        var label: String? = null
        var disableMessage: String? = null
        var state: String? = null
        var message: String? = null
        var error: LegacyErrorItem? = null
        // These flags separate an absent key from one present with a null value: "state": null
        // sets stateSet and assigns null, while a missing "state" leaves whatever value the
        // constructor produced.
        var stateSet: Boolean = false
        var messageSet: Boolean = false
        var errorSet: Boolean = false
    
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enable = booleanAdapter.fromJson(reader)
                1 -> orderUuid = stringAdapter.fromJson(reader)
                2 -> label = stringAdapter.fromJson(reader)
                3 -> disableMessage = stringAdapter.fromJson(reader)
                4 -> {
                    state = stringAdapter.fromJson(reader)
                    stateSet = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    error = legacyErrorItemAdapter.fromJson(reader)
                    errorSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Only four properties go through the constructor; the apply block assigns the other three
        // so that absent keys keep their constructor values.
        return ProductWritableReviewResponse(
            enable = enable,
            orderUuid = orderUuid,
            label = label,
            disableMessage = disableMessage).apply {
                if (stateSet) this.state = state
                if (messageSet) this.message = message
                if (errorSet) this.error = error
            }
    }

    /**
     * Every property is written under its JSON key regardless of whether fromJson saw that key, so
     * a round trip can add keys the input lacked.
     */
    override fun toJson(writer: l_2, value_: ProductWritableReviewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value_.enable)

        writer.name("order_uuid")
        stringAdapter.toJson(writer, value_.orderUuid)

        writer.name("label")
        stringAdapter.toJson(writer, value_.label)

        writer.name("disable_message")
        stringAdapter.toJson(writer, value_.disableMessage)

        writer.name("state")
        stringAdapter.toJson(writer, value_.state)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("error")
        legacyErrorItemAdapter.toJson(writer, value_.error)

        writer.endObject()
    }
  
    override fun toString(): String {
      return ("GeneratedJsonAdapter(" + "ProductWritableReviewResponse" + ")")
    }
}
