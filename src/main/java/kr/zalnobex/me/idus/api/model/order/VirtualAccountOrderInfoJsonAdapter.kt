/*
 * Converts between a JSON object with eleven product-line keys and a VirtualAccountOrderInfo. Six
 * child adapters are built once from the Moshi instance and shared across fields of the same type,
 * so one string adapter serves five string keys and one integer adapter serves both quantity and
 * sales_price. fromJson collects each key into a nullable local and calls the constructor once the
 * object closes. toJson writes all eleven keys in the same order as the options table.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailOption
import kr.zalnobex.me.idus.api.model.product.Images
import moshi.JsonWriter
import moshi.Types

class VirtualAccountOrderInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<VirtualAccountOrderInfo>() {
    /**
     * Index order drives the when in fromJson, where 7 is o_ordermessage and 10 is buttons, so
     * inserting a key here means shifting every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "o_productuuid", "p_productname", "quantity", "sales_price",
        "artist_uuid", "artist_name", "o_orderoptionlist", "o_ordermessage", "product_image",
        "is_private_payment", "buttons"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "productUuid")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type rather than the primitive int,
     * which matches the nullable Int? fields.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "quantity")

    private val orderOptionListAdapter: JsonAdapter<List<OrderDetailOption>?> =
        moshi.adapter<List<OrderDetailOption>?>(
            Types.newParameterizedType(List::class.java, OrderDetailOption::class.java), emptySet(),
            "orderOptionList")

    private val imagesAdapter: JsonAdapter<Images?> = moshi.adapter<Images?>(Images::class.java,
        emptySet(), "productImage")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isPrivatePayment")

    /**
     * The nested parameterized type describes a list whose elements are themselves lists of
     * OrderButton.
     */
    private val buttonsAdapter: JsonAdapter<List<List<OrderButton>>?> =
        moshi.adapter<List<List<OrderButton>>?>(
            Types.newParameterizedType(List::class.java,
                Types.newParameterizedType(List::class.java, OrderButton::class.java)
            ), emptySet(), "buttons")

    override fun fromJson(reader: JsonReader): VirtualAccountOrderInfo {
        reader.beginObject()
        var productUuid: String? = null
        var productName: String? = null
        var quantity: Int? = null
        var salesPrice: Int? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var orderOptionList: List<OrderDetailOption>? = null
        var orderMessage: String? = null
        var productImage: Images? = null
        var isPrivatePayment: Boolean? = null
        var buttons: List<List<OrderButton>>? = null
        // A missing key leaves its local null, which the all-nullable constructor accepts, and a
        // repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productUuid = stringAdapter.fromJson(reader)
                1 -> productName = stringAdapter.fromJson(reader)
                2 -> quantity = integerAdapter.fromJson(reader)
                3 -> salesPrice = integerAdapter.fromJson(reader)
                4 -> artistUuid = stringAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                6 -> orderOptionList = orderOptionListAdapter.fromJson(reader)
                7 -> orderMessage = stringAdapter.fromJson(reader)
                8 -> productImage = imagesAdapter.fromJson(reader)
                9 -> isPrivatePayment = booleanAdapter.fromJson(reader)
                10 -> buttons = buttonsAdapter.fromJson(reader)
                -1 -> {
                    // A name outside the table yields -1, and skipping both the name and its
                    // entire value keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so orderMessage lands in _orderMessage, and the constructor
        // derives visibleOrderMessage from it.
        return VirtualAccountOrderInfo(
            productUuid, productName, quantity, salesPrice,
            artistUuid, artistName, orderOptionList, orderMessage, productImage, isPrivatePayment,
            buttons
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualAccountOrderInfo?) {
        // A null value is rejected rather than written, so callers must wrap this adapter with
        // nullSafe() to emit a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("o_productuuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("p_productname")
        stringAdapter.toJson(writer, value.productName)
        writer.name("quantity")
        integerAdapter.toJson(writer, value.quantity)
        writer.name("sales_price")
        integerAdapter.toJson(writer, value.salesPrice)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("o_orderoptionlist")
        orderOptionListAdapter.toJson(writer, value.orderOptionList)
        writer.name("o_ordermessage")
        // Writes the raw _orderMessage rather than visibleOrderMessage, so a "none" that was read
        // in is written back out as "none".
        stringAdapter.toJson(writer, value._orderMessage)
        writer.name("product_image")
        imagesAdapter.toJson(writer, value.productImage)
        writer.name("is_private_payment")
        booleanAdapter.toJson(writer, value.isPrivatePayment)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VirtualAccountOrderInfo)"
    }
}
