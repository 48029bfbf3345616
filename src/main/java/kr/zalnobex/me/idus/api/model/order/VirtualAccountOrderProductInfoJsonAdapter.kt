/*
 * Reads and writes VirtualAccountOrderProductInfo as a flat JSON object with nine keys. Scalar
 * values go through shared String, Int, Long and Boolean adapters, and buttons goes through an
 * adapter for a nested list of OrderButton. fromJson fills local variables keyed by the index in
 * the name table, then builds the object once the whole object has been read. toJson writes every
 * key in the same order as that table.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VirtualAccountOrderProductInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VirtualAccountOrderProductInfo>() {

    /**
     * Each name's index (0 to 8) selects its branch in fromJson, so changes here must keep that
     * mapping in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_uuid", "product_name", "artist_uuid", "artist_name", "product_image",
        "quantity", "sales_price", "is_private_payment", "buttons"
    )
    /**
     * This single String adapter is reused for all five text fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productUuid")

    /**
     * javaObjectType requests the boxed Integer, so the adapter type is Int? and a JSON null can
     * reach the property.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    /**
     * sales_price is read as a boxed Long, so the value is not limited to the Int range.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "salesPrice")

    /**
     * The boxed Boolean type keeps is_private_payment nullable, distinct from false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPrivatePayment")

    /**
     * The nested parameterized type describes List<List<OrderButton>>, so each inner JSON array
     * becomes its own list of OrderButton.
     */
    private val buttonsAdapter: JsonAdapter<List<List<OrderButton>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, OrderButton::class.java)), emptySet(), "buttons")

    override fun fromJson(reader: JsonReader): VirtualAccountOrderProductInfo {
        var productUuid: String? = null
        var productName: String? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var productImage: String? = null
        var quantity: Int? = null
        var salesPrice: Long? = null
        var isPrivatePayment: Boolean? = null
        var buttons: List<List<OrderButton>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Values are kept in locals until the object ends; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> productUuid = stringAdapter.fromJson(reader)
                1 -> productName = stringAdapter.fromJson(reader)
                2 -> artistUuid = stringAdapter.fromJson(reader)
                3 -> artistName = stringAdapter.fromJson(reader)
                // The JSON key product_image ends up in the property named image.
                4 -> productImage = stringAdapter.fromJson(reader)
                5 -> quantity = integerAdapter.fromJson(reader)
                6 -> salesPrice = longAdapter.fromJson(reader)
                7 -> isPrivatePayment = booleanAdapter.fromJson(reader)
                8 -> buttons = buttonsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor arguments are positional and must follow the property order of
        // VirtualAccountOrderProductInfo.
        return VirtualAccountOrderProductInfo(
            productUuid,
            productName,
            artistUuid,
            artistName,
            productImage,
            quantity,
            salesPrice,
            isPrivatePayment,
            buttons
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualAccountOrderProductInfo?) {
        // A null value is rejected with an exception; callers wanting nullable output wrap the
        // adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("product_image")
        // The image property is written back under the key product_image, matching what fromJson
        // reads.
        stringAdapter.toJson(writer, value.image)
        writer.name("quantity")
        integerAdapter.toJson(writer, value.quantity)
        writer.name("sales_price")
        longAdapter.toJson(writer, value.salesPrice)
        writer.name("is_private_payment")
        booleanAdapter.toJson(writer, value.isPrivatePayment)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualAccountOrderProductInfo)"
}
