/*
 * Reads and writes a Gift as one flat JSON object of twenty-one keys. Most values are strings read
 * by a single shared String adapter. The badge, option list, buttons, ship and order values go to
 * typed adapters looked up once from the Moshi instance. fromJson collects each value in a local
 * and builds the Gift once the object ends. Several JSON keys map to differently named Gift
 * properties, and toJson maps them back, so a rename has to be made in both methods.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.badge.TextBadge
import kr.zalnobex.me.idus.v2.api.model.gift.OrderInfo
import kr.zalnobex.me.idus.v2.api.model.gift.ShipInfo
import un.JsonWriter
import un.Types
import kr.zalnobex.me.idus.v2.api.model.gift.detail.Option

class GiftJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Gift>() {

    /**
     * These are indices 0 to 20 for selectName, in the same order as the branches in fromJson; for
     * example "buttons" is 10 and "quantity" is 20.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of(
    "id",
    "state",
    "badge",
    "order_uuid",
    "category_uuid",
    "product_uuid",
    "product_name",
    "product_image",
    "option_list",
    "order_message",
    "buttons",
    "ship",
    "order",
    "cancel_request_title",
    "cancel_request_message",
    "desired_ship_date_type",
    "ship_date_label",
    "status_text",
    "code",
    "price",
    "quantity")

    /**
     * This one String adapter is shared by all the string fields; "id" only names it in error
     * messages.
     */
    private val `stringAdapter`: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * The badge is a nested object decoded by whatever adapter the Moshi instance holds for
     * TextBadge.
     */
    private val `textBadgeAdapter`: JsonAdapter<TextBadge?> =
        moshi.adapter(TextBadge::class.java, emptySet(), "badge")

    /**
     * The parameterized List<Option> type makes Moshi supply an adapter that reads a JSON array
     * and decodes each element as an Option.
     */
    private val `optionListAdapter`: JsonAdapter<List<Option>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(),
        "optionList")

    /**
     * The nested "buttons" object is read through the adapter this Moshi instance resolves for
     * GiftDetailButtons.
     */
    private val `buttonsAdapter`: JsonAdapter<GiftDetailButtons?> =
        moshi.adapter(GiftDetailButtons::class.java, emptySet(), "buttons")

    /**
     * The adapter for the "ship" key fills the Gift property ship, which is typed ShipInfo.
     */
    private val `shipInfoAdapter`: JsonAdapter<ShipInfo?> =
        moshi.adapter(ShipInfo::class.java, emptySet(), "ship")

    /**
     * The adapter for the "order" key fills the Gift property order, which is typed OrderInfo.
     */
    private val `orderInfoAdapter`: JsonAdapter<OrderInfo?> =
        moshi.adapter(OrderInfo::class.java, emptySet(), "order")


    /**
     * Every field begins as null, so a key absent from the input yields a null property, and a key
     * repeated in the input keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Gift {
        var `id`: String? = null
        var `state`: String? = null
        var `badge`: TextBadge? = null
        var `orderUuid`: String? = null
        var `categoryUuid`: String? = null
        var `productUuid`: String? = null
        var `productName`: String? = null
        var `productImage`: String? = null
        var `optionList`: List<Option>? = null
        var `orderMessage`: String? = null
        var `buttons`: GiftDetailButtons? = null
        var `shipInfo`: ShipInfo? = null
        var `orderInfo`: OrderInfo? = null
        var `cancelRequestTitle`: String? = null
        var `cancelRequestMessage`: String? = null
        var `desiredShipDateType`: String? = null
        var `shipDateLabel`: String? = null
        var `statusText`: String? = null
        var `code`: String? = null
        // Price and quantity are held as text, so a JSON number such as 12000 is read back in
        // string form as "12000".
        var `price`: String? = null
        var `quantity`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> `id` = stringAdapter.fromJson(reader)
                1 -> `state` = stringAdapter.fromJson(reader)
                2 -> `badge` = textBadgeAdapter.fromJson(reader)
                3 -> `orderUuid` = stringAdapter.fromJson(reader)
                4 -> `categoryUuid` = stringAdapter.fromJson(reader)
                5 -> `productUuid` = stringAdapter.fromJson(reader)
                6 -> `productName` = stringAdapter.fromJson(reader)
                7 -> `productImage` = stringAdapter.fromJson(reader)
                8 -> `optionList` = optionListAdapter.fromJson(reader)
                9 -> `orderMessage` = stringAdapter.fromJson(reader)
                10 -> `buttons` = buttonsAdapter.fromJson(reader)
                11 -> `shipInfo` = shipInfoAdapter.fromJson(reader)
                12 -> `orderInfo` = orderInfoAdapter.fromJson(reader)
                13 -> `cancelRequestTitle` = stringAdapter.fromJson(reader)
                14 -> `cancelRequestMessage` = stringAdapter.fromJson(reader)
                15 -> `desiredShipDateType` = stringAdapter.fromJson(reader)
                16 -> `shipDateLabel` = stringAdapter.fromJson(reader)
                17 -> `statusText` = stringAdapter.fromJson(reader)
                18 -> `code` = stringAdapter.fromJson(reader)
                19 -> `price` = stringAdapter.fromJson(reader)
                20 -> `quantity` = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discarding both the name and its value keeps the reader aligned on the next
                    // key, so keys outside the table never stop the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The argument names differ from some keys: "ship" and "order" go to ship and order,
        // "cancel_request_title" and "cancel_request_message" to cancelTitle and cancelMessage,
        // and "desired_ship_date_type" to shipDateTypeStr.
        return Gift(
            id = `id`,
            state = `state`,
            badge = `badge`,
            orderUuid = `orderUuid`,
            categoryUuid = `categoryUuid`,
            productUuid = `productUuid`,
            productName = `productName`,
            productImage = `productImage`,
            optionList = `optionList`,
            orderMessage = `orderMessage`,
            buttons = `buttons`,
            ship = `shipInfo`,
            order = `orderInfo`,
            cancelTitle = `cancelRequestTitle`,
            cancelMessage = `cancelRequestMessage`,
            shipDateTypeStr = `desiredShipDateType`,
            shipDateLabel = `shipDateLabel`,
            statusText = `statusText`,
            code = `code`,
            price = `price`,
            quantity = `quantity`
        )
    }

    override fun toJson(writer: JsonWriter, value_: Gift?) {
        // Only a non-null Gift can be written; a nullable value has to be wrapped with nullSafe
        // first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the options table order, and every key is emitted even when its
        // property is null, which leaves null output to each field adapter and the writer.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("badge")
        textBadgeAdapter.toJson(writer, value_.badge)
        writer.name("order_uuid")
        stringAdapter.toJson(writer, value_.orderUuid)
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
        shipInfoAdapter.toJson(writer, value_.ship)
        writer.name("order")
        orderInfoAdapter.toJson(writer, value_.order)
        writer.name("cancel_request_title")
        // cancelTitle, cancelMessage and shipDateTypeStr are written back under their longer JSON
        // keys, the reverse of the mapping in fromJson.
        stringAdapter.toJson(writer, value_.cancelTitle)
        writer.name("cancel_request_message")
        stringAdapter.toJson(writer, value_.cancelMessage)
        writer.name("desired_ship_date_type")
        stringAdapter.toJson(writer, value_.shipDateTypeStr)
        writer.name("ship_date_label")
        stringAdapter.toJson(writer, value_.shipDateLabel)
        writer.name("status_text")
        stringAdapter.toJson(writer, value_.statusText)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("quantity")
        stringAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }

    /**
     * The capacity of 26 is 21 characters for "GeneratedJsonAdapter(", 4 for "Gift" and 1 for ")".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Gift").append(')') }
}
