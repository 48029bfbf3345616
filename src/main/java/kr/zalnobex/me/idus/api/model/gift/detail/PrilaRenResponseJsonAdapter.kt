/*
 * Converts a sent-gift detail JSON object to and from PrilaRenResponse, with one delegate adapter
 * per field type looked up from Moshi when the adapter is built. fromJson matches each key against
 * a fixed name table and stores the decoded value in a local. It skips unknown keys and builds the
 * response only after the whole object is read, so keys may arrive in any order. toJson writes all
 * nineteen keys in table order, taking the status from the raw strGiftReceiveStatus string rather
 * than the derived enum.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo
import kr.zalnobex.me.idus.api.model.order.ReceiptInfo

import un.JsonWriter
import un.Types
import kr.zalnobex.me.idus.v2.api.model.gift.detail.CancelGift
import kr.zalnobex.me.idus.v2.api.model.gift.detail.KakaoShareTemplate
import kr.zalnobex.me.idus.v2.api.model.gift.detail.MessageCardInfo
import kr.zalnobex.me.idus.v2.api.model.gift.detail.Payment

/**
 * Moshi adapter for PrilaRenResponse; each field is nullable and defaults to null when its
 * key is absent.
 */
class PrilaRenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrilaRenResponse>() {
  /**
   * Each key's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this order. Inserting a key anywhere but the end shifts every later index;
   * for example, a new key placed before "title" would send index 18 into the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_number",
      "taker", "gift_take_state", "created", "paid_at", "expired_at", "ended_at",
      "artist_group_list", "kakao_share_template", "is_kakao_sharable", "buttons",
      "message_card_info", "payment", "cancel_gift_list", "cancel_policy_text_list",
      "take_button_tooltip", "delivery_info", "receipt", "title")

  /**
   * Shared by all eight string keys; the label "orderNumber" names only the first of them.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "orderNumber")

  private val takerAdapter: JsonAdapter<Taker?> =
      moshi.adapter(Taker::class.java, emptySet(), "taker")

  private val artistGroupListAdapter: JsonAdapter<List<ArtistGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArtistGroup::class.java),
      emptySet(), "artistGroupList")

  private val kakaoShareTemplateAdapter: JsonAdapter<KakaoShareTemplate?> =
      moshi.adapter(KakaoShareTemplate::class.java, emptySet(), "kakaoShareTemplate")

  /**
   * Looked up with the boxed java.lang.Boolean rather than the primitive, matching the nullable
   * Boolean? property.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSharable")

  private val buttonsAdapter: JsonAdapter<GiftDetailButtons?> =
      moshi.adapter(GiftDetailButtons::class.java, emptySet(), "buttons")

  private val messageCardInfoAdapter: JsonAdapter<MessageCardInfo?> =
      moshi.adapter(MessageCardInfo::class.java, emptySet(), "messageCardInfo")

  private val paymentAdapter: JsonAdapter<Payment?> =
      moshi.adapter(Payment::class.java, emptySet(), "payment")

  private val cancelGiftListAdapter: JsonAdapter<List<CancelGift>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CancelGift::class.java),
      emptySet(), "cancelGiftList")

  private val cancelPolicyTextListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "cancelPolicyTextList")

  private val userDeliveryInfoAdapter: JsonAdapter<UserDeliveryInfo?> =
      moshi.adapter(UserDeliveryInfo::class.java, emptySet(), "deliveryInfo")

  private val receiptInfoAdapter: JsonAdapter<ReceiptInfo?> =
      moshi.adapter(ReceiptInfo::class.java, emptySet(), "receiptInfo")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PrilaRenResponse").append(')') }

  /**
   * The reader must be positioned at the start of an object. Any key missing from the input leaves
   * its local at null, and because every constructor parameter is nullable, even {} produces a
   * response.
   */
  override fun fromJson(reader: JsonReader): PrilaRenResponse {
    reader.beginObject()
    var orderNumber: String? = null
    var taker: Taker? = null
    var giftReceiveStatus: String? = null
    var created: String? = null
    var paidAt: String? = null
    var expiredAt: String? = null
    var endedAt: String? = null
    var artistGroupList: List<ArtistGroup>? = null
    var kakaoShareTemplate: KakaoShareTemplate? = null
    var isSharable: Boolean? = null
    var buttons: GiftDetailButtons? = null
    var messageCardInfo: MessageCardInfo? = null
    var payment: Payment? = null
    var cancelGiftList: List<CancelGift>? = null
    var cancelPolicyTextList: List<String>? = null
    var takeButtonTooltipText: String? = null
    var userDeliveryInfo: UserDeliveryInfo? = null
    var receiptInfo: ReceiptInfo? = null
    var title: String? = null
    while (reader.hasNext()) {
      // selectName consumes a known name and returns its index in options; for a name not in the
      // table it returns -1 and leaves the name unread. A key repeated in the input is decoded
      // each time, and the last value wins.
      when (reader.selectName(options)) {
        0 -> orderNumber = stringAdapter.fromJson(reader)
        1 -> taker = takerAdapter.fromJson(reader)
        // The raw state string goes into a local named giftReceiveStatus but is passed as
        // strGiftReceiveStatus; the conversion to the enum happens inside PrilaRenResponse.
        2 -> giftReceiveStatus = stringAdapter.fromJson(reader)
        3 -> created = stringAdapter.fromJson(reader)
        4 -> paidAt = stringAdapter.fromJson(reader)
        5 -> expiredAt = stringAdapter.fromJson(reader)
        6 -> endedAt = stringAdapter.fromJson(reader)
        7 -> artistGroupList = artistGroupListAdapter.fromJson(reader)
        8 -> kakaoShareTemplate = kakaoShareTemplateAdapter.fromJson(reader)
        9 -> isSharable = booleanAdapter.fromJson(reader)
        10 -> buttons = buttonsAdapter.fromJson(reader)
        11 -> messageCardInfo = messageCardInfoAdapter.fromJson(reader)
        12 -> payment = paymentAdapter.fromJson(reader)
        13 -> cancelGiftList = cancelGiftListAdapter.fromJson(reader)
        14 -> cancelPolicyTextList = cancelPolicyTextListAdapter.fromJson(reader)
        15 -> takeButtonTooltipText = stringAdapter.fromJson(reader)
        16 -> userDeliveryInfo = userDeliveryInfoAdapter.fromJson(reader)
        17 -> receiptInfo = receiptInfoAdapter.fromJson(reader)
        18 -> title = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader on the next key, even when the
          // unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so a caller reading an enclosing array or object continues after
    // this one.
    reader.endObject()
    // Named arguments pair each local with its parameter, so locals with different names, such as
    // userDeliveryInfo for deliveryInfo, cannot swap values by position.
    return PrilaRenResponse(
        orderNumber = orderNumber,
        taker = taker,
        strGiftReceiveStatus = giftReceiveStatus,
        created = created,
        paidAt = paidAt,
        expiredAt = expiredAt,
        endedAt = endedAt,
        artistGroupList = artistGroupList,
        kakaoShareTemplate = kakaoShareTemplate,
        isSharable = isSharable,
        buttons = buttons,
        messageCardInfo = messageCardInfo,
        payment =payment,
        cancelGiftList = cancelGiftList,
        cancelPolicyTextList = cancelPolicyTextList,
        takeButtonTooltipText = takeButtonTooltipText,
        deliveryInfo = userDeliveryInfo,
        receiptInfo = receiptInfo,
        title = title
    )
  }

  /**
   * Writes the names in the same order as options, each followed by its delegate adapter's output
   * for the matching property.
   */
  override fun toJson(writer: JsonWriter, value_: PrilaRenResponse?) {
    if (value_ == null) {
      // A null top-level value is rejected here; as the message says, callers that need null
      // handling wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_number")
    stringAdapter.toJson(writer, value_.orderNumber)
    writer.name("taker")
    takerAdapter.toJson(writer, value_.taker)
    writer.name("gift_take_state")
    // Only the raw string is written. A response whose status became UNKNOWN because its string
    // matched no constant is written back with that same string, and reading it again gives
    // UNKNOWN again.
    stringAdapter.toJson(writer, value_.strGiftReceiveStatus)
    writer.name("created")
    stringAdapter.toJson(writer, value_.created)
    writer.name("paid_at")
    stringAdapter.toJson(writer, value_.paidAt)
    writer.name("expired_at")
    stringAdapter.toJson(writer, value_.expiredAt)
    writer.name("ended_at")
    stringAdapter.toJson(writer, value_.endedAt)
    writer.name("artist_group_list")
    artistGroupListAdapter.toJson(writer, value_.artistGroupList)
    writer.name("kakao_share_template")
    kakaoShareTemplateAdapter.toJson(writer, value_.kakaoShareTemplate)
    writer.name("is_kakao_sharable")
    booleanAdapter.toJson(writer, value_.isSharable)
    writer.name("buttons")
    buttonsAdapter.toJson(writer, value_.buttons)
    writer.name("message_card_info")
    messageCardInfoAdapter.toJson(writer, value_.messageCardInfo)
    writer.name("payment")
    paymentAdapter.toJson(writer, value_.payment)
    writer.name("cancel_gift_list")
    cancelGiftListAdapter.toJson(writer, value_.cancelGiftList)
    writer.name("cancel_policy_text_list")
    cancelPolicyTextListAdapter.toJson(writer, value_.cancelPolicyTextList)
    writer.name("take_button_tooltip")
    stringAdapter.toJson(writer, value_.takeButtonTooltipText)
    writer.name("delivery_info")
    userDeliveryInfoAdapter.toJson(writer, value_.deliveryInfo)
    writer.name("receipt")
    receiptInfoAdapter.toJson(writer, value_.receiptInfo)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
