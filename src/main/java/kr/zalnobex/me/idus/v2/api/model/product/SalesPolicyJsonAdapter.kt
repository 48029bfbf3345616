/*
 * Reads and writes a SalesPolicy with Moshi. fromJson matches each key against thirteen known
 * names and decodes the value through one of four shared adapters into a local named after the
 * JSON key. It skips unknown keys. Once the object closes, the locals are passed to the
 * SalesPolicy constructor under their property names. toJson writes all thirteen keys back in the
 * options order, and the adapters are built once in the constructor and reused for every call.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class SalesPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<SalesPolicy>() {

    /**
     * Thirteen names whose positions, 0 to 12, are the values selectName returns and the when in
     * fromJson switches on; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delivery_free", "delivery_charge",
            "delivery_origin", "delivery_remote", "display_delivery_info",
            "display_delivery_vip_badge", "exchange_contents", "making_term", "making_desc",
            "delivery_style", "cashondelivery_desc", "is_vip", "is_can_vip_club")

    /**
     * Shared by seven keys: delivery_free, delivery_charge, delivery_origin, delivery_remote,
     * making_term, making_desc and cashondelivery_desc.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deliveryFree")

    /**
     * Serves both display_delivery_info and exchange_contents, each a JSON array of
     * DecoratedString.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
                    emptySet(), "displayDeliveryInfo")

    /**
     * A boxed Boolean adapter, used for display_delivery_vip_badge, is_vip and is_can_vip_club.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isShowVipBadge")

    /**
     * Only delivery_style uses this adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "deliveryStyle")

    override fun fromJson(reader: JsonReader): SalesPolicy {
        reader.beginObject()
        var deliveryFree: String? = null
        var deliveryCharge: String? = null
        var deliveryOrigin: String? = null
        var deliveryRemote: String? = null
        var displayDeliveryInfo: List<DecoratedString>? = null
        // The local keeps the JSON key's name and is renamed to isShowVipBadge at construction;
        // exchangeContents likewise becomes exchangeDescription.
        var displayDeliveryVipBadge: Boolean? = null
        var exchangeContents: List<DecoratedString>? = null
        var makingTerm: String? = null
        var makingDesc: String? = null
        var deliveryStyle: Int? = null
        var cashOnDeliveryDesc: String? = null
        var isVip: Boolean? = null
        var isCanVipClub: Boolean? = null
        while (reader.hasNext()) {
            // For example, the key is_vip sits at position 11, so selectName returns 11 and the
            // value goes through booleanAdapter into isVip.
            when (reader.selectName(options)) {
                0 -> deliveryFree = stringAdapter.fromJson(reader)
                1 -> deliveryCharge = stringAdapter.fromJson(reader)
                2 -> deliveryOrigin = stringAdapter.fromJson(reader)
                3 -> deliveryRemote = stringAdapter.fromJson(reader)
                4 -> displayDeliveryInfo = decoratedStringListAdapter.fromJson(reader)
                5 -> displayDeliveryVipBadge = booleanAdapter.fromJson(reader)
                6 -> exchangeContents = decoratedStringListAdapter.fromJson(reader)
                7 -> makingTerm = stringAdapter.fromJson(reader)
                8 -> makingDesc = stringAdapter.fromJson(reader)
                9 -> deliveryStyle = integerAdapter.fromJson(reader)
                10 -> cashOnDeliveryDesc = stringAdapter.fromJson(reader)
                11 -> isVip = booleanAdapter.fromJson(reader)
                12 -> isCanVipClub = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key outside the thirteen has its name and value consumed here, so it is
                    // lost on a later toJson.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned for whatever
        // encloses this object.
        reader.endObject()
        return SalesPolicy(
                deliveryFree = deliveryFree,
                deliveryCharge = deliveryCharge,
                deliveryOrigin = deliveryOrigin,
                deliveryRemote = deliveryRemote,
                displayDeliveryInfo = displayDeliveryInfo,
                isShowVipBadge = displayDeliveryVipBadge,
                exchangeDescription = exchangeContents,
                makingTerm = makingTerm,
                makingDesc = makingDesc,
                deliveryStyle = deliveryStyle,
                cashOnDeliveryDesc = cashOnDeliveryDesc,
                isVip = isVip,
                isCanVipClub = isCanVipClub)
    }

    /**
     * A null SalesPolicy throws, while null properties still get their key written and leave the
     * value to the delegate adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SalesPolicy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        decoratedStringListAdapter.toJson(writer, value_.displayDeliveryInfo)
        writer.name("display_delivery_vip_badge")
        booleanAdapter.toJson(writer, value_.isShowVipBadge)
        writer.name("exchange_contents")
        decoratedStringListAdapter.toJson(writer, value_.exchangeDescription)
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
     * Capacity 33 is the exact length: 21 for the prefix, 11 for SalesPolicy and 1 for the closing
     * paren.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SalesPolicy").append(')') }

}
