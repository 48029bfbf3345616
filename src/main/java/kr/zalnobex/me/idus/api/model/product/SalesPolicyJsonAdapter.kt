/*
 * Converts SalesPolicy to and from a JSON object with 14 snake_case keys. Four value adapters
 * fetched once from Moshi do all the value work: one String adapter shared by eight properties,
 * one List<DecoratedString> adapter shared by two, one Boolean adapter shared by three, and one
 * Int adapter. fromJson fills a local per property in whatever key order the input has and calls
 * the constructor once at the end. toJson writes all 14 keys in the options order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.JsonWriter2
import json.Types

class SalesPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<SalesPolicy>() {
    /**
     * Position in this list is what selectName returns: "delivery_free" is 0 and "is_can_vip_club"
     * is 13, matching the when branches in fromJson. Inserting a name here shifts every later
     * index, so the branches must move with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delivery_free", "delivery_charge",
            "delivery_origin", "delivery_remote", "display_delivery_info", "display_delivery_info_detail",
            "display_delivery_vip_badge", "exchange_contents", "making_term", "making_desc", "delivery_style",
            "cashondelivery_desc", "is_vip", "is_can_vip_club")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deliveryFree")

    /**
     * Serves both displayDeliveryInfo and exchangeDescription, which share the same
     * List<DecoratedString> type.
     */
    private val listAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            DecoratedString::class.java), emptySet(), "displayDeliveryInfo")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null reads as null instead of requiring
     * true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowVipBadge")

    /**
     * Also boxed, so a JSON null for "delivery_style" yields null rather than failing on a missing
     * number.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "deliveryStyle")

    override fun fromJson(reader: JsonReader): SalesPolicy {
        reader.beginObject()
        var deliveryFree: String? = null
        var deliveryCharge: String? = null
        var deliveryOrigin: String? = null
        var deliveryRemote: String? = null
        var displayDeliveryInfo: List<DecoratedString>? = null
        var displayDeliveryInfoDetail: String? = null
        var isShowVipBadge: Boolean? = null
        var exchangeDescription: List<DecoratedString>? = null
        var makingTerm: String? = null
        var makingDesc: String? = null
        var deliveryStyle: Int? = null
        var cashOnDeliveryDesc: String? = null
        var isVip: Boolean? = null
        var isCanVipClub: Boolean? = null
        while (reader.hasNext()) {
            // A key repeated in the input overwrites its earlier value, and a key absent from the
            // input leaves its local at null.
            when (reader.selectName(options)) {
                0 -> deliveryFree = stringAdapter.fromJson(reader)
                1 -> deliveryCharge = stringAdapter.fromJson(reader)
                2 -> deliveryOrigin = stringAdapter.fromJson(reader)
                3 -> deliveryRemote = stringAdapter.fromJson(reader)
                4 -> displayDeliveryInfo = listAdapter.fromJson(reader)
                5 -> displayDeliveryInfoDetail = stringAdapter.fromJson(reader)
                6 -> isShowVipBadge = booleanAdapter.fromJson(reader)
                7 -> exchangeDescription = listAdapter.fromJson(reader)
                8 -> makingTerm = stringAdapter.fromJson(reader)
                9 -> makingDesc = stringAdapter.fromJson(reader)
                10 -> deliveryStyle = integerAdapter.fromJson(reader)
                11 -> cashOnDeliveryDesc = stringAdapter.fromJson(reader)
                12 -> isVip = booleanAdapter.fromJson(reader)
                13 -> isCanVipClub = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value, however deeply nested, must be skipped before the next
                    // hasNext check.
                    reader.skipValue()
                }
            }
        }
        // endObject needs every member consumed, and the loop ensures that by reading or skipping
        // each one.
        reader.endObject()
        // Named arguments make this call independent of the options order.
        return SalesPolicy(
                deliveryFree = deliveryFree,
                deliveryCharge = deliveryCharge,
                deliveryOrigin = deliveryOrigin,
                deliveryRemote = deliveryRemote,
                displayDeliveryInfo = displayDeliveryInfo,
                displayDeliveryInfoDetail = displayDeliveryInfoDetail,
                isShowVipBadge = isShowVipBadge,
                exchangeDescription = exchangeDescription,
                makingTerm = makingTerm,
                makingDesc = makingDesc,
                deliveryStyle = deliveryStyle,
                cashOnDeliveryDesc = cashOnDeliveryDesc,
                isVip = isVip,
                isCanVipClub = isCanVipClub
        )
    }

    override fun toJson(writer: JsonWriter2, value_: SalesPolicy?) {
        // Throws rather than writing null; a nullable SalesPolicy has to be written through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is followed by its value adapter's output for that property, and properties
        // that are null are still passed along.
        writer.beginObject()
        writer.name("delivery_free")
        stringAdapter.toJson(writer, value_.deliveryFree)
        writer.name("delivery_charge")
        stringAdapter.toJson(writer, value_.deliveryCharge)
        writer.name("delivery_origin")
        stringAdapter.toJson(writer, value_.deliveryOrigin)
        writer.name("delivery_remote")
        stringAdapter.toJson(writer, value_.deliveryRemote)
        writer.name("display_delivery_info")
        listAdapter.toJson(writer, value_.displayDeliveryInfo)
        writer.name("display_delivery_info_detail")
        stringAdapter.toJson(writer, value_.displayDeliveryInfoDetail)
        writer.name("display_delivery_vip_badge")
        booleanAdapter.toJson(writer, value_.isShowVipBadge)
        writer.name("exchange_contents")
        listAdapter.toJson(writer, value_.exchangeDescription)
        writer.name("making_term")
        stringAdapter.toJson(writer, value_.makingTerm)
        writer.name("making_desc")
        stringAdapter.toJson(writer, value_.makingDesc)
        writer.name("delivery_style")
        integerAdapter.toJson(writer, value_.deliveryStyle)
        writer.name("cashondelivery_desc")
        stringAdapter.toJson(writer, value_.cashOnDeliveryDesc)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value_.isVip)
        writer.name("is_can_vip_club")
        booleanAdapter.toJson(writer, value_.isCanVipClub)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 for "GeneratedJsonAdapter(", 11 for "SalesPolicy" and 1 for ')'.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SalesPolicy").append(')')
    }
}
