/*
 * Reads and writes VipResponse as a JSON object with nine nullable keys, reusing one adapter for
 * each value type. fromJson collects values into locals in a single pass, skips unknown names and
 * builds the response once the object closes. No key is required, so {} gives an all-null
 * response. toJson writes every key in the order of the options table. It leaves out
 * remainPromotionLiveData, so a round trip rebuilds that LiveData from remain_promotion.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VipResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VipResponse>() {
  /**
   * selectName returns the position in this list, so 5 means remain_promotion, for example.
   * Changing the order needs matching edits in the when block.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guide_label", "messages", "vip_month", "vip_year", "settings", "remain_promotion", "remain_promotion_message", "remain_promotion_message2", "is_team_vip_member")
  /**
   * Shared by guide_label and all three remain_promotion strings.
   */
  private val guideLabelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "guideLabel")
  private val messagesAdapter: JsonAdapter<Messages?> = moshi.adapter(Messages::class.java, emptySet(), "messages")
  /**
   * Shared by vip_month and vip_year, because both decode to Policy.
   */
  private val vipPolicyAdapter: JsonAdapter<Policy?> = moshi.adapter(Policy::class.java, emptySet(), "vipMonth")
  private val settingsAdapter: JsonAdapter<Settings?> = moshi.adapter(Settings::class.java, emptySet(), "settings")
  /**
   * The boxed Boolean class lets a JSON null map to a Kotlin null.
   */
  private val isTeamVipMemberAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTeamVipMember")

  override fun fromJson(reader: JsonReader): VipResponse {
    var guideLabel: String? = null
    var messages: Messages? = null
    var vipMonth: Policy? = null
    var vipYear: Policy? = null
    var settings: Settings? = null
    var remainPromotion: String? = null
    var remainPromotionMessage: String? = null
    var remainPromotionMessage2: String? = null
    var isTeamVipMember: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The -1 branch coming first changes nothing; each index matches exactly one branch.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> guideLabel = this.guideLabelAdapter.fromJson(reader)
        1 -> messages = this.messagesAdapter.fromJson(reader)
        2 -> vipMonth = this.vipPolicyAdapter.fromJson(reader)
        3 -> vipYear = this.vipPolicyAdapter.fromJson(reader)
        4 -> settings = this.settingsAdapter.fromJson(reader)
        5 -> remainPromotion = this.guideLabelAdapter.fromJson(reader)
        6 -> remainPromotionMessage = this.guideLabelAdapter.fromJson(reader)
        7 -> remainPromotionMessage2 = this.guideLabelAdapter.fromJson(reader)
        8 -> isTeamVipMember = this.isTeamVipMemberAdapter.fromJson(reader)
      }
    }
    // Closing the object before construction leaves the reader just after this value, ready for
    // the caller.
    reader.endObject()
    return VipResponse(
        guideLabel,
        messages,
        vipMonth,
        vipYear,
        settings,
        remainPromotion,
        remainPromotionMessage,
        remainPromotionMessage2,
        isTeamVipMember
    )
  }

  /**
   * A null response throws at once instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: VipResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guide_label")
    this.guideLabelAdapter.toJson(writer, value.guideLabel)
    writer.name("messages")
    this.messagesAdapter.toJson(writer, value.messages)
    writer.name("vip_month")
    this.vipPolicyAdapter.toJson(writer, value.vipMonth)
    writer.name("vip_year")
    this.vipPolicyAdapter.toJson(writer, value.vipYear)
    writer.name("settings")
    this.settingsAdapter.toJson(writer, value.settings)
    writer.name("remain_promotion")
    // The JSON key is written from the remain_promotion property, not from
    // remainPromotionLiveData, so changes posted to the LiveData are not serialised.
    this.guideLabelAdapter.toJson(writer, value.remain_promotion)
    writer.name("remain_promotion_message")
    this.guideLabelAdapter.toJson(writer, value.remainPromotionMessage)
    writer.name("remain_promotion_message2")
    this.guideLabelAdapter.toJson(writer, value.remainPromotionMessage2)
    writer.name("is_team_vip_member")
    this.isTeamVipMemberAdapter.toJson(writer, value.isTeamVipMember)
    writer.endObject()
  }

  /**
   * 21 + 11 ("VipResponse") + 1 = 33, the exact length of the returned name.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VipResponse").append(')')
  }
}
