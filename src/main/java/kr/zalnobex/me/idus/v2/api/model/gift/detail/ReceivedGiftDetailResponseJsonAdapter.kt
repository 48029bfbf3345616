/*
 * Reads and writes ReceivedGiftDetailResponse as a JSON object of fifteen optional keys. The
 * constructor asks the Moshi instance once for one adapter per value type, and a single string
 * adapter serves all seven string properties. fromJson walks the object, matches each name against
 * the options table, stores the decoded value in a local and skips unknown names. It builds the
 * response once the object closes. toJson writes all fifteen keys back in table order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress
import kr.zalnobex.me.idus.v2.api.model.gift.NoticeInfo
import kr.zalnobex.me.idus.v2.api.model.gift.ShipInfo
import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo

import json.JsonOutput
import com.squareup.moshi.Types

class ReceivedGiftDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedGiftDetailResponse>() {
    /**
     * selectName returns a name's position here, from 0 to 14. Adding a key means appending it
     * here, adding a matching branch in fromJson and adding a write in toJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "order_number",
            "created",
            "paid_at",
            "expired_at",
            "ended_at",
            "total_gift_count",
            "artist_group_list",
            "ship",
            "notice_info",
            "delivery_address",
            "is_visible_delivery_info",
            "delivery_info",
            "message_card_info",
            "buttons",
            "take_button_tooltip"
        )
    /**
     * The last argument to moshi.adapter names the property for error messages. This adapter is
     * still reused for every string key, not only order_number.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderNumber")
    /**
     * Types.newParameterizedType builds List<ArtistGroup> because the element type is erased at
     * runtime. List::class.java alone would not select an ArtistGroup element adapter.
     */
    val artistGroupListAdapter: JsonAdapter<List<ArtistGroup>> =
        moshi.adapter<List<ArtistGroup>>(
            Types.newParameterizedType(List::class.java, ArtistGroup::class.java),
            emptySet(),
            "artistGroupList"
        )
    val shipInfoAdapter: JsonAdapter<ShipInfo> = moshi.adapter(ShipInfo::class.java, emptySet(), "ship")
    val noticeInfoListAdapter: JsonAdapter<List<NoticeInfo>> =
        moshi.adapter<List<NoticeInfo>>(
            Types.newParameterizedType(List::class.java, NoticeInfo::class.java), emptySet(),
            "noticeInfo"
        )
    val shippingAddressAdapter: JsonAdapter<ShippingAddress> =
        moshi.adapter(ShippingAddress::class.java, emptySet(), "shippingAddress")
    /**
     * javaObjectType requests the boxed Boolean, which fits the nullable isShowShippingAddress.
     * ReceiveGiftRequestJsonAdapter uses the primitive boolean for is_safe instead.
     */
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowShippingAddress")
    val userDeliveryInfoAdapter: JsonAdapter<UserDeliveryInfo> = moshi.adapter(UserDeliveryInfo::class.java, emptySet(), "deliveryInfo")
    val messageCardInfoAdapter: JsonAdapter<MessageCardInfo> = moshi.adapter(MessageCardInfo::class.java, emptySet(), "messageCardInfo")
    val giftDetailButtonsAdapter: JsonAdapter<GiftDetailButtons> =
        moshi.adapter(GiftDetailButtons::class.java, emptySet(), "buttons")

    /**
     * Each local starts null and is assigned only when its key appears. A missing key therefore
     * yields a null property, not an error; no key is required here.
     */
    override fun fromJson(reader: JsonReader): ReceivedGiftDetailResponse {
        var orderNumber: String? = null
        var created: String? = null
        var paidAt: String? = null
        var expiredAt: String? = null
        var endedAt: String? = null
        var totalGiftCount: String? = null
        var artistGroupList: List<ArtistGroup>? = null
        var ship: ShipInfo? = null
        var noticeInfo: List<NoticeInfo>? = null
        var shippingAddress: ShippingAddress? = null
        var isShowShippingAddress: Boolean? = null
        var deliveryInfo: UserDeliveryInfo? = null
        var messageCardInfo: MessageCardInfo? = null
        var buttons: GiftDetailButtons? = null
        var takeButtonTooltipText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    // skipName consumes the unmatched name and skipValue consumes the whole value
                    // after it, including nested objects or arrays. This keeps the reader aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the local, so the last occurrence wins. Whatever the
                // delegate adapter returns is stored, with no unexpectedNull check as in
                // ReceiveGiftRequestJsonAdapter.
                0 -> orderNumber = stringAdapter.fromJson(reader)
                1 -> created = stringAdapter.fromJson(reader)
                2 -> paidAt = stringAdapter.fromJson(reader)
                3 -> expiredAt = stringAdapter.fromJson(reader)
                4 -> endedAt = stringAdapter.fromJson(reader)
                5 -> totalGiftCount = stringAdapter.fromJson(reader)
                6 -> artistGroupList = artistGroupListAdapter.fromJson(reader)
                7 -> ship = shipInfoAdapter.fromJson(reader)
                8 -> noticeInfo = noticeInfoListAdapter.fromJson(reader)
                9 -> shippingAddress = shippingAddressAdapter.fromJson(reader)
                // Index 10, is_visible_delivery_info, fills isShowShippingAddress; index 9,
                // delivery_address, fills shippingAddress.
                10 -> isShowShippingAddress = booleanAdapter.fromJson(reader)
                11 -> deliveryInfo = userDeliveryInfoAdapter.fromJson(reader)
                12 -> messageCardInfo = messageCardInfoAdapter.fromJson(reader)
                13 -> buttons = giftDetailButtonsAdapter.fromJson(reader)
                14 -> takeButtonTooltipText = stringAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace after the loop, so the reader is past this object
        // before the response is built.
        reader.endObject()
        // Named arguments tie each local to its property, so the result does not depend on the
        // constructor's parameter order.
        return ReceivedGiftDetailResponse(
            orderNumber = orderNumber,
            created = created,
            paidAt = paidAt,
            expiredAt = expiredAt,
            endedAt = endedAt,
            totalGiftCount = totalGiftCount,
            artistGroupList = artistGroupList,
            ship = ship,
            noticeInfo = noticeInfo,
            shippingAddress = shippingAddress,
            isShowShippingAddress = isShowShippingAddress,
            deliveryInfo = deliveryInfo,
            messageCardInfo = messageCardInfo,
            buttons = buttons,
            takeButtonTooltipText = takeButtonTooltipText
        )
    }

    override fun toJson(writer: JsonOutput, value: ReceivedGiftDetailResponse?) {
        // The response itself must be non-null; a null response can only be written through a
        // nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written even when its property is null. What appears for a null then
        // depends on the delegate adapter.
        writer.beginObject()
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("paid_at")
        stringAdapter.toJson(writer, value.paidAt)
        writer.name("expired_at")
        stringAdapter.toJson(writer, value.expiredAt)
        writer.name("ended_at")
        stringAdapter.toJson(writer, value.endedAt)
        writer.name("total_gift_count")
        stringAdapter.toJson(writer, value.totalGiftCount)
        writer.name("artist_group_list")
        artistGroupListAdapter.toJson(writer, value.artistGroupList)
        writer.name("ship")
        shipInfoAdapter.toJson(writer, value.ship)
        writer.name("notice_info")
        noticeInfoListAdapter.toJson(writer, value.noticeInfo)
        writer.name("delivery_address")
        shippingAddressAdapter.toJson(writer, value.shippingAddress)
        // Written under is_visible_delivery_info, the same key fromJson reads for this property.
        writer.name("is_visible_delivery_info")
        booleanAdapter.toJson(writer, value.isShowShippingAddress)
        writer.name("delivery_info")
        userDeliveryInfoAdapter.toJson(writer, value.deliveryInfo)
        writer.name("message_card_info")
        messageCardInfoAdapter.toJson(writer, value.messageCardInfo)
        writer.name("buttons")
        giftDetailButtonsAdapter.toJson(writer, value.buttons)
        writer.name("take_button_tooltip")
        stringAdapter.toJson(writer, value.takeButtonTooltipText)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 48 matches the label exactly: 21 characters for the prefix, 26 for the class
        // name and 1 for the closing parenthesis.
        return StringBuilder(48).append("GeneratedJsonAdapter(ReceivedGiftDetailResponse)").toString()
    }
}
