/*
 * Converts a received-gift detail JSON object to and from ReceivedGiftDetailResponse, with one
 * delegate adapter per field type looked up from Moshi when the adapter is built. fromJson reads
 * keys in any order through a fixed name table into nullable locals, skips unrecognised keys, then
 * calls the constructor with named arguments. toJson writes all twenty keys back in table order.
 * Several JSON keys map to properties with other names, so both directions must keep the same
 * pairing.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.api.model.gift.NoticeInfo
import kr.zalnobex.me.idus.v2.api.model.gift.ShipInfo
import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress

import un.JsonWriter
import un.Types
import kr.zalnobex.me.idus.v2.api.model.gift.detail.MessageCardInfo

/**
 * The Moshi instance is used only to look up delegates during construction; no reference to it is
 * kept.
 */
class ReceivedGiftDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReceivedGiftDetailResponse>() {
  /**
   * These indexes drive the when in fromJson, so adding or reordering keys means renumbering those
   * branches; for example, "banner" is index 19.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_number",
      "owner_state", "gift_take_state", "created", "paid_at", "expired_at", "ended_at",
      "expired_remain_time", "total_gift_count", "artist_group_list", "giver", "ship",
      "notice_info", "delivery_address", "is_visible_delivery_info", "delivery_info",
      "message_card_info", "buttons", "take_button_tooltip", "banner")

  /**
   * Serves all nine string keys, total_gift_count included, so that count stays text and is never
   * parsed as a number here.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderNumber")

  /**
   * Boxed Long, so the integer expired_remain_time value can land in the nullable Long? local.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expiredRemainTime")

  private val artistGroupListAdapter: JsonAdapter<List<ArtistGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArtistGroup::class.java),
      emptySet(), "artistGroupList")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
      "giver")

  private val shipInfoAdapter: JsonAdapter<ShipInfo> = moshi.adapter(ShipInfo::class.java,
      emptySet(), "ship")

  private val noticeInfoListAdapter: JsonAdapter<List<NoticeInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NoticeInfo::class.java),
      emptySet(), "noticeInfo")

  private val shippingAddressAdapter: JsonAdapter<ShippingAddress> =
      moshi.adapter(ShippingAddress::class.java, emptySet(), "shippingAddress")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isShowShippingAddress")

  private val userDeliveryInfoAdapter: JsonAdapter<UserDeliveryInfo> =
      moshi.adapter(UserDeliveryInfo::class.java, emptySet(), "deliveryInfo")

  private val messageCardInfoAdapter: JsonAdapter<MessageCardInfo> =
      moshi.adapter(MessageCardInfo::class.java, emptySet(), "messageCardInfo")

  private val giftDetailButtonsAdapter: JsonAdapter<GiftDetailButtons> =
      moshi.adapter(GiftDetailButtons::class.java, emptySet(), "buttons")

  private val idusBannerAdapter: JsonAdapter<IdusBanner> =
      moshi.adapter(IdusBanner::class.java, emptySet(), "idusBanner")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ReceivedGiftDetailResponse").append(')') }

  /**
   * Every local starts as null, so any absent key becomes a null argument, and the constructor
   * call below relies on those parameters accepting null.
   */
  override fun fromJson(reader: JsonReader): ReceivedGiftDetailResponse {
    reader.beginObject()
    var orderNumber: String? = null
    var ownerState: String? = null
    var giftTakeState: String? = null
    var created: String? = null
    var paidAt: String? = null
    var expiredAt: String? = null
    var endedAt: String? = null
    var expiredRemainTime: Long? = null
    var totalGiftCount: String? = null
    var artistGroupList: List<ArtistGroup>? = null
    var giver: User? = null
    var ship: ShipInfo? = null
    var noticeInfo: List<NoticeInfo>? = null
    // Holds the delivery_address value, which is passed to the deliveryAddress parameter.
    var shippingAddress: ShippingAddress? = null
    // Despite its name, this local holds is_visible_delivery_info and becomes
    // isVisibleDeliveryInfo.
    var isShowShippingAddress: Boolean? = null
    var deliveryInfo: UserDeliveryInfo? = null
    var messageCardInfo: MessageCardInfo? = null
    var buttons: GiftDetailButtons? = null
    var takeButtonTooltipText: String? = null
    var idusBanner: IdusBanner? = null
    while (reader.hasNext()) {
      // selectName consumes a known key and returns its options index, while -1 leaves an unknown
      // name for the skip branch. Repeated keys overwrite earlier values.
      when (reader.selectName(options)) {
        0 -> orderNumber = stringAdapter.fromJson(reader)
        1 -> ownerState = stringAdapter.fromJson(reader)
        2 -> giftTakeState = stringAdapter.fromJson(reader)
        3 -> created = stringAdapter.fromJson(reader)
        4 -> paidAt = stringAdapter.fromJson(reader)
        5 -> expiredAt = stringAdapter.fromJson(reader)
        6 -> endedAt = stringAdapter.fromJson(reader)
        7 -> expiredRemainTime = longAdapter.fromJson(reader)
        8 -> totalGiftCount = stringAdapter.fromJson(reader)
        9 -> artistGroupList = artistGroupListAdapter.fromJson(reader)
        10 -> giver = userAdapter.fromJson(reader)
        11 -> ship = shipInfoAdapter.fromJson(reader)
        12 -> noticeInfo = noticeInfoListAdapter.fromJson(reader)
        13 -> shippingAddress = shippingAddressAdapter.fromJson(reader)
        14 -> isShowShippingAddress = booleanAdapter.fromJson(reader)
        15 -> deliveryInfo = userDeliveryInfoAdapter.fromJson(reader)
        16 -> messageCardInfo = messageCardInfoAdapter.fromJson(reader)
        17 -> buttons = giftDetailButtonsAdapter.fromJson(reader)
        18 -> takeButtonTooltipText = stringAdapter.fromJson(reader)
        19 -> idusBanner = idusBannerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unknown value whole, nested structures included, so the loop resumes at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The named arguments carry the key-to-property renames: takeButtonTooltipText becomes
    // takeButtonTooltip and idusBanner becomes banner.
    return ReceivedGiftDetailResponse(
        orderNumber = orderNumber,
        ownerState = ownerState,
        giftTakeState = giftTakeState,
        created = created,
        paidAt = paidAt,
        expiredAt = expiredAt,
        endedAt = endedAt,
        expiredRemainTime = expiredRemainTime,
        totalGiftCount = totalGiftCount,
        artistGroupList = artistGroupList,
        giver = giver,
        ship = ship,
        noticeInfo = noticeInfo,
        deliveryAddress = shippingAddress,
        isVisibleDeliveryInfo = isShowShippingAddress,
        deliveryInfo = deliveryInfo,
        messageCardInfo = messageCardInfo,
        buttons = buttons,
        takeButtonTooltip = takeButtonTooltipText,
        banner = idusBanner
    )
  }

  /**
   * Rejects a null value; otherwise it writes one name and value per property, in the same order
   * as options.
   */
  override fun toJson(writer: JsonWriter, value_: ReceivedGiftDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_number")
    stringAdapter.toJson(writer, value_.orderNumber)
    writer.name("owner_state")
    stringAdapter.toJson(writer, value_.ownerState)
    writer.name("gift_take_state")
    stringAdapter.toJson(writer, value_.giftTakeState)
    writer.name("created")
    stringAdapter.toJson(writer, value_.created)
    writer.name("paid_at")
    stringAdapter.toJson(writer, value_.paidAt)
    writer.name("expired_at")
    stringAdapter.toJson(writer, value_.expiredAt)
    writer.name("ended_at")
    stringAdapter.toJson(writer, value_.endedAt)
    writer.name("expired_remain_time")
    longAdapter.toJson(writer, value_.expiredRemainTime)
    writer.name("total_gift_count")
    stringAdapter.toJson(writer, value_.totalGiftCount)
    writer.name("artist_group_list")
    artistGroupListAdapter.toJson(writer, value_.artistGroupList)
    writer.name("giver")
    userAdapter.toJson(writer, value_.giver)
    writer.name("ship")
    shipInfoAdapter.toJson(writer, value_.ship)
    writer.name("notice_info")
    noticeInfoListAdapter.toJson(writer, value_.noticeInfo)
    // Writes the deliveryAddress property back under delivery_address, mirroring the rename in
    // fromJson. Changing only one side would break reading back what was written.
    writer.name("delivery_address")
    shippingAddressAdapter.toJson(writer, value_.deliveryAddress)
    // Uses the same pairing, between is_visible_delivery_info and isVisibleDeliveryInfo, as
    // fromJson.
    writer.name("is_visible_delivery_info")
    booleanAdapter.toJson(writer, value_.isVisibleDeliveryInfo)
    writer.name("delivery_info")
    userDeliveryInfoAdapter.toJson(writer, value_.deliveryInfo)
    writer.name("message_card_info")
    messageCardInfoAdapter.toJson(writer, value_.messageCardInfo)
    writer.name("buttons")
    giftDetailButtonsAdapter.toJson(writer, value_.buttons)
    writer.name("take_button_tooltip")
    // takeButtonTooltip goes out as take_button_tooltip, the key at options index 18.
    stringAdapter.toJson(writer, value_.takeButtonTooltip)
    writer.name("banner")
    idusBannerAdapter.toJson(writer, value_.banner)
    writer.endObject()
  }
}
