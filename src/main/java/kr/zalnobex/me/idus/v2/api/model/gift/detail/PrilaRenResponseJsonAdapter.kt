/*
 * Converts PrilaRenResponse to and from a JSON object with Moshi, handing each property to a child
 * adapter that the constructor builds once from the given Moshi instance. Reading matches each
 * incoming key against a fixed option table and stores the value in a local per property. The
 * response is built only after the object closes, so every property is optional and stays null
 * when its key is absent. Writing emits all sixteen keys in table order, and the six string
 * properties share one string adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.gift.Taker
import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo

/**
 * Moshi adapter for PrilaRenResponse; every field is optional, so absent or null keys simply
 * leave the property null.
 */
class PrilaRenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PrilaRenResponse>() {
	/**
	 * The position of each key here is the index selectName returns, and the when branches in
	 * fromJson are keyed on those indices. Inserting or reordering a key without renumbering the
	 * branches would send values into the wrong property.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of(
			"order_number",
			"taker",
			"created",
			"paid_at",
			"expired_at",
			"ended_at",
			"artist_group_list",
			"kakao_share_template",
			"is_kakao_sharable",
			"buttons",
			"message_card_info",
			"payment",
			"cancel_gift_list",
			"cancel_policy_text_list",
			"take_button_tooltip",
			"delivery_info"
		)
	/**
	 * Shared by all six string properties; the orderNumber label passed here belongs only to the
	 * first of them.
	 */
	private val stringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "orderNumber")
	private val takerAdapter: JsonAdapter<Taker> = moshi.adapter(Taker::class.java, emptySet(), "taker")
	private val artistGroupListAdapter: JsonAdapter<List<ArtistGroup>> =
		moshi.adapter(
			Types.newParameterizedType(List::class.java, ArtistGroup::class.java),
			emptySet(),
			"artistGroupList"
		)
	private val kakaoShareTemplateAdapter: JsonAdapter<KakaoShareTemplate> =
		moshi.adapter(
			KakaoShareTemplate::class.java,
			emptySet(),
			"kakaoShareTemplate"
		)
	/**
	 * Built for the boxed Boolean type, so is_kakao_sharable can stay null instead of needing a
	 * primitive value.
	 */
	private val isSharableAdapter: JsonAdapter<Boolean> =
		moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSharable")
	private val buttonsAdapter: JsonAdapter<GiftDetailButtons> =
		moshi.adapter(GiftDetailButtons::class.java, emptySet(), "buttons")
	private val messageCardInfoAdapter: JsonAdapter<MessageCardInfo> =
		moshi.adapter(MessageCardInfo::class.java, emptySet(), "messageCardInfo")
	private val paymentAdapter: JsonAdapter<Payment> =
		moshi.adapter(Payment::class.java, emptySet(), "payment")
	private val cancelGiftListAdapter: JsonAdapter<List<CancelGift>> =
		moshi.adapter(
			Types.newParameterizedType(List::class.java, CancelGift::class.java),
			emptySet(),
			"cancelGiftList"
		)
	private val cancelPolicyTextListAdapter: JsonAdapter<List<String>> =
		moshi.adapter(
			Types.newParameterizedType(List::class.java, String::class.java),
			emptySet(),
			"cancelPolicyTextList"
		)
	private val deliveryInfoAdapter: JsonAdapter<UserDeliveryInfo> =
		moshi.adapter(UserDeliveryInfo::class.java, emptySet(), "deliveryInfo")

	/**
	 * Capacity 44 is only a size hint; the built text GeneratedJsonAdapter(PrilaRenResponse) is 38
	 * characters.
	 */
	override fun toString(): String = buildString(44) {
		append("GeneratedJsonAdapter(").append("PrilaRenResponse").append(')')
	}

	override fun fromJson(reader: JsonReader): PrilaRenResponse {
		// Each local starts null to mean not yet seen, and nothing later replaces a null, so an
		// absent key and an explicit JSON null end up the same.
		var orderNumber: String? = null
		var taker: Taker? = null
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
		var takeButtonTooltip: String? = null
		var deliveryInfo: UserDeliveryInfo? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A repeated key overwrites the earlier value: order_number "A" followed by
			// order_number "B" leaves "B".
			when (reader.selectName(options)) {
				0 -> orderNumber = stringAdapter.fromJson(reader)
				1 -> taker = takerAdapter.fromJson(reader)
				2 -> created = stringAdapter.fromJson(reader)
				3 -> paidAt = stringAdapter.fromJson(reader)
				4 -> expiredAt = stringAdapter.fromJson(reader)
				5 -> endedAt = stringAdapter.fromJson(reader)
				6 -> artistGroupList = artistGroupListAdapter.fromJson(reader)
				7 -> kakaoShareTemplate = kakaoShareTemplateAdapter.fromJson(reader)
				8 -> isSharable = isSharableAdapter.fromJson(reader)
				9 -> buttons = buttonsAdapter.fromJson(reader)
				10 -> messageCardInfo = messageCardInfoAdapter.fromJson(reader)
				11 -> payment = paymentAdapter.fromJson(reader)
				12 -> cancelGiftList = cancelGiftListAdapter.fromJson(reader)
				13 -> cancelPolicyTextList = cancelPolicyTextListAdapter.fromJson(reader)
				14 -> takeButtonTooltip = stringAdapter.fromJson(reader)
				15 -> deliveryInfo = deliveryInfoAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipName alone would leave the value pending, so skipValue consumes it, a
					// whole nested object or array included, before the next name is read.
					reader.skipValue()
				}
			}
		}
		// Closing the object checks that the reader sits at its end brace; the construction below
		// uses whatever was seen, with no required-field checks.
		reader.endObject()
		return PrilaRenResponse(
			orderNumber = orderNumber,
			taker = taker,
			created = created,
			paidAt = paidAt,
			expiredAt = expiredAt,
			endedAt = endedAt,
			artistGroupList = artistGroupList,
			kakaoShareTemplate = kakaoShareTemplate,
			isSharable = isSharable,
			buttons = buttons,
			messageCardInfo = messageCardInfo,
			payment = payment,
			cancelGiftList = cancelGiftList,
			cancelPolicyTextList = cancelPolicyTextList,
			takeButtonTooltip = takeButtonTooltip,
			deliveryInfo = deliveryInfo
		)
	}

	override fun toJson(writer: JsonWriter, value_: PrilaRenResponse?) {
		// A null top-level value is refused here rather than written as JSON null.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Every key is written even when its property is null; the null is handed to the child
		// adapter, and how it appears in the output is left to that adapter and the writer.
		writer.beginObject()
		writer.name("order_number")
		stringAdapter.toJson(writer, value_.orderNumber)
		writer.name("taker")
		takerAdapter.toJson(writer, value_.taker)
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
		isSharableAdapter.toJson(writer, value_.isSharable)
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
		stringAdapter.toJson(writer, value_.takeButtonTooltip)
		writer.name("delivery_info")
		deliveryInfoAdapter.toJson(writer, value_.deliveryInfo)
		writer.endObject()
	}
}
