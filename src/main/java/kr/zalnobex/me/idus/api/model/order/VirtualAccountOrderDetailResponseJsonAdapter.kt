/*
 * Converts between a JSON object with the keys order_number, account_info, order_info and
 * delivery_info and a VirtualAccountOrderDetailResponse. Four child adapters are created once from
 * the Moshi instance in the constructor, and each one handles one value. The options table maps
 * each key to the index that fromJson switches on. Reading fills one nullable local per key and
 * builds the response after the closing brace, while writing emits the same four keys in a fixed
 * order.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import kr.zalnobex.me.idus.v2.api.model.order.VirtualAccountOrderInfo

class VirtualAccountOrderDetailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VirtualAccountOrderDetailResponse>() {
    /**
     * Positions here must match the when branches in fromJson, where index 0 is order_number and
     * index 3 is delivery_info, so reordering this list sends values to the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_number", "account_info", "order_info", "delivery_info"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "orderNumber")

    private val accountInfoAdapter: JsonAdapter<VirtualAccountInfo> =
        moshi.adapter<VirtualAccountInfo>(VirtualAccountInfo::class.java, emptySet(),
            "accountInfo")

    private val orderInfoListAdapter: JsonAdapter<List<VirtualAccountOrderInfo>> =
        moshi.adapter<List<VirtualAccountOrderInfo>>(
            Types.newParameterizedType(List::class.java, VirtualAccountOrderInfo::class.java),
            emptySet(), "orderInfoList")

    private val deliveryInfoAdapter: JsonAdapter<VirtualAccountDeliveryInfo> =
        moshi.adapter<VirtualAccountDeliveryInfo>(VirtualAccountDeliveryInfo::class.java,
            emptySet(), "deliveryInfo")

    override fun fromJson(reader: JsonReader): VirtualAccountOrderDetailResponse {
        reader.beginObject()
        var orderNumber: String? = null
        var accountInfo: VirtualAccountInfo? = null
        var orderInfoList: List<VirtualAccountOrderInfo>? = null
        var deliveryInfo: VirtualAccountDeliveryInfo? = null
        // A key missing from the JSON leaves its local null, and a key that appears twice keeps
        // its later value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderNumber = stringAdapter.fromJson(reader)
                1 -> accountInfo = accountInfoAdapter.fromJson(reader)
                2 -> orderInfoList = orderInfoListAdapter.fromJson(reader)
                3 -> deliveryInfo = deliveryInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names return -1, and the code skips both the name and its whole
                    // value, nested or not, so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VirtualAccountOrderDetailResponse(
            orderNumber, accountInfo, orderInfoList, deliveryInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualAccountOrderDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("account_info")
        accountInfoAdapter.toJson(writer, value.accountInfo)
        writer.name("order_info")
        orderInfoListAdapter.toJson(writer, value.orderInfoList)
        writer.name("delivery_info")
        deliveryInfoAdapter.toJson(writer, value.deliveryInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VirtualAccountOrderDetailResponse)"
    }
}
