/*
 * Reads and writes OrderItem as a JSON object for Moshi, mapping each of its 17 keys to a
 * constructor field. The child adapters for strings, numbers, booleans, product info and button
 * rows are fetched from the Moshi instance once and reused on every call. fromJson collects values
 * into locals and builds the item at the end, which is when its derived state fields get computed.
 * toJson emits the 17 keys in a fixed order and throws on a null item.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItem>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on that exact order. Inserting a key here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "o_ordernumber", "lastest_history_state", "order_prepare_status", "artist_uuid",
            "artistname", "product_uuid", "o_productinfo", "quantity", "desired_ship_date",
            "sales_price", "is_private_payment", "buttons", "shipment_company", "shipment_number",
            "shipment_date", "product_price")

    /**
     * One string adapter serves all eleven string keys. Moshi's standard adapters accept a JSON
     * null and yield null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "orderUuid")

    private val orderProductInfoAdapter: JsonAdapter<OrderProductInfo?> =
        moshi.adapter(OrderProductInfo::class.java, emptySet(), "orderProductInfo")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null gives a null quantity instead of
     * the failure a primitive int adapter raises. The Long and Boolean adapters below work the
     * same way.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "quantity")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "salesPrice")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isPrivatePayment")

    /**
     * Builds the type List<List<OrderButton>>, so the buttons arrive as groups of rows and each
     * inner list is kept separate.
     */
    private val buttonsAdapter: JsonAdapter<List<List<OrderButton>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, OrderButton::class.java)), emptySet(),
                "buttons")

    /**
     * Every field starts null and stays null when its key is absent. No key is required, so an
     * empty object yields an item with all fields null. If a key appears twice, the later value
     * wins.
     */
    override fun fromJson(reader: JsonReader): OrderItem {
        reader.beginObject()
        var orderUuid: String? = null
        var orderNumber: String? = null
        var orderStateNumber: String? = null
        var prepareStatus: String? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var productUuid: String? = null
        var orderProductInfo: OrderProductInfo? = null
        var quantity: Int? = null
        var desiredShipDate: String? = null
        var salesPrice: Long? = null
        var isPrivatePayment: Boolean? = null
        var buttons: List<List<OrderButton>>? = null
        var shipmentCompany: String? = null
        var shipmentNumber: String? = null
        var shipmentDate: String? = null
        var productPrice: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderUuid = stringAdapter.fromJson(reader)
                1 -> orderNumber = stringAdapter.fromJson(reader)
                2 -> orderStateNumber = stringAdapter.fromJson(reader)
                3 -> prepareStatus = stringAdapter.fromJson(reader)
                4 -> artistUuid = stringAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                6 -> productUuid = stringAdapter.fromJson(reader)
                7 -> orderProductInfo = orderProductInfoAdapter.fromJson(reader)
                8 -> quantity = integerAdapter.fromJson(reader)
                9 -> desiredShipDate = stringAdapter.fromJson(reader)
                10 -> salesPrice = longAdapter.fromJson(reader)
                11 -> isPrivatePayment = booleanAdapter.fromJson(reader)
                12 -> buttons = buttonsAdapter.fromJson(reader)
                13 -> shipmentCompany = stringAdapter.fromJson(reader)
                14 -> shipmentNumber = stringAdapter.fromJson(reader)
                15 -> shipmentDate = stringAdapter.fromJson(reader)
                16 -> productPrice = longAdapter.fromJson(reader)
                -1 -> {
                    // Keys missing from options, such as a misspelled "latest_history_state", have
                    // their name and whole value consumed so the loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Building the item here runs OrderItem's initializers, so orderStateType and isNotPending
        // reflect the state and status just parsed.
        return OrderItem(
                orderUuid = orderUuid,
                orderNumber = orderNumber,
                orderStateNumber = orderStateNumber,
                prepareStatus = prepareStatus,
                artistUuid = artistUuid,
                artistName = artistName,
                productUuid = productUuid,
                orderProductInfo = orderProductInfo,
                quantity = quantity,
                desiredShipDate = desiredShipDate,
                salesPrice = salesPrice,
                isPrivatePayment = isPrivatePayment,
                buttons = buttons,
                shipmentCompany = shipmentCompany,
                shipmentNumber = shipmentNumber,
                shipmentDate = shipmentDate,
                productPrice = productPrice,
        )
    }

    /**
     * Writes only the 17 constructor fields. Whether null fields appear as null or are dropped
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: OrderItem?) {
        // A null item is rejected rather than written as JSON null, so callers who need that must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.orderUuid)
        writer.name("o_ordernumber")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("lastest_history_state")
        stringAdapter.toJson(writer, value.orderStateNumber)
        writer.name("order_prepare_status")
        stringAdapter.toJson(writer, value.prepareStatus)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("artistname")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("o_productinfo")
        orderProductInfoAdapter.toJson(writer, value.orderProductInfo)
        writer.name("quantity")
        integerAdapter.toJson(writer, value.quantity)
        writer.name("desired_ship_date")
        stringAdapter.toJson(writer, value.desiredShipDate)
        writer.name("sales_price")
        longAdapter.toJson(writer, value.salesPrice)
        writer.name("is_private_payment")
        booleanAdapter.toJson(writer, value.isPrivatePayment)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        writer.name("shipment_company")
        stringAdapter.toJson(writer, value.shipmentCompany)
        writer.name("shipment_number")
        stringAdapter.toJson(writer, value.shipmentNumber)
        writer.name("shipment_date")
        stringAdapter.toJson(writer, value.shipmentDate)
        writer.name("product_price")
        longAdapter.toJson(writer, value.productPrice)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length: 21 characters for "GeneratedJsonAdapter(", 9 for
     * "OrderItem" and 1 for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("OrderItem").append(')')
    }
}
