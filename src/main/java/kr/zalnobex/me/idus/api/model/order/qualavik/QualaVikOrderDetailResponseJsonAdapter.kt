/*
 * Converts QualaVikOrderDetailResponse to and from a JSON object with Moshi. The JSON holds one
 * key per property plus the inherited status, type, message and code fields. Reading walks the
 * object key by key and matches each name against options. Each value goes through one of four
 * shared delegate adapters. The object is built once the JSON object ends, and the inherited
 * fields are set after that. Writing names every key in a fixed order using the same delegates. No
 * key is required: a missing key leaves its value null, and an unknown key is skipped.
 */
package kr.zalnobex.me.idus.api.model.order.qualavik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.order.OrderButton
import kr.zalnobex.me.idus.api.model.order.ReceiptInfo
import moshi.JsonWriter
import moshi.Types

class QualaVikOrderDetailResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<QualaVikOrderDetailResponse>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson. Indices 13 to 16 are the inherited error fields, which the constructor
     * does not take.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "status_label", "execute_label", "product_image_url",
        "product_name", "price_label", "refund_price_label",
        "quantity_label", "payment_label", "payment_price_label",
        "faq", "buttons", "receipt", "status",
        "type", "message", "code"
    )

    /**
     * Requests the boxed Long type, which matches the nullable id property.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * One String adapter serves all ten label and text fields and the four inherited error fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "statusLabel")
    /**
     * Buttons arrive as a list of rows, and each row is a list of OrderButton, so the type is
     * built as List<List<OrderButton>>.
     */
    private val listListOrderButtonAdapter: JsonAdapter<List<List<OrderButton>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(List::class.java, OrderButton::class.java)
            ), emptySet(), "buttons"
        )
    private val receiptInfoAdapter: JsonAdapter<ReceiptInfo?> =
        moshi.adapter(ReceiptInfo::class.java, emptySet(), "receiptInfo")

    /**
     * Every local starts null. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): QualaVikOrderDetailResponse {
        reader.beginObject()
        var id: Long? = null
        var statusLabel: String? = null
        var executeLabel: String? = null
        var productImageUrl: String? = null
        var productName: String? = null
        var priceLabel: String? = null
        var refundPriceLabel: String? = null
        var quantityLabel: String? = null
        var paymentLabel: String? = null
        var paymentPriceLabel: String? = null
        var faq: String? = null
        var buttons: List<List<OrderButton>>? = null
        var receipt: ReceiptInfo? = null
        // Each inherited field has a flag that records whether its key was present. A null value
        // alone cannot tell an absent key from an explicit JSON null.
        var strStatus: String? = null
        var isStatus = false
        var errorType: String? = null
        var isErrorType = false
        var message: String? = null
        var isMessage = false
        var strCode: String? = null
        var isCode = false

        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for a name not
            // listed there.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> statusLabel = stringAdapter.fromJson(reader)
                2 -> executeLabel = stringAdapter.fromJson(reader)
                3 -> productImageUrl = stringAdapter.fromJson(reader)
                4 -> productName = stringAdapter.fromJson(reader)
                5 -> priceLabel = stringAdapter.fromJson(reader)
                6 -> refundPriceLabel = stringAdapter.fromJson(reader)
                7 -> quantityLabel = stringAdapter.fromJson(reader)
                8 -> paymentLabel = stringAdapter.fromJson(reader)
                9 -> paymentPriceLabel = stringAdapter.fromJson(reader)
                10 -> faq = stringAdapter.fromJson(reader)
                11 -> buttons = listListOrderButtonAdapter.fromJson(reader)
                12 -> receipt = receiptInfoAdapter.fromJson(reader)
                13 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    isStatus = true
                }
                14 -> {
                    errorType = stringAdapter.fromJson(reader)
                    isErrorType = true
                }
                15 -> {
                    message = stringAdapter.fromJson(reader)
                    isMessage = true
                }
                16 -> {
                    strCode = stringAdapter.fromJson(reader)
                    isCode = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name; otherwise the next pass of
                    // the loop would land on that value instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the thirteen constructor properties are passed here. The receipt local feeds
        // receiptInfo because the JSON key is receipt.
        return QualaVikOrderDetailResponse(
            id = id,
            statusLabel = statusLabel,
            executeLabel = executeLabel,
            productImageUrl = productImageUrl,
            productName = productName,
            priceLabel = priceLabel,
            refundPriceLabel = refundPriceLabel,
            quantityLabel = quantityLabel,
            paymentLabel = paymentLabel,
            paymentPriceLabel = paymentPriceLabel,
            faq = faq,
            buttons = buttons,
            receiptInfo = receipt
        ).apply {
            // Each inherited field is assigned only if its key was read. When the key is absent,
            // whatever value the object already holds is kept, but an explicit JSON null does
            // overwrite it.
            if (isStatus) this.strStatus = strStatus
            if (isErrorType) this.errorType = errorType
            if (isMessage) this.message = message
            if (isCode) this.strCode = strCode
        }
    }

    override fun toJson(writer: JsonWriter, value: QualaVikOrderDetailResponse?) {
        // Null is rejected here. A caller that needs to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("status_label")
        stringAdapter.toJson(writer, value.statusLabel)
        writer.name("execute_label")
        stringAdapter.toJson(writer, value.executeLabel)
        writer.name("product_image_url")
        stringAdapter.toJson(writer, value.productImageUrl)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("price_label")
        stringAdapter.toJson(writer, value.priceLabel)
        writer.name("refund_price_label")
        stringAdapter.toJson(writer, value.refundPriceLabel)
        writer.name("quantity_label")
        stringAdapter.toJson(writer, value.quantityLabel)
        writer.name("payment_label")
        stringAdapter.toJson(writer, value.paymentLabel)
        writer.name("payment_price_label")
        stringAdapter.toJson(writer, value.paymentPriceLabel)
        writer.name("faq")
        stringAdapter.toJson(writer, value.faq)
        writer.name("buttons")
        listListOrderButtonAdapter.toJson(writer, value.buttons)
        writer.name("receipt")
        receiptInfoAdapter.toJson(writer, value.receiptInfo)
        // The inherited fields are written under the same keys fromJson reads them from, so
        // writing and reading use one key set.
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    /**
     * The capacity 49 is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
     * 27 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("QualaVikOrderDetailResponse").append(')')
    }
}
