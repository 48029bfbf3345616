/*
 * Converts gift detail JSON to and from Gift with Moshi, covering fourteen snake_case keys. The
 * constructor asks Moshi once for one adapter per value type, and both directions reuse those
 * adapters on every call. fromJson accepts keys in any order, keeps one nullable local per key and
 * builds Gift only after the whole object is read. toJson names the keys in one fixed order. The
 * badge, options, buttons, ship and order values are handed to their own adapters.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge
import kr.zalnobex.me.idus.v2.api.model.gift.OrderInfo
import kr.zalnobex.me.idus.v2.api.model.gift.ShipInfo

class GiftJsonAdapter(moshi: Moshi) : JsonAdapter<Gift>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson; for example "option_list" is at index 7 and fills optionList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "badge",
        "category_uuid", "product_uuid", "product_name", "product_image", "option_list",
        "order_message", "buttons", "ship", "order", "cancel_request_title", "cancel_request_message")
    /**
     * This one String adapter serves every string-valued key, not only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    private val badgeAdapter: JsonAdapter<TextBadge> =
        moshi.adapter(TextBadge::class.java, emptySet(), "badge")
    /**
     * The List<Option> type is built at runtime, and each element goes through the adapter Moshi
     * resolves for Option.
     */
    private val optionListAdapter: JsonAdapter<List<Option>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(), "optionList")
    private val buttonsAdapter: JsonAdapter<GiftDetailButtons> =
        moshi.adapter(GiftDetailButtons::class.java, emptySet(), "buttons")
    private val shipAdapter: JsonAdapter<ShipInfo> =
        moshi.adapter(ShipInfo::class.java, emptySet(), "ship")
    private val orderAdapter: JsonAdapter<OrderInfo> =
        moshi.adapter(OrderInfo::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): Gift {
        // Every local starts as null, so a key missing from the JSON reaches Gift as null, and a
        // key that appears twice keeps the last value read.
        var id: String? = null
        var state: String? = null
        var badge: TextBadge? = null
        var categoryUuid: String? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImage: String? = null
        var optionList: List<Option>? = null
        var orderMessage: String? = null
        var buttons: GiftDetailButtons? = null
        var ship: ShipInfo? = null
        var order: OrderInfo? = null
        var cancelRequestTitle: String? = null
        var cancelRequestMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> state = stringAdapter.fromJson(reader)
                2 -> badge = badgeAdapter.fromJson(reader)
                3 -> categoryUuid = stringAdapter.fromJson(reader)
                4 -> productUuid = stringAdapter.fromJson(reader)
                5 -> productName = stringAdapter.fromJson(reader)
                6 -> productImage = stringAdapter.fromJson(reader)
                7 -> optionList = optionListAdapter.fromJson(reader)
                8 -> orderMessage = stringAdapter.fromJson(reader)
                9 -> buttons = buttonsAdapter.fromJson(reader)
                10 -> ship = shipAdapter.fromJson(reader)
                11 -> order = orderAdapter.fromJson(reader)
                12 -> cancelRequestTitle = stringAdapter.fromJson(reader)
                13 -> cancelRequestMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    // For a name not in options (selectName gives -1), skipName and then skipValue
                    // step past both the name and its value, so the next hasNext sees the
                    // following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so the reader is left just after this object for
        // whoever called fromJson.
        reader.endObject()
        // The arguments are positional, so their order must follow Gift's constructor parameters.
        return Gift(id, state, badge, categoryUuid, productUuid, productName, productImage,
            optionList, orderMessage, buttons, ship, order, cancelRequestTitle,
            cancelRequestMessage)
    }

    override fun toJson(writer: JsonWriter, value_: Gift?) {
        // A null Gift is rejected here; callers that may hold null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)
        writer.name("category_uuid")
        stringAdapter.toJson(writer, value_.categoryUuid)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value_.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("product_image")
        stringAdapter.toJson(writer, value_.productImage)
        writer.name("option_list")
        optionListAdapter.toJson(writer, value_.optionList)
        writer.name("order_message")
        stringAdapter.toJson(writer, value_.orderMessage)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)
        writer.name("ship")
        shipAdapter.toJson(writer, value_.ship)
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("cancel_request_title")
        // The cancel_request_title key is written from the cancelTitle property, and
        // cancel_request_message from cancelMessage.
        stringAdapter.toJson(writer, value_.cancelTitle)
        writer.name("cancel_request_message")
        stringAdapter.toJson(writer, value_.cancelMessage)
        writer.endObject()
    }

    /**
     * Capacity 26 is the exact length of "GeneratedJsonAdapter(Gift)": 21 prefix characters, 4 for
     * the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString (26) {
            append("GeneratedJsonAdapter(").append("Gift").append(')') }
}
